/*
 * Describes the multi-user edition, which offers eighteen backup set types and reports no
 * practical limit on backup sets. Its names come from getEditionName, which follows the same rule
 * as AcbEdition's but with its own message keys and fallback literal. It keeps the inherited OS
 * check unchanged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.AFCUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;

public class ObmEdition extends BaseEdition {
    /**
     * supportsType scans this array from the start and stops at the first matching name.
     */
    private static final FlaggedOption[] SUPPORTED_TYPES = {
        BackupSet.typeFile,
        BackupSet.typeCloudFile,
        BackupSet.typeGoogleWorkspace,
        BackupSet.typeLinuxBareMetal,
        BackupSet.typeMsExchangeServer,
        BackupSet.typeMsExchangeMapiMail,
        BackupSet.typeMsSqlServer, 
        BackupSet.typeMsSystemBackup,
        BackupSet.typeSystemState, 
        BackupSet.typeMsHyperV,
        BackupSet.typeMySql, 
        BackupSet.typeMariaDb,
        BackupSet.typeOffice365,
        BackupSet.typeOracle,
        BackupSet.typePostgreSql,
        BackupSet.PROXMOX_VE_TYPE,
        BackupSet.typeTibero,
        BackupSet.typeVmware,
    };

    public static String getEditionName(boolean isFullName) {
        String editionName = "";
        if (LicenseCheck.isProductActive()) {
            editionName = isFullName
                    ? MessageResources.RESOURCES.getMessage("OBM_EDITION_NAME_SYSTEM")
                    : MessageResources.RESOURCES.getMessage("OBM_EDITION_NAME");
        }

        // Returns the trimmed message when the license is active and the text is not blank. An
        // inactive license leaves the empty string, which also takes the fallback.
        if ((editionName == null) || ("".equals(editionName = editionName.trim()))) {
            editionName = "ExampleOBM";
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
        return "obm";
    }

    @Override
    protected Color getDefaultColor() {
        return AFCUtil.parseColor("0076C0");
    }

    @Override
    public FlaggedOption[] getSupportedTypes() {
        return SUPPORTED_TYPES;
    }

    @Override
    public boolean isMultiUser() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getMaxBackupSets() {
        // Integer.MAX_VALUE acts as no cap, compared with 2 in AcbEdition.
        return Integer.MAX_VALUE;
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
