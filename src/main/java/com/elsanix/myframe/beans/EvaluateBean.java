/*
 * Mutable rating entry: score, tag id and type are all strings with plain getters and setters. No
 * value is parsed or range-checked here.
 */
package com.elsanix.myframe.beans;

public class EvaluateBean {
    private String score;
    private String tagId;
    private String type;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
