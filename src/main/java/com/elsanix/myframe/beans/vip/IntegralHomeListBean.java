/*
 * Holds a PageBean with a results list plus a userScore string at top level. Each result has id,
 * img, name and score strings, all read-only. page, results and userScore each stay null unless
 * filled from outside.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class IntegralHomeListBean {
    private PageBean page;
    private String userScore;

    public PageBean getPage() {
        return page;
    }

    public String getUserScore() {
        return userScore;
    }

    /**
     * Wraps only the results list, so getPage().getResults() needs a null check on both steps.
     */
    public static class PageBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * score is text like userScore, so comparing the two needs parsing first.
         */
        public static class ResultsBean {
            private String id;
            private String img;
            private String name;
            private String score;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
