/*
 * Wraps a single result string, set by the constructor or the setter. The no-arg constructor
 * leaves it null.
 */
package com.fenrovo.app.bean;

public class ShopsQueryResult {
//    查询到的结果数	num	varchar	varchar

    private String result;

    public ShopsQueryResult(String result) {
        this.result = result;
    }
    public ShopsQueryResult() {
    }

    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
}
