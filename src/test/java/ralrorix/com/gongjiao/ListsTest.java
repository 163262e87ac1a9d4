/*
 * Opens MainActivity, taps one of its four tabs and checks the route-history, followed and
 * settings pages against rows stored through DBUtils beforehand, then checks RefreshRateActivity.
 * Screens reached by a tap are not started. The tests read the intents Robolectric recorded for
 * them. Constant.REFRESH_DATE, which the rate screen writes, is set back to 0 after each test.
 */
package ralrorix.com.gongjiao;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.sql.DBUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.gongjiao.MainScreensTest.opened;
import static ralrorix.com.gongjiao.MainScreensTest.row;
import static ralrorix.com.gongjiao.MainScreensTest.tap;

/** The routes, followed and settings pages, and the refresh rate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {
    /**
     * Each page() call sets this to a fresh activity, which is then used for screenshots and
     * recorded intents.
     */
    private MainActivity main;

    /** Main with the given tab tapped; returns that page's view. */
    private View page(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The array maps a page index from 0 to 3 onto its tab view; any other index throws.
        tap(main.tab.findViewById(new int[]{R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4}[tab]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll
        return main.adapter.getItem(tab).getView();
    }

    @After
    public void reset() {
        Constant.REFRESH_DATE = 0;
    }

    @Test
    public void routesPageListsOpensAndDeletesPastSearches() throws Exception {
        DBUtils.setRouteHistory("我的位置", "厦门火车站");
        View routes = page(1);
        Screens.png(main, "routes");
        assertTrue(Screens.texts(routes).contains("我的位置 ➝ 厦门火车站\n"));
        tap(row(routes, 0));
        // getNextStartedActivity removes the intent it returns, so each recorded start is read
        // only once.
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals("我的位置", plan.getStringExtra(RoutePlanningActivity.DATA_KAISHI_WEIZHI));
        assertEquals("厦门火车站", plan.getStringExtra(RoutePlanningActivity.DATA_JIESHU_WEIZHI));
        tap(row(routes, 0).findViewById(R.id.iv_del));
        assertTrue(DBUtils.getRouteHistory().isEmpty());
        assertTrue(Screens.texts(routes).contains("暂无查询记录"));
    }

    @Test
    public void followedPageOpensAndUnfollowsLinesStationsAndRoutes() throws Exception {
        DBUtils.collectBusData("1路", "轮渡码头", "厦门火车站", 0);
        PoiInfo station = new PoiInfo();
        station.name = "中山路口";
        station.address = "1路;27路";
        // The station is stored as the JSON of a PoiInfo, and its address text appears in the
        // station row.
        DBUtils.collectSiteData(station.name, new Gson().toJson(station));
        DBUtils.lineCollectBusData("我的位置", "厦门火车站");
        View followed = page(2);
        Screens.png(main, "followed");
        assertTrue(Screens.texts(followed).contains("公交列表\n1路\n轮渡码头 ➝ 厦门火车站\n收藏\n车站列表\n中山路口\n收藏\n1路;27路\n"
                + "线路列表\n我的位置 ➝ 厦门火车站\n收藏\n"));
        int[] lists = {R.id.fl_bus, R.id.fl_site, R.id.fl_line};
        Class<?>[] opens = {VehicleDetailsActivity.class, BusStationActivity.class, RoutePlanningActivity.class};
        // The two arrays run in step by k. Each list's first row opens its screen, and the row's
        // own follow icon then unfollows it, leaving the empty view shown.
        for (int k = 0; k < 3; k++) {
            View list = followed.findViewById(lists[k]);
            tap(row(list, 0));
            assertEquals(opens[k].getName(), opened(main));
            tap(row(list, 0).findViewById(R.id.iv_collect));
            assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        }
        // The unfollows must reach storage, not only the lists on screen.
        assertFalse(DBUtils.isCollectBusData("轮渡码头", "厦门火车站") || DBUtils.isSiteCollectionSQL("中山路口")
                || DBUtils.isLineCollectBusData("我的位置", "厦门火车站"));
    }

    @Test
    public void settingsRowsOpenRateShareAndFeedback() throws Exception {
        View mine = page(3);
        Screens.png(main, "settings");
        tap(mine.findViewById(R.id.ll_shuaxin));
        assertEquals(RefreshRateActivity.class.getName(), opened(main));
        tap(mine.findViewById(R.id.ll_fenxiang));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("帮帮公交"));
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // resolves, so the market intent behind ll_fankui fails and the toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(mine.findViewById(R.id.ll_fankui));
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshRateIsSavedAndMarked() throws Exception {
        RefreshRateActivity rate = Robolectric.buildActivity(RefreshRateActivity.class).setup().get();
        assertTrue(Screens.texts(rate).contains("手动\n10秒\n15秒\n"));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_shoudong).getVisibility());
        tap(rate.findViewById(R.id.ll_10));
        assertEquals(1, Constant.REFRESH_DATE);
        // The choice is written both to the static field and to the "GONG_JIAO" preference under a
        // key of the same name.
        assertEquals(1, rate.getSharedPreferences("GONG_JIAO", 0).getInt("GONG_JIAO", -1));
        assertEquals(View.GONE, rate.findViewById(R.id.iv_shoudong).getVisibility());
        // A second screen marks the 10-second row, so the choice outlives the first screen.
        rate = Robolectric.buildActivity(RefreshRateActivity.class).setup().get();
        Screens.png(rate, "refresh-rate");
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_10).getVisibility());
    }
}
