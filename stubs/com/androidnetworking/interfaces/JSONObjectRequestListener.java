/* Stand-in for Fast Android Networking (not served here): the JSON-object reply listener. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/** Receives a reply read as a JSON object, or the failure. */
public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
