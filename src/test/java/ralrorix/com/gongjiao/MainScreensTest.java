/*
 * Covers the splash, main, home, search and city screens, and holds the package-wide helpers idle,
 * tap, grant, opened and row that the other tests import. Data is put in place before each screen
 * is built, through shared preferences, DBUtils or saved AddressSql rows. Permission answers are
 * passed by calling onRequestPermissionsResult directly. Screens started by a tap are only
 * recorded, so the tests build them from the recorded intent.
 */
package ralrorix.com.gongjiao;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.sql.*;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, main, Home, Search, City. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreensTest {
    static void idle() {
        // Runs only the tasks already due on the paused main looper; unlike idleFor, it leaves the
        // clock where it is.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper run (ButterKnife's click debouncer re-arms on it). */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void grant() {
        // Both permissions stay granted for the rest of the test, so later resumes take the
        // granted path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
    }

    static String opened(android.app.Activity a) {
        // Consumes the next recorded start. It fails with a NullPointerException if nothing was
        // started or the intent names no component.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static View row(View list, int i) {
        // i counts the laid-out children of the first rv_list under list, and the returned
        // ll_layout is the view that takes the tap.
        return ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(i).findViewById(R.id.ll_layout);
    }

    @After
    public void reset() {
        Constant.REFRESH_DATE = 0;
    }

    @Test
    public void splashLoadsSavedRateAndOpensMain() throws Exception {
        // commit() writes synchronously, so the splash screen reads rate 2 when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("GONG_JIAO", Context.MODE_PRIVATE).edit().putInt("GONG_JIAO", 2).commit();
        // create() only: a finish() in onCreate skips onResume on a device
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(2, Constant.REFRESH_DATE);
        assertEquals(MainActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsSettingsDialogWhenDeniedForGoodAndRefreshesOnResume() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // -1 is PERMISSION_DENIED for both permissions, which brings up the dialog whose right
        // button leads to the settings page.
        main.onRequestPermissionsResult(0, new String[]{ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("此应用需要打开定位、存储权限"));
        // the result comes while the screen is paused: the dialog stays over the resumed screen until 打开
        c.pause().resume();
        assertTrue(dialog.isShowing() && !main.isFinishing());
        tap(dialog.findViewById(R.id.tv_right));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        grant();
        c.pause().resume();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(Screens.texts(main).startsWith("厦门\n"));
        // The first back press is consumed and shows a toast instead of closing the screen.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Screens.png(main, "main");
    }

    @Test
    public void homeTakesCityFromCityScreenAndOpensStationsAndSearch() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View home = main.adapter.getItem(0).getView();
        TextView city = home.findViewById(R.id.tv_city);
        assertEquals("定位中", city.getText().toString());
        tap(city);
        // The city screen is started for a result. The test builds it from that intent and passes
        // its result code and intent back to main by hand.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, request.intent).setup().get();
        idle();
        tap(pick.findViewById(R.id.ll_address));
        shadowOf(main).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("厦门", city.getText().toString());

        grant();
        c.pause().resume();
        idle();
        Screens.png(main, "home");
        // Nearby stations appear only once permissions are granted and the screen has resumed.
        assertTrue(Screens.texts(home).contains("附近车站\n中山路口\n1路;27路\n鹭江道\n"));
        tap(row(home, 0));
        Intent station = shadowOf(main).getNextStartedActivity();
        assertTrue(Screens.texts(Robolectric.buildActivity(BusStationActivity.class, station).setup().get()).contains("中山路口\n"));
        tap(home.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), opened(main));
    }

    @Test
    public void searchShowsHistoryAndSuggestionsAndOpensRouteOrLine() throws Exception {
        AddressSql here = new AddressSql();
        here.setCity("厦门");
        here.setStr("厦门市思明区中山路步行街");
        here.save();
        SuggestionResult.SuggestionInfo past = new SuggestionResult.SuggestionInfo();
        past.setKey("厦门大学");
        past.setCity("厦门");
        DBUtils.saveHistorySQL(past);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        assertTrue(Screens.texts(search).contains("历史记录\n删除\n厦门大学\n"));
        // row() takes whichever rv_list the window finds first: the history before the search, the
        // results after it.
        View list = search.getWindow().getDecorView();
        tap(row(list, 0));
        Intent route = shadowOf(search).getNextStartedActivity();
        assertEquals("我的位置", route.getStringExtra(RoutePlanningActivity.DATA_KAISHI_WEIZHI));
        assertEquals("厦门大学", route.getStringExtra(RoutePlanningActivity.DATA_JIESHU_WEIZHI));

        ((EditText) search.findViewById(R.id.et_text)).setText("1路");
        tap(search.findViewById(R.id.tv_search));
        Screens.png(search, "search");
        assertTrue(Screens.texts(search).contains("搜索结果\n1路\n41路\n"));
        tap(row(list, 0));
        Intent line = shadowOf(search).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("1路", line.getStringExtra(VehicleDetailsActivity.DATA_XIANLU));
        // Opening a result stores its key at the top of the search history.
        assertEquals("1路", DBUtils.getHistorySQL().get(0).getKey());
    }

    @Test
    public void cityScreenShowsLocatedCityJumpsByLetterAndWarnsOnOtherCity() throws Exception {
        AddressActivity city = Robolectric.buildActivity(AddressActivity.class).setup().get();
        idle();
        assertEquals("厦门", ((TextView) city.findViewById(R.id.tv_address)).getText().toString());
        View bar = city.findViewById(R.id.lv_bar);
        // y = height × 7.5 / 26 is the middle of the eighth of 26 equal bands. With a 260-pixel
        // bar that is 75, inside band 70–80, and the list jumps to the H group.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 7.5f / 26, 0));
        idle();
        ListView list = city.findViewById(R.id.lv_list);
        assertTrue(Screens.texts(list.getChildAt(0)).startsWith("H\n"));
        Screens.png(city, "city");
        // Picking a city other than the located one shows a notice, and its left button finishes
        // the screen.
        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(notice.getWindow().getDecorView()).contains("您当前所在的城市与选择城市不符"));
        tap(notice.findViewById(R.id.tv_left));
        assertTrue(city.isFinishing());
    }
}
