package ralrorix.com.gongjiao.Base;

/**
 * This is a mutable static, so it is shared across the process and resets to 0 whenever the
 * process restarts.
 */
public class Constant {
    /**
     * 刷新频率：0 手动，1 每10秒，2 每15秒
     */
    public static int REFRESH_DATE = 0;
}
