/*
 * Gson model of a mudra category: its Hindi and English names, its image, and a list of entries
 * that each carry one nameid string read from "json_name".
 */
package selvavio.yogamudras.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MudraCategoryItem {
    @SerializedName("cat_name_hi")
    public String cat_name_hi;
    @SerializedName("cat_name_en")
    public String cat_name_en;
    @SerializedName("cat_img")
    public String cat_img;
    @SerializedName("json_name")
    public List<Json_name> json_name;

    public static class Json_name {
        @SerializedName("nameid")
        public String nameid;
    }
}
