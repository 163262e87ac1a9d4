/*
 * Robolectric tests that drive the station, route planning and place picker screens and check the
 * route plan's text. The helpers work in a fixed order: each test seeds the stored location fix,
 * opens a screen from a bare host activity, and clicks. It then starts the activity that the
 * previous screen fired from that same intent, and runs the main looper so that posted work
 * finishes before an assertion. A picker's answer never reaches its caller by itself, so the tests
 * hand it back with receiveResult.
 */
package ralrorix.com.gongjiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.*;
import com.baidu.mapapi.search.route.*;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.sql.AddressSql;
import ralrorix.com.gongjiao.sql.DBUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Station, route planning, picking a place, and the route plan's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationRouteTest {

    /** The location fix as the app stores it. */
    static void seed() {
        // Every test that plans or searches calls this first. Without a stored row,
        // noStoredLocationYet shows that these screens raise "定位失败请重新定位！" instead. The point
        // matches the LatLng used for the nearby search in station.
        AddressSql a = new AddressSql();
        a.setCity("厦门");
        a.setStr("厦门市思明区中山路步行街");
        a.setLatitude(24.456);
        a.setLongitude(118.081);
        a.save();
    }

    /**
     * Runs everything queued on the main looper, including callbacks posted from elsewhere, so
     * screens have settled before anything is read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        // performClick returns true only when a click listener is attached, so this also fails on
        // a view that reacts to nothing.
        assertTrue(v.performClick());
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A finger's tap in the middle of the view. */
    static void tapMiddle(View v) {
        // The down and up events share one point and are 50 ms apart, so the movement is zero and
        // stays within the touch slop. MapView therefore takes them as a tap. For a MapView, the
        // middle is where the map's centre is drawn: toScreen gives (width/2, height/2) for the
        // centre itself.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each started intent can be
     * taken once. It also checks which activity the intent targets.
     */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the target from the very intent the source fired, so its extras arrive as they would
     * on a device. setup takes it through create, start and resume.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        T a = Robolectric.buildActivity(type, started(from, type)).setup().get();
        idle();
        return a;
    }

    /**
     * An empty activity used only as the context for the screens' static start methods.
     */
    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Either end may be null, as destinationPickedWithoutStart uses.
     */
    static RoutePlanningActivity route(String from, String to) {
        FragmentActivity host = host();
        RoutePlanningActivity.starRoute(host, from, to);
        return next(host, RoutePlanningActivity.class);
    }

    /**
     * The i-th attached child of rv_list. While the list is unscrolled, this is adapter position
     * i.
     */
    static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(i);
    }

    /** The from and to fields. */
    static String ends(Activity a) {
        // For example "我的位置>万象城" when the start field shows 我的位置 and the end field shows 万象城.
        return ((TextView) a.findViewById(R.id.tv_wodeweizhi)).getText() + ">" + ((TextView) a.findViewById(R.id.tv_quna)).getText();
    }

    /** Followed, then unfollowed: the star's look and the stored row. */
    static void assertFollows(View star, BooleanSupplier stored) {
        // Two clicks: the first must both select the star and store the row, and the second must
        // undo both. Each test therefore ends with nothing followed.
        click(star);
        assertTrue(star.isSelected() && stored.getAsBoolean());
        click(star);
        assertFalse(star.isSelected() || stored.getAsBoolean());
    }

    @Test
    public void station() throws Exception {
        seed();
        FragmentActivity host = host();
        // The first bus stop found within 1500 m of the seeded point, expected to be 中山路口.
        BusStationActivity.starThis(host, CityData.get().searchNearby("公交站", new LatLng(24.456, 118.081), 1500).get(0));
        BusStationActivity st = next(host, BusStationActivity.class);
        // Only the tail of the screen's texts is compared, from the station name down to the two
        // line rows.
        assertTrue(Screens.texts(st).endsWith("中山路口\n收藏\n我的位置\n中山路口\n切换\n规划\n公交线路\n1路\n27路\n"));
        Screens.png(st, "station");
        // Row 1 is 27路, the second line listed, so the intent must carry that line together with
        // the current station.
        click(row(st, 1));
        Intent line = started(st, VehicleDetailsActivity.class);
        assertEquals("27路@中山路口", line.getStringExtra("DATA_XIANLU") + "@" + line.getStringExtra("DATA_DANGQIANWEIZHI"));
        assertFollows(st.findViewById(R.id.iv_guanzhu), () -> DBUtils.isSiteCollectionSQL("中山路口"));

        // the end picked through the place picker: another place searched, its row tapped
        click(st, R.id.tv_quna);
        // Peeked rather than taken, so next() can still consume it. This intent is the one
        // receiveResult must be given for the answer to reach onActivityResult.
        Intent ask = shadowOf(st).peekNextStartedActivityForResult().intent;
        MyLocationActivity pick = next(st, MyLocationActivity.class);
        // The picker opens prefilled with the station's name.
        assertEquals("中山路口", ((EditText) pick.findViewById(R.id.et_text)).getText().toString());
        ((EditText) pick.findViewById(R.id.et_text)).setText("万象城");
        click(pick, R.id.tv_search);
        click(row(pick, 0));
        assertTrue(pick.isFinishing());
        // The picker's result code and intent are handed to the station screen by hand, which is
        // what a device does when the picker finishes.
        shadowOf(st).receiveResult(ask, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("我的位置>万象城", ends(st));

        // The switch swaps the two ends in place.
        click(st, R.id.iv_weizhiqiehuan);
        assertEquals("万象城>我的位置", ends(st));
        // Planning opens the route screen with the ends as they stand after the swap.
        click(st, R.id.iv_kaishiguihua);
        assertEquals("万象城>我的位置", ends(next(st, RoutePlanningActivity.class)));
    }

    @Test
    public void routePlanning() throws Exception {
        seed();
        RoutePlanningActivity r = route("我的位置", "厦门火车站");
        // Walks are shown in metres below 1000 m (350m) and in km above (1.8公里).
        assertTrue(Screens.texts(r).endsWith("我的位置\n厦门火车站\n切换\n规划\n方案1\n18分钟\n1路\n6站  •  1元  •  步行350m\n"
                + "方案2\n39分钟\n2路\n5站  •  1元  •  步行1.8公里\n"));
        Screens.png(r, "route");
        // The history entry joins start and end with no separator.
        assertEquals("我的位置厦门火车站", DBUtils.getRouteHistory().get(0).getStarAndEnter());
        assertFollows(r.findViewById(R.id.iv_guanzhu), () -> DBUtils.isLineCollectBusData("我的位置", "厦门火车站"));

        // Row 1 is the second plan. The details screen gets the whole list of two plans and index
        // 1.
        click(row(r, 1));
        Intent details = started(r, SchemeDetailsPageActivity.class);
        assertEquals(2, ((List<?>) details.getSerializableExtra("DATA_")).size());
        assertEquals(1, details.getIntExtra("INDEX_", 0));

        // With the ends reversed, the plan differs: 19 minutes and 363 m instead of 18 and 350.
        click(r, R.id.iv_weizhiqiehuan);
        assertEquals("厦门火车站>我的位置", ends(r));
        click(r, R.id.iv_kaishiguihua);
        assertTrue(Screens.texts(r).contains("方案1\n19分钟\n1路\n6站  •  1元  •  步行363m\n"));
    }

    /** Opened with no ends (as a list that stores none would), then only a destination picked: planned from 我的位置. */
    @Test
    public void destinationPickedWithoutStart() {
        seed();
        RoutePlanningActivity r = route(null, null);
        click(r, R.id.tv_quna);
        Intent ask = shadowOf(r).peekNextStartedActivityForResult().intent;
        // RESULT_OK with the place under "DATA_", built the way the picker answers.
        shadowOf(r).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("DATA_", "厦门火车站"));
        idle();
        // The empty start falls back to 我的位置.
        assertEquals("我的位置>厦门火车站", ends(r));
        assertTrue(Screens.texts(r).contains("方案1\n18分钟\n"));
    }

    /** Before the first location fix: route planning, search and a line say so instead of searching. */
    @Test
    public void noStoredLocationYet() {
        RoutePlanningActivity r = route("我的位置", "厦门火车站");
        // shownToastCount counts every toast since the test began. Opening gives one, planning a
        // second, searching a third and the line screen a fourth.
        assertEquals("定位失败请重新定位！", ShadowToast.getTextOfLatestToast());
        click(r, R.id.iv_kaishiguihua);
        assertEquals(2, ShadowToast.shownToastCount());

        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.et_text)).setText("1路");
        click(s, R.id.tv_search);
        assertEquals(3, ShadowToast.shownToastCount());

        FragmentActivity host = host();
        VehicleDetailsActivity.starThis(host, "1路", "", 0);
        next(host, VehicleDetailsActivity.class);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("定位失败请重新定位！", ShadowToast.getTextOfLatestToast());
    }

    /** No plan; and stops and fares added over the bus legs, walking in km from 1000 m, the buses chained. */
    @Test
    public void planText() throws Exception {
        seed();
        // The same stop as start and end yields no plan: the empty view shows and a toast says so.
        RoutePlanningActivity r = route("思北", "思北");
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("未找到合适的线路！", ShadowToast.getTextOfLatestToast());
        // an answer the city data never gives: two bus legs, the first with two buses to choose from
        List<TransitStep> walk = Arrays.asList(step(null, 0));
        // Worked numbers: 600 s shows as 10分钟. Stops add to 3 + 2 = 5, since only the first bus of
        // a leg is counted (27路's 4 would give 6). Fares add to 1 + 2 = 3元. The two walks of 650 m
        // make 1300 m, shown as 1.3公里. Choices within a leg are joined by "/" and legs by "➝".
        MassTransitRouteLine line = new MassTransitRouteLine(600, Arrays.asList(walk,
                Arrays.asList(step("1路", 3), step("27路", 4)), Arrays.asList(step("41路", 2)), walk),
                Arrays.asList(new PriceInfo(1), new PriceInfo(2)));
        // The result listener is private, so it is reached by reflection and fed this answer
        // directly, skipping the search.
        Field f = RoutePlanningActivity.class.getDeclaredField("routeListener");
        f.setAccessible(true);
        ((OnGetRoutePlanResultListener) f.get(r)).onGetMassTransitRouteResult(
                new MassTransitRouteResult(Collections.singletonList(line)));
        idle();
        assertTrue(Screens.texts(r).endsWith("方案1\n10分钟\n1路/27路 ➝ 41路\n5站  •  3元  •  步行1.3公里\n"));
    }

    /** A bus leg, or a walk of 650 m. */
    private static TransitStep step(String bus, int stops) {
        // Every step uses one point and a distance of 650. Bus steps' distances are left out of
        // the walking total, which stays at 2 × 650.
        LatLng p = new LatLng(24.468, 118.0895);
        // A null bus makes a walk step with no BusInfo; otherwise it makes a bus step with that
        // many stops.
        return new TransitStep(bus == null ? TransitStep.StepVehicleInfoType.ESTEP_WALK : TransitStep.StepVehicleInfoType.ESTEP_BUS,
                p, Arrays.asList(p), bus == null ? null : new BusInfo(bus, stops), 650);
    }

    @Test
    public void pickOnMap() throws Exception {
        seed();
        RoutePlanningActivity r = route("我的位置", "厦门");
        click(r, R.id.tv_quna);
        Intent ask = shadowOf(r).peekNextStartedActivityForResult().intent;
        MyLocationActivity pick = next(r, MyLocationActivity.class);
        // The end "厦门" gives the picker its suggestion list.
        assertTrue(Screens.texts(pick).contains("厦门火车站\n厦门市思明区中山路步行街\n厦门大学\n"));
        click(pick, R.id.tv_map);
        // tv_map switches the pager to page 1, the map.
        assertEquals(1, ((ViewPager) pick.findViewById(R.id.vp_pager)).getCurrentItem());
        // Also runs tasks posted with delays of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.png(pick, "pick");
        // the map is centred on the first suggestion; its marker is tapped
        MapView map = pick.findViewById(R.id.mapView);
        // MapView checks markers from the last added to the first. The first one whose icon covers
        // the tap point gets the marker click, which finishes the picker.
        tapMiddle(map);
        assertTrue(pick.isFinishing());
        shadowOf(r).receiveResult(ask, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        // The picked place is the first suggestion, 厦门火车站.
        assertEquals("我的位置>厦门火车站", ends(r));
        assertTrue(Screens.texts(r).contains("方案1"));
    }
}
