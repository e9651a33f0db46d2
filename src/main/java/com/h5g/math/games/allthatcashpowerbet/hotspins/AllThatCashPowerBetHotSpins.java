/*
 * Runs one slot spin in which a weighted random schema per replacement region is chosen for every
 * reel, and the schema picked for one designated reel selects which column of stop weights drives
 * the reel stops. initializeEngine must run first: it builds cumulative stop weights, gathers the
 * two schema tables, and stores a default window overlaid with its own random replacement. doSpin
 * then draws or takes gaffed stops and replacement, overlays the replacement on the window, and
 * scans each played payline. A jackpot symbol on the first reel pays a fixed award, while a
 * dollar-sign symbol there turns the symbols on the line's remaining reels into decimal digits of
 * a credit value; both are scaled by the bet multiplier.
 */
package com.h5g.math.games.allthatcashpowerbet.hotspins;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.List;

public class AllThatCashPowerBetHotSpins extends SlotEngine {
    // Symbols
    private int dollarSignSymbol;
    private int jackpotSymbol;

    // Jackpot (standard)
    private int jackpotAward;

    // Replacements
    private int numberOfReplacementRegionsPerReel;
    /**
     * Reel whose first-region schema value decides whether the standard or the alternate
     * stop-weight set is used.
     */
    private int relevantSchemaReel;
    private int startingRegionIndex;
    /**
     * Candidate schemas for region 0; each chosen schema supplies one byte per reel.
     */
    private byte[][] schemasR1;
    private byte[][] schemasR2;
    private ArrayList<Integer> schemaWeightsR1;
    private ArrayList<Integer> schemaWeightsR2;

    // Outcomes
    private int standardStopWeightsSet;
    private int alternateStopWeightsSet;
    /**
     * Indexed [row][weightSet], where rows run through every stop of reel 0, then reel 1, and so
     * on, so there must be one row per stop across all reels.
     */
    private int[][] stopWeights;

    // Intermediate state, derived from the above
    private int[][][] weightedReelStops;
    private byte[][][] schemas;
    private ArrayList<ArrayList<Integer>> schemaWeights;

    @Override
    public void initializeEngine() {
        // Generate weighted stops, schemas and schema weights
        weightedReelStops = generateWeightedReelStops(getStopWeights());
        // Only indices 0 and 1 are filled, so the region loops below rely on exactly two regions
        // per reel.
        schemas = new byte[getNumberOfReplacementRegionsPerReel()][][];
        schemas[0] = getSchemasR1();
        schemas[1] = getSchemasR2();
        // Each add index equals the current size, so these calls append in order and index i
        // matches schemas[i].
        schemaWeights = new ArrayList<>(getNumberOfReplacementRegionsPerReel());
        schemaWeights.add(0, getSchemaWeightsR1());
        schemaWeights.add(1, getSchemaWeightsR2());

        // Random region replacement
        byte[] replacement = new byte[getNumberOfReels() *
                getNumberOfReplacementRegionsPerReel()];
        // The flat replacement array is reel-major: with two regions, region 1 of reel 3 lands at
        // index 3 * 2 + 1 = 7.
        for (int region = 0; region < getNumberOfReplacementRegionsPerReel(); region++) {
            byte[] thisSchema = Replacement.randomReplacement(getRng(),
                    getNumberOfReels(),
                    getSchemas()[region],
                    getSchemaWeights().get(region));
            for (int reel = 0; reel < thisSchema.length; reel++) {
                replacement[reel * getNumberOfReplacementRegionsPerReel() + region] = thisSchema[reel];
            }
        }

        // The default window starts from the default stops, and the replacement is overlaid
        // afterwards so it overwrites strip symbols.
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(getDefaultReelStops(),
                getReelStrips(),
                getNumberOfReels(),
                getNumberOfStops());
        Replacement.performRegionReplacement(visibleWindow,
                replacement,
                getNumberOfReplacementRegionsPerReel(),
                getStartingRegionIndex());
        this.defaultVisibleWindow = visibleWindow;
    }

