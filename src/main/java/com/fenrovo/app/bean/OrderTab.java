/*
 * Pairs a status string with a display name. Only the constructor sets them, and with no setters
 * they never change afterwards.
 */
package com.fenrovo.app.bean;

public class OrderTab {

    private String Status;
    private String name;

    public OrderTab(String status, String name) {
        Status = status;
        this.name = name;
    }

    public String getStatus() {
        return Status;
    }


    public String getName() {
        return name;
    }

}
