/*
 * Base for a slot game: Gson fills the shared reel configuration from the game's JSON, and a
 * subclass builds the first screen in initializeEngine and plays each request in doSpin.
 */
package com.h5g.math;

import java.util.Random;

public abstract class SlotEngine {
    // Configuration that every slot game has, filled from the game's JSON
    private int numberOfReels;
    private int numberOfStops;
    private byte[][] reelStrips;
    private int[] defaultReelStops;
    private int[][] paylines;
    private String[] symbols;

    /**
     * Gson skips transient fields, so the JSON never sets this and each engine keeps its own
     * Random.
     */
    private transient Random rng = new Random();

    // First screen, shown by the host
    protected byte[][] defaultVisibleWindow;

    /**
     * Runs once after the configuration is loaded and before any spin.
     */
    public abstract void initializeEngine();

    public abstract EngineResponse doSpin(EngineRequest request);

    public int getNumberOfReels() {
        return numberOfReels;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public int[] getDefaultReelStops() {
        return defaultReelStops;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public String[] getSymbols() {
        return symbols;
    }

    public Random getRng() {
        return rng;
    }

    public byte[][] getDefaultVisibleWindow() {
        return defaultVisibleWindow;
    }
}
