/*
 * Pairs a local icon resource with the name and value from the server for one list row, plus a
 * selection flag.
 */
package com.norveto.project.model.bean;

/**
 * A bank or payment channel shown in a list: local icon resource, server name and server value.
 */
public class BankListBean {

    public int icon;
    public String name;
    public String value;
    /**
     * Has no getter; code reads and changes it directly. It is false unless the four-argument
     * constructor is given true.
     */
    public boolean selected;

    public BankListBean(int icon, String name, String value) {
        this(icon, name, value, false);
    }

    public BankListBean(int icon, String name, String value, boolean selected) {
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
