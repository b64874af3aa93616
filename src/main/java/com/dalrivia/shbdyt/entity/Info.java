package com.dalrivia.shbdyt.entity;

/**
 * Progress of a speed-test download, shared between the download and report threads.
 */
public class Info {
    /**
     * volatile, so the report thread sees the latest values the download thread writes.
     */
    public volatile long totalByte;
    public volatile long hadfinishByte;
    /** Bytes per second. */
    public volatile double speed;
}
