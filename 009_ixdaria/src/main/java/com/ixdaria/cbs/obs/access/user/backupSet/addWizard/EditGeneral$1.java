/*
 * Handles the submit of the general step when a backup set is being added through the wizard. It
 * copies the form's general settings into the wizard bean stored under the session key
 * "addBackupSet", then forwards to the next step with the new-row id appended. The session bean is
 * converted to a BackupSet once before that copy and once after it. Comparing the two types and
 * destinations decides which source sub-beans are replaced with fresh ones. For Cloud File sets on
 * certain destinations, prepareBucketLocation first stores the bucket location into the
 * destination bean and then closes the session's cloud manager.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$M365FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Objects;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// @formatter:off
class EditGeneral$1 implements ITrigger<EditGeneral> {
    /**
     * The old BackupSet has to be built before the general settings are cloned into the session
     * bean. If it were built after, old and new would always match and no source state would ever
     * be reset.
     */
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) {
        HttpSession session = request.getSession();
        EditBackupSetBean backupSetBean = (EditBackupSetBean) form;

        EditBackupSetBean sessionAddBackupSetBean = (EditBackupSetBean) session.getAttribute("addBackupSet");

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");

        // With no EditUserBean in the session the policy is null, and that null goes to both
        // convertBackupSet calls and to prepareBucketLocation.
        Policy policy = editUserBean != null ? PolicyLoader.loadGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false) : null;

        BackupSet oldBSet = null;
        // On the first visit a fresh wizard bean is stored and oldBSet stays null. oldType then
        // becomes the empty string, so any recognized new type counts as a change.
        if (sessionAddBackupSetBean == null) {
            sessionAddBackupSetBean = new EditBackupSetBean();
            session.setAttribute("addBackupSet", sessionAddBackupSetBean);
        } else {
            oldBSet = ShowAccess.convertBackupSet(sessionAddBackupSetBean, request, false,
                            policy, editUserBean);
        }

        // A preempted set takes its type from the field for its OS; for example, an os equal to
        // the Windows name copies getWinType() into type. An os matching none of the three names
        // leaves type as submitted.
        if (backupSetBean.getGeneral().isPreempted()) {
            if (OS.WINDOWS.getName().equals(backupSetBean.getGeneral().getOs())) {
                backupSetBean.getGeneral().setType(backupSetBean.getGeneral().getWinType());
            } else if (OS.MAC.getName().equals(backupSetBean.getGeneral().getOs())) {
                backupSetBean.getGeneral().setType(backupSetBean.getGeneral().getMacType());
            } else if (OS.LINUX.getName().equals(backupSetBean.getGeneral().getOs())) {
                backupSetBean.getGeneral().setType(backupSetBean.getGeneral().getLinuxType());
            }
        }

        // A bucket lookup failure is logged as a GUI config error and returns the error forward
        // with the exception message, before anything is copied into the session bean.
        try {
            prepareBucketLocation(session, policy, backupSetBean);
        } catch (Throwable e) {
            ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.errorForward(e.getMessage());
        }

        // The form's general settings are copied into the session wizard bean, so the second
        // conversion below sees the new values.
        backupSetBean.getGeneral().clone(sessionAddBackupSetBean.getGeneral());
        // System State sets skip source selection and go straight to the schedule step; every
        // other type goes to backupSource.
        String page = "System State".equals(backupSetBean.getGeneral().getType())
                      ? "schedule"
                      : "backupSource";

        ActionForward af = EditGeneral.getActionForward(mapping, page, request, response);
        if (af != null) {
            // The id query parameter is set to IConstant.NEW_ROW_ID on the target path; a null
            // forward is returned as is.
            af.setPath(af.getPath() + "?id=" + IConstant.NEW_ROW_ID);
        }

        BackupSet newBSet = ShowAccess.convertBackupSet(sessionAddBackupSetBean, request, false,
                policy, editUserBean);

        // A null conversion yields an empty type, which matches none of the named branches and
        // falls into the final else.
        String newType = (newBSet != null) ? newBSet.getType() : "";
        String oldType = (oldBSet != null) ? oldBSet.getType() : "";

        if ("Cloud File".equals(newType)) {
            // The || short-circuits, so the old settings are cast to CloudFileSettings only when
            // the old type was also Cloud File. A new type or a changed destination clears the
            // file explorer, advanced and filter beans.
            if (!"Cloud File".equals(oldType)
                    || !((CloudFileSettings) newBSet.getApplicationSettings()).getDestination()
                    .equals(((CloudFileSettings) oldBSet.getApplicationSettings()).getDestination())) {
                sessionAddBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean<>());
                sessionAddBackupSetBean.getSource().setAdvanced(new EditSourceBean$AdvancedBean());
                sessionAddBackupSetBean.getSource().setFilter(new EditSourceBean$FilterBean());
            }
        } else if ("Office 365 Exchange Online".equals(newType)) {
            if (!"Office 365 Exchange Online".equals(oldType)
                    || !((Office365ExchangeOnlineSettings) newBSet.getApplicationSettings()).getDestination()
                    .equals(((Office365ExchangeOnlineSettings) oldBSet.getApplicationSettings()).getDestination())) {

                // The shortcut bean has two variants, chosen by whether listing the M365
                // organization is allowed for this destination and for a client type of OBM.
                if (BackupSet.isListingM365OrganizationAllowed(((Office365ExchangeOnlineSettings) newBSet.getApplicationSettings()).getDestination(),
                            "OBM".equals(editUserBean.getUserProfile().getClientType()))) {
                    sessionAddBackupSetBean.getSource().setSourceShortcut(new EditSourceBean$Office365SourceShortcutBeanOBM());
                } else {
                    sessionAddBackupSetBean.getSource().setSourceShortcut(new EditSourceBean$Office365SourceShortcutBean());
                }

                sessionAddBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean<>());
                sessionAddBackupSetBean.getSource().setAdvanced(new EditSourceBean$AdvancedBean());
                sessionAddBackupSetBean.getSource().setFilter(new EditSourceBean$M365FilterBean());
                sessionAddBackupSetBean.getSource().setVisit(false);
            }
        } else if ("Google Workspace".equals(newType)) {
            // Objects.equals is used here because either source may be null; a null source on both
            // sides counts as unchanged.
            if (!"Google Workspace".equals(oldType)
                    || !Objects.equals(((GoogleWorkspaceSettings) newBSet.getApplicationSettings()).getSource(),
                    ((GoogleWorkspaceSettings) oldBSet.getApplicationSettings()).getSource())) {

                GoogleWorkspaceSource googleWorkspaceSource = ((GoogleWorkspaceSettings) newBSet.getApplicationSettings()).getSource();

                // Only allow user authentication when the Google Workspace source is not a service account
                boolean isAllowUserAuthentication = googleWorkspaceSource == null || !googleWorkspaceSource.isServiceAccount();

                sessionAddBackupSetBean.getSource().setSourceShortcut(new EditSourceBean$GWSSourceShortcutBean(isAllowUserAuthentication));
                sessionAddBackupSetBean.getSource().setShowFileExplorer(new ShowFileExplorerBean<>());
                sessionAddBackupSetBean.getSource().setAdvanced(new EditSourceBean$AdvancedBean());
                sessionAddBackupSetBean.getSource().setFilter(new EditSourceBean$M365FilterBean());
                sessionAddBackupSetBean.getSource().setVisit(false);
            }
        } else if ("FILE".equals(newType)) {
            // FILE resets its source beans only when switching from another type; staying on FILE
            // keeps earlier choices.
            if (!"FILE".equals(oldType)) {
                sessionAddBackupSetBean.getSource().setAdvanced(new EditSourceBean$AdvancedBean());
                sessionAddBackupSetBean.getSource().setFilter(new EditSourceBean$FilterBean());
                sessionAddBackupSetBean.getSource().setSourceShortcut(new EditSourceBean$BackupSourceBean());
                sessionAddBackupSetBean.getSource().setVisit(false);
            }
        } else {
            // Every other type replaces only the advanced bean, and only when the set is leaving
            // one of the three cloud-based types.
            if ("Cloud File".equals(oldType)
                    || "Office 365 Exchange Online".equals(oldType)
                    || "Google Workspace".equals(oldType)) {
                sessionAddBackupSetBean.getSource().setAdvanced(new EditSourceBean$AdvancedBean());
            }
        }

        return af;
    }

    // Resolves the bucket location for cloud file destinations that need one
    private void prepareBucketLocation(HttpSession session, Policy policy, EditBackupSetBean editBackupSetBean) {
        // Only the Cloud File type goes on to the destination check; all other types return with
        // the bean untouched.
        if (!"Cloud File".equals(editBackupSetBean.getGeneral().getType())) {
            return;
        }

        EditDestinationBean editDestinationBean = editBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean();
        String destination = editDestinationBean.getDestination();

        // Only these six destinations trigger the lookup; any other destination leaves the bean
        // unchanged.
        if (IConstant$Cloud.Aliyun.name().equals(destination)
                || IConstant$Cloud.CTYun.name().equals(destination)
                || IConstant$Cloud.GCS.name().equals(destination)
                || IConstant$Cloud.S3.name().equals(destination)
                || IConstant$Cloud.AWSCompatible.name().equals(destination)
                || IConstant$Cloud.Wasabi.name().equals(destination)) {
            // A cloud storage is obtained from SessionManager for the destination built from the
            // bean and the policy, and its bucket location is written into the bean. The cloud
            // manager held by the session is closed right after.
            EditUser.setBucketLocation(editDestinationBean,
                    SessionManager.getCloudStorage(ShowAccess.getDestination(editDestinationBean, true, true),
                            editDestinationBean, policy));
            SessionManager.closeCloudManager(session);
        }
    }
}
// @formatter:on
