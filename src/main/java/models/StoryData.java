package models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** One Facebook user's whole story: the user's name and every item of it. */
public class StoryData {
    public final String name;
    public final ArrayList<StoryParser> items;

    public StoryData(String name, ArrayList<StoryParser> items) {
        this.name = name;
        this.items = items;
    }

    /** Reads a story?id= reply (shape in StoryParser); null when it is not one or holds no item. */
    public static StoryData parse(String json) {
        try {
            ArrayList<StoryParser> items = StoryParser.parseBulk(json);
            return items.isEmpty() ? null : new StoryData(new JSONObject(json).getString("name"), items);
        } catch (JSONException e) {
            return null;
        }
    }
}
