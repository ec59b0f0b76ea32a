// Stand-in for the Pl@ntNet identify API; its ranking is a plain stand-in (see the class comment below).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Stand-in for the Pl@ntNet identify API (my-api.plantnet.org): POST v2/identify/{project}?api-key=
 * with a multipart body of "organs" text parts and "images" file parts. No image part answers 400
 * with Pl@ntNet's error body. Otherwise every candidate species of the data file is ranked.
 * Recognising plants is beyond any package served here and beyond the app's callers, so the ranking
 * is a plain stand-in: each candidate's score is its weight for the first organ sent (the mean of
 * its weights for "auto" or an unknown organ) times a number in [0.5, 1) taken from a CRC32 of the
 * uploaded bytes and the candidate's name, the scores then scaled to add up to 1. The same photo
 * and organ always give the same ranking. The organs sent are echoed in "query".
 */
final class PlantNetStub {

    private final JsonArray candidates;

    PlantNetStub(JsonObject data) {
        candidates = data.getAsJsonArray("candidates");
    }

    void handle(HttpExchange exchange) throws IOException {
        // ISO-8859-1 maps every byte to one char, so the body can be searched as text and cut back to bytes.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        List<String> organs = new ArrayList<>();
        List<byte[]> images = new ArrayList<>();
        if (at >= 0) {
            String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.endsWith("\r\n")) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                if (headers.contains("name=\"organs\"")) {
                    organs.add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else if (headers.contains("name=\"images\"")) {
                    images.add(content.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        }
        if (images.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", 400);
            error.addProperty("error", "Bad Request");
            error.addProperty("message", "\"images\" is required");
            StubServer.sendJson(exchange, 400, error);
            return;
        }
        String organ = organs.isEmpty() ? "auto" : organs.get(0);
        List<JsonObject> results = new ArrayList<>();
        double total = 0;
        for (JsonElement element : candidates) {
            JsonObject candidate = element.getAsJsonObject();
            JsonObject species = candidate.getAsJsonObject("species");
            CRC32 crc = new CRC32();
            crc.update(images.get(0));
            crc.update(species.get("scientificName").getAsString().getBytes(StandardCharsets.UTF_8));
            double score = weight(candidate.getAsJsonObject("weights"), organ) * (0.5 + crc.getValue() / (2.0 * 0x100000000L));
            total += score;
            JsonObject result = new JsonObject();
            result.addProperty("score", score);
            result.add("species", species);
            result.add("images", candidate.get("images"));
            result.add("gbif", candidate.get("gbif"));
            results.add(result);
        }
        results.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
        JsonArray ranked = new JsonArray();
        for (JsonObject result : results) {
            result.addProperty("score", Math.round(result.get("score").getAsDouble() / total * 100000) / 100000.0);
            ranked.add(result);
        }
        JsonObject query = new JsonObject();
        query.addProperty("project", exchange.getRequestURI().getPath().substring("/v2/identify/".length()));
        JsonArray imageIds = new JsonArray();
        for (byte[] image : images) {
            CRC32 crc = new CRC32();
            crc.update(image);
            imageIds.add(Long.toHexString(crc.getValue()));
        }
        query.add("images", imageIds);
        JsonArray organList = new JsonArray();
        organs.forEach(organList::add);
        query.add("organs", organList);
        query.addProperty("includeRelatedImages", false);
        JsonObject answer = new JsonObject();
        answer.add("query", query);
        answer.addProperty("bestMatch", ranked.get(0).getAsJsonObject().getAsJsonObject("species").get("scientificName").getAsString());
        answer.add("results", ranked);
        answer.addProperty("remainingIdentificationRequests", 499);
        StubServer.sendJson(exchange, 200, answer);
    }

    private static double weight(JsonObject weights, String organ) {
        if (weights.has(organ)) {
            return weights.get(organ).getAsDouble();
        }
        double sum = 0;
        for (String key : weights.keySet()) {
            sum += weights.get(key).getAsDouble();
        }
        return sum / weights.size();
    }
}
