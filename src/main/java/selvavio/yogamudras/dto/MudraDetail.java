/*
 * Gson model of one mudra detail block: type, English and Hindi titles and text, an int instanceId
 * that is 0 when absent, and a list of image URLs.
 */
package selvavio.yogamudras.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MudraDetail {
    @SerializedName("desc_en")
    public String desc_en;
    @SerializedName("type")
    public String type;
    @SerializedName("title_hi")
    public String title_hi;
    @SerializedName("title_en")
    public String title_en;
    @SerializedName("desc_hi")
    public String desc_hi;
    @SerializedName("instanceId")
    public int instanceId;
    @SerializedName("images")
    public List<Images> images;

    public static class Images {
        @SerializedName("imgurl")
        public String imgurl;
    }
}
