/*
 * Holds one vote value as a string that can be read and written; it is null until set.
 */
package com.elsanix.myframe.beans;

public class VoteBean {
    private String vote;

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
