/*
 * Models the passport response: data holds a userInfo profile and a tripHistory list. Most fields
 * are typed Object because the sample JSON had null in them. Their runtime type is therefore
 * whatever the filler puts there, and callers must check it with instanceof before casting. Even
 * the top-level errorMsg and success are Object here, unlike the typed String and int in the
 * campers response.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

/*******************************************
 * <p>
 * 护照
 ******************************************/

public class PassportBean {


    /**
     * data : {"userInfo":{"tripCount":null,"trueName":null,"scoreStar":null,"headimg":null,"peopleCount":null,"nickName":null,"workTime":null},"tripHistory":[{"proID":165,"proState":2,"proInfo":null,"userType":null,"isSpringProduct":0,"time":null,"proTitle":null,"circleId":64,"proImg":null}]}
     * errorMsg : null
     * success : null
     */

    private DataBean data;
    /**
     * Has no fixed type; it may hold a string, another value, or null as in the sample.
     */
    private Object errorMsg;
    /**
     * Because this is an Object, comparing it with a number needs a type check and unboxing; ==
     * against an int literal will not compile without a cast.
     */
    private Object success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getSuccess() {
        return success;
    }

    public void setSuccess(Object success) {
        this.success = success;
    }

    /**
     * Groups the two parts of the payload. Either may be null independently, so check each before
     * use.
     */
    public static class DataBean {
        /**
         * userInfo : {"tripCount":null,"trueName":null,"scoreStar":null,"headimg":null,"peopleCount":null,"nickName":null,"workTime":null}
         * tripHistory : [{"proID":165,"proState":2,"proInfo":null,"userType":null,"isSpringProduct":0,"time":null,"proTitle":null,"circleId":64,"proImg":null}]
         */

        private UserInfoBean userInfo;
        /**
         * Null until set; in the sample each element describes one past trip.
         */
        private List<TripHistoryBean> tripHistory;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<TripHistoryBean> getTripHistory() {
            return tripHistory;
        }

        public void setTripHistory(List<TripHistoryBean> tripHistory) {
            this.tripHistory = tripHistory;
        }

        /**
         * Every profile field is Object. To read tripCount or peopleCount as a number, check for
         * Number first and then call intValue.
         */
        public static class UserInfoBean {
            /**
             * tripCount : null
             * trueName : null
             * scoreStar : null
             * headimg : null
             * peopleCount : null
             * nickName : null
             * workTime : null
             */

            private Object tripCount;
            private Object trueName;
            private Object scoreStar;
            private Object headimg;
            private Object peopleCount;
            private Object nickName;
            private Object workTime;

            public Object getTripCount() {
                return tripCount;
            }

            public void setTripCount(Object tripCount) {
                this.tripCount = tripCount;
            }

            public Object getTrueName() {
                return trueName;
            }

            public void setTrueName(Object trueName) {
                this.trueName = trueName;
            }

            public Object getScoreStar() {
                return scoreStar;
            }

            public void setScoreStar(Object scoreStar) {
                this.scoreStar = scoreStar;
            }

            public Object getHeadimg() {
                return headimg;
            }

            public void setHeadimg(Object headimg) {
                this.headimg = headimg;
            }

            public Object getPeopleCount() {
                return peopleCount;
            }

            public void setPeopleCount(Object peopleCount) {
                this.peopleCount = peopleCount;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            public Object getWorkTime() {
                return workTime;
            }

            public void setWorkTime(Object workTime) {
                this.workTime = workTime;
            }
        }

        /**
         * The four int fields (proID, proState, isSpringProduct, circleId) default to 0 when
         * absent, so 0 cannot tell "missing" apart from a real zero. The sample gives proID 165,
         * proState 2 and circleId 64.
         */
        public static class TripHistoryBean {
            /**
             * proID : 165
             * proState : 2
             * proInfo : null
             * userType : null
             * isSpringProduct : 0
             * time : null
             * proTitle : null
             * circleId : 64
             * proImg : null
             */

            private int proID;
            private int proState;
            private Object proInfo;
            private Object userType;
            /**
             * An int flag rather than a boolean; the sample carries 0.
             */
            private int isSpringProduct;
            /**
             * The sample has null here, so the runtime type of time is not fixed and must be
             * checked before it is formatted.
             */
            private Object time;
            private Object proTitle;
            private int circleId;
            private Object proImg;

            /**
             * Returns the raw int; callers compare it against numeric values, not true or false.
             */
            public int getIsSpringProduct() {
                return isSpringProduct;
            }

            public void setIsSpringProduct(int isSpringProduct) {
                this.isSpringProduct = isSpringProduct;
            }

            public int getCircleId() {
                return circleId;
            }

            public void setCircleId(int circleId) {
                this.circleId = circleId;
            }

            public int getProID() {
                return proID;
            }

            public void setProID(int proID) {
                this.proID = proID;
            }

            public int getProState() {
                return proState;
            }

            public void setProState(int proState) {
                this.proState = proState;
            }

            public Object getProInfo() {
                return proInfo;
            }

            public void setProInfo(Object proInfo) {
                this.proInfo = proInfo;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }

            public Object getUserType() {
                return userType;
            }

            public void setUserType(Object userType) {
                this.userType = userType;
            }

            public Object getProTitle() {
                return proTitle;
            }

            public void setProTitle(Object proTitle) {
                this.proTitle = proTitle;
            }


            /**
             * An Object like the other nullable fields, so check its type before treating it as an
             * image address.
             */
            public Object getProImg() {
                return proImg;
            }

            public void setProImg(Object proImg) {
                this.proImg = proImg;
            }
        }
    }
}