    /**
     * Turns per-stop weights into running totals for each reel and weight set; for example,
     * weights 2, 3, 5 on a reel's stops give 2, 5, 10.
     */
    private int[][][] generateWeightedReelStops(int[][] stopWeights) {
        // The number of weight sets is taken from the column count of the first row.
        int[][][] weightedReelStops = new int[stopWeights[0].length][getNumberOfReels()][];

        for (int weightSet = 0; weightSet < weightedReelStops.length; weightSet++) {
            // row is reset only per weight set, not per reel, because rows continue from one
            // reel's stops into the next reel's.
            int row = 0;
            for (int reel = 0; reel < getNumberOfReels(); reel++) {
                weightedReelStops[weightSet][reel] = new int[getReelStrips()[reel].length];
                int stop = 0;
                int runningTotal = 0;
                while (stop < getReelStrips()[reel].length) {
                    runningTotal += stopWeights[row][weightSet];
                    weightedReelStops[weightSet][reel][stop] = runningTotal;
                    stop++;
                    row++;
                }
            }
        }

        return weightedReelStops;
    }

    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();

        byte[] replacement;
        // A gaffe replacement overrides the random draw; otherwise every region gets a fresh
        // weighted schema exactly as in initializeEngine.
        if (request.getGaffe() != null && request.getGaffe().getReplacement() != null) {
            replacement = request.getGaffe().getReplacement();
        } else {
            replacement = new byte[getNumberOfReels() *
                    getNumberOfReplacementRegionsPerReel()];
            for (int region = 0; region < getNumberOfReplacementRegionsPerReel(); region++) {
                byte[] thisSchema = Replacement.randomReplacement(getRng(),
                        getNumberOfReels(),
                        getSchemas()[region],
                        getSchemaWeights().get(region));
                for (int reel = 0; reel < thisSchema.length; reel++) {
                    replacement[reel * getNumberOfReplacementRegionsPerReel() + region] = thisSchema[reel];
                }
            }

        }

