package com.valvivia.xfont.jing.cache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of fonts from the font API.
 */
public class FontsDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One font. fontContent is the list preview image, fontImgView the detail preview, fontUrl the
     * font file and fontZipUrl the theme package; localFontUrl is where this user stored it.
     * Item type 1 is a font row, 2 the ad slot.
     */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String fontLabel;
        private String fontUrl;
        private String fontZipUrl;
        private String fontContent;
        private String fontImgView;
        private String localFontUrl;
        private boolean downLoadFlag;
        private boolean unlockFlag;
        private int itemType = 1;

        public String getId() {
            return id;
        }

        public String getFontLabel() {
            return fontLabel;
        }

        public String getFontUrl() {
            return fontUrl;
        }

        public String getFontZipUrl() {
            return fontZipUrl;
        }

        public String getFontContent() {
            return fontContent;
        }

        public String getFontImgView() {
            return fontImgView;
        }

        public String getLocalFontUrl() {
            return localFontUrl;
        }

        public boolean isDownLoadFlag() {
            return downLoadFlag;
        }

        public boolean isUnlockFlag() {
            return unlockFlag;
        }

        public void setUnlockFlag(boolean unlockFlag) {
            this.unlockFlag = unlockFlag;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
