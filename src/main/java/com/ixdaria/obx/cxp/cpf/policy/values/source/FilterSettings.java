/*
 * Adapts the obs FilterSettings key, with its enable flag and Filter list, to the AbstractSettings
 * interface by adding one AppliedValueSettings subkey. The enable flag and the filter list go to
 * the base constructor under this class's KEY_NAME. Equality adds the applied value settings to
 * the base comparison. clone and copy fill a target through the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson ignores properties named Values and Id for this type.
 */
@JsonIgnoreProperties({"Values", "Id"})
public class FilterSettings extends com.ixdaria.obx.cxp.obs.FilterSettings implements AbstractSettings {

    public FilterSettings() {
        // Default entry: disabled with no filters.
        this(new AppliedValueSettings(), false, new ArrayList<>());
    }

    public FilterSettings(AppliedValueSettings apvs, boolean enable, ArrayList<Filter> filterList) {
        super(KEY_NAME, enable, filterList, true);
        setAppliedValueSettings(apvs);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings() {
        com.ixdaria.afc.cxp.Key key = null;

        try {
            // Reads only the first AppliedValueSettings subkey. A missing subkey leaves key null.
            key = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        // A missing or mistyped subkey yields a new detached default that is not stored unless it
        // is set back.
        if(key instanceof AppliedValueSettings) {
            return (AppliedValueSettings) key;
        } else {
            return new AppliedValueSettings();
        }
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
        if(appliedValueSettings == null) {
            return;
        }

        setSubKey(appliedValueSettings);
    }

    @Override
    public com.ixdaria.afc.cxp.Key convert2Key() {
        return this;
    }

    @Override
    public void validate() throws SettingException {
        // Fails unless the key name equals KEY_NAME, the literal the constructor passes to the
        // base class.
        if(!getKeyName().equals(KEY_NAME)) {
            throw new SettingException("Namespace must be " + KEY_NAME);
        }
    }

    @Override
    public String toString() {
        return "Filter Settings: Applied Module = [" + getAppliedValueSettings() + "]"
                + ", Enable = " + isEnabled() + ", Filter List = [" + ListUtil.toDisplayString(getFilterList()) + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof FilterSettings)) {
            return false;
        }

        // The base comparison runs first, and the applied value settings are then checked on top
        // of it.
        if(!super.equals(obj)) {
            return false;
        }

        FilterSettings fltSetObj = (FilterSettings) obj;
        if(!isEqual(getAppliedValueSettings(), fltSetObj.getAppliedValueSettings())) {
            return false;
        }

        return true;
    }

    @Override
    public FilterSettings clone() {
        return clone(new FilterSettings()) ;
    }

    public FilterSettings clone(FilterSettings obj) {
        // A null target falls back to clone(), which makes a new default instance to fill.
        if (obj == null) {
            return clone();
        }

        super.clone(obj);
        return obj;
    }

    @Override
    public FilterSettings copy(AbstractSettings obj) {
        // Null falls back to clone(). Any type other than FilterSettings raises a
        // RuntimeException. Otherwise the argument is filled through clone and returned.
        if(obj == null) {
            return clone();
        }

        if (!(obj instanceof FilterSettings)) {
            throw new RuntimeException("Incompatible type for cloning, FilterSettings object is required.");
        }

        FilterSettings fsObj = (FilterSettings) obj;
        clone(fsObj);
        return fsObj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings";
}
