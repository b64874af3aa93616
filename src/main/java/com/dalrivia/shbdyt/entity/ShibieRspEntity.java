package com.dalrivia.shbdyt.entity;

import java.util.List;

/**
 * The image-classify response: its results, best first (none when the service refused the request).
 */
public class ShibieRspEntity {

    /**
     * Stays null when the response has no result entry.
     */
    private List<ShibieEntity> result;

    public List<ShibieEntity> getResult() {
        return result;
    }
}
