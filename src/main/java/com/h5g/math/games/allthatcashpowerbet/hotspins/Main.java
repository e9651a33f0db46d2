package com.h5g.math.games.allthatcashpowerbet.hotspins;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

// Stands in for the game server, which is not part of this project: loads the game,
// shows its first screen, spins the request in args[0] args[1] times and sums the criteria
public class Main {
    public static void main(String[] args) throws IOException {
        Gson gson = new Gson();
        AllThatCashPowerBetHotSpins engine = load();
        // This must run before the default window is printed and before any spin.
        engine.initializeEngine();
        System.out.println(gson.toJson(engine.getDefaultVisibleWindow()));

        // args[0] is required. It is parsed once, and the same request is reused for every spin.
        EngineRequest request = gson.fromJson(args[0], EngineRequest.class);
        // The spin count defaults to 1. A non-numeric value throws NumberFormatException.
        int spins = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        Map<String, Long> totals = new TreeMap<>();
        for (int spin = 0; spin < spins; spin++) {
            EngineResponse response = engine.doSpin(request);
            System.out.println(gson.toJson(response));
            // Totals are summed by criterion name. A name missing from one response adds nothing
            // for that spin.
            response.getCriteria().forEach((name, value) -> totals.merge(name, value, Long::sum));
        }
        System.out.println(gson.toJson(totals));
    }

    // The game's configuration, read into the game class
    public static AllThatCashPowerBetHotSpins load() throws IOException {
        // The JSON is looked up in this class's package. If it is absent, the stream is null and
        // constructing the reader fails.
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("AllThatCashPowerBetHotSpins.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, AllThatCashPowerBetHotSpins.class);
        }
    }
}
