/*
 * Typed list of AdvancedSettings entries with an enable flag, built on AbstractSettingsList. The
 * constructors pass this list's own key name to the base class. The overrides tell the base class
 * which element key name and which element type belong in this list. Cloning either builds a new
 * target list or fills a given one through the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class AdvancedSettingsList extends AbstractSettingsList {

    /**
     * Starts disabled with an empty list.
     */
    public AdvancedSettingsList() {
        this(false, new ArrayList<>());
    }

    public AdvancedSettingsList(boolean enable, ArrayList<AdvancedSettings> items) {
        super(KEY_NAME, enable, items);
    }

    @Override
    public String getSubKeyName() {
        // This value matches the key name each AdvancedSettings passes to its own base
        // constructor.
        return KEY_NAME_ADVANCED_SETTINGS;
    }

    @Override
    public boolean isInstanceOf(AbstractSettings settings) {
        return settings instanceof AdvancedSettings;
    }

    @Override
    public String toString() {
        return "Advanced Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public AdvancedSettingsList clone() {
        return clone(new AdvancedSettingsList());
    }

    public AdvancedSettingsList clone(AdvancedSettingsList obj) {
        // A null target falls back to clone(), which supplies a new list.
        if(obj == null) {
            return clone();
        }

        super.clone(obj);
        return obj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList";
    private static final String KEY_NAME_ADVANCED_SETTINGS = "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings";
}
