/*
 * Supplies the Google Workspace details to the shared alternate-site restore flow inherited from
 * CloudSuiteAlternateSite: the singleton, the form cast, the backup path prefix and the users
 * restore type. getItems obtains a Google Workspace session through getBackupMgr. It then passes
 * the cloned backup set, the selected module, that module's path and an optional user path to
 * GwsSourceExplorer.buildListBean to build the item list. getBackupMgr returns null, and asks for
 * no session, whenever the user, the form or the derived backup set is missing.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.GwsSourceExplorer;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupManager;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class GwsAlternateSite extends CloudSuiteAlternateSite {
    /**
     * Single shared instance returned by getSelf; the class declares no other fields.
     */
    private static final GwsAlternateSite instance = new GwsAlternateSite();

    @Override
    protected GwsAlternateSite getSelf() {
        return instance;
    }

    @Override
    protected GwsRestoreFileBean getForm(ActionForm form) {
        return (GwsRestoreFileBean)form;
    }

    @Override
    protected GwsSourceExplorer.GwsSpecifiedItemsBean getItems(HttpServletRequest request, MS365GwsRestoreFileBean form, User user, BackupSet backupSet, EditBackupSetBean ebsb) {
        try {
            BackupSet theCurrentBackupSet = backupSet.clone();
            GwsBackupManager bm = getBackupMgr(request, user, (GwsRestoreFileBean)form);
            String module = this.getSelectedModule(form);
            String selectedUser = this.getSelectedUser(form);
            // A selected user becomes a path segment, for example "u1" gives "/u1"; with no user
            // selected, null is passed on as the restore type.
            String restoreType = selectedUser != null ? "/" + selectedUser : null;
            return GwsSourceExplorer.buildListBean(request, bm, theCurrentBackupSet, module, this.getPath(module), true, restoreType);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String getPath(String module) {
        // For example, module "Gmail" gives "Google Workspace/Gmail".
        return "Google Workspace/" + module;
    }

    @Override
    protected String getUsersRestoreType() {
        return "Users";
    }

    public static GwsBackupManager getBackupMgr(HttpServletRequest request, User theCurrentUser, GwsRestoreFileBean bean) {
        BackupSet theCurrentBackupSet = getDummyBackupSet(theCurrentUser, bean);
        return theCurrentUser != null && bean != null && theCurrentBackupSet != null ? SessionManager.getGoogleWorkspaceSession(theCurrentUser, request, theCurrentBackupSet) : null;
    }
}
