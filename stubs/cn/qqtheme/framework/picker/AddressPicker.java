// Replacement for the qqtheme AndroidPicker library: a province/city/county picker over a given area tree.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on ColumnPicker, so province, city and county are platform NumberPicker wheels in an
 * AlertDialog. The library instead draws its own wheel views in a popup at the bottom.
 */
public class AddressPicker extends ColumnPicker {

    private final ArrayList<Province> provinces;
    private boolean hideCounty;
    private String selProvince, selCity, selCounty;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Names to preselect; unknown names select the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        selProvince = province;
        selCity = city;
        selCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        return Math.max(names(areas).indexOf(name), 0);
    }

    private static <T> T get(List<T> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private List<City> cities() {
        Province province = get(provinces, provinceWheel.getValue());
        return province == null ? new ArrayList<City>() : province.getCities();
    }

    private List<County> counties() {
        City city = get(cities(), cityWheel.getValue());
        return city == null ? new ArrayList<County>() : city.getCounties();
    }

    @Override
    protected void createColumns(LinearLayout row) {
        provinceWheel = column(row);
        cityWheel = column(row);
        countyWheel = column(row);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        fill(provinceWheel, names(provinces), indexOf(provinces, selProvince));
        fill(cityWheel, names(cities()), indexOf(cities(), selCity));
        fill(countyWheel, names(counties()), indexOf(counties(), selCounty));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, names(cities()), 0);
                fill(countyWheel, names(counties()), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyWheel, names(counties()), 0);
            }
        });
    }

    /** Empty levels (and the county when hidden) are given as "". */
    @Override
    protected void onSubmit() {
        if (listener != null && !provinces.isEmpty()) {
            listener.onAddressPicked(item(names(provinces), provinceWheel.getValue()),
                    item(names(cities()), cityWheel.getValue()),
                    hideCounty ? "" : item(names(counties()), countyWheel.getValue()));
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class Province extends Area {
        private final List<City> cities = new ArrayList<>();

        public List<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        private final List<County> counties = new ArrayList<>();

        public List<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}
