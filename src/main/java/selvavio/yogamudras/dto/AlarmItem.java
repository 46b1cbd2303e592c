/*
 * Mutable holder for one alarm, built and read through its accessors. The mudraalarm table in
 * DatabaseHandler has columns with similar names (ahour, aminute, isRepeat, canNotify, atimeStamp,
 * randomNum, musicId, fdate), and this class carries matching values plus display text and an
 * image.
 */
package selvavio.yogamudras.dto;

/**
 * Alarm settings holder. Every field starts at 0 or empty string except image, canNotify and
 * musicPath, which start null. Callers reading those three must handle null on an item that was
 * never filled.
 */
public class AlarmItem {

    private int id = 0;


    /**
     * The alarm's day list as one string; setDay does not touch day1 to day7, so whoever fills
     * this item must keep both forms in step.
     */
    private String day = "";
    /**
     * A long, so it can hold a millisecond time value without overflow.
     */
    private long timeStamp = 0;
    private int hour = 0;
    private int minute = 0;
    /**
     * Kept as text, matching the isRepeat TEXT column, not as a boolean.
     */
    private String repeat = "";
    /**
     * musicId and musicPath are set separately; nothing here derives one from the other.
     */
    private int musicId = 0;
    /**
     * day1 to day7 hold their day's number when the alarm's day list has that day, else 0.
     */
    private int day1 = 0;
    private int day2 = 0;
    private int day3 = 0;
    private int day4 = 0;
    private int day5 = 0;
    private int day6 = 0;
    private int day7 = 0;
    private String fDate = "";
    private String title = "";
    private String desc = "";
    private String image;
    /**
     * Id of the related mudra, the same cId key used across the tables in DatabaseHandler.
     */
    private int cId = 0;
    /**
     * Kept as text like the canNotify TEXT column; compare its value as a string.
     */
    private String canNotify;
    /**
     * Plain int with no range check; the value put here is what getRandomNum returns.
     */
    private int randomNum = 0;
    private String musicPath;
    private int flags = 0;


    public String getMusicPath() {
        return musicPath;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    public void setDay3(int day3) {
        this.day3 = day3;
    }


    public void setDay4(int day4) {
        this.day4 = day4;
    }

    public void setDay5(int day5) {
        this.day5 = day5;
    }

    public void setDay6(int day6) {
        this.day6 = day6;
    }

    public void setDay7(int day7) {
        this.day7 = day7;
    }

    public int getDay1() {
        return day1;
    }

    public int getDay2() {
        return day2;
    }

    public int getDay3() {
        return day3;
    }

    public int getDay4() {
        return day4;
    }

    public int getDay5() {
        return day5;
    }

    public int getDay6() {
        return day6;
    }

    public int getDay7() {
        return day7;
    }

    public void setFDate(String date) {
        this.fDate = date;
    }

    public String getFDate() {
        return fDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getCId() {
        return cId;
    }

    public void setCanNotify(String canNotify) {
        this.canNotify = canNotify;
    }

    public String getCanNotify() {
        return canNotify;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }
}
