/*
 * Carries one red packet record: its identity, type, amounts, validity window, owner, links and
 * status. Most values are stored as plain strings and ints with simple accessors. Times are kept
 * as Strings rather than numbers, so any date comparison must parse them first. The public
 * is_select flag is selection state that sits beside the record fields and does not appear in the
 * table listed above.
 */
package com.fenrovo.app.bean;

public class RedInfo {
    /**
     红包Id	redpacket_id	varchar	VARCHAR(40)
     红包名称	redpacket_name	varchar	VARCHAR(64)
     红包类型	redpacket_type	int	INTEGER
     面值	redpacket_price	int	INTEGER
     起购价	redpacket_lower_price	int	INTEGER
     有效时长	redpacket_valid_days	int	INTEGER
     红包获得概率	redpacket_get_rate	int	INTEGER
     红包有效期-开始时间	redpacket_valid_btime	timestamp	TIMSTAMP
     红包有效期-结束时间	redpacket_valid_etime	timestamp	TIMSTAMP
     用户id	customer_id	varchar	VARCHAR(40)
     分享Id或者邀请Id	redpacket_rela_id	varchar	VARCHAR(40)
     订单id	indent_id	varchar	VARCHAR(40)
     当前状态	redpacket_status	int	INTEGER
     当前状态时间	redpacket_use_time	timestamp	TIMSTAMP

     */
    private String redpacket_id;
    private String redpacket_name;
    /**
     * Per the inline note, 0, 1 and 9 are the known type codes. The field is a bare int, so any
     * other value is stored without a check.
     */
    private int redpacket_type;//0普通 1通用 9自定义
    /**
     * The face value and the minimum purchase below are plain ints, and this class does no
     * arithmetic or comparison on either of them.
     */
    private int redpacket_price;
    private int redpacket_lower_price;
    private int redpacket_valid_days;
    private int redpacket_get_rate;
    /**
     * The validity start and end are stored as Strings in whatever format the source supplies.
     * Nothing here parses them or checks that they are in order.
     */
    private String redpacket_valid_btime;
    private String redpacket_valid_etime;
    private String customer_id;
    private String redpacket_rela_id;
    /**
     * This field and indent_id have getters but no setters, and no method in this class assigns
     * them. They stay null unless they are filled by something other than the setters.
     */
    private String redpacket_use_time;
    private String indent_id;//{订单模式}

    /**
     * Public and mutable, starting as false, so callers can toggle selection directly without
     * going through a setter.
     */
    public boolean is_select=false;//{UI模式}
    /**
     * Status is a String even though the note lists numeric codes 0, 1, 2 and 9. Comparisons must
     * therefore use string equality, such as "1".equals(getRedpacket_status()).
     */
    private String redpacket_status;//状态[0正常 1使用 2到期 9冻结]

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getRedpacket_name() {
        return redpacket_name;
    }

    public void setRedpacket_name(String redpacket_name) {
        this.redpacket_name = redpacket_name;
    }

    public int getRedpacket_type() {
        return redpacket_type;
    }

    public void setRedpacket_type(int redpacket_type) {
        this.redpacket_type = redpacket_type;
    }

    public int getRedpacket_price() {
        return redpacket_price;
    }

    public void setRedpacket_price(int redpacket_price) {
        this.redpacket_price = redpacket_price;
    }

    public int getRedpacket_lower_price() {
        return redpacket_lower_price;
    }

    public void setRedpacket_lower_price(int redpacket_lower_price) {
        this.redpacket_lower_price = redpacket_lower_price;
    }

    public int getRedpacket_valid_days() {
        return redpacket_valid_days;
    }

    public void setRedpacket_valid_days(int redpacket_valid_days) {
        this.redpacket_valid_days = redpacket_valid_days;
    }

    public int getRedpacket_get_rate() {
        return redpacket_get_rate;
    }

    public void setRedpacket_get_rate(int redpacket_get_rate) {
        this.redpacket_get_rate = redpacket_get_rate;
    }

    public String getRedpacket_valid_btime() {
        return redpacket_valid_btime;
    }

    public void setRedpacket_valid_btime(String redpacket_valid_btime) {
        this.redpacket_valid_btime = redpacket_valid_btime;
    }

    public String getRedpacket_valid_etime() {
        return redpacket_valid_etime;
    }

    public void setRedpacket_valid_etime(String redpacket_valid_etime) {
        this.redpacket_valid_etime = redpacket_valid_etime;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getRedpacket_rela_id() {
        return redpacket_rela_id;
    }

    public void setRedpacket_rela_id(String redpacket_rela_id) {
        this.redpacket_rela_id = redpacket_rela_id;
    }

    public String getRedpacket_use_time() {
        return redpacket_use_time;
    }

    public String getIndent_id() {
        return indent_id;
    }

    public String getRedpacket_status() {
        return redpacket_status;
    }

    public void setRedpacket_status(String redpacket_status) {
        this.redpacket_status = redpacket_status;
    }
}
