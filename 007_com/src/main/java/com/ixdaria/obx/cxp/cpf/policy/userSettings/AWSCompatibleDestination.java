/*
 * Holds the settings for an S3-compatible cloud destination and adds two flags, stored under
 * "enable" and "restore-drill-enabled". Each public setter calls a private two-argument setter
 * with overrideDefault true, while the constructor calls the private setters with false. What that
 * flag changes is decided inside updateValue. Reads of either flag return true when the stored
 * value has the wrong type. clone fills a blank instance through the inherited clone(Key), and
 * copy sends a null key to clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AWSCompatibleDestination extends AbstractAWSCompatibleSettings implements CloudDestination {
    public AWSCompatibleDestination() {
        // Both flags start false here, and clone uses this blank instance as the object it fills.
        this(false, false);
    }

    public AWSCompatibleDestination(boolean enable,boolean restoreDrillEnabled) {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination");
        setEnable(enable, false);
        setRestoreDrillEnabled(restoreDrillEnabled, false);
    }

    @Override
    public boolean isEnable() {
        try {
            // If the stored value has the wrong type, the catch also returns true, so a bad value
            // reads as enabled.
            return getBooleanValue("enable", true);
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return true;
        }
    }

    @Override
    public void setEnable(boolean enable) {
        setEnable(enable, true);
    }

    private void setEnable(boolean enable, boolean overrideDefault) {
        updateValue("enable", enable, overrideDefault);
    }

    @Override
    public boolean isRestoreDrillEnabled() {
        try {
            // Same rule as isEnable: a wrong-typed value reads as true.
            return getBooleanValue("restore-drill-enabled", true);
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return true;
        }
    }

    @Override
    public void setRestoreDrillEnabled(boolean restoreDrillEnabled) {
        setRestoreDrillEnabled(restoreDrillEnabled, true);
    }

    private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean overrideDefault) {
        updateValue("restore-drill-enabled", restoreDrillEnabled, overrideDefault);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided by runtime type alone; the enable and restore-drill values are not
        // compared.
        if (!(o instanceof AWSCompatibleDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AWS S3 Compatible Destination";
    }

    @Override
    public AWSCompatibleDestination clone() {
        return (AWSCompatibleDestination) clone(new AWSCompatibleDestination());
    }

    @Override
    public AWSCompatibleDestination copy(IKey key) {
        // A null key returns a clone of this object, and a key of any other type is rejected
        // before the inherited copy runs.
        if (key == null) {
            return clone();
        } else if (!(key instanceof AWSCompatibleDestination)) {
            throw new IllegalArgumentException("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");
        }
        return (AWSCompatibleDestination) super.copy(key);
    }
}
