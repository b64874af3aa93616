package com.dalrivia.shbdyt.entity;

/**
 * One recognition result: what was recognised, how sure the service is (0-1) and its encyclopedia entry.
 */
public class ShibieEntity {

    private String keyword;
    private double score;
    /**
     * Named after the response key "baike_info" so it is filled from the JSON; it may be absent.
     */
    private BaikeInfo baike_info;

    public String getKeyword() {
        return keyword;
    }

    public double getScore() {
        return score;
    }

    /** The encyclopedia text; empty when the service sent none. */
    public String getContent() {
        return baike_info == null || baike_info.description == null ? "" : baike_info.description;
    }

    static class BaikeInfo {
        String description;
    }
}
