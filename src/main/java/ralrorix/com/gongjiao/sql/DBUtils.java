/*
 * Static helpers over LitePal tables that keep search history, route history and three kinds of
 * favourites (bus, line and site), plus a one-time import of city rows from a bundled JSON asset.
 * Each history writer looks up a row by a key and either refreshes its timestamp or inserts a new
 * row. Each favourite writer toggles: a matching row is deleted and a missing one is created.
 * Timestamps are epoch milliseconds stored as text, and each history and favourite list getter
 * sorts on them descending, so the newest entry comes first. The city list is seeded through
 * getJson and stringToList only while the city table is empty.
 */
package ralrorix.com.gongjiao.sql;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class DBUtils {
    /**
     * If a row with this suggestion's key already exists, only its date moves to now, and address,
     * city and the other fields stay as first saved; an unseen key inserts a full row. Repeating a
     * search therefore moves it to the top of getHistorySQL without adding a duplicate.
     */
    public static void saveHistorySQL(SuggestionResult.SuggestionInfo result){
        if(LitePal.where("key = ?",result.key).find(HistorySQL.class).size() > 0){
            ContentValues contentValues=new ContentValues();
            contentValues.put("date",String.valueOf(new Date().getTime()));
            LitePal.updateAll(HistorySQL.class,contentValues,"key = ?",result.key);
        }else{
            HistorySQL historySQL=new HistorySQL();
            historySQL.setAddress(result.address);
            historySQL.setCity(result.city);
            historySQL.setDistrict(result.district);
            historySQL.setKey(result.key);
            historySQL.setPt(result.pt);
            historySQL.setUid(result.uid);
            historySQL.setTag(result.tag);
            historySQL.setDate(String.valueOf(new Date().getTime()));
            historySQL.save();
        }
    }

    public static List<HistorySQL> getHistorySQL(){
        return LitePal.order("date desc").find(HistorySQL.class);
    }

    public static List<RouteHistorySQL> getRouteHistory(){
        return LitePal.order("date desc").find(RouteHistorySQL.class);
    }

    /**
     * The route key is start and end joined with no separator, so start "A" and end "B" give "AB".
     * An existing pair only has its date refreshed, which puts it first in getRouteHistory again.
     */
    public static void setRouteHistory(String star,String enter){
        if(LitePal.where("starAndEnter = ?",star + enter).find(RouteHistorySQL.class).size() > 0){
            ContentValues contentValues=new ContentValues();
            contentValues.put("date",String.valueOf(new Date().getTime()));
            LitePal.updateAll(RouteHistorySQL.class,contentValues,"starAndEnter = ?",star + enter);
        }else{
            RouteHistorySQL routeHistorySQL=new RouteHistorySQL();
            routeHistorySQL.setDate(String.valueOf(new Date().getTime()));
            routeHistorySQL.setStarAddress(star);
            routeHistorySQL.setEnterAddress(enter);
            routeHistorySQL.setStarAndEnter(star + enter);
            routeHistorySQL.save();
        }
    }

    /**
     * 公交站
     */
    public static void collectBusData(String name,String start,String end,int direction){
        // This works as a toggle: the first call with a given start and end stores a favourite,
        // and the next call removes every row with that key. name and direction are not part of
        // the match, so a second call with different values still deletes.
        List<BusCollectionSQL> list = LitePal.where("starAndEnter = ?",start + end).find(BusCollectionSQL.class);
        if (list.size() > 0){
            for (int a = 0;a < list.size();a++){
                list.get(a).delete();
            }
        }else{
            BusCollectionSQL busCollectionSQL = new BusCollectionSQL();
            busCollectionSQL.setName(name);
            busCollectionSQL.setDate(String.valueOf(new Date().getTime()));
            busCollectionSQL.setStarAddress(start);
            busCollectionSQL.setEnterAddress(end);
            busCollectionSQL.setStarAndEnter(start + end);
            busCollectionSQL.setDirection(direction);
            busCollectionSQL.save();
        }
    }

    /**
     * Returns true when at least one bus favourite has the combined start+end key, which is the
     * state that collectBusData will flip.
     */
    public static boolean isCollectBusData(String start,String end){
        return LitePal.where("starAndEnter = ?",start + end).find(BusCollectionSQL.class).size() == 0 ? false : true;
    }
    public static List<BusCollectionSQL> getAllBusCollection(){
        return LitePal.order("date desc").find(BusCollectionSQL.class);
    }

    /**
     * Takes the already combined key, as stored in starAndEnter, not the separate start and end
     * values.
     */
    public static void delBusCollection(String starAndEnter){
        List<BusCollectionSQL> list = LitePal.where("starAndEnter = ?",starAndEnter).find(BusCollectionSQL.class);
        for (int a = 0;a < list.size();a++){
            list.get(a).delete();
        }
    }

    /**
     * Removes every route-history row with this combined key; when nothing matches, nothing
     * changes.
     */
    public static void delRouteHistorySQL(String starAndEnter){
        List<RouteHistorySQL> list = LitePal.where("starAndEnter = ?",starAndEnter).find(RouteHistorySQL.class);
        for (int a = 0;a < list.size();a++){
            list.get(a).delete();
        }
    }
    public static void delAllBusCollection(){
        LitePal.deleteAll(BusCollectionSQL.class);
    }

    /**
     * 线路
     */
    public static void lineCollectBusData(String start,String end){
        // This is the same toggle as collectBusData, but the lookup uses the starAndEnter1 column
        // because the fields of LineCollectionSQL carry a 1 suffix, and its setters write those
        // suffixed fields.
        List<LineCollectionSQL> list = LitePal.where("starAndEnter1 = ?",start + end).find(LineCollectionSQL.class);
        if (list.size() > 0){
            for (int a = 0;a < list.size();a++){
                list.get(a).delete();
            }
        }else{
            LineCollectionSQL lineCollectionSQL = new LineCollectionSQL();
            lineCollectionSQL.setDate(String.valueOf(new Date().getTime()));
            lineCollectionSQL.setStarAddress(start);
            lineCollectionSQL.setEnterAddress(end);
            lineCollectionSQL.setStarAndEnter(start + end);
            lineCollectionSQL.save();
        }
    }
    public static void delLineHistorySQL(String starAndEnter){
        List<LineCollectionSQL> list = LitePal.where("starAndEnter1 = ?",starAndEnter).find(LineCollectionSQL.class);
        for (int a = 0;a < list.size();a++){
            list.get(a).delete();
        }
    }
    public static List<LineCollectionSQL> getAllLineCollection(){
        // Sorts on date1, the suffixed timestamp column of LineCollectionSQL, with the newest
        // entry first.
        return LitePal.order("date1 desc").find(LineCollectionSQL.class);
    }
    public static boolean isLineCollectBusData(String start,String end){
        return LitePal.where("starAndEnter1 = ?",start + end).find(LineCollectionSQL.class).size() == 0 ? false : true;
    }

    /**
     * 站点详情（非公交）
     */
    public static void collectSiteData(String name,String json){
        // Site favourites are matched by name alone, so sites with the same name share one toggle.
        // The json string is stored as given and is never parsed here.
        List<SiteCollectionSQL> list = LitePal.where("name = ?",name).find(SiteCollectionSQL.class);
        if (list.size() > 0){
            for (int a = 0;a < list.size();a++){
                list.get(a).delete();
            }
        }else {
            SiteCollectionSQL siteCollectionSQL = new SiteCollectionSQL();
            siteCollectionSQL.setDate(String.valueOf(new Date().getTime()));
            siteCollectionSQL.setCity("");
            siteCollectionSQL.setJson(json);
            siteCollectionSQL.setName(name);
            siteCollectionSQL.save();
        }
    }

    public static void delSiteCollectionSQL(String name){
        List<SiteCollectionSQL> list = LitePal.where("name = ?",name).find(SiteCollectionSQL.class);
        for (int a = 0;a < list.size();a++){
            list.get(a).delete();
        }
    }

    public static List<SiteCollectionSQL> getAllSiteCollectionSQL(){
        return LitePal.order("date desc").find(SiteCollectionSQL.class);
    }

    public static boolean isSiteCollectionSQL(String name){
        return LitePal.where("name = ?",name).find(SiteCollectionSQL.class).size() == 0 ? false : true;
    }


    /**
     * 城市数据：首次从 assets 导入，按字母排序返回
     */
    public static List<CitySqlBean> saveCity(Context context){
        // Any existing row counts as already imported, so the asset is read only while the table
        // is empty. Both branches return the same query, sorted by letter.
        CitySqlBean citySqlBean = LitePal.findFirst(CitySqlBean.class);
        if (citySqlBean == null){
            List<CitySqlBean> list = stringToList(getJson("data.json",context),CitySqlBean.class);
            LitePal.saveAll(list);
            return LitePal.order("letter").find(CitySqlBean.class);
        }else{
            return LitePal.order("letter").find(CitySqlBean.class);
        }
    }


    /**
     * Reads an asset file line by line and joins the lines with no separator, which keeps JSON
     * valid because line breaks there are only whitespace between tokens. On an IOException the
     * stack trace is printed and whatever was read before the error is returned.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取，读完或出错都会关闭
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * The text must be a top-level JSON array, or getAsJsonArray throws. Gson maps each element
     * onto cls by matching JSON keys to field names, and the list keeps the array's order.
     */
    public static <T> ArrayList<T> stringToList(String string, Class<T> cls) {
        ArrayList<T> tlist = new ArrayList<>();

        //创建Gson对象
        Gson gson = new Gson();
        //解析获取JsonArray，由Gson对象再转化为T类型的对象
        for (JsonElement jsonElement : new JsonParser().parse(string).getAsJsonArray()) {
            T t = gson.fromJson(jsonElement, cls);
            tlist.add(t);
        }
        return tlist;

    }
}
