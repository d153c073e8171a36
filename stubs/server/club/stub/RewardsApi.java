package club.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the rewards server's API, which can't be had here: POST /rewards/api/v2/users
 * signs a Facebook user into rewards. The keys it takes and the users it knows (with their tokens,
 * some revoked) come from stubs/data/rewards_users.json; a user it does not know is signed up with
 * the next id and known from then on, for the life of this server.
 */
public class RewardsApi implements StubServer.Handler {

    private static final String USERS_PATH = "/rewards/api/v2/users";

    private final Map<String, Integer> idsByFacebookId = new HashMap<String, Integer>();
    private final Map<String, JsonObject> usersByToken = new HashMap<String, JsonObject>();
    private JsonArray apiKeys;
    private int nextId;

    public RewardsApi() {
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (!USERS_PATH.equals(call.path)) {
            return error(404, "not found");
        }
        if (!"POST".equals(call.method)) {
            return error(405, "use POST");
        }
        load();
        String key = call.headers.getFirst("Api-Key");
        if (key == null || !apiKeys.contains(new JsonPrimitive(key))) {
            return error(401, "invalid api key");
        }

        JsonObject facebook;
        try {
            JsonElement body = JsonParser.parseString(call.body);
            facebook = body.isJsonObject() && body.getAsJsonObject().get("facebook") instanceof JsonObject
                    ? body.getAsJsonObject().getAsJsonObject("facebook") : null;
        } catch (RuntimeException e) {
            return error(400, "body is not JSON");
        }
        if (facebook == null) {
            return error(422, "facebook is required");
        }
        String facebookId = field(facebook, "id");
        String token = field(facebook, "access_token");
        if (facebookId.isEmpty()) {
            return error(422, "facebook.id is required");
        }
        if (token.isEmpty()) {
            return error(422, "facebook.access_token is required");
        }

        JsonObject owner = usersByToken.get(token);
        if (owner != null && owner.get("revoked").getAsBoolean()) {
            return error(401, "facebook token revoked");
        }
        if (owner != null && !facebookId.equals(owner.get("facebook_id").getAsString())) {
            return error(401, "facebook token belongs to another user");
        }

        boolean created = !idsByFacebookId.containsKey(facebookId);
        if (created) {
            idsByFacebookId.put(facebookId, nextId++);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", idsByFacebookId.get(facebookId));
        user.addProperty("facebook_id", facebookId);
        user.addProperty("created", created);
        return StubServer.Reply.json(created ? 201 : 200, user.toString());
    }

    /** Reads the data file once. */
    private void load() throws IOException {
        if (apiKeys != null) {
            return;
        }
        JsonObject data = JsonParser.parseString(StubServer.data("rewards_users.json")).getAsJsonObject();
        apiKeys = data.getAsJsonArray("api_keys");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            int id = user.get("id").getAsInt();
            idsByFacebookId.put(user.get("facebook_id").getAsString(), id);
            usersByToken.put(user.get("access_token").getAsString(), user);
            nextId = Math.max(nextId, id + 1);
        }
    }

    /** The field as text, or "" when it is missing, null or not text. */
    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
    }

    private static StubServer.Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return StubServer.Reply.json(status, error.toString());
    }
}
