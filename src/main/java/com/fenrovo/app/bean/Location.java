/*
 * Holds one community record as twelve string fields, including its order, status, area, dist, la
 * and lo. Every value, numeric or not, is kept as text, so no parsing happens here. An instance
 * can be built empty and filled through setters, or filled at once by the twelve-argument
 * constructor. The field named Location shares the class name, and getLocation and setLocation
 * read and write that field.
 */
package com.fenrovo.app.bean;

public class Location {

    /**
     * Even the order is a String, so comparing records by it as text puts "10" before "9".
     */
    private String community_order;
    private String community_name;
    private String community_status;
    private String community_desc;
    private String community_area;
    private String community_dist;
    private String community_la;
    private String community_id;
    private String community_lo;
    private String id;
    /**
     * Capitalised like the class, so inside methods the bare name Location refers to this field.
     */
    private String Location;

    private String name;

    /**
     * Leaves every field null until the setters run.
     */
    public Location() {
    }

    /**
     * Arguments are positional and all strings, so swapping two, such as community_la and
     * community_lo, still compiles but stores wrong data. community_id sits between those two, and
     * id, location and name come last.
     */
    public Location(String community_order, String community_name, String community_status, String community_desc, String community_area, String community_dist, String community_la, String community_id, String community_lo, String id, String location, String name) {
        this.community_order = community_order;
        this.community_name = community_name;
        this.community_status = community_status;
        this.community_desc = community_desc;
        this.community_area = community_area;
        this.community_dist = community_dist;
        this.community_la = community_la;
        this.community_id = community_id;
        this.community_lo = community_lo;
        this.id = id;
        // The parameter is the lower-case location, so this unqualified assignment targets the
        // field Location without needing this.
        Location = location;
        this.name = name;
    }

    public String getCommunity_order() {
        return community_order;
    }

    public void setCommunity_order(String community_order) {
        this.community_order = community_order;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_status() {
        return community_status;
    }

    public void setCommunity_status(String community_status) {
        this.community_status = community_status;
    }

    public String getCommunity_desc() {
        return community_desc;
    }

    public void setCommunity_desc(String community_desc) {
        this.community_desc = community_desc;
    }

    public String getCommunity_area() {
        return community_area;
    }

    public void setCommunity_area(String community_area) {
        this.community_area = community_area;
    }

    public String getCommunity_dist() {
        return community_dist;
    }

    public void setCommunity_dist(String community_dist) {
        this.community_dist = community_dist;
    }

    public String getCommunity_la() {
        return community_la;
    }

    public void setCommunity_la(String community_la) {
        this.community_la = community_la;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_lo() {
        return community_lo;
    }

    public void setCommunity_lo(String community_lo) {
        this.community_lo = community_lo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
