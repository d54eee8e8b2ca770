package com.gardavio.libamap.poisearch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationUtilsTest {

    /**
     * The delta of 1000 accepts any result within 1 km of 1067.3 km.
     */
    @Test
    public void distanceBetweenTwoPositionsInMetres() {
        // Beijing to Shanghai along the earth's surface.
        assertEquals(1067300, LocationUtils.calculateDistance(39.9042, 116.4074, 31.2304, 121.4737), 1000);
    }
}
