/*
 * Builds SchemeDetailsPageActivity either through route planning or straight from an intent
 * carrying a ResultData list, then reads the StationDetailsFragment page currently shown. Checks
 * cover the plan header and the short and full stop lists of a bus leg, switched by its stop-count
 * tag. They also cover the banner and the page pager keeping the same index, legs whose stops
 * cannot be resolved, and the map's marker.
 */
package ralrorix.com.gongjiao;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import ralrorix.com.gongjiao.Ben.ResultData;
import ralrorix.com.gongjiao.activity.*;
import ralrorix.com.gongjiao.fragment.StationDetailsFragment;

import static org.junit.Assert.*;
import static ralrorix.com.gongjiao.StationRouteTest.*;

/** Plan details and the map, and a bus leg's short and full stop lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanDetailsTest {

    /** The route's first plan, opened from the route planning screen. */
    static SchemeDetailsPageActivity details(String from, String to) {
        seed();
        RoutePlanningActivity r = route(from, to);
        click(row(r, 0));
        return next(r, SchemeDetailsPageActivity.class);
    }

    /** The page of plan details now shown. */
    static View page(SchemeDetailsPageActivity d) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            // The pager can hold several detail fragments at once. The user-visible hint picks the
            // one shown, and if none is shown an AssertionError is raised.
            if (f instanceof StationDetailsFragment && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    /** The stop-count tag, third in the bus leg's tag row. */
    static View tag(SchemeDetailsPageActivity d) {
        return ((ViewGroup) page(d).findViewById(R.id.afl_cotent)).getChildAt(2);
    }

    /** The page as seen scrolled to its end. */
    static String end(SchemeDetailsPageActivity d) {
        RecyclerView rows = page(d).findViewById(R.id.rv_list);
        // Scrolling to the last adapter position lays out the final rows, which Screens.texts
        // would otherwise miss, and idle() lets that layout run.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        return Screens.texts(rows);
    }

    @Test
    public void planDetails() throws Exception {
        SchemeDetailsPageActivity d = details("我的位置", "厦门火车站");
        assertTrue(Screens.texts(d).startsWith("返回\n方案详情\n地图\n方案1\n18分钟\n1路\n6站  •  1元  •  步行350m\n"));
        // Collapsed, the six-stop leg shows only its first and last stops, "中山路口" and "厦门火车站".
        // Tapping the tag expands it to all six.
        assertEquals("起\n我的位置\n步行350米\n1路\n轮渡码头-厦门火车站\n6站\n中山路口\n厦门火车站\n同站换乘\n",
                Screens.texts(page(d)));
        Screens.png(d, "details");
        click(tag(d));
        assertTrue(Screens.texts(page(d)).contains("6站\n中山路口\n思北\n中山公园\n文灶\n斗西路口\n厦门火车站\n"));
        assertTrue(end(d).endsWith("厦门火车站\n同站换乘\n终\n厦门火车站\n"));

        ViewPager pages = d.findViewById(R.id.vp_pager);
        ViewPager banner = ((MZBannerView<?>) d.findViewById(R.id.mv_banner)).getViewPager();
        // Moving either pager moves the other to the same index.
        banner.setCurrentItem(1);
        idle();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(Screens.texts(page(d)).endsWith("我的位置\n步行722米\n2路\n鹭江道-莲坂\n5站\n鹭江道\n湖滨南路口\n步行1.1公里\n"));
        pages.setCurrentItem(0);
        idle();
        assertEquals(0, banner.getCurrentItem());
    }

    /** A leg boarded mid-line on the reverse direction: first and last stop, all by the count tag, and back. */
    @Test
    public void stopLists() {
        SchemeDetailsPageActivity d = details("思北", "轮渡码头");
        // Boarding at "思北" in the reverse direction gives three stops. Collapsed, the list keeps
        // only the first and last; expanded, it adds "中山路口".
        String leg = "1路\n厦门火车站-轮渡码头\n3站\n思北\n", shortList = leg + "轮渡码头\n步行22米\n";
        assertTrue(Screens.texts(page(d)).contains(shortList));
        click(tag(d));
        assertTrue(Screens.texts(page(d)).contains(leg + "中山路口\n轮渡码头\n"));
        // The tag's selected state tracks whether the full list is shown.
        assertTrue(tag(d).isSelected());
        click(tag(d));
        assertTrue(Screens.texts(page(d)).contains(shortList));
        assertFalse(tag(d).isSelected());
    }

    /** A bus leg boarded at no stop of its line, and one whose line is not found: both shown without stops. */
    @Test
    public void unresolvedBusLegs() {
        ResultData plan = new ResultData();
        plan.setQidian("我的位置");
        plan.setZhongdian("厦门火车站");
        plan.setStation(new ArrayList<>());
        // Each leg has a single point at 24.0, 118.0, and the plan has no stations, yet the page
        // must still show its start and end.
        plan.setTypeBens(Arrays.asList(leg("1路"), leg("99路")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeDetailsPageActivity.class)
                .putExtra("DATA_", new ArrayList<>(Arrays.asList(plan))).putExtra("INDEX_", 0);
        SchemeDetailsPageActivity d = Robolectric.buildActivity(SchemeDetailsPageActivity.class, intent).setup().get();
        idle();
        assertEquals("起\n我的位置\n终\n厦门火车站\n", Screens.texts(page(d)));
        // Neither leg may leave the loading dialog showing once its search has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ResultData.TypeBen leg(String bus) {
        ResultData.TypeBen leg = new ResultData.TypeBen();
        // Type 3 is the value these tests use for a bus leg.
        leg.setType(3);
        leg.setName(bus);
        leg.setAllBusNumber(bus);
        leg.setNumber(3);
        leg.setLngBens(Arrays.asList(new ResultData.LatLngBen(24.0, 118.0)));
        return leg;
    }

    @Test
    public void map() throws Exception {
        SchemeDetailsPageActivity d = details("我的位置", "厦门火车站");
        click(d, R.id.iv_menu);
        MapActivity m = next(d, MapActivity.class);
        Screens.png(m, "map");
        // the stored location's marker sits in the middle of the map
        MapView map = m.findViewById(R.id.mapView);
        LatLng[] tapped = new LatLng[1];
        // The listener records the marker's position and returns true, consuming the click. An
        // array slot holds the position because a lambda can capture only effectively final
        // locals.
        map.getMap().setOnMarkerClickListener(marker -> (tapped[0] = marker.getPosition()) != null);
        tapMiddle(map);
        // The expected point is the stored location, joined as latitude and longitude text.
        assertEquals("24.456,118.081", tapped[0].latitude + "," + tapped[0].longitude);
    }
}
