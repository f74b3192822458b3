/*
 * Keeps the enable and restore-drill flags of an S3-compatible cloud destination as boolean
 * entries in the inherited settings store, both falling back to true. Constructors chain so the
 * key name is set before any flag is written. Copying goes through clone(AbstractCloudSettings),
 * which passes the target to the parent's clone and returns that same object.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AWSCompatibleDestination extends AbstractAWSCompatibleSettings implements CloudDestination {
    public AWSCompatibleDestination() {
        // Starts disabled, unlike the true that isEnable falls back to.
        this(false);
    }

    public AWSCompatibleDestination(boolean enable) {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination");
        
        setEnable(enable);
    }

    /** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
    public AWSCompatibleDestination(boolean enable, boolean restoreDrillEnabled)
    {
        this(enable);
        setRestoreDrillEnabled(restoreDrillEnabled);
    }

    public boolean isEnable() {
        try {
            return getBooleanValue("enable", true);
        } catch (SettingException$InvalidValueTypeExpt e) {
            return true;
        }
    }

    public void setEnable(boolean enable) {
        updateValue("enable", enable);
    }

    public boolean isRestoreDrillEnabled() {
        try {
            return getBooleanValue("restore-drill-enabled", true);
        } catch (SettingException$InvalidValueTypeExpt e) {
            return true;
        }
    }

    public void setRestoreDrillEnabled(boolean restoreDrillEnabled) {
        updateValue("restore-drill-enabled", restoreDrillEnabled);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever their flags.
        return o instanceof AWSCompatibleDestination;
    }

    @Override
    public String toString() {
        return "AWS S3 Compatible Destination";
    }

    public AWSCompatibleDestination clone() {
        return clone(new AWSCompatibleDestination());
    }

    @Override
    public AWSCompatibleDestination clone(AbstractCloudSettings o) {
        // A null target gets a fresh instance via clone(), which calls back here with a new
        // object.
        if (o == null) return clone();
        if (!(o instanceof AWSCompatibleDestination)) throw new IllegalArgumentException("[AWSCompatibleDestination.clone] Incompatible type, AWSCompatibleDestination object is required.");
        AWSCompatibleDestination acds = (AWSCompatibleDestination) o;

        super.clone(acds);   // parent

        return acds;
    }
}
