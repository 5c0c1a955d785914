/*
 * Holds one order's detail under data: number, state, price, pay type, express data, travel time,
 * flags and a people list. Each PeopleBean has a name, tel and userNo, plus its own linkMan list
 * of contacts, each with name, tel and relation. All values are read through getters only.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String expressLocation;
        private String expressName;
        /**
         * Here expressStatus and hasMaterial are strings, whereas MyOrderBean's OrderListBean
         * holds them as ints, so moving values between the two needs conversion.
         */
        private String expressStatus;
        private String expressTel;
        private String hasMaterial;
        private String insurance;
        private String isinvoice;
        private String orderNo;
        private String orderRemark;
        private String orderState;
        private String payType;
        /**
         * Null when unset; a null list and an empty list need separate handling before iterating.
         */
        private List<PeopleBean> people;
        /**
         * peopleCount is text and is not derived from people; nothing in this class ties it to
         * people.size().
         */
        private String peopleCount;
        private String price;
        private String proType;
        private String splitStatus;
        private String time;
        private String title;
        private String travelTime;
        /**
         * hasExpress and hasVisa are real booleans that read false when unset, unlike hasMaterial,
         * which is a string.
         */
        private boolean hasExpress;
        private boolean hasVisa;

        public String getExpressLocation() {
            return expressLocation;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpressStatus() {
            return expressStatus;
        }

        public String getExpressTel() {
            return expressTel;
        }

        public String getHasMaterial() {
            return hasMaterial;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getIsinvoice() {
            return isinvoice;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getPayType() {
            return payType;
        }

        public List<PeopleBean> getPeople() {
            return people;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public String getPrice() {
            return price;
        }

        public String getProType() {
            return proType;
        }

        public String getSplitStatus() {
            return splitStatus;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public boolean isHasExpress() {
            return hasExpress;
        }

        public boolean isHasVisa() {
            return hasVisa;
        }

        public static class PeopleBean {
            /**
             * A person can carry several link contacts; the list is null when not filled.
             */
            private List<LinkManBean> linkMan;
            private String name;
            private String tel;
            private String userNo;

            public List<LinkManBean> getLinkMan() {
                return linkMan;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getUserNo() {
                return userNo;
            }

            /**
             * LinkManBean holds three strings with the same linkName, linkTel and relation names
             * as RelateBean.DataBean, but the two types are separate.
             */
            public static class LinkManBean {
                private String linkName;
                private String linkTel;
                private String relation;

                public String getLinkName() {
                    return linkName;
                }

                public String getLinkTel() {
                    return linkTel;
                }

                public String getRelation() {
                    return relation;
                }
            }
        }
    }
}
