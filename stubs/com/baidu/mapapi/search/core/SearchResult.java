// Stand-in for the Baidu map SDK's SearchResult (the SDK is not served here): base of every search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only two of the SDK's error codes.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error;

    /** NO_ERROR when found, else RESULT_NOT_FOUND. */
    protected SearchResult(boolean found) {
        error = found ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }
}
