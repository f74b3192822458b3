/*
 * Holds a list of help files in the same file container type as the custom files but under its own
 * namespace, and starts empty by default. equals, clone and copy check the type and then defer to
 * the base class.
 */
package com.ixdaria.afc.acp.brand.cbs.helpSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class HelpSettings extends CustomFiles implements IConstant {
    public HelpSettings() {
        // No defaults are filled in, so a new instance starts with an empty list.
        this(new ArrayList<FileBean>());
    }

    public HelpSettings(List<FileBean> aList) {
        super("com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings", false, aList);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof HelpSettings)) return false;
        if (!super.equals(obj)) return false;

        HelpSettings obj2 = (HelpSettings) obj;

        return true;
    }

    public String toString() {
        return "Help Settings"
               + ": File List = " + ListUtil.listToString(getFileList());
    }

    public HelpSettings clone() {
        return (HelpSettings) clone(new HelpSettings());
    }

    public HelpSettings copy(IKey source) {
        if (source == null) return clone();
        // A null source copies this object via clone, and any other type throws
        // IllegalArgumentException.
        if (!(source instanceof HelpSettings)) throw new IllegalArgumentException("[HelpSettings.copy] Incompatible type, HelpSettings object is required.");

        return (HelpSettings) super.copy(source);
    }
}
