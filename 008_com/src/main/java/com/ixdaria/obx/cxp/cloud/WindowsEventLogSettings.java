/*
 * Holds the on/off switches for writing events to the Windows event log: one master flag plus
 * thirteen per-category flags, each stored as a boolean setting under a fixed name in the
 * inherited Key store. Every getter reads its setting and falls back to false when the store
 * raises DefaultSettingException, so an unset flag and a false flag read the same. The full
 * constructor writes all fourteen values, so a new instance always has every key present. equals
 * and toString read through the same fourteen getters, and clone and copy reuse the parent's copy
 * logic to move the stored values between instances.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class WindowsEventLogSettings extends Key {
    public WindowsEventLogSettings() {
        // The default instance turns the master flag and every category off.
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false);
    }

    public WindowsEventLogSettings(boolean isEnabled, boolean logError, boolean logWarn, boolean logInfo, boolean logProfile, boolean logBuy, boolean logUtilities, boolean logBackup, boolean logLicense, boolean logLoginLogout, boolean logRestore, boolean logSoftwareUpdate, boolean logServices, boolean logReport) {
        // The class-name string passed to Key identifies this settings type to the parent.
        super("com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings");

        // Setter calls follow the constructor's parameter order; the argument list is long and all
        // boolean, so a caller swapping two positions would silently enable the wrong category.
        this.setEnabled(isEnabled);
        this.setLogError(logError);
        this.setLogWarn(logWarn);
        this.setLogInfo(logInfo);
        this.setLogProfile(logProfile);
        this.setLogBuy(logBuy);
        this.setLogUtilities(logUtilities);
        this.setLogBackup(logBackup);
        this.setLogLicense(logLicense);
        this.setLogLoginLogout(logLoginLogout);
        this.setLogRestore(logRestore);
        this.setLogSoftwareUpdate(logSoftwareUpdate);
        this.setLogServices(logServices);
        this.setLogReport(logReport);
    }

    public boolean isEnabled() {
        try {
            // The setting name "enable" differs from the "log-..." pattern used by the category
            // flags.
            return getBooleanValue("enable");
        } catch(DefaultSettingException e) {
        }

        // Reached only when the read failed; an unset master flag counts as disabled.
        return false;
    }

    public void setEnabled(boolean isEnabled) {
        // Storing the value through updateValue keeps it in the parent's store, where clone and
        // copy can reach it.
        updateValue("enable", isEnabled);
    }

    public boolean isLogError() {
        try {
            // Each category getter below repeats this pattern: read the boolean under its own
            // setting name and fall through to false on DefaultSettingException.
            return getBooleanValue("log-error");
        } catch(DefaultSettingException e) {
        }

        // Falling back to false means a missing category is treated as not logged rather than
        // reported as an error.
        return false;
    }

    public void setLogError(boolean logError) {
        updateValue("log-error", logError);
    }

    public boolean isLogWarn() {
        try {
            return getBooleanValue("log-warn");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogWarn(boolean logWarn) {
        updateValue("log-warn", logWarn);
    }

    public boolean isLogInfo() {
        try {
            return getBooleanValue("log-info");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogInfo(boolean logInfo) {
        updateValue("log-info", logInfo);
    }

    public boolean isLogProfile() {
        try {
            return getBooleanValue("log-profile");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogProfile(boolean logProfile) {
        updateValue("log-profile", logProfile);
    }

    public boolean isLogBuy() {
        try {
            return getBooleanValue("log-buy");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogBuy(boolean logBuy) {
        updateValue("log-buy", logBuy);
    }

    public boolean isLogUtilities() {
        try {
            return getBooleanValue("log-utilities");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogUtilities(boolean logUtilities) {
        updateValue("log-utilities", logUtilities);
    }

    public boolean isLogBackup() {
        try {
            return getBooleanValue("log-backup");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogBackup(boolean logBackup) {
        updateValue("log-backup", logBackup);
    }

    public boolean isLogLicense() {
        try {
            return getBooleanValue("log-license");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogLicense(boolean logLicense) {
        updateValue("log-license", logLicense);
    }

    public boolean isLogLoginLogout() {
        try {
            // The setting name joins two words, "login-logout", while the getter and toString
            // label it login/logout.
            return getBooleanValue("log-login-logout");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogLoginLogout(boolean logLoginLogout) {
        updateValue("log-login-logout", logLoginLogout);
    }

    public boolean isLogRestore() {
        try {
            return getBooleanValue("log-restore");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogRestore(boolean logRestore) {
        updateValue("log-restore", logRestore);
    }

    public boolean isLogSoftwareUpdate() {
        try {
            return getBooleanValue("log-software-update");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogSoftwareUpdate(boolean logSoftwareUpdate) {
        updateValue("log-software-update", logSoftwareUpdate);
    }

    public boolean isLogServices() {
        try {
            return getBooleanValue("log-services");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogServices(boolean logServices) {
        updateValue("log-services", logServices);
    }

    public boolean isLogReport() {
        try {
            return getBooleanValue("log-report");
        } catch(DefaultSettingException e) {
        }

        return false;
    }

    public void setLogReport(boolean logReport) {
        updateValue("log-report", logReport);
    }

    public boolean equals(Object obj) {
        // A null argument or an object of another class compares unequal.
        if(!(obj instanceof WindowsEventLogSettings)) return false;

        WindowsEventLogSettings settings = (WindowsEventLogSettings) obj;

        // Equality compares only these fourteen flag values through the getters, so two instances
        // whose flags are unset and false respectively still compare equal, and the ID and
        // read-only state are not compared.
        if(this.isEnabled() != settings.isEnabled()) return false;
        if(this.isLogError() != settings.isLogError()) return false;
        if(this.isLogWarn() != settings.isLogWarn()) return false;
        if(this.isLogInfo() != settings.isLogInfo()) return false;
        if(this.isLogProfile() != settings.isLogProfile()) return false;
        if(this.isLogBuy() != settings.isLogBuy()) return false;
        if(this.isLogUtilities() != settings.isLogUtilities()) return false;
        if(this.isLogBackup() != settings.isLogBackup()) return false;
        if(this.isLogLicense() != settings.isLogLicense()) return false;
        if(this.isLogLoginLogout() != settings.isLogLoginLogout()) return false;
        if(this.isLogRestore() != settings.isLogRestore()) return false;
        if(this.isLogSoftwareUpdate() != settings.isLogSoftwareUpdate()) return false;
        if(this.isLogServices() != settings.isLogServices()) return false;
        if(this.isLogReport() != settings.isLogReport()) return false;

        return true;
    }

    @Override
    public String toString() {
        // Builds a readable one-line summary of all fourteen flags, in the same order as the
        // constructor parameters.
        return "Windows Event Log Settings: " +
                "Enabled = " + isEnabled() +
                ", log error = " + isLogError() +
                ", log warn = " + isLogWarn() +
                ", log info = " + isLogInfo() +
                ", log profile = " + isLogProfile() +
                ", log buy = " + isLogBuy() +
                ", log utilities = " + isLogUtilities() +
                ", log backup = " + isLogBackup() +
                ", log license = " + isLogLicense() +
                ", log login/logout = " + isLogLoginLogout() +
                ", log restore = " + isLogRestore() +
                ", log software update = " + isLogSoftwareUpdate() +
                ", log services = " + isLogServices() +
                ", log report = " + isLogReport()
                ;
    }

    /**
     * Returns a clone of this key.
     */
    public WindowsEventLogSettings clone() {
        // Copies this object's stored settings into a fresh default instance via the parent's
        // clone helper and narrows the result back to this type.
        return (WindowsEventLogSettings) clone(new WindowsEventLogSettings());
    }

    public WindowsEventLogSettings copy(Key2 key2) {
        // A null target yields a clone rather than an exception.
        if(key2 == null) return this.clone();
        // Any Key2 of another type is rejected, because copying into it would mix unrelated
        // settings.
        if(!(key2 instanceof WindowsEventLogSettings)) {
            throw new IllegalArgumentException("[WindowsEventLogSettings.copy] Incompatible type, WindowsEventLogSettings object is required.");
        }

        // Delegates to the typed overload, which does the actual copy into the given target.
        return copy((WindowsEventLogSettings) key2);
    }

    /**
     * Copies this settings object into the given settings through the parent implementation. If the given
     * settings is <code>null</code> then this method returns a clone of this settings.
     *
     * @param settings The settings being copied into.
     * @return The given settings, or a clone of this settings if the given settings is <code>null</code>.
     */
    public WindowsEventLogSettings copy(WindowsEventLogSettings settings) {
        if(settings == null) return this.clone();
        // The parent copies this object's values into the target, so the target is changed in
        // place and also returned.
        super.copy(settings);

        return settings;
    }

    @JsonIgnore
    public String getID() {
        return super.getID();
    }

    @JsonIgnore
    public boolean isReadOnly() {
        return super.isReadOnly();
    }
}
