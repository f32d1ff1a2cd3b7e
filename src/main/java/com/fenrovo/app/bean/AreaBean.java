/*
 * Holds one district as a node in a tree. Each node has an id, a parent id, a name and a list of
 * child districts of the same type, so nesting can go to any depth.
 */
package com.fenrovo.app.bean;

import java.util.ArrayList;
import java.util.List;

public class AreaBean {

    private String district_id;
    private String distirct_pid;
    private String district_name;
    /**
     * Starts as an empty list on construction. getChild hands back this same list, so any change
     * made through it changes the node.
     */
    private List<AreaBean> child = new ArrayList<>();

    public String getDistrict_id() {
        return district_id;
    }

    public List<AreaBean> getChild() {
        return child;
    }

    public String getDistirct_pid() {
        return distirct_pid;
    }

    public void setDistirct_pid(String distirct_pid) {
        this.distirct_pid = distirct_pid;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}
