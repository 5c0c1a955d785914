/*
 * Wraps a material listing: data holds a hasMaterial flag and a list of items, each with an image
 * URL, name, num and size as strings. The flag and the list are separate fields and nothing here
 * ties them together, so a reader should still check the list for null or empty. hasMaterial is
 * false when unset.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class MyMaterialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MaterialListBean> materialList;
        private boolean hasMaterial;

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public boolean isHasMaterial() {
            return hasMaterial;
        }

        public static class MaterialListBean {
            private String imgUrl;
            private String name;
            private String num;
            private String size;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getSize() {
                return size;
            }
        }
    }
}
