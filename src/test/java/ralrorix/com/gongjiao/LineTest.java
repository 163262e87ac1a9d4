/*
 * Opens VehicleDetailsActivity from an intent naming a line, a current stop and a direction, then
 * reads the screen back through Screens.texts to check the header, the stop rows and the marked
 * row. The tests drive it by clicks, or once by calling its private listener directly. They tell a
 * new search result from an old one by comparing mResult by reference. Time moves only when the
 * main looper's virtual clock is advanced.
 */
package ralrorix.com.gongjiao;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.search.core.CityData;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.activity.VehicleDetailsActivity;
import ralrorix.com.gongjiao.sql.DBUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.gongjiao.StationRouteTest.*;

/** A line, its direction switch and marked stop, and the timed refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineTest {

    @After
    public void resetRate() {
        // Constant.REFRESH_DATE is static and outlives the test, so a rate left by assertRefresh
        // would make later screens refresh on their own.
        Constant.REFRESH_DATE = 0;
    }

    /** The line screen as the station screen (direction 0) or the followed page opens it. */
    private static ActivityController<VehicleDetailsActivity> line(String line, String stop, int direction) {
        seed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsActivity.class)
                .putExtra("DATA_XIANLU", line).putExtra("DATA_DANGQIANWEIZHI", stop).putExtra("DATA_DIRECTION", direction);
        // The controller, not the activity, is returned so assertRefresh can pause the screen
        // later.
        ActivityController<VehicleDetailsActivity> c = Robolectric.buildActivity(VehicleDetailsActivity.class, intent).setup();
        idle();
        return c;
    }

    /** The laid-out rows whose stop is marked, as their texts. */
    private static String marked(VehicleDetailsActivity v) {
        RecyclerView rows = v.findViewById(R.id.rv_list);
        StringBuilder out = new StringBuilder();
        // getChildCount counts only laid-out rows, so a marked stop scrolled out of view is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.iv_weizhi).getVisibility() == View.VISIBLE
                    && row.findViewById(R.id.ll_layout).isSelected()) out.append(Screens.texts(row));
        }
        return out.toString();
    }

    private static void wait(int seconds) {
        // idleFor moves the paused looper's clock forward and runs whatever falls due, so timed
        // refreshes fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void line() throws Exception {
        VehicleDetailsActivity v = line("1路", "中山路口", 0).get();
        assertTrue(Screens.texts(v).startsWith("返回\n1路\n切换\n刷新\n收藏\n1路\n轮渡码头 ➝ 厦门火车站\n票价:1.0元\n首:06:00   末:22:30\n"
                + "1\n轮渡码头\n2\n中山路口\n3\n思北\n"));
        assertEquals("2\n中山路口\n", marked(v));
        Screens.png(v, "line");

        click(v, R.id.iv_qiehuan);
        assertTrue(Screens.texts(v).contains("厦门火车站 ➝ 轮渡码头\n票价:1.0元\n首:06:00   末:22:30\n1\n厦门火车站\n"));
        PoiResult before = v.mResult;
        click(v, R.id.iv_shuaxin);
        // assertNotSame passes only when the refresh stored a new PoiResult object, whatever its
        // content.
        assertNotSame(before, v.mResult);
        assertTrue(Screens.texts(v).contains("厦门火车站 ➝ 轮渡码头\n"));

        assertFollows(v.findViewById(R.id.iv_guanzhu), () -> DBUtils.isCollectBusData("厦门火车站", "轮渡码头")
                && DBUtils.getAllBusCollection().get(0).direction == 1);
    }

    /** Opened on the reverse direction (as a followed line is), switched twice; a line opened without a stop. */
    @Test
    public void directionAndMarkedStop() {
        VehicleDetailsActivity v = line("1路", "思北", 1).get();
        assertTrue(Screens.texts(v).contains("厦门火车站 ➝ 轮渡码头\n"));
        // The mark follows the stop's name, not its row: "思北" is row 5 in direction 1 and row 3 in
        // direction 0, and two switches bring it back to 5.
        assertEquals("5\n思北\n", marked(v));
        click(v, R.id.iv_qiehuan);
        assertTrue(Screens.texts(v).contains("轮渡码头 ➝ 厦门火车站\n"));
        assertEquals("3\n思北\n", marked(v));
        click(v, R.id.iv_qiehuan);
        assertEquals("5\n思北\n", marked(v));

        assertEquals("", marked(line("41路", "", 0).get()));
    }

    /** A line with one direction found: switching stays on it; a line not found leaves no loading dialog. */
    @Test
    public void oneDirectionAndUnknownLine() throws Exception {
        VehicleDetailsActivity v = line("1路", "", 0).get();
        // Reflection hands the screen a result holding only the first found direction. subList(0,
        // 1) throws if the search finds nothing.
        Field f = VehicleDetailsActivity.class.getDeclaredField("poiListener");
        f.setAccessible(true);
        ((OnGetPoiSearchResultListener) f.get(v)).onGetPoiResult(
                new PoiResult(CityData.get().searchInCity("厦门", "1路").subList(0, 1)));
        idle();
        click(v, R.id.iv_qiehuan);
        assertTrue(Screens.texts(v).contains("轮渡码头 ➝ 厦门火车站\n"));

        line("99路", "", 0);
        // getLatestDialog is the last dialog shown, so the loading dialog opened for the unknown
        // line must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refreshRate() {
        assertRefresh(1, 10);
        assertRefresh(2, 15);
        assertRefresh(0, 0);
    }

    /** With this rate the shown screen searches again every so many seconds (0: never on its own), not once left. */
    private static void assertRefresh(int rate, int seconds) {
        Constant.REFRESH_DATE = rate;
        ActivityController<VehicleDetailsActivity> c = line("1路", "中山路口", 0);
        PoiResult last = c.get().mResult;
        if (seconds > 0) {
            // For rate 1, after 9 seconds the first result remains, at 10 it is replaced, and 10
            // more seconds replace it again.
            wait(seconds - 1);
            assertSame(last, c.get().mResult);
            wait(1);
            assertNotSame(last, c.get().mResult);
            last = c.get().mResult;
            wait(seconds);
            assertNotSame(last, c.get().mResult);
            c.pause();
            last = c.get().mResult;
        }
        // After the pause, or from the start with rate 0, a further 60 seconds must bring no new
        // result.
        wait(60);
        assertSame(last, c.get().mResult);
    }
}
