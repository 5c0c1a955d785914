/*
 * Holds a page of image URLs under data, with pageTotal as an int that reads 0 when unset.
 */
package com.elsanix.myframe.beans.vip;

import java.io.Serializable;
import java.util.List;

public class MyPhotoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgListBean> imgList;
        private int pageTotal;

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        /**
         * Image entries can be written through Java serialization on their own; DataBean is not
         * Serializable.
         */
        public static class ImgListBean implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
