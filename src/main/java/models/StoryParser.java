package models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One Facebook story item (its user, address and kind), read from the stories server's lists. */
public class StoryParser {
    public final String id;
    public final String name;
    public final String url;
    public final boolean video;

    public StoryParser(String id, String name, String url, boolean video) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.video = video;
    }

    // Server replies: GET stories -> {"stories":[{"id":"7","name":"Ann","url":"https://...","video":true}]} (newest item per user);
    // GET story?id=7 -> {"name":"Ann","stories":[...the same items, all of that user's story...]}.
    public static ArrayList<StoryParser> parseBulk(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("stories");
        ArrayList<StoryParser> stories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            stories.add(new StoryParser(item.getString("id"), item.getString("name"),
                    item.getString("url"), item.optBoolean("video")));
        }
        return stories;
    }
}
