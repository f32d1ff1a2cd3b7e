/*
 * Holds the hot-fix query reply as nested plain objects with getters only: a results list whose
 * entries each pair a fixurl, holding a key, with an md5 string.
 */
package com.fenrovo.app.bean;

import java.util.List;

/**
 * Hot-fix query reply: {"results":[{"fixurl":{"key":"<file>"},"md5":"<upper-case hex>"}]}.
 */
public class AvosFixBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private FixurlBean fixurl;
        private String md5;

        public FixurlBean getFixurl() {
            return fixurl;
        }

        public String getMd5() {
            return md5;
        }
    }

    public static class FixurlBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
