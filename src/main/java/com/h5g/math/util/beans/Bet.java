/*
 * Wager read from JSON: lines played and a per-line multiplier.
 */
package com.h5g.math.util.beans;

public class Bet {
    private int linesPlayed;
    private int multiplier;

    public int getLinesPlayed() {
        return linesPlayed;
    }

    /**
     * Widened so lines times multiplier is computed in long arithmetic.
     */
    public long getMultiplierAsLong() {
        return multiplier;
    }
}
