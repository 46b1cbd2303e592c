/*
 * Gson model of one block of "about mudra" content, with English, Gujarati and Hindi titles,
 * English and Hindi text, one image with its size, caption and layout flags, and a list of slider
 * images read from the JSON key "images".
 */
package selvavio.yogamudras.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutMudraItem {
    @SerializedName("type")
    public String type;
    @SerializedName("title_en")
    public String title_en;
    @SerializedName("imgurl")
    public String imgurl;
    /**
     * Width and height default to 0 when the JSON omits them.
     */
    @SerializedName("imgWidth")
    public int imgWidth;
    @SerializedName("imgHeight")
    public int imgHeight;
    @SerializedName("desc_en")
    public String desc_en;
    @SerializedName("title_gu")
    public String title_gu;
    @SerializedName("title_hi")
    public String title_hi;
    @SerializedName("desc_hi")
    public String desc_hi;
    @SerializedName("images")
    public List<ImageSlider> image_slider;
    @SerializedName("imgCaption")
    public String imgCaption;
    @SerializedName("style")
    public String style;
    @SerializedName("align")
    public String align;
    /**
     * canResize and isDrawable are kept as strings, so callers compare text rather than read
     * booleans.
     */
    @SerializedName("canResize")
    public String canResize;
    @SerializedName("isDrawable")
    public String isDrawable;

    public static class ImageSlider {

        @SerializedName("slide")
        public String slide;

    }
}
