/*
 * Per-class key-value store backed by a private SharedPreferences file named after the class given
 * to the constructor, exposing both the reading and the editing interface on one object. Put
 * methods write through a single lazily created editor and return this for chaining, so nothing is
 * persisted until commit or apply. Doubles, Gson-serialized objects and Parcel-marshalled Bundles
 * are stored as strings. A successful commit records the class name in a shared registry file,
 * which clearCache and clearAllCache use to find and wipe caches.
 */
package com.torbevel.avm.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVMApplicationCache implements SharedPreferences, SharedPreferences.Editor {
    // Records the names of the caches that have been committed, so they can be cleared later
    private static final SharedPreferences applicationCacheInfo = AVMApplication.getInstance().getSharedPreferences(AVMApplicationCache.class.getName(), Context.MODE_PRIVATE);
    /**
     * Created when this class is first loaded, so AVMApplication.getInstance must already be set;
     * it is cleared in AVMApplication.onCreate.
     */
    public static final AVMApplicationCache cacheGUI = new AVMApplicationCache(CacheGUI.class);
    /**
     * Its name is both the preferences file name and the key recorded in the registry.
     */
    private Class<?> clazz;
    private Gson gson = new Gson();
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    private class CacheGUI {
    }

    /**
     * Two instances built with the same class share one preferences file, but each keeps its own
     * editor.
     */
    public AVMApplicationCache(Class<?> clazz) {
        this.clazz = clazz;
        this.sharedPreferences = AVMApplication.getInstance().getSharedPreferences(clazz.getName(), Context.MODE_PRIVATE);
    }

    @Override
    public boolean contains(String key) {
        return this.sharedPreferences.contains(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        // The editor is reused for the life of this object, so puts from several callers
        // accumulate in one batch until commit or apply writes it.
        if (this.editor == null) {
            this.editor = this.sharedPreferences.edit();
        }
        return this.editor;
    }

    @Override
    public boolean getBoolean(String key, boolean value) {
        return this.sharedPreferences.getBoolean(key, value);
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    @Override
    public int getInt(String key, int value) {
        return this.sharedPreferences.getInt(key, value);
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    @Override
    public long getLong(String key, long value) {
        return this.sharedPreferences.getLong(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    @Override
    public float getFloat(String key, float value) {
        return this.sharedPreferences.getFloat(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        edit().putFloat(key, value);
        return this;
    }

    public double getDouble(String key, double value) {
        try {
            // Reads the value written by putDouble as a string; for a missing key the default
            // round-trips through String.valueOf, e.g. 2.5 becomes "2.5" and parses back to 2.5.
            // If the stored value is not a numeric string, the caught exception leaves the default
            // in place.
            value = Double.parseDouble(getString(key, String.valueOf(value)));
        } catch (Exception e) {
        }
        return value;
    }

    public SharedPreferences.Editor putDouble(String key, double value) {
        putString(key, String.valueOf(value));
        return this;
    }

    @Override
    public String getString(String key, String value) {
        return this.sharedPreferences.getString(key, value);
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key, Set<String> value) {
        return this.sharedPreferences.getStringSet(key, value);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
        return this;
    }

    public SharedPreferences.Editor putObject(String key, Object object) {
        // Null or empty keys are rejected before anything is staged.
        if (key == null || key.equals("")) {
            throw new IllegalArgumentException("key is empty or null");
        }
        if (object == null) {
            putString(key, null);
        } else {
            // The writer excludes static and transient fields, while getObject reads with the
            // plain gson field.
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT).create();
            edit().putString(key, gson.toJson(object));
        }
        return this;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        T object = null;
        if (json != null) {
            // Any Gson failure, such as JSON that does not match clazz, is rethrown as
            // IllegalArgumentException naming the key; a missing key simply returns null.
            try {
                object = this.gson.fromJson(json, clazz);
            } catch (Exception ex) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
        return object;
    }

    public <T> T getObject(String key, TypeToken<T> typeToken) {
        String json = getString(key, null);
        T object = null;
        if (json != null) {
            try {
                object = this.gson.fromJson(json, typeToken.getType());
            } catch (Exception ex) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
        return object;
    }

    /**
     * The type token carries the list's element type, which a plain Class cannot express for a
     * generic List.
     */
    public <T> List<T> getList(String key, TypeToken<List<T>> typeToken) {
        String json = getString(key, null);
        List<T> list = null;
        if (json != null) {
            try {
                list = this.gson.fromJson(json, typeToken.getType());
            } catch (Exception ex) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
        return list;
    }

    public Bundle getBundle(String key) {
        Bundle bundle = null;
        String data = getString(key, null);
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            try {
                // Reverses putBundle: Base64 text back to marshalled bytes, then to a Bundle.
                // Decode or unmarshall failures are not caught here and reach the caller, though
                // the finally block still recycles the parcel.
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the read position at the end of the data, so it must be reset
                // before readBundle.
                parcel.setDataPosition(0);
                bundle = parcel.readBundle();
                // Uses the application's class loader so app-defined Parcelable values in the
                // bundle can be resolved when read.
                bundle.setClassLoader(AVMApplication.getInstance().getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
        return bundle;
    }

    public SharedPreferences.Editor putBundle(String key, Bundle bundle) {
        if (bundle == null) {
            putString(key, null);
        } else {
            Parcel parcel = Parcel.obtain();
            String data = null;
            try {
                bundle.writeToParcel(parcel, 0);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] b = parcel.marshall();
                baos.write(b, 0, b.length);
                data = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (Exception ex) {
                Log.e(getClass().getSimpleName(), ex.toString(), ex);
            } finally {
                parcel.recycle();
            }
            // If writing or marshalling threw, the error was only logged, data stays null and the
            // key is left unchanged rather than overwritten.
            if (data != null) {
                putString(key, data);
            }
        }
        return this;
    }

    @Override
    public Map<String, ?> getAll() {
        return this.sharedPreferences.getAll();
    }

    @Override
    public boolean commit() {
        // Only a successful commit registers this class name; apply never does, so a cache written
        // only through apply is not found by clearAllCache.
        boolean result = edit().commit();
        if (result) {
            SharedPreferences.Editor editorApplicationCache = applicationCacheInfo.edit();
            editorApplicationCache.putBoolean(this.clazz.getName(), true);
            editorApplicationCache.commit();
        }
        return result;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void apply() {
        edit().apply();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public SharedPreferences.Editor remove(String s) {
        edit().remove(s);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        edit().clear();
        return this;
    }

    public void clearCache() {
        // Commits through a fresh editor, so changes staged in the shared editor are neither
        // written nor discarded by this call.
        this.sharedPreferences.edit().clear().commit();
        applicationCacheInfo.edit().remove(this.clazz.getName()).commit();
    }

    public static void clearAllCache() {
        // Each registered class name is turned back into a class to rebuild its cache; names whose
        // class no longer loads are dropped from the registry without their own file being
        // cleared.
        for (Map.Entry<String, ?> entry : applicationCacheInfo.getAll().entrySet()) {
            String className = entry.getKey();
            try {
                new AVMApplicationCache(Class.forName(className)).clearCache();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                applicationCacheInfo.edit().remove(className).commit();
            }
        }
    }
}
