package com.dalrivia.shbdyt.util;

/**
 * Smoothed sound level: each reading moves the shown decibel half way towards it.
 */
public class VolumeMeter {
    /** The smoothed level in dB; 0 before the first reading. */
    public static float decibel;

    public static void update(float db) {
        // Example: shown 60, reading 70 gives 65; a shown level of exactly 0 takes the reading as
        // is.
        decibel = decibel == 0 ? db : decibel + (db - decibel) / 2;
    }
}
