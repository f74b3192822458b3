/*
 * Immutable bundle of everything RestoreGwsSubCmd needs to build itself; its package-private final
 * fields are read directly by that constructor. Most fields go unchanged to the RestoreSubCmd
 * super constructor. From selectionOptions only the progress manager is read, and parentCmd and
 * backupJob are kept by the sub-command itself.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.cbs.Configuration;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController;

public class RestoreGwsSubCmdArgs
{
    final RestoreSet      profile;
    final String          jobName;
    final RestoreLocation restoreLocation;
    
    final LazyFilterSet     profileOptions;
    final ProfileOptions    profileSettings;
    final Configuration     config;
    
    final boolean                      confirmed;
    final AdvancedConfirmController.OPTION optionPrimary;
    final AdvancedConfirmController.OPTION optionSecondary;
    final AdvancedConfirmController.OPTION optionTertiary;
    
    /**
     * Only its progress manager is read by the sub-command constructor.
     */
    final FileRestoreOption              selectionOptions;
    /**
     * Provides stop state, node mapping and the shared restore state to the sub-command.
     */
    final GoogleWorkspaceRestoreCommand  parentCmd;
    /**
     * Stored by the sub-command as its backup manager and later cast back to this type.
     */
    final GwsSingleInstanceBackupMgr     backupJob;
    
    protected RestoreGwsSubCmdArgs(RestoreSet profile,
                                   String     jobName,
                                   RestoreLocation restoreLocation,
                                   LazyFilterSet        fileFilter,
                                   ProfileOptions       settings,
                                   Configuration        config,
                                   boolean                      confirmed,
                                   AdvancedConfirmController.OPTION optionPrimary,
                                   AdvancedConfirmController.OPTION optionSecondary,
                                   AdvancedConfirmController.OPTION optionTertiary,
                                   FileRestoreOption selectionOptions,
                                   GoogleWorkspaceRestoreCommand parentCmd,   
                                   GwsSingleInstanceBackupMgr    backupJob)
    {
        this.profile   = profile;
        this.jobName    = jobName;
        this.restoreLocation  = restoreLocation;
        
        // The fileFilter and settings parameters are stored as profileOptions and profileSettings,
        // matching the super constructor's argument order.
        this.profileOptions   = fileFilter;
        this.profileSettings  = settings;
        this.config           = config;
        
        this.confirmed        = confirmed;
        this.optionPrimary    = optionPrimary;
        this.optionSecondary  = optionSecondary;
        this.optionTertiary   = optionTertiary;
        
        this.selectionOptions = selectionOptions;
        this.parentCmd = parentCmd;
        this.backupJob = backupJob;
    }
}
