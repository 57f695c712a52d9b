/*
 * Loads sdk_config.json from the app's assets into one shared JSONObject and reads settings from
 * it in two steps: first the section named by sdkName, then the key inside it. Call initialize
 * before reading, because until then every getter falls back to its default. No lookup failure is
 * thrown to the caller.
 */
package com.quanovex.usdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.quanovex.usdk.common.FileUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsdkConfig {
    private static final String TAG = "UsdkConfig";
    private static final String CONFIG_FILE_NAME = "sdk_config.json";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final UsdkConfig INSTANCE = new UsdkConfig();

    private JSONObject config = new JSONObject();

    private UsdkConfig() {}

    public static UsdkConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Until a file has loaded, config is empty and every getter returns its default.
     */
    public void initialize(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(CONFIG_FILE_NAME);
            String fileContent = FileUtil.readFile(inputStream);
            Log.i(TAG, "UsdkConfig::initialize - config content: " + fileContent);
            // config is replaced only after the whole text parses, so a bad file leaves the
            // previous settings in place.
            config = new JSONObject(fileContent);
        } catch (JSONException | IOException e) {
            // A missing or malformed file only prints the trace. config keeps its previous value,
            // which is empty on the first call.
            e.printStackTrace();
        }
    }

    public int getInt(String sdkName, String key, int defaultValue) {
        int result = defaultValue;
        try {
            // A missing section, a missing key or a value of the wrong type throws here, and the
            // method returns defaultValue instead.
            result = config.getJSONObject(sdkName).getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, String.format("UsdkConfig::getInt() - moduleName: %s, key: %s, defaultValue: %d, result: %d",
                sdkName, key, defaultValue, result));
        return result;
    }

    public int getInt(String sdkName, String key) {
        // Callers of this overload cannot tell a stored 0 from a missing key.
        return getInt(sdkName, key, 0);
    }

    public String getString(String sdkName, String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = config.getJSONObject(sdkName).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, String.format("UsdkConfig::getString() - moduleName: %s, key: %s, defaultValue: %s, result: %s",
                sdkName, key, defaultValue, result));
        return result;
    }

    public String getString(String sdkName, String key) {
        // An absent key and a stored empty string both give "".
        return getString(sdkName, key, "");
    }

    public String[] getStringArray(String sdkName, String key) {
        String[] result;
        try {
            // For example, with {"push":{"tags":["a","b"]}}, getStringArray("push","tags") gives
            // ["a","b"].
            JSONArray conf = config.getJSONObject(sdkName).getJSONArray(key);
            result = new String[conf.length()];
            for (int i = 0; i < conf.length(); i++) {
                result[i] = conf.getString(i);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any failure, including one part-way through the loop, discards the partial result and
        // returns an empty array, never null.
        return new String[0];
    }
}
