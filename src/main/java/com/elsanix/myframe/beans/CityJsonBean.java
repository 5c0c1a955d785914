/*
 * One entry of a three-level region picker. getPickerViewText shows this entry's name. cityList
 * nests each city's name together with its list of area names, which gives the second and third
 * picker columns.
 */
package com.elsanix.myframe.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class CityJsonBean implements IPickerViewData {
    private String name;
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
