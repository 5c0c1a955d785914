/*
 * Models the response that lists the user's campers. A success code and an error message wrap a
 * data object, which wraps paging values and the list of camper records. Reads go from the outside
 * in: getData, then getCampersInfo, then getCampersList. Each step returns null if that level was
 * never set, so callers must check every level before going deeper. Every camper attribute, even
 * age and sex, is held as a string.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

/*******************************************
 * <p>
 * 获取我的童行人
 ******************************************/

public class MyCampersBean {


    /**
     * data : {"campersInfo":{"pageTotal":1,"pageSize":1,"campersList":[{"campersAge":"","campersGrade":"","campersIcon":"","campersNick":"","campersSchool":"","campersSex":"","hxId":"","identity":""}]}}
     * errorMsg :
     * success : 1
     */

    private DataBean data;
    /**
     * The sample response carries an empty string here, so callers should treat both null and ""
     * as "no message".
     */
    private String errorMsg;
    /**
     * An int, so it reads 0 when absent; the sample response carries 1.
     */
    private int success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * A wrapper with a single field, matching the object under the "data" key.
     */
    public static class DataBean {
        /**
         * campersInfo : {"pageTotal":1,"pageSize":1,"campersList":[{"campersAge":"","campersGrade":"","campersIcon":"","campersNick":"","campersSchool":"","campersSex":"","hxId":"","identity":""}]}
         */

        private CampersInfoBean campersInfo;

        public CampersInfoBean getCampersInfo() {
            return campersInfo;
        }

        public void setCampersInfo(CampersInfoBean campersInfo) {
            this.campersInfo = campersInfo;
        }

        /**
         * pageTotal and pageSize are ints that default to 0 when absent. The sample sets both to
         * 1, meaning a single page of size 1.
         */
        public static class CampersInfoBean {
            /**
             * pageTotal : 1
             * pageSize : 1
             * campersList : [{"campersAge":"","campersGrade":"","campersIcon":"","campersNick":"","campersSchool":"","campersSex":"","hxId":"","identity":""}]
             */

            private int pageTotal;
            private int pageSize;
            /**
             * Null until set; an empty list means the response held no campers.
             */
            private List<CampersListBean> campersList;

            public int getPageTotal() {
                return pageTotal;
            }

            public void setPageTotal(int pageTotal) {
                this.pageTotal = pageTotal;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public List<CampersListBean> getCampersList() {
                return campersList;
            }

            public void setCampersList(List<CampersListBean> campersList) {
                this.campersList = campersList;
            }

            /**
             * One camper record. All fields are strings, and the sample has every one empty, so a
             * present field can still carry no value.
             */
            public static class CampersListBean {
                /**
                 * campersAge :
                 * campersGrade :
                 * campersIcon :
                 * campersNick :
                 * campersSchool :
                 * campersSex :
                 * hxId :
                 * identity :
                 */

                private String campersAge;
                private String campersGrade;
                private String campersIcon;
                private String campersNick;
                private String campersSchool;
                private String campersSex;
                private String hxId;
                private String identity;

                /**
                 * Age is text, not a number; it must be parsed and guarded against "" before any
                 * comparison.
                 */
                public String getCampersAge() {
                    return campersAge;
                }

                public void setCampersAge(String campersAge) {
                    this.campersAge = campersAge;
                }

                public String getCampersGrade() {
                    return campersGrade;
                }

                public void setCampersGrade(String campersGrade) {
                    this.campersGrade = campersGrade;
                }

                public String getCampersIcon() {
                    return campersIcon;
                }

                public void setCampersIcon(String campersIcon) {
                    this.campersIcon = campersIcon;
                }

                public String getCampersNick() {
                    return campersNick;
                }

                public void setCampersNick(String campersNick) {
                    this.campersNick = campersNick;
                }

                public String getCampersSchool() {
                    return campersSchool;
                }

                public void setCampersSchool(String campersSchool) {
                    this.campersSchool = campersSchool;
                }

                public String getCampersSex() {
                    return campersSex;
                }

                public void setCampersSex(String campersSex) {
                    this.campersSex = campersSex;
                }

                /**
                 * This is spelled hxId here, while HomeBroadcastBean uses hxID, so the two beans
                 * expect different key names.
                 */
                public String getHxId() {
                    return hxId;
                }

                public void setHxId(String hxId) {
                    this.hxId = hxId;
                }

                public String getIdentity() {
                    return identity;
                }

                public void setIdentity(String identity) {
                    this.identity = identity;
                }
            }
        }
    }
}
