/*
 * Wraps one page of dynamic entries along data to dynamicInfo to dynamicList, with pageTotal held
 * as text. Each DynamicListBean declares the same fields as HotMarkPostsBean's NewsListBean except
 * circle, twelve in all, and every one is read-only.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class CollectDynamicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DynamicInfoBean dynamicInfo;

        public DynamicInfoBean getDynamicInfo() {
            return dynamicInfo;
        }

        public static class DynamicInfoBean {
            private List<DynamicListBean> dynamicList;
            /**
             * pageTotal is a String, so paging code must parse it before comparing it with a page
             * number; for example, Integer.parseInt("4") gives 4.
             */
            private String pageTotal;

            public List<DynamicListBean> getDynamicList() {
                return dynamicList;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            public static class DynamicListBean {
                private String commentCount;
                private String createDate;
                private String firstFrame;
                /**
                 * img is a list of ImgBean wrappers, each holding one url. The getter returns the
                 * same list object, so edits made through it change this entry.
                 */
                private List<ImgBean> img;
                private String introduceIco;
                private String introduceNick;
                private String newsID;
                private String newsType;
                private String pageView;
                private String remark;
                private String tag;
                /**
                 * newsType is text as well, so any branching on the type compares strings rather
                 * than numbers.
                 */
                private String title;

                public String getCommentCount() {
                    return commentCount;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getFirstFrame() {
                    return firstFrame;
                }

                public List<ImgBean> getImg() {
                    return img;
                }

                public String getIntroduceIco() {
                    return introduceIco;
                }

                public String getIntroduceNick() {
                    return introduceNick;
                }

                public String getNewsID() {
                    return newsID;
                }

                public String getNewsType() {
                    return newsType;
                }

                public String getPageView() {
                    return pageView;
                }

                public String getRemark() {
                    return remark;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * This ImgBean is its own nested type, distinct from the same-named classes in the
                 * other beans, even though it declares the same single url field.
                 */
                public static class ImgBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
