package selvavio.yogamudras.dto;

/**
 * Search result holder. Integer fields default to 0 and strings to null until set, so callers must
 * check text, lang and type for null.
 */
public class SearchItem {
    private int fId;
    private int cId;
    private int weight;
    private String text;
    private int syncId;
    private String lang;
    /**
     * "R", in any case, removes the entry; any other value saves it.
     */
    private String type;

    public void setFId(int fId) {
        this.fId = fId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getFId() {
        return fId;
    }

    public void setSyncId(int syncId) {
        this.syncId = syncId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSyncId() {
        return syncId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public String getLang() {
        return lang;
    }

    public int getCId() {
        return cId;
    }

    public String getType() {
        return type;
    }
}
