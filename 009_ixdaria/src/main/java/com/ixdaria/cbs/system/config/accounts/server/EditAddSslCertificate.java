package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificate;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SslCertificateListView;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that lists the SSL certificates which can be added to the connector
 * settings of a system user's branding.
 */
public class EditAddSslCertificate extends EditTabs<EditAddSslCertificate> implements IConstant {

    /**
     * Instance of EditAddSslCertificate.
     */
    private static final EditAddSslCertificate instance = new EditAddSslCertificate();

    /**
     * Action trigger when press "add" button in EditAddSslCertificate page.
     */
    public static final ITrigger<EditAddSslCertificate> addCertificatesTrigger = (action, mapping, form, request, response) -> {
        // Fetch session.
        HttpSession session = request.getSession();

        // Fetch EditAddSslCertificateBean from the form.
        EditAddSslCertificateBean editAddSslCertificateBean = (EditAddSslCertificateBean) form;

        // Fetch EditSysUserBean from the session.
        EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");

        // Proceed if EditSysUserBean and EditBrandingCBSBean are not null.
        if (editSysUserBean != null) {
            // The selection is only applied while a system user and its branding are being edited.
            // Otherwise the trigger falls through and returns null.
            if (editSysUserBean.getBrandingCbs() != null) {
                // Fetch ListSslCertificateBean from the form.
                ListSslCertificateBean listSslCertificateBean = editAddSslCertificateBean.getListSslCertificates();

                // Get all selected SSL certificates rows.
                for (ListTableRow row : listSslCertificateBean.getRows()) {
                    // Only ticked rows are added. addSslCertificateID ignores IDs that are already
                    // present, so ticking a certificate twice still stores it once.
                    if (row.isChecked()) {
                        // Add to EditSysUserBean EditBrandingCBSBean.
                        editSysUserBean.getBrandingCbs().getConnectorSettings().addSslCertificateID(Long.toString(row.getId()));
                    }
                }

                // Return to the edit system user page.
                return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");
            }
        }

        // No forward is produced when the session has no system user bean or no branding to add
        // to.
        return null;
    };

    /**
     * Action trigger when adding SSL certificates is cancelled.
     */
    public static final ITrigger<EditAddSslCertificate> cancelTrigger = (action, mapping, form, request, response) -> {
        // Return to the edit system user page.
        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");
    };

    /**
     * Action trigger used by tabs. None operation trigger.
     */
    public static final ITrigger<EditAddSslCertificate> noopTrigger = (action, mapping, form, request, response) -> {
        // Returns null, the same result the add trigger gives when it has nothing to do.
        return null;
    };

    /**
     * Loads the list of SSL certificates that can be added. This dispatch
     * executes the following steps: <br/><br/>
     * 1. Check whether system has login. <br/>
     * 2. Set the right buttons according to whether help is shown. <br/>
     * 3. Dispatch to a trigger if one applies. <br/>
     * 4. Populate the form's ListSslCertificateBean with the certificates not
     * yet added to the system user. <br/>
     * 
     * @param mapping a {@link ActionMapping} instance
     * @param form a {@link ActionForm} instance
     * @param request a {@link HttpServletRequest} instance
     * @param response a {@link HttpServletResponse} instance
     * 
     * @return a forward.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Fetch session.
        HttpSession session = request.getSession();

        // Fetch the EditAddSslCertificateBean by casting from the passed in form bean.
        EditAddSslCertificateBean editAddSslCertificateBean = (EditAddSslCertificateBean) form;

        try {
            // Verify system has log in: If not log in, forward to the logon page.
            Admin system = (Admin) session.getAttribute("system");
            // The login check runs before any other session data is read. Without a logged-in
            // Admin the user is sent to the logon page and nothing else happens.
            if (system == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // Sets the right buttons powered by help access condition of this setup.
            setRightButtons(request, editAddSslCertificateBean);

            // Return the trigger's forward if one was produced.
            ActionForward actionForward = getActionForward(instance, editAddSslCertificateBean, mapping, request, response);
            // A forward from a trigger takes precedence. The certificate list is only built when
            // no trigger forwarded.
            if (isForward(actionForward)) {
                return actionForward;
            }

            // Populate the ListSslCertificateBean with the certificates that can be added.
            editAddSslCertificate((EditSysUserBean) session.getAttribute("EditSysUserBean"), request, editAddSslCertificateBean.getListSslCertificates(), system);

            // Reached only after the list has been populated, or left untouched when the session
            // lacks the beans it needs.
            return getActionForward(mapping, "success", request, response);

        } catch (Throwable uncaughtException) {
            // Make sure all uncaught exceptions will end up at the logs.
            uncaughtException.printStackTrace();
            // Every Throwable, including a missing session bean, is logged as a GUI configuration
            // error and ends on the "failure" forward.
            ServerContext.getInstance().logError(uncaughtException, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Sets the right buttons powered by help access condition of this setup. If
     * it is without help, the help button is not available on the all tab pages.
     *
     * @param httpServletRequest a {@link HttpServletRequest} object
     * @param editAddSslCertificateBean a {@link EditAddSslCertificateBean}
     *        object
     */
    private void setRightButtons(HttpServletRequest httpServletRequest, EditAddSslCertificateBean editAddSslCertificateBean) {
        // Fetch button types according whether the help access is available.
        if (HelpManager.isShowHelp(httpServletRequest)) {
            // When help is shown, the button set includes help.
            editAddSslCertificateBean.setRightButtons(EditAddSslCertificateBean.RIGHT_BUTTONS);
        } else {
            // Without help access, the set without the help button is used.
            editAddSslCertificateBean.setRightButtons(EditAddSslCertificateBean.RIGHT_BUTTONS_NO_HELP);
        }
    }

