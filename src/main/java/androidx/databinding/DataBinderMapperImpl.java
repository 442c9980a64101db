package androidx.databinding;

/**
 * App-level merged mapper that DataBindingUtil instantiates by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valvivia.xfont.DataBinderMapperImpl());
    }
}
