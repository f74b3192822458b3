/*
 * Base for settings objects that keep a "customize" boolean in the inherited key-value store,
 * leaving namespace, text form and cloning to subclasses.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public abstract class AbstractCustomizableSettings extends Key implements IConstant {
    protected AbstractCustomizableSettings(String namespace, boolean customize) {
        super(namespace);

        setCustomize(customize);
    }

    public abstract String getNamespace();

    public boolean isCustomize() {
        // If getBooleanValue throws InvalidValueTypeExpt, the flag reads as false instead of
        // failing.
        try {
            return getBooleanValue("customize");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return false;
        }
    }

    public void setCustomize(boolean customize) {
        updateValue("customize", customize);
    }

    /**
     * Only the customize flag is compared, so two different subclasses with equal flags pass here,
     * and subclasses add their own type check afterwards.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof AbstractCustomizableSettings)) return false;

        AbstractCustomizableSettings obj2 = (AbstractCustomizableSettings) obj;

        if (isCustomize() != obj2.isCustomize()) return false;

        return true;
    }

    public abstract String toString();

    public abstract AbstractCustomizableSettings clone();
}
