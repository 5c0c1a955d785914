/*
 * Holds one response as DataBean, then routeInfo, then a pageTotal string and a list of
 * RouteListBean entries. Entries mix one boolean, one int and nine strings. Since no field has a
 * setter, the primitives read false and 0 when never filled, and the strings read null.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

public class MyTripBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RouteInfoBean routeInfo;

        public RouteInfoBean getRouteInfo() {
            return routeInfo;
        }

        public static class RouteInfoBean {
            private String pageTotal;
            private List<RouteListBean> routeList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<RouteListBean> getRouteList() {
                return routeList;
            }

            public static class RouteListBean {
                /**
                 * A primitive, so an unfilled entry reads as false rather than null, and "not set"
                 * cannot be told apart from false.
                 */
                private boolean arrived;
                private String img;
                /**
                 * A primitive int, so it reads 0 when never filled; callers comparing it with 1
                 * treat unfilled entries the same as 0.
                 */
                private int isSpringProduct;
                private String orderId;
                private String questionnaireUrl;
                private String routeId;
                private String state;
                private String time;
                private String title;
                private String travelId;
                private String travelName;

                /**
                 * Named getArrived rather than isArrived, so tools that look for the is-prefix
                 * form of boolean getters do not pick it up.
                 */
                public boolean getArrived() {
                    return arrived;
                }

                public String getImg() {
                    return img;
                }

                public int getIsSpringProduct() {
                    return isSpringProduct;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getQuestionnaireUrl() {
                    return questionnaireUrl;
                }

                public String getRouteId() {
                    return routeId;
                }

                public String getState() {
                    return state;
                }

                public String getTime() {
                    return time;
                }

                public String getTitle() {
                    return title;
                }

                public String getTravelId() {
                    return travelId;
                }

                public String getTravelName() {
                    return travelName;
                }
            }
        }
    }
}
