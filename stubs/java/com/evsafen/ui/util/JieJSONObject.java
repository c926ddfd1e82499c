// Stands in for the com.evsafen.ui library (its JSON reader over org.json).
package com.evsafen.ui.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;

/**
 * A JSON object or array. Missing keys read as "" (getString), 0 (getDouble) or an empty object
 * (getObject).
 */
public class JieJSONObject {

    private JSONObject object = new JSONObject();
    private JSONArray array = new JSONArray();

    /**
     * @throws JSONException when json is neither an object nor an array
     */
    public JieJSONObject(String json) throws JSONException {
        Object value = new JSONTokener(json).nextValue();
        if (value instanceof JSONObject) {
            object = (JSONObject) value;
        } else if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else {
            throw new JSONException("Not a JSON object or array: " + json);
        }
    }

    private JieJSONObject(JSONObject object) {
        this.object = object == null ? new JSONObject() : object;
    }

    /**
     * The objects of the array, in order.
     */
    public ArrayList<JieJSONObject> getJSONArrayList() {
        ArrayList<JieJSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new JieJSONObject(item));
            }
        }
        return list;
    }

    public JieJSONObject getObject(String key) {
        return new JieJSONObject(object.optJSONObject(key));
    }

    public String getString(String key) {
        return object.optString(key, "");
    }

    public double getDouble(String key) {
        return object.optDouble(key, 0);
    }
}
