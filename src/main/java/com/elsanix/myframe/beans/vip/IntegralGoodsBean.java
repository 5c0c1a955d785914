/*
 * Holds one goods entry in GoodsBean plus a userScore string beside it. All values are read-only
 * strings, so comparing the user's score with the goods score means parsing both, for example
 * "120" against "100".
 */
package com.elsanix.myframe.beans.vip;

public class IntegralGoodsBean {
    private GoodsBean goods;
    /**
     * Sits at top level, not inside GoodsBean, so it is read without going through getGoods.
     */
    private String userScore;

    public GoodsBean getGoods() {
        return goods;
    }

    public String getUserScore() {
        return userScore;
    }

    public static class GoodsBean {
        private String img;
        private String name;
        private String numVirt;
        private String score;
        private String type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getNumVirt() {
            return numVirt;
        }

        public String getScore() {
            return score;
        }

        public String getType() {
            return type;
        }
    }
}
