/*
 * Holds a customize flag and one string stored under the key "value" in the inherited store,
 * defaulting to false and an empty string. The getter maps a read failure to "". equals adds a
 * value comparison after the base flag check, and clone and copy defer to the base class after a
 * type check.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ApplicationName extends AbstractCustomizableSettings {
    public ApplicationName() {
        this(false, "");
    }

    public ApplicationName(boolean customize, String value) {
        super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName", customize);

        setValue(value);
    }

    public String getNamespace() {
        return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName";
    }

    public String getValue() {
        try {
            // An InvalidValueTypeExpt from the store yields "" instead of an exception.
            return getStringValue("value");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setValue(String value) {
        updateValue("value", value);
    }

    public boolean equals(Object obj) {
        // The base comparison covers only the flag, so it is the instanceof test that rejects
        // other settings subclasses.
        if (!super.equals(obj)) return false;
        if (!(obj instanceof ApplicationName)) return false;

        ApplicationName obj2 = (ApplicationName) obj;

        if (!StringUtil.isEqual(getValue(), obj2.getValue())) return false;

        return true;
    }

    public String toString() {
        return "Application Name"
               + ": Customize = " + isCustomize()
               + ", Value = " + getValue();
    }

    public ApplicationName clone() {
        return (ApplicationName) clone(new ApplicationName());
    }

    public ApplicationName copy(IKey source) {
        if (source == null) return clone();
        // A null source returns a clone, and other types throw IllegalArgumentException.
        if (!(source instanceof ApplicationName)) throw new IllegalArgumentException("[ApplicationName.copy] Incompatible type, ApplicationName object is required.");

        return (ApplicationName) super.copy(source);
    }
}
