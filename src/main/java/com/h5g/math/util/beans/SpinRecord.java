/*
 * One spin's data for the response. It holds the stops and replacement it was built from, then the
 * window that is set once the symbols are known, and the scatter outcomes appended one by one. The
 * constructor and setter store the arrays they are given.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {
    private int[] stops;
    private byte[] replacement;
    private byte[][] visibleWindow;
    private List<ScatterOutcome> outcomes = new ArrayList<>();

    public SpinRecord(int[] stops, byte[] replacement) {
        this.stops = stops;
        this.replacement = replacement;
    }

    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    public void addOutcome(ScatterOutcome outcome) {
        outcomes.add(outcome);
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    public List<ScatterOutcome> getOutcomes() {
        return outcomes;
    }
}
