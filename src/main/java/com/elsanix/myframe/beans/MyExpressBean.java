/*
 * Models a shipment tracking reply. success is an int status and errorMsg a message, while data
 * holds nu, an address, an image, a state, an int showBtn and a list of trace entries. Each trace
 * entry has address, context, status and time, and only its address can be changed. The outer data
 * type is named DataBeanX because its trace entry type already uses the name DataBean.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class MyExpressBean {
    private DataBeanX data;
    private String errorMsg;
    private int success;

    public DataBeanX getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getSuccess() {
        return success;
    }

    public static class DataBeanX {
        private String address;
        /**
         * Trace entries; the list may be null or empty.
         */
        private List<DataBean> data;
        private String img;
        private String nu;
        private int showBtn;
        private String state;

        public String getAddress() {
            return address;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getImg() {
            return img;
        }

        public String getNu() {
            return nu;
        }

        public int getShowBtn() {
            return showBtn;
        }

        public String getState() {
            return state;
        }

        public static class DataBean {
            private String address;
            private String context;
            private String status;
            private String time;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContext() {
                return context;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
