/*
 * Endpoint addresses for the font and image API. Each one joins HOST_SITE_HTTPS_INDEX with a
 * relative path, so changing the base moves every endpoint together. The base ends with a slash,
 * and that slash is the only separator between the base and each relative path.
 */
package com.valvivia.xfont.jing.base.constant;

public interface RequestConstants {

    String HOST_SITE_HTTPS_INDEX = "https://api.fontapp.example/ig-font-expression-api/api/";
    //获取字体列表
    String FONTS_CATEGORY_DETAILS_URL = HOST_SITE_HTTPS_INDEX + "categoryImage/fontList.do";
    //获取下载字体列表
    String DOWNLOAD_FONTS_LIST_URL = HOST_SITE_HTTPS_INDEX + "fontImage/loadDownLoadFontList.do";
    //删除下载历史
    String CLEAN_HISTORY_LIST_URL = HOST_SITE_HTTPS_INDEX + "fontImage/removeRecordByFontId.do";
    //删除所有下载字体
    String CLEAN_HISTORY_BY_TOKEN = HOST_SITE_HTTPS_INDEX + "fontImage/removeRecordByToken.do";
    //下载字体 或者 安装字体
    String CHANGE_FONTS_STATUS_URL = HOST_SITE_HTTPS_INDEX + "fontImage/downloadFont.do";
    //解锁字体
    String UNLOCK_FONT_URL = HOST_SITE_HTTPS_INDEX + "fontImage/unlockByFontId.do";
    //获取图片列表
    String IMAGE_LIST_URL = HOST_SITE_HTTPS_INDEX + "fontImage/imageList.do";
    //获取图片类别列表
    String IMAGE_CATEGORY_DETAILS_URL = HOST_SITE_HTTPS_INDEX + "categoryImage/getCategoryGroupList.do";
    //获取图片详情列表
    String IMAGE_DETAILS_URL = HOST_SITE_HTTPS_INDEX + "categoryImage/getGroupImgList.do";

}
