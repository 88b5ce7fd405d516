/* Stand-in for Fast Android Networking (not served here): the JSON-object reply listener under the name the app's code uses. */
package network;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/** Receives a reply read as a JSON object, or the failure. */
public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
