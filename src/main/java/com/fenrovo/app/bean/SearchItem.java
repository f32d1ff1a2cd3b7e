package com.fenrovo.app.bean;

import com.orm.SugarRecord;

/**
 * A search history entry kept with Sugar ORM. Entries are equal when their names are.
 */
public class SearchItem extends SugarRecord {

    private long time;
    private String name;

    public SearchItem() {
    }

    public SearchItem(long time, String name) {
        this.time = time;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchItem && (name == null ? ((SearchItem) o).name == null : name.equals(((SearchItem) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
