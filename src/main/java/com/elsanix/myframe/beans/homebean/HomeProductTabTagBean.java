/*
 * Holds two top-bar lists. topBarlist1 is a flat list of strings, while topBarlist2 is a list of
 * string lists, so each of its outer entries is itself a list.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class HomeProductTabTagBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> topBarlist1;
        private List<List<String>> topBarlist2;

        public List<String> getTopBarlist1() {
            return topBarlist1;
        }

        public List<List<String>> getTopBarlist2() {
            return topBarlist2;
        }
    }
}
