/*
 * Groups a spec name with a list of id/name items. specs starts as an empty ArrayList, so callers
 * can add items without a null check. All fields are public and may be read or replaced directly.
 */
package com.fenrovo.app.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodSpec {
    public String name;
    public List<ListSpecItem> specs = new ArrayList<>();

    public static class ListSpecItem{
        public int commodity_brand_id;
        public String commodity_brand_name;

        /**
         * Stores the given id and name without checks, and a null name is kept as null.
         */
        public ListSpecItem(int id,String name){
            this.commodity_brand_id = id;
            this.commodity_brand_name = name;
        }

        public int getCommodity_brand_id() {
            return commodity_brand_id;
        }

        public String getCommodity_brand_name() {
            return commodity_brand_name;
        }
    }
}
