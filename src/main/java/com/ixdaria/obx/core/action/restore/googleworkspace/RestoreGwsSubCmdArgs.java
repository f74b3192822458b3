/*
 * Immutable holder for the arguments that createSubCmd and the RestoreGwsSubCmd constructor need.
 * The first ten fields are passed straight on to the inherited command constructor, in declared
 * order. The last three supply the restore context, the parent command and the backup manager.
 * Fields are package-private, and the constructor is protected, so only this package or subclasses
 * build it.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

public class RestoreGwsSubCmdArgs {
  final RestoreSet restoreSet;
  final String appName;
  final RestoreLocation restoreLocation;
  final CloudFileFilterHolder profile;
  final ProfileOptions profileSet;
  final ReportLogger credentials;
  final boolean enabled;
  final OPTION confirmOption;
  final OPTION advancedOption;
  final OPTION skipOption;
  /**
   * Holds the RestoreContext the sub-command keeps as its restore context; it supplies the restore
   * set, location and progress manager.
   */
  final RestoreContext selection;
  /**
   * The parent command, used for path mapping, stop state and the download file factory.
   */
  final RestoreGwsCmd pathContext;
  final SingleInstanceBackupMgr backupJobRef;

  protected RestoreGwsSubCmdArgs(RestoreSet restoreSet, String appName, RestoreLocation restoreLocation, CloudFileFilterHolder profile, ProfileOptions profileSet, ReportLogger credentials,
      boolean enabled, OPTION confirmOption, OPTION advancedOption, OPTION skipOption, RestoreContext selection, RestoreGwsCmd pathContext, SingleInstanceBackupMgr backupJobRef) {
           this.restoreSet  = restoreSet;
           this.appName = appName;
           this.restoreLocation  = restoreLocation;
           this.profile  = profile;
           this.profileSet  = profileSet;
           this.credentials  = credentials;
           this.enabled  = enabled;
           this.confirmOption  = confirmOption;
           this.advancedOption  = advancedOption;
           this.skipOption  = skipOption;
           this.selection = selection;
           this.pathContext = pathContext;
           this.backupJobRef = backupJobRef;
  }
}