        // Any gaffe, even one without a replacement, forces gaffed stops. Otherwise region 0 of
        // the relevant reel picks the weights: a value of 0 uses the standard set and any other
        // value uses the alternate set.
        int[] stops = (request.getGaffe() != null) ?
                ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) :
                ReelStops.randomWeightedStops(getRng(),
                        getNumberOfReels(),
                        getWeightedReelStops()[replacement[getRelevantSchemaReel() *
                                getNumberOfReplacementRegionsPerReel()] == 0 ?
                                getStandardStopWeightsSet() :
                                getAlternateStopWeightsSet()]);

        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops,
                getReelStrips(),
                getNumberOfReels(),
                getNumberOfStops());
        // The overlay is applied after the window is generated, so replaced positions win over
        // reel-strip symbols.
        Replacement.performRegionReplacement(visibleWindow,
                replacement,
                getNumberOfReplacementRegionsPerReel(),
                getStartingRegionIndex());

        SpinRecord spin = new SpinRecord(stops, replacement);
        spin.setVisibleWindow(visibleWindow);

        // Only the first linesPlayed paylines are evaluated, and each payline gives a row index
        // per reel.
        for (int payline = 0; payline < request.getBet().getLinesPlayed(); payline++) {
            // The jackpot check comes first, so a first-reel symbol matching both ids is paid only
            // as a jackpot.
            if (visibleWindow[0][getPaylines()[payline][0]] == getJackpotSymbol()) {
                List<int[]> pairs = new ArrayList<>();
                for (int reel = 0; reel < getNumberOfReels(); reel++) {
                    // The jackpot outcome lists every reel's position on the line, including reel
                    // 0.
                    pairs.add(new int[]{reel, getPaylines()[payline][reel]});
                }
                ScatterOutcome win = new ScatterOutcome(getJackpotSymbol(),
                        pairs.size(),
                        pairs);
                win.setCreditsValue(getJackpotAward() * request.getBet().getMultiplierAsLong());
                spin.addOutcome(win);
            } else if (visibleWindow[0][getPaylines()[payline][0]] == getDollarSignSymbol()) {
                long credits = 0;
                List<int[]> pairs = new ArrayList<>();
                // The loop starts at reel 1, so the dollar sign itself is not a digit and is left
                // out of the pairs.
                for (int reel = 1; reel < getNumberOfReels(); reel++) {
                    // With four reels and symbols 1, 0, 5 on reels 1 to 3, this gives 1*100 + 0*10
                    // + 5*1 = 105; the double product is cast back to long by the compound
                    // assignment.
                    credits += visibleWindow[reel][getPaylines()[payline][reel]] * Math.pow(10, getNumberOfReels() - reel - 1);
                    pairs.add(new int[]{reel, getPaylines()[payline][reel]});
                }
                // A line whose digits sum to zero produces no outcome.
                if (credits > 0) {
                    ScatterOutcome win = new ScatterOutcome(getDollarSignSymbol(),
                            pairs.size(),
                            pairs);
                    win.setCreditsValue(credits * request.getBet().getMultiplierAsLong());
                    spin.addOutcome(win);
                }
            }
        }

        // Add the spin to the response
        response.addSpin(spin);

        // Add to the statistics
        response.countCriteria(request, getSymbols());

        return response;
    }

    public byte[][] getSchemasR1() {
        return schemasR1;
    }

    public byte[][] getSchemasR2() {
        return schemasR2;
    }

    public ArrayList<Integer> getSchemaWeightsR1() {
        return schemaWeightsR1;
    }

    public ArrayList<Integer> getSchemaWeightsR2() {
        return schemaWeightsR2;
    }

    public int[][] getStopWeights() {
        return stopWeights;
    }

    public int getDollarSignSymbol() {
        return dollarSignSymbol;
    }

    public int getJackpotSymbol() {
        return jackpotSymbol;
    }

    public int getJackpotAward() {
        return jackpotAward;
    }

    public int getNumberOfReplacementRegionsPerReel() {
        return numberOfReplacementRegionsPerReel;
    }

    public int getStartingRegionIndex() {
        return startingRegionIndex;
    }

    public int getRelevantSchemaReel() {
        return relevantSchemaReel;
    }

    public int getStandardStopWeightsSet() {
        return standardStopWeightsSet;
    }

    public int getAlternateStopWeightsSet() {
        return alternateStopWeightsSet;
    }

    /**
     * Null until initializeEngine runs, and doSpin indexes it without a check.
     */
    public int[][][] getWeightedReelStops() {
        return weightedReelStops;
    }

    public byte[][][] getSchemas() {
        return schemas;
    }

    public ArrayList<ArrayList<Integer>> getSchemaWeights() {
        return schemaWeights;
    }

    /**
     * Read only in initializeEngine, so assigning a new array after initialization does not change
     * schemas.
     */
    public void setSchemasR1(byte[][] schemasR1) {
        this.schemasR1 = schemasR1;
    }

    public void setSchemasR2(byte[][] schemasR2) {
        this.schemasR2 = schemasR2;
    }

    public void setSchemaWeightsR1(ArrayList<Integer> schemaWeightsR1) {
        this.schemaWeightsR1 = schemaWeightsR1;
    }

    public void setSchemaWeightsR2(ArrayList<Integer> schemaWeightsR2) {
        this.schemaWeightsR2 = schemaWeightsR2;
    }

    /**
     * Must be set before initializeEngine, which derives weightedReelStops from it.
     */
    public void setStopWeights(int[][] stopWeights) {
        this.stopWeights = stopWeights;
    }

    public void setDollarSignSymbol(int dollarSignSymbol) {
        this.dollarSignSymbol = dollarSignSymbol;
    }

    public void setJackpotSymbol(int jackpotSymbol) {
        this.jackpotSymbol = jackpotSymbol;
    }

    public void setJackpotAward(int jackpotAward) {
        this.jackpotAward = jackpotAward;
    }

    public void setNumberOfReplacementRegionsPerReel(int numberOfReplacementRegionsPerReel) {
        this.numberOfReplacementRegionsPerReel = numberOfReplacementRegionsPerReel;
    }

    public void setStartingRegionIndex(int startingRegionIndex) {
        this.startingRegionIndex = startingRegionIndex;
    }

    /**
     * Should name a reel below the reel count, because doSpin reads replacement at this reel times
     * the region count.
     */
    public void setRelevantSchemaReel(int relevantSchemaReel) {
        this.relevantSchemaReel = relevantSchemaReel;
    }

    public void setStandardStopWeightsSet(int standardStopWeightsSet) {
        this.standardStopWeightsSet = standardStopWeightsSet;
    }

    public void setAlternateStopWeightsSet(int alternateStopWeightsSet) {
        this.alternateStopWeightsSet = alternateStopWeightsSet;
    }

    /**
     * A replacement table must keep the [weightSet][reel][stop] shape, since doSpin passes one
     * weight set straight to the stop draw.
     */
    public void setWeightedReelStops(int[][][] weightedReelStops) {
        this.weightedReelStops = weightedReelStops;
    }

    public void setSchemas(byte[][][] schemas) {
        this.schemas = schemas;
    }

    public void setSchemaWeights(ArrayList<ArrayList<Integer>> schemaWeights) {
        this.schemaWeights = schemaWeights;
    }
}
