// Stand-in for the Baidu map SDK's SuggestionSearch (the SDK is not served here): suggestions from the city
// data, delivered later on the main looper.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.CityData;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        CityData.post(new Runnable() {
            @Override
            public void run() {
                SuggestionResult r = new SuggestionResult(CityData.get().suggest(option.city, option.keyword));
                if (listener != null) listener.onGetSuggestionResult(r);
            }
        });
        return true;
    }

    /** Releases the search: a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
