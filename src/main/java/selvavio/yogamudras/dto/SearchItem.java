package selvavio.yogamudras.dto;

/**
 * Search result holder. Integer fields default to 0 and strings to null until set, so callers must
 * check text, subtitle and lang for null.
 */
public class SearchItem {
    private int syncId;
    private int categoryId;
    private int fId;
    private String text;
    private int weight;
    private String subtitle;
    /**
     * Kept as a string, not a numeric language id.
     */
    private String lang;

    public void setSyncId(int syncId) {
        this.syncId = syncId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getSyncId() {
        return syncId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getWeight() {
        return weight;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getLang() {
        return lang;
    }
}