    /**
     * Populates the given ListSslCertificateBean with the configured SSL
     * certificates that are not yet added to the EditSysUserBean. The detailed
     * behavior is as follows:<br/>
     * 1. Collect the configured SSL certificates which the system user does not
     * have yet. <br/>
     * 2. Use them to populate ListSslCertificateBean's rows and views.
     * 
     * @param editSysUserBean an {@link EditSysUserBean} object.
     * @param httpServletRequest an {@link HttpServletRequest} object.
     * @param listSslCertificateBean an {@link ListSslCertificateBean} object.
     * @param system the logged in {@link Admin}.
     */
    private void editAddSslCertificate(EditSysUserBean editSysUserBean, HttpServletRequest httpServletRequest, ListSslCertificateBean listSslCertificateBean, Admin system) {
        // Returns without touching the rows, so the list keeps whatever rows it already had.
        if (editSysUserBean == null || httpServletRequest == null || listSslCertificateBean == null) {
            return;
        }

        // Despite its name, this list collects the configured certificates that the system user
        // does not have yet.
        ArrayList<EditConfigBean$SslCertificate> existingEditSslCertificateCol = new ArrayList<>();

        // ShowConfigurationIndexBean must be in the session. If it is absent, the cast yields null
        // and the call throws, which execute turns into the "failure" forward.
        for (EditConfigBean$SslCertificate editSslCertificate : ((IndexBean) httpServletRequest.getSession().getAttribute("ShowConfigurationIndexBean")).getEditConfigBean().getSslCertificatesCol()) {
            // Certificates already in the connector settings are skipped, so each one can be
            // offered at most once.
            if (isExist(editSysUserBean, editSslCertificate)) {
                continue;
            }
            existingEditSslCertificateCol.add(editSslCertificate);
        }

        // system is never null here, because execute returns to the logon page before reaching
        // this call.
        listSslCertificateBean.setRows(Index.getSslCertificateRows(existingEditSslCertificateCol, httpServletRequest, false, system.getEffectiveOwner()));
        listSslCertificateBean.setViews(SslCertificateListView.viewList);
    }

    /**
     * Checks whether the given SSL certificate is already added to the system
     * user's branding connector settings.
     * 
     * @param editSysUserBean EditSysUserBean to check in.
     * @param editSslCertificate SSL certificate to check.
     * @return true if the given SSL certificate exist in editSysUserBean.
     */
    public static boolean isExist(EditSysUserBean editSysUserBean, EditConfigBean$SslCertificate editSslCertificate) {
        // With nothing to compare, the certificate counts as not added and stays offered.
        if (editSysUserBean == null || editSslCertificate == null)
            return false;

        // Fetch EditBrandingCBSBean from the given EditSysUserBean.
        EditBrandingCBSBean editBrandingCBSBean = editSysUserBean.getBrandingCbs();
        // A system user without branding has no certificates yet.
        if (editBrandingCBSBean == null)
            return false;

        // Look up the certificate ID in the connector settings.
        for (String certificateID : editBrandingCBSBean.getConnectorSettings().getSslCertificateIDList()) {
            // A plain string comparison: the stored ID must equal getId() exactly, including case
            // and any leading zeros.
            if (!certificateID.equals(editSslCertificate.getId())) {
                continue;
            }
            return true;
        }

        return false;
    }
}
