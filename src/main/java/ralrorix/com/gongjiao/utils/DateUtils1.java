/*
 * Static helpers that turn millisecond or second differences into hour and minute text, name the
 * weekday of a date, and read the current hour. The shared formats df and df1 print only the
 * hours, or the hours and minutes, of a time.
 */
package ralrorix.com.gongjiao.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils1 {
    // 默认的转换格式
    static DateFormat df = new SimpleDateFormat("HH");
    static DateFormat df1 = new SimpleDateFormat("HH:mm");
    /**
     * Parses text in the form "yyyy/MM/dd HH:mm". Text that does not match is logged and yields 0,
     * which getTimeExpend then treats as the epoch start.
     */
    private static long getTimeMillis(String dateStr) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long millionSeconds = 0;
        try {
            millionSeconds = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            Log.d("e.toString",e.toString());
        }
        return millionSeconds;
    }

    /**
     * @param startTimeMillis
     *            开始时间
     * @param endTimeMillis
     *            结束时间
     * @return 相差小时:分钟
     */
    public final static String getTimeExpend(String startTimeMillis,String endTimeMillis) {
        long start = getTimeMillis(startTimeMillis);
        long end = getTimeMillis(endTimeMillis);
        // Whole hours come first, then the leftover minutes: d = 5,400,000 ms gives 1 hour and 30
        // minutes, "1:30". Minutes are not zero-padded, so 3,900,000 ms prints "1:5".
        long d = end - start;
        long hours= (d / (1000 * 60 * 60));
        long minutes = (d-hours*(1000 * 60 * 60))/(60*1000);
        return hours+":"+minutes;
    }

    /**
     * time is in seconds: 90,061 splits into 1 day, 1 hour and 1 minute, giving "1天1小时1分钟". Units
     * equal to zero are left out and leftover seconds are dropped, so any value under 60 returns
     * an empty string.
     */
    public static String getTime(long time) {
        long day=time/(60*60*24);
        long h=(time-day*60*60*24)/(60*60);
        long min=(time-day*60*60*24-h*60*60)/60;
        String strT =  "";
        if (day != 0) {
            strT = strT + day + "天";
        }
        if (h != 0) {
            strT = strT + h + "小时";
        }
        if (min != 0) {
            strT = strT + min + "分钟";
        }
        return strT;
    }

    /**
     * @param startTimeMillis
     *            开始时间
     * @param endTimeMillis
     *            结束时间
     * @return 相差小时:分钟
     */
    public final static String getTimeExpend(long startTimeMillis,long endTimeMillis) {
        long d = endTimeMillis - startTimeMillis;

        long hours= (d / (1000 * 60 * 60));
        long minutes = (d-hours*(1000 * 60 * 60))/(60*1000);
        return hours+":"+minutes;
    }


    /**
     * @param startTimeMillis
     *            开始时间
     * @return 距现在相差的小时数
     */
    public final static long getTimeExpend(long startTimeMillis) {
        long endTimeMillis = new Date().getTime();
        long d = endTimeMillis - startTimeMillis;
        // Counts whole hours from startTimeMillis to now, truncated, so 5,399,999 ms ago still
        // counts as 1.
        long hours= (d /(1000 * 60 * 60));
        return hours;
    }

    /**
     * 根据日期 算出 星期几
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日","星期一", "星期二", "星期三", "星期四", "星期五","星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // starting at 星期日.
        int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return weekDays[i];
    }
    public static String getWeekOfDate(String day) {  String[] weekDays = {"星期日","星期一", "星期二", "星期三", "星期四", "星期五","星期六"};
        Calendar cal = Calendar.getInstance();
        // Expects year, month and day separated by '-'. The month is lowered by 1 because Calendar
        // months start at 0. The current time of day is left in the calendar, which does not
        // change the weekday.
        cal.set(Integer.parseInt(day.split("-")[0]),Integer.parseInt(day.split("-")[1])-1,Integer.parseInt(day.split("-")[2]));
        int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return weekDays[i];
    }

    /**
     * 获取24小时
     */
    public static  int getHour(){
        // Formats now with "HH" and parses the result back, giving 0 to 23.
        return  Integer.parseInt(df.format(new Date()));
    }

    /**
     * 获取小时+分钟
     */
    public static String getHHMM(Date time){
        // getTime() passes milliseconds; DateFormat.format accepts a Number and treats it as
        // milliseconds since the epoch.
        return  df1.format(time.getTime());
    }
}
