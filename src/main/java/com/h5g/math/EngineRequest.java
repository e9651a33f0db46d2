/*
 * Request for one spin, read from JSON: the bet and an optional gaffe that forces the outcome.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;

public class EngineRequest {
    private Bet bet;
    private Gaffe gaffe;

    public Bet getBet() {
        return bet;
    }

    public Gaffe getGaffe() {
        return gaffe;
    }
}
