// Stand-in for LitePal's LitePal entry class (LitePal is not served here): the static calls of the app's code,
// each handed to the stand-in ORM in org.litepal.crud.DataSupport.
package org.litepal;

import android.content.ContentValues;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;

import java.util.Collection;

public class LitePal {
    public static ClusterQuery where(String... conditions) {
        return DataSupport.where(conditions);
    }

    public static ClusterQuery order(String column) {
        return DataSupport.order(column);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return DataSupport.findFirst(modelClass);
    }

    public static boolean saveAll(Collection<? extends DataSupport> collection) {
        return DataSupport.saveAll(collection);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return DataSupport.updateAll(modelClass, values, conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataSupport.deleteAll(modelClass, conditions);
    }
}
