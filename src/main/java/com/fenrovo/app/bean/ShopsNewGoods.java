package com.fenrovo.app.bean;

/**
 * Holds only a name. The columns listed below have no matching fields here.
 */
public class ShopsNewGoods {
//ID	id	varchar	VARCHAR(40)
//    标题	commodity_title	varchar	VARCHAR(480)
//    景区Id	offlinestore_id	varchar	VARCHAR(40)
//    开始时间	begin_time	timstamp	TIMSTAMP
//    图片-url	commodity_image_path	varchar	VARCHAR(480)
//    状态	commodity_status	varchar	VARCHAR(4)
//    新旧属性	commodity_new	int	INTEGER
//    商品标题	new_title	varchar	VARCHAR(480)
//    价格	commodity_price	int	INTEGER
//    商品销量	commodity_sale_number	int	INTEGER
//    创建时间	in_date	timestamp	TIMSTAMP
//    封顶时间	top_date	timestamp	TIMSTAMP
//    排序	order_id	int	INTEGER
//    生效结束时间	end_time	timestamp	TIMSTAMP

    private String name;

    public ShopsNewGoods(String name) {
        this.name = name;
    }

    /**
     * The no-arg constructor leaves name null.
     */
    public ShopsNewGoods() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
