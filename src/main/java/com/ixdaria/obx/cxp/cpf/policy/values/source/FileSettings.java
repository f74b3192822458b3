/*
 * Adapts the cloud FileSettings key, with its version string and Windows location flags, to the
 * AbstractSettings interface by adding one AppliedValueSettings subkey. The location flags and the
 * version are passed straight to the base constructor under this class's KEY_NAME. Equality
 * combines the base comparison with the applied value settings. clone and copy route any
 * compatible target through the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson ignores properties named Values and Id for this type.
 */
@JsonIgnoreProperties({"Values", "Id"})
public class FileSettings extends com.ixdaria.obx.cxp.cloud.FileSettings implements AbstractSettings {

    public FileSettings() {
        // Default entry: an empty version and every location flag off.
        this(new AppliedValueSettings(), "", false, false, false, false, false, false, false);
    }

    public FileSettings(AppliedValueSettings apvs,
                        String version, boolean windowsDesktop,
                        boolean windowsMyDocuments, boolean windowsFavourites,
                        boolean windowsOutlook, boolean windowsOutlookExpress,
                        boolean windowsMail, boolean windowsLiveMail) {
        super(KEY_NAME, version, windowsDesktop, windowsMyDocuments, windowsFavourites, windowsOutlook, windowsOutlookExpress, windowsMail, windowsLiveMail, true);
        // A null apvs is skipped by the setter, leaving no AppliedValueSettings subkey.
        setAppliedValueSettings(apvs);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings() {
        com.ixdaria.afc.cxp.Key key = null;

        try {
            // Reads only the first AppliedValueSettings subkey. If there is none, the error is
            // swallowed and key stays null.
            key = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        // When no subkey exists, a new detached default is returned, so edits to it are lost
        // unless it is set back.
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
        // Passes only when the key name equals KEY_NAME, which the constructors always supply.
        if(!getKeyName().equals(KEY_NAME)) {
            throw new SettingException("Namespace must be " + KEY_NAME);
        }
    }

    @Override
    public String toString() {
        return "File Settings: Applied Module Settings = [" + getAppliedValueSettings() + "]"
                + ", Version = " + getVersion()
                + ", Windows Desktop = " + isWindowsDesktop()
                + ", Windows My Documents = " + isWindowsMyDocuments()
                + ", Windows Favourites = " + isWindowsFavourites()
                + ", Windows Outlook = " + isWindowsOutlook()
                + ", Windows Outlook Express = " + isWindowsOutlookExpress()
                + ", Windows Mail = " + isWindowsMail()
                + ", Windows Live Mail = " + isWindowsLiveMail();
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof FileSettings)) {
            return false;
        }

        // The base comparison runs first, and the applied value settings are then compared
        // separately.
        if(!super.equals(obj)) {
            return false;
        }

        FileSettings fsObj = (FileSettings) obj;
        if(!isEqual(getAppliedValueSettings(), fsObj.getAppliedValueSettings())) {
            return false;
        }
        return true;
    }

    @Override
    public FileSettings clone() {
        return clone(new FileSettings());
    }

    @Override
    public FileSettings clone(AbstractApplicationSettings obj) {
        if(obj == null) {
            return clone();
        }

        if (!(obj instanceof FileSettings)) {
            throw new RuntimeException("Incompatible type for cloning, FileSettings object is required.");
        }

        FileSettings fsObj = (FileSettings) obj;
        super.clone(fsObj);
        return fsObj;
    }

    @Override
    public FileSettings copy(AbstractSettings obj) {
        if(obj == null) {
            return clone();
        }

        if (!(obj instanceof FileSettings)) {
            throw new RuntimeException("Incompatible type for cloning, FileSettings object is required.");
        }

        FileSettings fsObj = (FileSettings) obj;
        clone(fsObj);
        return fsObj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings";
}
