package com.dalrivia.shbdyt.entity;

/**
 * One speed report: current and average download speed in bytes per second.
 */
public class SpeedInfo {
    /**
     * Both are in bytes per second, the same unit as Info.speed.
     */
    private double nowSpeed;
    private double aveSpeed;

    public double getNowSpeed() {
        return nowSpeed;
    }

    public void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }

    public double getAveSpeed() {
        return aveSpeed;
    }

    public void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }
}
