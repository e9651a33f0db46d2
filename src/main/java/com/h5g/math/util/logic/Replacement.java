/*
 * Picks a weighted replacement schema and writes its nonzero symbols over rows of a visible
 * window.
 */
package com.h5g.math.util.logic;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Replacement {
    // A copy of one schema, picked by its weight
    public static byte[] randomReplacement(Random rng, int numberOfReels, byte[][] schemas, List<Integer> weights) {
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        // nextInt throws if the weights sum to 0, so at least one weight must be positive.
        int pick = rng.nextInt(total);
        int schema = 0;
        // Walks the weights, subtracting each, and skips zero weights. For weights [0,1,0], the
        // pick is 0: schema 0 fails 0 >= 0 is false? No, 0 >= 0 holds, so pick stays 0 and the
        // walk moves to schema 1, where 0 >= 1 fails and schema 1 is chosen.
        while (pick >= weights.get(schema)) {
            pick -= weights.get(schema);
            schema++;
        }
        // The caller gets its own array, cut or zero-padded to one entry per reel.
        return Arrays.copyOf(schemas[schema], numberOfReels);
    }

    // Each region's symbol that is not 0 replaces its row on its reel
    public static void performRegionReplacement(byte[][] visibleWindow, byte[] replacement,
                                                int numberOfReplacementRegionsPerReel, int startingRegionIndex) {
        for (int reel = 0; reel < visibleWindow.length; reel++) {
            for (int region = 0; region < numberOfReplacementRegionsPerReel; region++) {
                // The replacement is laid out reel by reel, with numberOfReplacementRegionsPerReel
                // entries for each reel. The window is changed in place.
                byte symbol = replacement[reel * numberOfReplacementRegionsPerReel + region];
                if (symbol != 0) {
                    // For example, with 2 regions per reel and starting index 1, the replacement
                    // [0,10,0,0,0,0] sets only reel 0, row 2 to 10.
                    visibleWindow[reel][startingRegionIndex + region] = symbol;
                }
            }
        }
    }
}
