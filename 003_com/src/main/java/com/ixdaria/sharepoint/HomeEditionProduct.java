/*
 * Configures a home edition on top of LiteProduct by overriding its settings with constants. It
 * sets a fixed default color from hex 004F26 and offers one supported type, BackupSet.typeFile.
 * Both cloud flags are off, the maximum number of backup sets is zero, and schedule and restore
 * are unsupported. FreeEditionProduct extends this class and changes only the naming and
 * OS-support answers.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;

public class HomeEditionProduct extends LiteProduct {
    /**
     * One static array shared by every instance and returned as is by getSupportedTypes, so a
     * caller that writes into it changes it for all instances.
     */
    private static final FlaggedOption[] supportedClouds = {BackupSet.typeFile};

    @Override
    protected Color getDefaultColor() {
        return ColorUtil.fromHex("004F26");
    }

    /**
     * Passes an English name and two escaped-Unicode alternatives to the inherited localize, while
     * getFullName returns the English text directly without it.
     */
    public static String getHomeName() {
        return localize("SkyKeep Home",
                "\u300c\u661f\u5b58\u300d\u5bb6\u7528\u7248",
                "\u300c\u661f\u5b58\u300d\u5bb6\u7528\u7248");
    }

    @Override
    public String getPrefix() {
        return getHomeName();
    }

    @Override
    public boolean isCloudEnabled2() {
        return false;
    }

    @Override
    public String getFullName() {
        return "SkyKeep Home";
    }

    @Override
    public String getName() {
        return "cbh";
    }

    @Override
    public FlaggedOption[] getSupportedTypes() {
        return supportedClouds;
    }

    @Override
    public boolean isCloudEnabled() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public int getMaxBackupSets() {
        return 0;
    }

    @Override
    public boolean supportsSchedule() {
        return false;
    }

    @Override
    public boolean supportsRestore() {
        return false;
    }

}
