/*
 * Describes an edition that reports itself as not multi-user, offers five backup set types, allows
 * at most two backup sets and runs only on Mac or supported Windows. Its display names come from
 * getEditionName: when the product license is active it reads localized messages, and otherwise it
 * uses a fixed literal. getPrefix asks for the short form and getFullName for the long one.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.AFCUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;

public class AcbEdition extends BaseEdition {
    private static final FlaggedOption[] SUPPORTED_TYPES = {
        BackupSet.typeFile,
        BackupSet.typeCloudFile,
        BackupSet.typeGoogleWorkspace,
        BackupSet.typeMsSystemBackup,
        BackupSet.typeOffice365,
    };

    public static String getEditionName(boolean isFullName) {
        String editionName = "";
        if (LicenseCheck.isProductActive()) {
            editionName = isFullName
                    ? MessageResources.RESOURCES.getMessage("ACB_EDITION_NAME_SYSTEM")
                    : MessageResources.RESOURCES.getMessage("ACB_EDITION_NAME");
        }

        // The trimmed text is assigned back inside the test, so a message of "  X " is returned as
        // "X". A null, empty or blank message takes the fallback, and so does an inactive license,
        // which leaves the empty string.
        if ((editionName == null) || ("".equals(editionName = editionName.trim()))) {
            editionName = "ExampleACB";
        }

        return editionName;
    }

    @Override
    public String getPrefix() {
        return getEditionName(false);
    }

    @Override
    public String getFullName() {
        return getEditionName(true);
    }

    @Override
    public String getName() {
        return "acb";
    }

    @Override
    protected Color getDefaultColor() {
        return AFCUtil.parseColor("8B0F04");
    }

    @Override
    public FlaggedOption[] getSupportedTypes() {
        return SUPPORTED_TYPES;
    }

    @Override
    public boolean isOsSupported() {
        // A Mac still has to pass the inherited version check, and Windows needs SystemInfo's
        // supported-version flag. Any other OS, such as Linux, gets false here.
        if (SystemInfo.isMac) {
            return super.isOsSupported();
        }
        else if (SystemInfo.isWindows && SystemInfo.isSupportedWindowsVersion) {
            return super.isOsSupported();
        }

        return false;
    }

    @Override
    public boolean isMultiUser() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getMaxBackupSets() {
        return 2;
    }

    @Override
    public boolean supportsSchedule() {
        return true;
    }

    @Override
    public boolean supportsRestore() {
        return true;
    }
}
