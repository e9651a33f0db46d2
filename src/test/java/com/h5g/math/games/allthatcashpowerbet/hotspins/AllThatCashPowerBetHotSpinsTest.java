/*
 * Tests the shipped game loaded by Main.load with its replacement schemas forced through their
 * weights. They check the first screen, the choice of stop weights, gaffed windows and credits,
 * and the criteria totals. Each engine gets a fixed seed, so random spins repeat from run to run.
 * Gaffed requests make the windows and credits exact. A single zero-free weight list picks the
 * same schema every spin.
 */
package com.h5g.math.games.allthatcashpowerbet.hotspins;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class AllThatCashPowerBetHotSpinsTest {
    /**
     * Three lines at multiplier 2. The gaffe writes 10 into region 1 of reel 1.
     */
    private static final String JACKPOT_AND_DOLLARS = "{\"bet\":{\"linesPlayed\":3,\"multiplier\":2},"
            + "\"gaffe\":{\"baseStops\":[2,10,-1],\"replacement\":[0,10,0,0,0,0]}}";

    // The shipped game, its region 1 and region 2 schemas forced by their weights
    private static AllThatCashPowerBetHotSpins engine(List<Integer> weightsR1, List<Integer> weightsR2) throws IOException {
        AllThatCashPowerBetHotSpins engine = Main.load();
        engine.setSchemaWeightsR1(new ArrayList<>(weightsR1));
        engine.setSchemaWeightsR2(new ArrayList<>(weightsR2));
        engine.initializeEngine();
        // The seed is set after initialization, so only the spins depend on it.
        engine.getRng().setSeed(7);
        return engine;
    }

    private static SpinRecord spin(AllThatCashPowerBetHotSpins engine, String request) {
        return engine.doSpin(new Gson().fromJson(request, EngineRequest.class)).getSpins().get(0);
    }

    private static long[] credits(SpinRecord spin) {
        return spin.getOutcomes().stream().mapToLong(ScatterOutcome::getCreditsValue).toArray();
    }

    @Test
    void initializeEngineShowsDefaultStopsWithReplacement() throws IOException {
        // Weights that are 1 for a single schema force that schema for the first screen.
        AllThatCashPowerBetHotSpins engine = engine(List.of(0, 0, 1), List.of(0, 1));
        assertArrayEquals(new byte[][]{{11, 10, 11}, {0, 1, 2}, {0, 1, 2}}, engine.getDefaultVisibleWindow());
    }

    @Test
    void spinTakesStopsFromTheWeightSetThatTheReplacementChooses() throws IOException {
        // Replaced first region of reel 1: the alternate set, whose stops 0 to 4 of reels 2 and 3 weigh 0
        AllThatCashPowerBetHotSpins alternate = engine(List.of(0, 1, 0), List.of(1, 0));
        AllThatCashPowerBetHotSpins standard = engine(List.of(1, 0, 0), List.of(1, 0));
        Set<Byte> standardStops = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            byte[][] alternateWindow = spin(alternate, "{\"bet\":{\"linesPlayed\":3,\"multiplier\":1}}").getVisibleWindow();
            byte[][] standardWindow = spin(standard, "{\"bet\":{\"linesPlayed\":3,\"multiplier\":1}}").getVisibleWindow();
            // The forced schema always puts 10 in the first row of reel 1.
            assertEquals(10, alternateWindow[0][0]);
            for (int reel = 1; reel < 3; reel++) {
                assertTrue(alternateWindow[reel][0] >= 5);
                for (int row = 0; row < 3; row++) {
                    // Each row equals the first row plus its offset mod 10, which means the strips
                    // of reels 2 and 3 are 0 to 9 in order.
                    assertEquals((alternateWindow[reel][0] + row) % 10, alternateWindow[reel][row]);
                    assertEquals((standardWindow[reel][0] + row) % 10, standardWindow[reel][row]);
                }
            }
            standardStops.add(standardWindow[1][0]);
        }
        // Over 500 spins the standard weights reach all 10 stops of reel 2. Together with row 0
        // always being at least 5 on the alternate engine, this shows the two engines use
        // different weight sets.
        assertEquals(10, standardStops.size());
    }

    @Test
    void gaffeSpinPaysJackpotAndDollarSigns() throws IOException {
        SpinRecord spin = spin(engine(List.of(1, 0, 0), List.of(1, 0)), JACKPOT_AND_DOLLARS);
        // Stops 2, 10 and -1 wrap to 2, 0 and 9. On the 10-symbol strips of reels 2 and 3, that
        // gives 0,1,2 and 9,0,1.
        assertArrayEquals(new byte[][]{{11, 10, 10}, {0, 1, 2}, {9, 0, 1}}, spin.getVisibleWindow());
        // The expected credits add up to 2062, the "won" total checked by
        // countCriteriaCountsWageredWonAndWinsPerSymbol.
        assertArrayEquals(new long[]{2000, 20, 42}, credits(spin));
    }

    @Test
    void gaffeWithoutReplacementPaysOnlyPlayedLinesAndNothingForZeros() throws IOException {
        // Reel 1 shows a dollar sign, 0 and a jackpot; reels 2 and 3 show 0, 1 and 2
        AllThatCashPowerBetHotSpins engine = engine(List.of(1, 0, 0), List.of(1, 0));
        SpinRecord oneLine = spin(engine, "{\"bet\":{\"linesPlayed\":1,\"multiplier\":2},\"gaffe\":{\"baseStops\":[8,0,0]}}");
        assertArrayEquals(new byte[][]{{10, 0, 11}, {0, 1, 2}, {0, 1, 2}}, oneLine.getVisibleWindow());
        // With one line played, the dollar sign and the jackpot showing on reel 1 pay nothing.
        assertEquals(0, oneLine.getOutcomes().size());
        SpinRecord threeLines = spin(engine, "{\"bet\":{\"linesPlayed\":3,\"multiplier\":2},\"gaffe\":{\"baseStops\":[0,0,0]}}");
        // At stops 0, 0, 0 with three lines, only one outcome pays.
        assertArrayEquals(new long[]{2000}, credits(threeLines));
    }

    @Test
    void countCriteriaCountsWageredWonAndWinsPerSymbol() throws IOException {
        EngineResponse response = engine(List.of(1, 0, 0), List.of(1, 0))
                .doSpin(new Gson().fromJson(JACKPOT_AND_DOLLARS, EngineRequest.class));
        // wagered is 3 × 2 = 6. won is 2000 + 20 + 42 = 2062. There is one jackpot outcome and
        // there are two dollar-sign outcomes. doSpin is expected to fill the criteria itself.
        assertEquals(Map.of("wagered", 6L, "won", 2062L, "Jackpot wins", 1L, "DollarSign wins", 2L),
                response.getCriteria());
    }
}
