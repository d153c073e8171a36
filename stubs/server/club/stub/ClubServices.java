package club.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the club's mobile services, media service and remote menu, which can't be had
 * here: news for a team, the games of a team in a date window, a game's comments, the squad,
 * photos and videos, menu.json, and the images and pages they point at. Every answer is built
 * from the request and the data files (stubs/data/club_*.json, menu.json, img/, page/); game times
 * are kept there as hours from now and turned into dates when asked. A request the data has
 * nothing for gets a result that is not succeeded, with the server's message.
 */
public class ClubServices implements StubServer.Handler {

    /** The server's date-time format, in UTC. */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public StubServer.Reply handle(StubServer.Call call) throws IOException {
        String base = "http://" + call.headers.getFirst("Host");
        switch (call.path) {
            case "/club/mobile/consumer/news_for_team":
                return news(request(call), base);
            case "/club/mobile/consumer/teams_live":
                return live(request(call), base);
            case "/club/mobile/games/comments":
                return comments(request(call));
            case "/club/mobile/sports/players":
                return players(request(call), base);
            case "/leinster/mobile/media/photo":
                return media(request(call), base, "photos");
            case "/leinster/mobile/media/video":
                return media(request(call), base, "videos");
            case "/leinster/menu.json":
                return menu(base);
            default:
                if (call.path.startsWith("/media/img/") || call.path.startsWith("/media/page/")) {
                    return file(call.path.substring("/media/".length()));
                }
                return StubServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
    }

    /** The "request" object of the app's wrapped body; empty when the body holds none. */
    private static JsonObject request(StubServer.Call call) {
        try {
            JsonObject request = JsonParser.parseString(call.body).getAsJsonObject().getAsJsonObject("request");
            return request == null ? new JsonObject() : request;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The id under {@code key} in {@code object}, or -1 when there is none. */
    private static int id(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? -1 : value.getAsInt();
    }

    private static JsonObject load(String name) throws IOException {
        return JsonParser.parseString(StubServer.data(name)).getAsJsonObject();
    }

    private StubServer.Reply news(JsonObject request, String base) throws IOException {
        int team = id(request.getAsJsonObject("team"), "id");
        JsonArray news = new JsonArray();
        for (JsonElement element : load("club_news.json").getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            if (id(item, "team_id") == team) {
                JsonObject story = new JsonObject();
                story.add("headline", item.get("headline"));
                story.add("article", item.get("article"));
                story.addProperty("image_url", base + "/media/img/" + item.get("image").getAsString());
                news.add(story);
            }
        }
        if (news.size() == 0) {
            return failure("No news for team " + team);
        }
        JsonObject response = succeeded();
        response.add("news", news);
        return wrapped(response);
    }

    private StubServer.Reply live(JsonObject request, String base) throws IOException {
        int team = id(request.getAsJsonObject("team"), "id");
        if (!request.has("from_date") || !request.has("to_date")) {
            return failure("from_date and to_date are required");
        }
        String from = request.get("from_date").getAsString();
        String to = request.get("to_date").getAsString();
        JsonObject data = load("club_games.json");
        if (team(data, team, base) == null) {
            return failure("Unknown team " + team);
        }
        JsonArray leagues = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("leagues")) {
            JsonObject league = element.getAsJsonObject();
            List<JsonObject> games = new ArrayList<JsonObject>();
            for (JsonElement gameElement : league.getAsJsonArray("games")) {
                JsonObject game = game(data, league, gameElement.getAsJsonObject(), base);
                // Dates compare as text in yyyy-MM-dd; both ends of the window are whole days.
                String day = game.get("starts_at").getAsString().substring(0, 10);
                if (plays(gameElement.getAsJsonObject(), team) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    games.add(game);
                }
            }
            if (!games.isEmpty()) {
                games.sort(Comparator.comparing(game -> game.get("starts_at").getAsString()));
                JsonArray list = new JsonArray();
                games.forEach(list::add);
                JsonObject out = new JsonObject();
                out.add("id", league.get("id"));
                out.add("name", league.get("name"));
                out.add("games", list);
                leagues.add(out);
            }
        }
        JsonObject live = new JsonObject();
        live.add("leagues", leagues);
        JsonArray lives = new JsonArray();
        lives.add(live);
        JsonObject response = succeeded();
        response.add("live", lives);
        return wrapped(response);
    }

    private StubServer.Reply comments(JsonObject request) throws IOException {
        int id = id(request.getAsJsonObject("game"), "id");
        for (JsonElement league : load("club_games.json").getAsJsonArray("leagues")) {
            for (JsonElement game : league.getAsJsonObject().getAsJsonArray("games")) {
                if (id(game.getAsJsonObject(), "id") == id) {
                    JsonObject response = succeeded();
                    response.add("comments", game.getAsJsonObject().get("comments"));
                    return wrapped(response);
                }
            }
        }
        return failure("Unknown game " + id);
    }

    private StubServer.Reply players(JsonObject request, String base) throws IOException {
        int team = id(request.getAsJsonObject("team"), "id");
        JsonArray players = new JsonArray();
        for (JsonElement element : load("club_players.json").getAsJsonArray("players")) {
            JsonObject player = element.getAsJsonObject().deepCopy();
            if (id(player, "team_id") == team) {
                player.addProperty("image_filename", base + "/media/img/" + player.remove("image").getAsString());
                players.add(player);
            }
        }
        if (players.size() == 0) {
            return failure("No players for team " + team);
        }
        JsonObject response = succeeded();
        response.add("players", players);
        return wrapped(response);
    }

    /** Photos or videos of the team in the MediaRequest, answered bare (not wrapped). */
    private StubServer.Reply media(JsonObject request, String base, String kind) throws IOException {
        int team = id(request.getAsJsonObject("media"), "team_id");
        JsonArray items = new JsonArray();
        for (JsonElement element : load("club_media.json").getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject();
            if (id(item, "team_id") == team) {
                JsonObject out = new JsonObject();
                if (kind.equals("photos")) {
                    out.addProperty("media_filename", base + "/media/img/" + item.get("image").getAsString());
                } else {
                    out.add("title", item.get("title"));
                    out.addProperty("media_url", "https://www.youtube.com/watch?v=" + item.get("youtube_id").getAsString());
                }
                items.add(out);
            }
        }
        if (items.size() == 0) {
            return StubServer.Reply.json(result(false, "No " + kind + " for team " + team).toString());
        }
        JsonObject response = succeeded();
        response.add(kind, items);
        return StubServer.Reply.json(response.toString());
    }

    /** The remote menu; each item's page becomes a url on this server. */
    private StubServer.Reply menu(String base) throws IOException {
        JsonArray menu = new JsonArray();
        for (JsonElement element : load("menu.json").getAsJsonArray("menu")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            if (item.has("label")) {
                out.add("label", item.get("label"));
            }
            out.addProperty("url", base + "/media/page/" + item.get("page").getAsString());
            menu.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("menu", menu);
        return StubServer.Reply.json(body.toString());
    }

    private static StubServer.Reply file(String name) throws IOException {
        if (name.contains("..")) {
            return StubServer.Reply.json(404, "{\"error\":\"not found\"}");
        }
        try (InputStream in = ClubServices.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) {
                return StubServer.Reply.json(404, "{\"error\":\"not found\"}");
            }
            return new StubServer.Reply(200, name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8",
                    StubServer.readAll(in));
        }
    }

    /** A game as the app reads it: its times from the hours in the data, its teams filled in. */
    private static JsonObject game(JsonObject data, JsonObject league, JsonObject source, String base) {
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        long starts = hour + source.get("starts_in_hours").getAsLong() * 3600000L;
        JsonObject game = new JsonObject();
        game.add("id", source.get("id"));
        game.add("title", source.get("title"));
        game.addProperty("starts_at", format(starts));
        game.addProperty("ends_at", format(starts + 2 * 3600000L));
        long now = System.currentTimeMillis();
        game.addProperty("status", starts > now ? "scheduled" : starts + 2 * 3600000L > now ? "live" : "finished");
        game.add("league_id", league.get("id"));
        game.add("places_count", source.get("places_count"));
        game.add("sport", league.get("sport"));
        JsonArray gameTeams = new JsonArray();
        for (JsonElement side : source.getAsJsonArray("sides")) {
            JsonObject gameTeam = new JsonObject();
            gameTeam.add("team", team(data, id(side.getAsJsonObject(), "team_id"), base));
            gameTeam.add("score", side.getAsJsonObject().get("score"));
            gameTeams.add(gameTeam);
        }
        game.add("game_teams", gameTeams);
        return game;
    }

    private static boolean plays(JsonObject game, int team) {
        for (JsonElement side : game.getAsJsonArray("sides")) {
            if (id(side.getAsJsonObject(), "team_id") == team) {
                return true;
            }
        }
        return false;
    }

    /** The team with this id, its crest a url on this server; null when there is none. */
    private static JsonObject team(JsonObject data, int id, String base) {
        for (JsonElement element : data.getAsJsonArray("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (id(team, "id") == id) {
                JsonObject out = new JsonObject();
                out.add("id", team.get("id"));
                out.add("name", team.get("name"));
                out.addProperty("image_filename", base + "/media/img/" + team.get("image").getAsString());
                return out;
            }
        }
        return null;
    }

    private static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static JsonObject result(boolean succeeded, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("succeeded", succeeded);
        JsonArray exceptions = new JsonArray();
        if (message != null) {
            JsonObject exception = new JsonObject();
            exception.addProperty("message", message);
            exceptions.add(exception);
        }
        result.add("exceptions", exceptions);
        JsonObject response = new JsonObject();
        response.add("result", result);
        return response;
    }

    private static JsonObject succeeded() {
        return result(true, null);
    }

    private static StubServer.Reply failure(String message) {
        return wrapped(result(false, message));
    }

    private static StubServer.Reply wrapped(JsonObject response) {
        JsonObject body = new JsonObject();
        body.add("response", response);
        return StubServer.Reply.json(body.toString());
    }
}
