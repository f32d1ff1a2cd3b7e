/*
 * Groups a product's specification values for a tag-based picker. Each SpecDataBend holds a list
 * of SpecAtr choices and a list of SpecItem rows. add files each item under every choice whose
 * name matches the item's commodity_tags_item. SpecAtr.setSelect() toggles one choice and clears
 * the others in its parent, so it gives single selection within a group.
 */
package com.fenrovo.app.bean;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecDataBend {
    /**
     * This list is public and also returned by getSpecVlaue, so callers fill it directly; hashKey
     * and add only see choices that were put here first.
     */
    public List<SpecAtr> specVlaue = new ArrayList<>();
    private List<SpecItem> datas = new ArrayList<>();
    /**
     * commodity_tags_id : 颜色
     */
    private String commodity_tags_id;
    private String name;

    /**
     * True when any choice's name equals key. key must be non-null because equals is called on it.
     */
    public boolean hashKey(String key) {
        for (SpecAtr atr : specVlaue) {
            if (key.equals(atr.getName())) return true;
        }
        return false;
    }

    private TagAdapter<SpecAtr> adapter;

    public TagAdapter<SpecAtr> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<SpecAtr> adapter) {
        this.adapter = adapter;
    }

    /**
     * Appends the item to every choice whose name matches, so duplicate names receive the same
     * item more than once; an item with no matching choice is silently dropped.
     */
    public void add(SpecItem item) {
        for (SpecAtr atr : specVlaue) {
            if (item.getCommodity_tags_item().equals(atr.getName())) {
                atr.getChild().add(item);
            }
        }
    }

    public List<SpecAtr> getSpecVlaue() {
        return specVlaue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return commodity_tags_id;
    }

    public void setId(String id) {
        this.commodity_tags_id = id;
    }

    public List<SpecItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SpecItem> datas) {
        this.datas = datas;
    }

    /**
     * One selectable value within a group; parent must be set before calling the toggling
     * setSelect().
     */
    public static class SpecAtr {
        private String name;
        private boolean isSelect = false;
        private SpecDataBend parent;

        /**
         * Sets the flag only, without touching the other choices in the group.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public SpecDataBend getParent() {
            return parent;
        }

        public void setParent(SpecDataBend parent) {
            this.parent = parent;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Flips this choice and then clears every other choice in the parent's list. For example,
         * with A selected, calling this on B gives A off and B on, while calling it on A again
         * leaves none selected.
         */
        public void setSelect() {
            isSelect = !isSelect;
            for (SpecAtr atr : parent.getSpecVlaue()) {
                if (atr == this) continue;
                if (atr.isSelect()) {
                    atr.isSelect = false;
                }
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private List<SpecItem> child = new ArrayList<>();

        public List<SpecItem> getChild() {
            return child;
        }

        public void setChild(List<SpecItem> child) {
            this.child = child;
        }


    }

}
