/*
 * Checks the rules the screens rest on, each apart from the full flows. These are when the splash
 * screen asks for permissions, the dialog's texts, tab and pager selection, and the city list's
 * letter headers and filtering. They also include the search history's order and duplicates, and
 * the follow calls acting as toggles.
 */
package ralrorix.com.gongjiao;

import android.os.*;
import android.view.View;
import android.widget.*;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.sql.*;
import ralrorix.com.gongjiao.utils.ExitEditorDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.gongjiao.MainScreensTest.opened;
import static ralrorix.com.gongjiao.MainScreensTest.tap;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    @Test
    public void splashAsksForPermissionsAtSdk26AndBelowOnly() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is swapped by reflection for this test only. The finally block restores it so
        // later tests in the same run see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        try {
            ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).create();
            SplashActivity splash = c.get();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // asked once in onCreate, not again as the screen resumes
            c.start().postCreate(null).resume().visible();
            // assertSame shows that no second request was made while the screen went through start
            // and resume.
            assertSame(request, shadowOf(splash).getLastRequestedPermission());
            Screens.png(splash, "splash");
            assertEquals(2, request.requestCode);
            String[] asked = request.requestedPermissions;
            // There is one result per requested permission, in request order. A single denial
            // brings up the dialog, and all three granted start the main screen.
            splash.onRequestPermissionsResult(2, asked, new int[]{0, -1, 0});
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("此应用需要打开定位、存储、电话权限"));
            splash.onRequestPermissionsResult(2, asked, new int[]{0, 0, 0});
            assertEquals(MainActivity.class.getName(), opened(splash));
            assertTrue(splash.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The settings dialog built with the plain constructor and titled before it is shown. */
    @Test
    public void dialogTakesItsTextsBeforeItIsCreated() {
        ExitEditorDialog dialog = new ExitEditorDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        dialog.setmTitle("权限提示!");
        dialog.setConfirmButtonText("打开");
        dialog.show();
        // Texts set before show() appear in the dialog along with its cancel button.
        assertEquals("权限提示!\n取消\n打开\n", Screens.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void tabBarAndPagerStayInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View first = main.findViewById(R.id.tv_tab1), third = main.findViewById(R.id.tv_tab3);
        tap(third);
        assertEquals(2, main.vpPager.getCurrentItem());
        assertTrue(third.isSelected());
        assertFalse(first.isSelected());
        // setCurrentItem notifies its listener at once, so the tab selection changes without
        // idling.
        main.vpPager.setCurrentItem(0);
        assertTrue(first.isSelected());
        assertFalse(third.isSelected());
    }

    /** Each row as its visible letter header (if any) and city. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds every row from the adapter, not only those on screen, and newlines
            // become spaces, so a header row reads "X 厦门 ".
            View row = list.getAdapter().getView(i, null, list);
            out.append(Screens.texts(row).replace('\n', ' '));
        }
        return out.toString();
    }

    @Test
    public void cityHeadersOnlyOnFirstOfGroupAndNoneWhileFiltering() {
        AddressActivity city = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = city.findViewById(R.id.lv_list);
        String all = rows(list);
        // Keeping only capital letters leaves one per header, so each letter heads exactly one
        // group.
        assertEquals("BCDFGHJKLNPQSTWXYZ", all.replaceAll("[^A-Z]", ""));
        assertTrue(all.contains(" X 厦门 西安 西宁 Y "));
        ((EditText) city.findViewById(R.id.et_input)).setText("州");
        // While filtering, no row has a header, and clearing the input restores the exact full
        // listing.
        assertEquals("广州 福州 泉州 漳州 杭州 苏州 郑州 兰州 温州 扬州 ", rows(list));
        tap(city.findViewById(R.id.iv_delete));
        assertEquals(all, rows(list));
    }

    private static void search(String key) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.setKey(key);
        DBUtils.saveHistorySQL(info);
        // Each save is followed by one second of the main looper's virtual clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void historySavedOnceAndRepeatMovesToTop() {
        search("1路");
        search("厦门大学");
        search("1路");
        List<HistorySQL> history = DBUtils.getHistorySQL();
        // Saving "1路" again moves it back to the top rather than adding a second entry.
        assertEquals("1路 厦门大学", history.get(0).getKey() + " " + history.get(1).getKey());
        assertEquals(2, history.size());
    }

    @Test
    public void followTogglesForLinesStationsAndRoutes() {
        for (int pass = 1; pass <= 2; pass++) {
            DBUtils.collectBusData("1路", "轮渡码头", "厦门火车站", 0);
            DBUtils.collectSiteData("中山路口", "{}");
            DBUtils.lineCollectBusData("我的位置", "厦门火车站");
            // The same three calls store on the first pass and remove on the second, so each one
            // acts as a toggle.
            boolean on = pass == 1;
            assertEquals(on, DBUtils.isCollectBusData("轮渡码头", "厦门火车站"));
            assertEquals(on, DBUtils.isSiteCollectionSQL("中山路口"));
            assertEquals(on, DBUtils.isLineCollectBusData("我的位置", "厦门火车站"));
        }
    }
}
