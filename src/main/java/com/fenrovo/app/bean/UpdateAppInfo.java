package com.fenrovo.app.bean;

/**
 * The latest app version: number, name, notes, download URL, MD5 (upper-case hex) and whether it is forced.
 */
public class UpdateAppInfo {

    private int version_no;
    private String version_name;
    private String version_desc;
    private String version_path;
    private String version_hash;
    private boolean version_status;

    public int getVersion_no() {
        return version_no;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getVersion_path() {
        return version_path;
    }

    public String getVersion_hash() {
        return version_hash;
    }

    public boolean getVersion_status() {
        return version_status;
    }
}
