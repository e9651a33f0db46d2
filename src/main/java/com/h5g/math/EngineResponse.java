/*
 * Result of one doSpin call: the spin records it produced and named totals that the host sums
 * across calls. countCriteria must run after every spin record is added, because it reads the list
 * once. The TreeMap keeps the criteria names sorted in the JSON.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EngineResponse {
    private List<SpinRecord> spins = new ArrayList<>();
    private Map<String, Long> criteria = new TreeMap<>();

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    // Statistics of this response, which the host sums over spins
    public void countCriteria(EngineRequest request, String[] symbols) {
        criteria.merge("wagered", request.getBet().getLinesPlayed() * request.getBet().getMultiplierAsLong(), Long::sum);
        for (SpinRecord spin : spins) {
            for (ScatterOutcome outcome : spin.getOutcomes()) {
                criteria.merge("won", outcome.getCreditsValue(), Long::sum);
                criteria.merge(symbols[outcome.getSymbol()] + " wins", 1L, Long::sum);
            }
        }
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }

    public Map<String, Long> getCriteria() {
        return criteria;
    }
}
