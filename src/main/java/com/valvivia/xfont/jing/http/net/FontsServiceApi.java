/*
 * Declares the Retrofit endpoints for fonts and images. Paths are resolved against the base URL of
 * the Retrofit that creates this interface, and each call returns an RxJava Maybe wrapping a
 * Result envelope.
 */
package com.valvivia.xfont.jing.http.net;

import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.ImageCategoryBean;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.cache.http.Result;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FontsServiceApi {
    @GET("fontImage/loadDownLoadFontList.do")
    Maybe<Result<FontsDataBean>> getDownLoadFontList();

    /**
     * Although this call changes state, it is a GET, and all five values are sent as query
     * parameters.
     */
    @GET("fontImage/downloadFont.do")
    Maybe<Result> changeFontStatus(@Query("fontId") String fontId,
                                   @Query("fontContent") String fontContent,
                                   @Query("localFontUrl") String localFontUrl,
                                   @Query("fontLabel") String fontLabel,
                                   @Query("fontImgView") String fontImgView);

    @GET("fontImage/removeRecordByFontId.do")
    Maybe<Result> cleanHistoryList(@Query("fontId") String fontId);

    /**
     * This overload takes no fontId and hits a different path than the one above.
     */
    @GET("fontImage/removeRecordByToken.do")
    Maybe<Result> cleanHistoryList();

    /**
     * This is a POST, but fontId still goes in the query string, not the body.
     */
    @POST("fontImage/unlockByFontId.do")
    Maybe<Result> unlockFont(@Query("fontId") String fontId);

    /**
     * Used for paged image lists: page and pageSize are sent as given, and the fragment starts
     * page at 1.
     */
    @GET("fontImage/imageList.do")
    Maybe<Result<ImageListBean>> getImageList(@Query("categoryId") String categoryId,
                                              @Query("page") int page,
                                              @Query("pageSize") int pageSize);

    /**
     * The parameter order here is page, pageSize, categoryId, unlike getImageList where categoryId
     * comes first.
     */
    @GET("categoryImage/fontList.do")
    Maybe<Result<FontsDataBean>> getFontList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("categoryId") String categoryId);

    @GET("categoryImage/getCategoryGroupList.do")
    Maybe<Result<ImageCategoryBean>> getImageCategory(@Query("categoryType") String categoryType);
}
