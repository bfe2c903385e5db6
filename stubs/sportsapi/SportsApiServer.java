/*
 * Stand-in for the sports data web API (a server that can't be reached here): a small HTTP server
 * on 127.0.0.1 that answers the six GET requests the app makes, each computed from a JSON data file
 * of separate records (fixtures, teams with squads, players, venues, groups, commentaries,
 * highlights). Every answer is wrapped in {"data": ...}; the relations that "include" names are
 * embedded as {"data": ...} only when asked; an unknown fixture, team or path answers 404.
 */
package sportsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsApiServer {
    static final List<String> LIVE = Arrays.asList("LIVE", "HT", "ET", "PEN_LIVE", "BREAK");
    private final JSONObject records;
    private final HttpServer server;

    /** Reads the data file and binds 127.0.0.1 on the given port (0: a free one). */
    public SportsApiServer(String dataFile, int port) throws IOException, JSONException {
        records = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v2.0/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
    }

    /** Starts serving and returns the base URL, such as http://127.0.0.1:8080. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v2.0/".length());
        String query = exchange.getRequestURI().getQuery();
        // Only include is read from the query, so any api_token is ignored, whereas the web API
        // refuses a request without a valid one.
        List<String> include = Arrays.asList(query == null || !query.contains("include=") ? new String[0]
                : query.substring(query.indexOf("include=") + 8).split("&")[0].split(","));
        byte[] body;
        int code = 200;
        try {
            Object data = answer(path.split("/"), include);
            if (data == null) {
                code = 404;
                data = "Not found: " + path;
            }
            body = new JSONObject().put(code == 200 ? "data" : "error", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            code = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    Object answer(String[] path, List<String> include) throws JSONException {
        if (path.length == 1 && path[0].equals("livescores")) {
            return fixtures(null, null, include);
        } else if (path.length == 4 && path[0].equals("fixtures") && path[1].equals("between")) {
            return fixtures(path[2], path[3], include);
        } else if (path.length == 2 && path[0].equals("fixtures")) {
            JSONObject fixture = find("fixtures", path[1]);
            return fixture == null ? null : embed(fixture, include);
        } else if (path.length == 2 && path[0].equals("teams")) {
            JSONObject team = find("teams", path[1]);
            return team == null ? null : team(team, include);
        } else if (path.length == 3 && path[1].equals("fixture")
                && (path[0].equals("commentaries") || path[0].equals("highlights"))) {
            JSONArray found = new JSONArray();
            JSONArray all = records.getJSONArray(path[0]);
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("fixture_id").equals(path[2]))
                    found.put(all.getJSONObject(i));
            }
            return found;
        }
        return null;
    }

    /** Fixtures whose date lies in from..to, or, with no range, the fixtures in play. */
    private JSONArray fixtures(String from, String to, List<String> include) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray all = records.getJSONArray("fixtures");
        for (int i = 0; i < all.length(); i++) {
            JSONObject fixture = all.getJSONObject(i);
            JSONObject time = fixture.getJSONObject("time");
            String date = time.getJSONObject("starting_at").getString("date");
            if (from == null ? LIVE.contains(time.getString("status"))
                    : date.compareTo(from) >= 0 && date.compareTo(to) <= 0)
                found.put(embed(fixture, include));
        }
        return found;
    }

    private JSONObject embed(JSONObject fixture, List<String> include) throws JSONException {
        JSONObject copy = new JSONObject(fixture.toString());
        String[][] relations = {{"localTeam", "teams", "localteam_id"}, {"visitorTeam", "teams", "visitorteam_id"},
                {"venue", "venues", "venue_id"}, {"group", "groups", "group_id"}};
        for (String[] relation : relations) {
            if (include.contains(relation[0])) {
                // a team embedded in a fixture comes without its squad
                JSONObject related = find(relation[1], fixture.getString(relation[2]));
                copy.put(relation[0], new JSONObject().put("data",
                        related == null ? JSONObject.NULL : team(related, Arrays.<String>asList())));
            }
        }
        return copy;
    }

    /** A team without its squad, or with it as {"data": [...]}, each entry's player embedded for squad.player. */
    private JSONObject team(JSONObject team, List<String> include) throws JSONException {
        JSONObject copy = new JSONObject(team.toString());
        JSONArray squad = (JSONArray) copy.remove("squad");
        if (squad != null && (include.contains("squad") || include.contains("squad.player"))) {
            for (int i = 0; i < squad.length(); i++) {
                JSONObject member = squad.getJSONObject(i);
                if (include.contains("squad.player"))
                    member.put("player", new JSONObject().put("data", find("players", member.getString("player_id"))));
            }
            copy.put("squad", new JSONObject().put("data", squad));
        }
        return copy;
    }

    private JSONObject find(String kind, String id) throws JSONException {
        JSONArray all = records.getJSONArray(kind);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id))
                return all.getJSONObject(i);
        }
        return null;
    }
}
