// Stand-in for the Trefle API (see the class comment below).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Trefle API (trefle.io): GET api/v1/plants/search?q=&page=&token= (the plants
 * whose common or scientific name contains q, case-insensitive, 20 a page, meta.total) and
 * GET api/v1/plants/{id}?token= (one plant's detail). A request Trefle would refuse (no token, no
 * query) and an unknown id answer Trefle's error body {"error":true,"message":...}.
 */
final class TrefleStub {

    private static final int PAGE_SIZE = 20;

    private final List<JsonObject> plants = new ArrayList<>();

    TrefleStub(JsonObject data) {
        for (JsonElement plant : data.getAsJsonArray("plants")) {
            plants.add(plant.getAsJsonObject());
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.query(exchange);
        String rest = exchange.getRequestURI().getPath().substring("/api/v1/plants/".length());
        if (params.getOrDefault("token", "").isEmpty()) {
            StubServer.sendJson(exchange, 401, error("Unauthorized: a token is required"));
        } else if (rest.equals("search")) {
            search(exchange, params.getOrDefault("q", "").trim(), StubServer.intParam(params, "page", 1));
        } else {
            JsonObject plant = null;
            for (JsonObject candidate : plants) {
                // Only the numeric id is matched here, so a slug in the path gives 404 in this
                // stub, unlike Trefle, which also accepts a plant's slug in place of its id.
                if (candidate.get("id").getAsString().equals(rest)) {
                    plant = candidate;
                }
            }
            if (plant == null) {
                StubServer.sendJson(exchange, 404, error("Record not found"));
            } else {
                JsonObject body = new JsonObject();
                body.add("data", plant);
                body.add("meta", new JsonObject());
                StubServer.sendJson(exchange, 200, body);
            }
        }
    }

    private void search(HttpExchange exchange, String query, int page) throws IOException {
        if (query.isEmpty()) {
            StubServer.sendJson(exchange, 400, error("A search query (q) is required"));
            return;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject plant : plants) {
            if (contains(plant, "common_name", needle) || contains(plant, "scientific_name", needle)) {
                found.add(plant);
            }
        }
        JsonArray data = new JsonArray();
        for (long i = (long) (page - 1) * PAGE_SIZE; i < Math.min(found.size(), (long) page * PAGE_SIZE); i++) {
            data.add(item(found.get((int) i)));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", found.size());
        // The body carries only data and meta.total in this stub, unlike Trefle, whose list
        // answers also carry top-level pagination links (self, first, next, last).
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        StubServer.sendJson(exchange, 200, body);
    }

    private static boolean contains(JsonObject plant, String field, String needle) {
        JsonElement value = plant.get(field);
        return value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle);
    }

    /** A search result item, as Trefle lists a plant: the names of its genus and family, not objects. */
    private static JsonObject item(JsonObject plant) {
        JsonObject item = new JsonObject();
        for (String field : new String[] {"id", "common_name", "slug", "scientific_name", "year", "bibliography",
                "author", "family_common_name", "genus_id", "image_url"}) {
            if (plant.has(field)) {
                item.add(field, plant.get(field));
            }
        }
        JsonObject species = plant.getAsJsonObject("main_species");
        item.add("status", species.get("status"));
        item.add("rank", species.get("rank"));
        item.add("genus", plant.getAsJsonObject("genus").get("name"));
        item.add("family", plant.getAsJsonObject("family").get("name"));
        JsonArray synonyms = new JsonArray();
        if (species.has("synonyms")) {
            for (JsonElement synonym : species.getAsJsonArray("synonyms")) {
                synonyms.add(synonym.getAsJsonObject().get("name"));
            }
        }
        item.add("synonyms", synonyms);
        JsonObject links = new JsonObject();
        links.addProperty("self", "/api/v1/species/" + plant.get("slug").getAsString());
        links.addProperty("plant", "/api/v1/plants/" + plant.get("slug").getAsString());
        links.addProperty("genus", "/api/v1/genus/" + plant.getAsJsonObject("genus").get("slug").getAsString());
        item.add("links", links);
        return item;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", true);
        body.addProperty("message", message);
        return body;
    }
}
