/*
 * Holds a seckill group's id, name, description, and begin and end times. isOpen() tells whether
 * the current moment falls inside that window.
 */
package com.fenrovo.app.bean;

public class SeckillGroupItem {
    private String seckill_group_id;
    private String seckill_group_name;
    private String seckill_group_desc;
    private long seckill_group_btime;
    private long seckill_group_etime;

    public String getSeckill_group_id() {
        return seckill_group_id;
    }

    public void setSeckill_group_id(String seckill_group_id) {
        this.seckill_group_id = seckill_group_id;
    }

    public String getSeckill_group_name() {
        return seckill_group_name;
    }

    public void setSeckill_group_name(String seckill_group_name) {
        this.seckill_group_name = seckill_group_name;
    }

    public String getSeckill_group_desc() {
        return seckill_group_desc;
    }

    public void setSeckill_group_desc(String seckill_group_desc) {
        this.seckill_group_desc = seckill_group_desc;
    }

    public long getSeckill_group_btime() {
        return seckill_group_btime;
    }

    public void setSeckill_group_btime(long seckill_group_btime) {
        this.seckill_group_btime = seckill_group_btime;
    }

    public long getSeckill_group_etime() {
        return seckill_group_etime;
    }

    public void setSeckill_group_etime(long seckill_group_etime) {
        this.seckill_group_etime = seckill_group_etime;
    }

    /**
     * Compares System.currentTimeMillis() with both bounds inclusively, so the times must be epoch
     * milliseconds. With btime 1000 and etime 2000, now 2000 counts as open and 2001 does not.
     * Unset times of 0 make the result false for any current clock.
     */
    public boolean isOpen() {
        long now=System.currentTimeMillis();
        boolean isT=now>=seckill_group_btime&&now<=seckill_group_etime;

        return isT;
    }
}
