package selvavio.yogamudras.dto;

/**
 * Alarm settings holder. Every field starts at 0 or empty string except message, label and
 * musicPath, which start null. Callers reading those three must handle null on an item that was
 * never filled.
 */
public class AlarmItem {

    private int id = 0;


    private String day = "";
    /**
     * Only a setter exists for timeStamp, so the value cannot be read back through this class.
     */
    private long timeStamp = 0;
    private int hour = 0;
    private int minute = 0;
    private String repeat = "";
    /**
     * Held as an int flag; callers decide which value means notify.
     */
    private int canNotify = 0;
    private int randomNum = 0;
    private int musicId = 0;
    private int cId = 0;
    private int mudraId = 0;
    private int alarmType = 0;
    private int volume = 0;
    private int repeatCount = 0;
    private String fDate = "";
    private String title = "";
    private String desc = "";
    private String message;
    private int sound = 0;
    private String label;
    private int snoozeMinutes = 0;
    private String musicPath;
    /**
     * No accessor touches flags, so it always stays 0.
     */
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

    public int getCanNotify() {
        return canNotify;
    }

    public void setCanNotify(int canNotify) {
        this.canNotify = canNotify;
    }

    public void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }


    /**
     * mudraId, alarmType, volume and repeatCount default to 0 until set.
     */
    public void setMudraId(int x) {
        this.mudraId = x;
    }

    public void setAlarmType(int x) {
        this.alarmType = x;
    }

    public void setVolume(int x) {
        this.volume = x;
    }

    public void setRepeatCount(int x) {
        this.repeatCount = x;
    }

    public int getRandomNum() {
        return randomNum;
    }

    public int getMusicId() {
        return musicId;
    }

    public int getCId() {
        return cId;
    }

    public int getMudraId() {
        return mudraId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getVolume() {
        return volume;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Stored as given; the date format is up to the caller.
     */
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

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getSound() {
        return sound;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }
}
