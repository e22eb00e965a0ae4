/*
 * The units one dashboard field may be shown in. The sort screen offers units as the picker's
 * rows, and it uses fieldName only when the tapped item has none.
 */
package com.tuya.smart.dashboard.bean;

import java.util.List;

public class UnitBean {
    private String fieldName;
    private List<String> units;
    private String unit;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<String> getUnits() {
        return units;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
