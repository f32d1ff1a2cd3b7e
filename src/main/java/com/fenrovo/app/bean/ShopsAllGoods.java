package com.fenrovo.app.bean;

/**
 * The column note describes a full product row, yet this class holds only a name. None of those
 * columns has a field here.
 */
public class ShopsAllGoods {
//    商品ID	id	varchar	VARCHAR(40)
//    商品标题	commodity_title	varchar	VARCHAR(480)
//    商品副标题	commoditysub_title	varchar	VARCHAR(960)
//    新旧属性	commodity_new	int	INTEGER
//    商品详情	commodity_resume	varchar	VARCHAR(1600)
//    运输方式	commodity_transport	varchar	VARCHAR(1000)
//    水印	commodity_icon	varchar	VARCHAR(1000)
//    价格	commodity_price	int	INTEGER
//    打折价格	commodity_rprice	int	INTEGER
//    商品描述	commodity_info	varchar	VARCHAR(4000)
//    商品销量	commodity_sale_number	int	INTEGER
//    商品库存	commodity_stock	int	INTEGER
//    商品品牌	commodity_brand	varchar	VARCHAR(1000)
//    商品型号	commodity_type	varchar	VARCHAR(40)
//    是否支持7天退货	commodity_sever_refound	int	INTEGER
//    是否支持退货运险	commodity_sever_refound_watertransport	int	INTEGER
//    商品主图1	commodity_image_id1	varchar	VARCHAR(40)
//    商品主图2	commodity_image_id2	varchar	VARCHAR(40)
//    商品主图3	commodity_image_id3	varchar	VARCHAR(40)
//    商品主图4	commodity_image_id4	varchar	VARCHAR(40)
//    商品主图5	commodity_image_id5	varchar	VARCHAR(40)
//    商品主图6	commodity_image_id6	varchar	VARCHAR(40)
//    商品主图7/详细图	commodity_image_id7	varchar	VARCHAR(40)
//    商品主图8/详细图	commodity_image_id8	varchar	VARCHAR(40)
//    商品主图9/详细图	commodity_image_id9	varchar	VARCHAR(40)
//    商品主图10/详细图	commodity_image_id10	varchar	VARCHAR(40)
//    商品主图11/详细图	commodity_image_id11	varchar	VARCHAR(40)
//    商品主图12/详细图	commodity_image_id12	varchar	VARCHAR(40)
//    商品主图13/详细图	commodity_image_id13	varchar	VARCHAR(40)
//    商品主图14/详细图	commodity_image_id14	varchar	VARCHAR(40)
//    商品主图15/详细图	commodity_image_id15	varchar	VARCHAR(40)
//    商品主图16/详细图	commodity_image_id16	varchar	VARCHAR(40)
//    商品主图17/详细图	commodity_image_id17	varchar	VARCHAR(40)
//    商品主图18/详细图	commodity_image_id18	varchar	VARCHAR(40)
//    商品主图19/详细图	commodity_image_id19	varchar	VARCHAR(40)
//    商品主图20/详细图	commodity_image_id20	varchar	VARCHAR(40)
//    商品编号	commodity_code	varchar	VARCHAR(1000)
//    景区Id	offlinestore_id	varchar	VARCHAR(40)
//    店铺Id	merchant_id	varchar	VARCHAR(40)
//    规格id	standard_id	varchar	VARCHAR(40)
//    商品状态	commodity_status	varchar	VARCHAR(2)
//    商品信息类型	commodity_info_type	varchar	VARCHAR(2)
//    最小消费数量	commodity_mini_buy_number	int	INTEGER
//    赠品id	gift_id	varchar	VARCHAR(40)
//    推广信息内容	spread_info	varchar	VARCHAR(4000)
//    商品描述网页	commodity_info_html	varchar	VARCHAR(4000)
//    最大消费数量	commodity_max_buy_number	int	INTEGER
//    品牌推荐Id	brand_recommend_id	varchar	VARCHAR(1600)
//    创建日期	in_date	timestamp	TIMSTAMP
//    店铺名称	merchant_name	varchar	VARCHAR(600)
//
    private String name;

    public ShopsAllGoods(String name) {
        this.name = name;
    }

    /**
     * The no-arg constructor leaves name null until setName is called.
     */
    public ShopsAllGoods() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
