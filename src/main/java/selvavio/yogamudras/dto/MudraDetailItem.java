/*
 * Gson model of one mudra entry: image, duration kept as a string, a json_name key, and a data
 * object with separate English and Hindi text.
 */
package selvavio.yogamudras.dto;

import com.google.gson.annotations.SerializedName;

public class MudraDetailItem {

    @SerializedName("image")
    public String image;
    @SerializedName("duration")
    public String duration;
    @SerializedName("json_name")
    public String json_name;
    @SerializedName("data")
    public Data data;

    /**
     * The JSON keys "en" and "hi" fill these; a language missing from the JSON leaves its field
     * null.
     */
    public static class Data {
        @SerializedName("en")
        public En en;
        @SerializedName("hi")
        public Hi hi;
    }

    /**
     * Hi and En have the same three string fields but are distinct classes, so one cannot be
     * passed where the other is expected.
     */
    public static class Hi {
        @SerializedName("title")
        public String title;
        @SerializedName("tags")
        public String tags;
        @SerializedName("desc")
        public String desc;

    }

    public static class En {
        @SerializedName("title")
        public String title;
        @SerializedName("tags")
        public String tags;
        @SerializedName("desc")
        public String desc;

    }
}
