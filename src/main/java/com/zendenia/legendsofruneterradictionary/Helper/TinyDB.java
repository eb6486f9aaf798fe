package com.zendenia.legendsofruneterradictionary.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * Keeps lists of objects as JSON arrays in the app's default preferences, one key per list.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Reads each element back as mClass. A key never written gives an empty list.
     */
    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        Gson gson = new Gson();
        ArrayList<Object> objects = new ArrayList<>();
        for (JsonElement element : gson.fromJson(preferences.getString(key, "[]"), JsonArray.class)) {
            objects.add(gson.fromJson(element, mClass));
        }
        return objects;
    }

    public void putListObject(String key, ArrayList<Object> objArray) {
        preferences.edit().putString(key, new Gson().toJson(objArray)).commit();
    }
}
