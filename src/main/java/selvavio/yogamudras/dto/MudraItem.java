/*
 * Mutable row model for one mudra in lists, with names, text, durations, a column id, weight,
 * group id, tags, image and a bookmark flag. names, descs, durations and mint start as empty
 * strings while times, tags and image start null, and bookmarked starts false. The class is also
 * its own Comparator: compare hands both items to compareMudras, which returns 0 for every pair.
 */
package selvavio.yogamudras.dto;

import java.util.Comparator;

public class MudraItem implements Comparator<MudraItem> {
    private boolean bookmarked;
    private String names = "";
    private String descs = "";
    private String times;
    private String durations = "";
    private String mint = "";
    private int colid = 0;
    private String extra = "";
    private int position = 0;
    private int weight;
    private int groupId;
    private String tags;

    @Override
    public int compare(MudraItem o1, MudraItem o2) {
        // Because the result is always 0, a stable sort such as Collections.sort with this
        // comparator leaves the list in its existing order.
        return compareMudras(o1, o2);
    }

    public String getTimes() {
        return times;
    }


    public void setTimes(String times) {
        this.times = times;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getDescs() {
        return descs;
    }


    public void setDescs(String descs) {
        this.descs = descs;
    }


    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }


    public String getMint() {
        return mint;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    /**
     * Accessors spell it ColId while the field is colid; both refer to this one int, default 0.
     */
    public int getColId() {
        return colid;
    }

    public void setColId(int colid) {
        this.colid = colid;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }


    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTags() {
        return tags;
    }


    public void setTags(String tags) {
        this.tags = tags;
    }


    private String image;

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }


    /**
     * Returns 0 whatever the arguments, so every pair of items counts as equal.
     */
    public int compareMudras(MudraItem o1, MudraItem o2) {
        return 0;
    }
}
