package com.h5g.math.util.beans.outcome;

import java.util.List;

/**
 * One scatter win: a symbol index, its count and its window positions. creditsValue stays 0 until
 * setCreditsValue is called.
 */
public class ScatterOutcome {
    private int symbol;
    private int count;
    private List<int[]> positions;
    private long creditsValue;

    public ScatterOutcome(int symbol, int count, List<int[]> positions) {
        this.symbol = symbol;
        this.count = count;
        this.positions = positions;
    }

    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }

    public long getCreditsValue() {
        return creditsValue;
    }

    public int getSymbol() {
        return symbol;
    }
}
