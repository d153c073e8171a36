package club.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push messaging service the app's push client (ie.nordavex.extremepush) talks
 * to, which can't be had here. Form POSTs under /push/, each with the app's "appkey":
 * hit_tag (tag) answers the messages the app's data holds for that tag, push_received
 * (action_id) acknowledges a message the app was sent, locations/events answers the app's
 * location messages. Apps, their tag messages, cloud pushes and locations come from
 * stubs/data/push_apps.json; an unknown app key gets 401.
 */
public class PushService implements StubServer.Handler {

    public PushService() {
    }

    @Override
    public StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (!"POST".equals(call.method)) {
            return error(405, "use POST");
        }
        Map<String, String> form = form(call.body);
        JsonObject apps = JsonParser.parseString(StubServer.data("push_apps.json")).getAsJsonObject()
                .getAsJsonObject("apps");
        String appKey = form.get("appkey");
        if (appKey == null || !apps.has(appKey)) {
            return error(401, "unknown app key");
        }
        JsonObject app = apps.getAsJsonObject(appKey);
        String method = call.path.substring("/push/".length());

        if (method.equals("hit_tag")) {
            String tag = form.get("tag");
            if (tag == null || tag.isEmpty()) {
                return error(400, "tag is required");
            }
            JsonElement messages = app.getAsJsonObject("tags").get(tag);
            JsonObject answer = success();
            answer.addProperty("tag", tag);
            answer.add("pushMessages", messages == null ? new JsonArray() : messages);
            return StubServer.Reply.json(answer.toString());
        }
        if (method.equals("push_received")) {
            String actionId = form.get("action_id");
            if (actionId == null || !sentIds(app).contains(actionId)) {
                return error(404, "no message " + actionId);
            }
            JsonObject answer = success();
            answer.addProperty("pushActionId", actionId);
            return StubServer.Reply.json(answer.toString());
        }
        if (method.equals("locations/events")) {
            JsonObject answer = success();
            answer.add("pushmessageList", app.getAsJsonArray("locations"));
            return StubServer.Reply.json(answer.toString());
        }
        return error(404, "not found");
    }

    /** Every message id the app can have been sent: its tag messages and its cloud pushes. */
    private static Set<String> sentIds(JsonObject app) {
        Set<String> ids = new HashSet<String>();
        for (Map.Entry<String, JsonElement> tag : app.getAsJsonObject("tags").entrySet()) {
            for (JsonElement message : tag.getValue().getAsJsonArray()) {
                ids.add(message.getAsJsonObject().get("pushActionId").getAsString());
            }
        }
        for (JsonElement push : app.getAsJsonArray("pushes")) {
            ids.add(push.getAsJsonObject().get("pushActionId").getAsString());
        }
        return ids;
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    private static StubServer.Reply error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return StubServer.Reply.json(status, answer.toString());
    }
}
