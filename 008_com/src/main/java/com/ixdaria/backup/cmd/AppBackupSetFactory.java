/*
 * Picks the restore task for a backup set by exact, case-sensitive comparison of
 * restoreSet.getType() against a fixed list of type strings, tested in the order shown. Three
 * cloud types fall back to the RestoreDispatcher implementation, and each other listed type gets
 * its own command object built from the inherited fields. Any unmatched type, including a null
 * one, reaches the generic file restore command at the end. For MySQL, MariaDB and PostgreSQL sets
 * the caller must have built a location of the matching class, since location is cast to it and a
 * ClassCastException follows otherwise.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;

public class AppBackupSetFactory extends RestoreDispatcher {
  public AppBackupSetFactory(CloudRestoreSet restoreSet, String name, RestoreSelectionInfo location, CloudFileFilterHolder profile, ProfileOptions sourceProfile, ReportLogger errorHandler) {
    super(restoreSet, name, location, profile, sourceProfile, errorHandler);
  }

  /**
   * Returns a new Task on each call. Every branch after the first passes the same ten values: set,
   * name, location, profile, source profile, error handler, and the force, confirm, conflict and
   * cancel settings inherited from RestoreDispatcher. Supporting another type therefore means one
   * more equals test placed before the final fallback.
   */
  protected Task createRestoreTask() throws Exception {
    String clientName = restoreSet.getType();
    // These three types are handled by the superclass, so no specific command is built here.
    if ("Cloud File".equals(clientName) ||
        "Office 365 Exchange Online".equals(clientName) ||
        "Google Workspace".equals(clientName)) {
      return super.createRestoreTask();
    }

    if ("Linux Bare Metal".equals(clientName)) {
      return new RestoreLinuxBareMetalCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Microsoft Exchange Server".equals(clientName)) {
      return new ExchangeDbRestoreJob((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    // This type splits on the mail protocol: "EWS" gives the Exchange web-services job, and any
    // other value, null included because the literal is the receiver of equals, gives the MAPI
    // job.
    if ("Microsoft Exchange Mail (MAPI)".equals(clientName)) {
      if ("EWS".equals(restoreSet.getMailProtocol())) {
        return new CloudExchangeRestoreJob((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
      }
      return new MapiMailRestoreJob((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Lotus Domino".equals(clientName)) {
      return new DominoRestoreCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Lotus Notes".equals(clientName)) {
      return new NotesRestoreCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Microsoft SQL Server".equals(clientName)) {
      return new MsSqlRestoreCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Microsoft Windows Virtualization".equals(clientName)) {
      return new RestoreHyperVCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    // MySQL, MariaDB and PostgreSQL each need their own location class rather than
    // RestoreSelectionInfo, and the cast at construction is what enforces it.
    if ("MySQL".equals(clientName)) {
      return new MySqlRestoreCmd((CloudRestoreSet) restoreSet, name, (MySQLRestoreLocation) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("MariaDB".equals(clientName)) {
      return new MariaDbRestoreCmd((CloudRestoreSet) restoreSet, name, (MariaDBRestoreLocation) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Microsoft Windows System Backup".equals(clientName)) {
      return new RunDirectRestoreTask((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Oracle Database Server".equals(clientName)) {
      return new RestoreHandler((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("PostgreSQL".equals(clientName)) {
      return new PostgreSqlRestoreCmd((CloudRestoreSet) restoreSet, name, (OracleFileBackupFactory) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("Tibero Database Server".equals(clientName)) {
      return new RestoreTiberoCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    if ("VMware Virtualization".equals(clientName)) {
      return new RestoreVMwareCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }
    if ("ProxmoxVE".equals(clientName)) {
      return new ProxmoxRestoreCommand((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
    }

    // Fallback for every type not matched above, so a misspelled type string gets a plain file
    // restore rather than an error.
    return new ObcRestoreFileCmd((CloudRestoreSet) restoreSet, name, (RestoreSelectionInfo) location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
  }

}
