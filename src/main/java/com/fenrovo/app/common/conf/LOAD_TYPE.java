package com.fenrovo.app.common.conf;

/**
 * REFRESH reloads the first page, NEXT appends the following one.
 */
public enum LOAD_TYPE {
    REFRESH, NEXT
}
