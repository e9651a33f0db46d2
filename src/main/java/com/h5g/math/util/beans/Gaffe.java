/*
 * Forced spin from JSON: one stop per reel, which may be out of range, and a replacement schema.
 */
package com.h5g.math.util.beans;

public class Gaffe {
    private int[] baseStops;
    private byte[] replacement;

    public int[] getBaseStops() {
        return baseStops;
    }

    public byte[] getReplacement() {
        return replacement;
    }
}
