// Stand-in for the news API (see the class comment below).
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
 * Stand-in for the news API (newsapi.org): GET v2/everything?q=&page=&pageSize=&apiKey= answers
 * {status, totalResults, articles} with the articles of the data file whose title or description
 * contains q (case-insensitive), newest first as stored, page by page (pageSize defaults to 100).
 */
final class NewsStub {

    private final JsonArray articles;

    NewsStub(JsonObject data) {
        articles = data.getAsJsonArray("articles");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.query(exchange);
        String needle = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int page = StubServer.intParam(params, "page", 1);
        int pageSize = StubServer.intParam(params, "pageSize", 100);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement article : articles) {
            JsonObject item = article.getAsJsonObject();
            if (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    || item.get("description").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(article);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (long i = (long) (page - 1) * pageSize; i < Math.min(found.size(), (long) page * pageSize); i++) {
            pageItems.add(found.get((int) i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        body.addProperty("totalResults", found.size());
        body.add("articles", pageItems);
        StubServer.sendJson(exchange, 200, body);
    }
}
