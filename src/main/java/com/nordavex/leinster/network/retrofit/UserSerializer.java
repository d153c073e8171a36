/*
 * Gson serializer for User that hands the whole object to its own Gson instance, so the User's
 * fields are written by reflection under their SerializedName names.
 */
package com.nordavex.leinster.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nordavex.leinster.models.User;

import java.lang.reflect.Type;

/**
 * Writes a User as the rewards login body, {"facebook":{"id":..,"access_token":..}}, with the
 * names the models' SerializedName annotations give.
 */
public class UserSerializer implements JsonSerializer<User> {

    /**
     * A plain Gson, since the context passed in would call this serializer again for a User.
     */
    private final Gson gson = new Gson();

    @Override
    public JsonElement serialize(User user, Type typeOfSrc, JsonSerializationContext context) {
        // toJsonTree walks the User's fields using this class's Gson, which has no adapter
        // registered for User, so the call does not come back here.
        return gson.toJsonTree(user);
    }
}
