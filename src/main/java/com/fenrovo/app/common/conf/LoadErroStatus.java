package com.fenrovo.app.common.conf;

/**
 * Why a list load stopped: LOAD_END no more data, ORTHER any other failure.
 */
public enum LoadErroStatus {
    LOAD_END, ORTHER
}
