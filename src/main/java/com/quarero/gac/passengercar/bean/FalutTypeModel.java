/*
 * Holds a key, a value and a selection flag.
 */
package com.quarero.gac.passengercar.bean;

public class FalutTypeModel {
    /**
     * Boxed Boolean that starts at false. setChecked accepts null, and unboxing a null result of
     * getChecked throws NullPointerException.
     */
    private Boolean isChecked = false;
    private String key;
    private String value;

    public Boolean getChecked() {
        return isChecked;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
