// Not an SDK type: the shared engine of the Baidu search stand-ins (the SDK is not served here). It loads
// xiamen.json (lines with ordered stations, fare, first/last bus; stations; places) and computes every POI,
// nearby, suggestion, bus-line and transit-route answer from it.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class CityData {
    static final double WALK_SPEED = 1.2, BUS_SPEED = 5, MAX_WALK = 3000;

    static class Item {
        String name;
        double lat, lng;
    }

    static class Line extends Item {
        double fare;
        String first, last;
        List<String> stations;
    }

    String city, district;
    List<Item> stations, places;
    List<Line> lines;
    private static CityData data;

    public static synchronized CityData get() {
        if (data == null) {
            try (InputStreamReader in = new InputStreamReader(
                    CityData.class.getResourceAsStream("xiamen.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(in, CityData.class);
            } catch (Exception e) {
                throw new IllegalStateException("xiamen.json unreadable", e);
            }
        }
        return data;
    }

    /** Runs r later on the main looper, where the real service calls back. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** "厦门" and "厦门市" both name the city. */
    public boolean inCity(String c) {
        return c != null && c.length() > 0 && (c.startsWith(city) || city.startsWith(c));
    }

    /** Items whose name holds kw, exact names first. */
    private static <T extends Item> List<T> match(List<T> items, String kw) {
        List<T> out = new ArrayList<>();
        if (kw.isEmpty()) return out;
        for (T t : items) if (t.name.equals(kw)) out.add(t);
        for (T t : items) if (!t.name.equals(kw) && t.name.contains(kw)) out.add(t);
        return out;
    }

    private Item find(String name) {
        List<Item> all = new ArrayList<>(stations);
        all.addAll(places);
        for (Item i : all) if (i.name.equals(name)) return i;
        return null;
    }

    private static LatLng at(Item i) {
        return new LatLng(i.lat, i.lng);
    }

    /** Haversine distance in metres. */
    public static double dist(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2)
                * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The stations of one direction (1 = reversed) in riding order; direction 1 stops across the road. */
    private List<Item> stops(Line l, int dir) {
        List<Item> out = new ArrayList<>();
        for (String s : l.stations) {
            Item i = find(s);
            if (dir == 1) {
                Item across = new Item();
                across.name = i.name;
                across.lat = i.lat - 0.0002;
                across.lng = i.lng;
                i = across;
            }
            out.add(i);
        }
        if (dir == 1) Collections.reverse(out);
        return out;
    }

    private static String direction(List<Item> s) {
        return s.get(0).name + "-" + s.get(s.size() - 1).name;
    }

    /** A station's address is its lines joined with ';', a place's its district. */
    private String addressOf(Item i) {
        if (!stations.contains(i)) return city + "市" + district;
        StringBuilder b = new StringBuilder();
        for (Line l : lines) if (l.stations.contains(i.name)) b.append(b.length() > 0 ? ";" : "").append(l.name);
        return b.toString();
    }

    private PoiInfo poi(Item i, String uid, String address, String streetId, LatLng at) {
        PoiInfo p = new PoiInfo();
        p.name = i.name;
        p.uid = uid;
        p.address = address;
        p.street_id = streetId;
        p.location = at;
        return p;
    }

    private PoiInfo poi(Item i) {
        String uid = (stations.contains(i) ? "station:" : "place:") + i.name;
        return poi(i, uid, addressOf(i), uid, at(i));
    }

    /** Matching lines once per direction (uid "name#dir", street_id ""), then stations, then places. */
    public List<PoiInfo> searchInCity(String c, String kw) {
        List<PoiInfo> out = new ArrayList<>();
        if (!inCity(c)) return out;
        for (Line l : match(lines, kw)) {
            for (int dir = 0; dir < 2; dir++) {
                List<Item> s = stops(l, dir);
                out.add(poi(l, l.name + "#" + dir, direction(s), "", at(s.get(0))));
            }
        }
        for (Item i : match(stations, kw)) out.add(poi(i));
        for (Item i : match(places, kw)) out.add(poi(i));
        return out;
    }

    /** Stations (all for a bus-stop keyword) and places named by kw within radius metres, nearest first. */
    public List<PoiInfo> searchNearby(String kw, LatLng p, int radius) {
        List<Item> found = new ArrayList<>();
        for (Item i : stations) if (("公交车站 公交站 " + i.name).contains(kw)) found.add(i);
        found.addAll(match(places, kw));
        List<PoiInfo> out = new ArrayList<>();
        for (Item i : found) {
            double d = dist(p, at(i));
            int k = 0;
            while (k < out.size() && dist(p, out.get(k).location) <= d) k++;
            if (d <= (radius > 0 ? radius : 1000)) out.add(k, poi(i));
        }
        return out;
    }

    /** Every line (its first direction; pt = first station), station and place whose name holds kw. */
    public List<SuggestionInfo> suggest(String c, String kw) {
        List<SuggestionInfo> out = new ArrayList<>();
        for (PoiInfo p : searchInCity(c, kw)) {
            if (p.uid.endsWith("#1")) continue;
            SuggestionInfo s = new SuggestionInfo();
            s.setKey(p.name);
            s.setCity(city);
            s.setDistrict(district);
            s.setPt(p.location);
            s.setUid(p.uid);
            s.setAddress(p.address);
            s.setTag(p.street_id.isEmpty() ? "公交线路" : p.uid.startsWith("station:") ? "公交车站" : "地点");
            out.add(s);
        }
        return out;
    }

    /** The line direction named by uid ("name#0" or "name#1"), or null. */
    public BusLineResult busLine(String uid) {
        for (Line l : lines) {
            for (int dir = 0; dir < 2; dir++) {
                if (!(l.name + "#" + dir).equals(uid)) continue;
                List<Item> s = stops(l, dir);
                List<BusLineResult.BusStation> out = new ArrayList<>();
                for (Item i : s) out.add(new BusLineResult.BusStation(i.name, at(i)));
                return new BusLineResult(out, (float) l.fare, today(l.first), today(l.last), direction(s));
            }
        }
        return null;
    }

    private static Date today(String hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Plans (walk, one bus, walk) between two named stations/places, quickest first: per line direction the
     * board/alight pair (board first) with the least walking. Plans walking over 3 km in all or slower than
     * walking the whole way are left out; null when a name or city is unknown or no plan is left.
     */
    public List<MassTransitRouteLine> route(String fromCity, String from, String toCity, String to) {
        Item a = find(from), b = find(to);
        if (a == null || b == null || !inCity(fromCity) || !inCity(toCity)) return null;
        LatLng pa = at(a), pb = at(b);
        List<MassTransitRouteLine> out = new ArrayList<>();
        for (Line l : lines) {
            for (int dir = 0; dir < 2; dir++) {
                List<Item> s = stops(l, dir);
                int bi = 0, bj = 1;
                for (int i = 0; i < s.size(); i++) {
                    for (int j = i + 1; j < s.size(); j++) {
                        if (walk(pa, s.get(i), s.get(j), pb) < walk(pa, s.get(bi), s.get(bj), pb)) {
                            bi = i;
                            bj = j;
                        }
                    }
                }
                double w = walk(pa, s.get(bi), s.get(bj), pb), ride = 0;
                List<LatLng> way = new ArrayList<>();
                for (int k = bi; k <= bj; k++) {
                    way.add(at(s.get(k)));
                    if (k > bi) ride += dist(way.get(k - bi - 1), way.get(k - bi));
                }
                int duration = (int) Math.round(w / WALK_SPEED + ride / BUS_SPEED);
                if (w > MAX_WALK || duration >= dist(pa, pb) / WALK_SPEED) continue;
                List<List<TransitStep>> steps = new ArrayList<>();
                steps.add(Collections.singletonList(walk(pa, way.get(0))));
                steps.add(Collections.singletonList(new TransitStep(TransitStep.StepVehicleInfoType.ESTEP_BUS,
                        way.get(0), way, new BusInfo(l.name, bj - bi + 1), (int) Math.round(ride))));
                steps.add(Collections.singletonList(walk(way.get(way.size() - 1), pb)));
                int k = 0;
                while (k < out.size() && out.get(k).getDuration() <= duration) k++;
                out.add(k, new MassTransitRouteLine(duration, steps,
                        Collections.singletonList(new PriceInfo(l.fare))));
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static double walk(LatLng a, Item board, Item alight, LatLng b) {
        return dist(a, at(board)) + dist(at(alight), b);
    }

    private static TransitStep walk(LatLng from, LatLng to) {
        return new TransitStep(TransitStep.StepVehicleInfoType.ESTEP_WALK, from,
                Arrays.asList(from, to), null, (int) Math.round(dist(from, to)));
    }
}
