/*
 * A single shared SharedPreferences file with typed put and get methods. Scalar writes use apply
 * and return at once. Lists are serialised with fastjson, written with commit, and read back with
 * parseArray for the requested element class.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences wrapper behind AppSettings. Lists are stored as JSON text.
 */
public class Preferences {

    public static final String FILE_NAME = "app_settings";
    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    public static Preferences instance;

    public final SharedPreferences preferences;

    public Preferences(Context context) {
        // The application context is used, so the shared instance keeps no reference to the
        // calling screen.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes in the background, so a read right after still sees the new value in
        // memory.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public <T> boolean putList(String key, List<T> list) {
        // commit writes synchronously and returns whether the write succeeded, unlike the put
        // methods.
        return preferences.edit().putString(key, JSON.toJSONString(list)).commit();
    }

    /**
     * An absent key gives an empty list.
     */
    public <T> List<T> getList(String key, Class<T> clz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Stored text that is not a JSON array of clz makes fastjson throw here.
        return JSON.parseArray(json, clz);
    }
}
