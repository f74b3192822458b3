/*
 * Typed list of FilterSettings entries with an enable flag, built on AbstractSettingsList. Its
 * constructors register this list's key name with the base class. Its overrides give the base
 * class the element key name and the instanceof check for FilterSettings. clone builds a new list
 * or fills a supplied one through the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class FilterSettingsList extends AbstractSettingsList {

    /**
     * Starts disabled with an empty list.
     */
    public FilterSettingsList() {
        this(false, new ArrayList<>());
    }

    public FilterSettingsList(boolean enable, ArrayList<FilterSettings> items) {
        super(KEY_NAME, enable, items);
    }

    @Override
    public String getSubKeyName() {
        // This value equals the KEY_NAME that FilterSettings passes to its base constructor.
        return KEY_NAME_FILTER_SETTINGS;
    }

    @Override
    public boolean isInstanceOf(AbstractSettings settings) {
        return settings instanceof FilterSettings;
    }

    @Override
    public String toString() {
        return "Filter Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public FilterSettingsList clone() {
        return clone(new FilterSettingsList());
    }

    public FilterSettingsList clone(FilterSettingsList obj) {
        // A null target is replaced by clone(), which creates a new list to fill.
        if (obj == null) {
            return clone();
        }

        super.clone(obj);
        return obj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList";

    private static final String KEY_NAME_FILTER_SETTINGS = "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings";
}
