package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Gaffe;

import java.util.Random;

public class ReelStops {
    // A weighted stop a reel: the first stop whose running total is above a uniform pick
    public static int[] randomWeightedStops(Random rng, int numberOfReels, int[][] runningTotals) {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++) {
            int[] totals = runningTotals[reel];
            // The last running total is the sum of the weights and must be positive, or nextInt
            // throws. Example: with totals {2,2,5}, picks 0 to 1 give stop 0, picks 2 to 4 give
            // stop 2, and stop 1 (weight 0) never comes up.
            int pick = rng.nextInt(totals[totals.length - 1]);
            while (totals[stops[reel]] <= pick) {
                stops[reel]++;
            }
        }
        return stops;
    }

    // The gaffe's stops, wrapped onto each reel strip
    public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] reelStrips) {
        // The number of stops follows the gaffe's array, not numberOfReels.
        int[] stops = new int[gaffe.getBaseStops().length];
        for (int reel = 0; reel < stops.length; reel++) {
            // floorMod also wraps negative stops: -1 on a 10-stop strip gives 9.
            stops[reel] = Math.floorMod(gaffe.getBaseStops()[reel], reelStrips[reel].length);
        }
        return stops;
    }
}
