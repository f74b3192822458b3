package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.SubCmdSupplier;

import java.util.ArrayList;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Supplies one backup sub-command for one account. Subclasses build it in createTask. When the
 * check flag is set, nextSubCmd first asks the owning command whether the account may be
 * processed.
 */
abstract class FilteredBackupTask extends SubCmdSupplier {

    final BackupOffice365Cmd owner;

    protected ArrayList selectedItems;
    protected boolean skipOnFailure;
    protected String accountName;
    private boolean requiresAccountCheck;

    protected FilteredBackupTask(BackupOffice365Cmd owner, String accountName, ArrayList selectedItems, boolean requiresAccountCheck, boolean skipOnFailure) {
        super();

        this.owner = owner;

        this.accountName = accountName;
        this.selectedItems = selectedItems;
        this.requiresAccountCheck = requiresAccountCheck;
        this.skipOnFailure = skipOnFailure;
    }

    @Override
    protected BackupSubCommand nextSubCmd() throws CloudException2 {
        // A refused account yields null, so no sub-command is produced for it. When the flag is
        // off, the owner is never consulted and createTask always runs.
        if (this.requiresAccountCheck && !this.owner.processSource(this.accountName)) {
            return null;
        }

        return this.createTask();
    }

    protected abstract BackupSubCommand createTask() throws CloudException2;

}
