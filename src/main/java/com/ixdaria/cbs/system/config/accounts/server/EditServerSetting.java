/*
 * Loads one server setting from the connector settings of the CBS branding in the session's
 * EditSysUserBean into the request's EditServerSettingBean form, and copies the edited form back
 * on save. execute needs a "system" session attribute and lets the base class return a forward. It
 * then needs both an "id" parameter and the user bean before it calls editServerSetting. That
 * method refreshes the stored setting's certificate list, copies the setting onto the form and
 * chooses the right-hand buttons by whether help is shown. The save trigger matches the form to a
 * stored setting by its id, so the session's branding bean is the state shared between loading and
 * saving.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditServerSetting extends EditTabs<EditServerSetting> implements IConstant {
    /**
     * Single shared instance passed to the base class's getActionForward.
     */
    private static final EditServerSetting instance = new EditServerSetting();

    public EditServerSetting() {
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        HttpSession httpSession = request.getSession();
        EditServerSettingBean editServerSettingBean = (EditServerSettingBean) form;
        String id;

        try {
            SystemSession sysSession = (SystemSession) httpSession.getAttribute("system");
            if (sysSession == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }

            ActionForward nextAction = getActionForward(instance, editServerSettingBean, mapping, request, response);
            if (isForward(nextAction)) {
                return nextAction;
            }

            id = request.getParameter("id");
            EditSysUserBean sysUserBean = (EditSysUserBean) httpSession.getAttribute("EditSysUserBean");
            // If the id or the user bean is missing, the form is shown as it is through the
            // success forward.
            if (id == null || sysUserBean == null) {
                return getActionForward(mapping, "success", request, response);
            }

            // A non-numeric id makes Integer.parseInt inside editServerSetting throw, and the
            // catch below logs it and returns the failure forward. A blank id, by contrast, just
            // returns early.
            editServerSetting(id, sysUserBean.getBrandingCbs(), request, editServerSettingBean);
            return getActionForward(mapping, "success", request, response);

        } catch (Throwable e) {
            e.printStackTrace();
            ServerContext.getInstance().logError(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Returns early and leaves the form unchanged for a null or empty id, any null argument, or an
     * id with no stored setting.
     */
    private void editServerSetting(String id, EditBrandingCBSBean editBrandingCBSBean, HttpServletRequest request, EditServerSettingBean serverSettingBean) {
        if (id == null || "".equals(id) || editBrandingCBSBean == null || request == null || serverSettingBean == null) {
            return;
        }

        EditServerSettingBean editServerSettingBean = editBrandingCBSBean.getConnectorSettings().getEditServerSettingsBean(Integer.parseInt(id));
        if (editServerSettingBean == null) {
            return;
        }

        // The certificate options are rebuilt on the stored setting from the connector's SSL
        // certificate ids before the copy, so the form receives the current list.
        editServerSettingBean.setCertificatesList(Index.getSslCertificateList(editBrandingCBSBean.getConnectorSettings().getSslCertificateIDList(), request));

        editServerSettingBean.clone(serverSettingBean);
        setRightButtons(request, serverSettingBean);
    }

    private void setRightButtons(HttpServletRequest request, EditServerSettingBean editServerSettingBean) {
        if (HelpManager.isShowHelp(request)) {
            editServerSettingBean.setRightButtons(EditServerSettingBean.RIGHT_BUTTONS_CBS);
        } else {
            editServerSettingBean.setRightButtons(EditServerSettingBean.RIGHT_BUTTONS_CBS_NO_HELP);
        }
    }

    public static final ITrigger<EditServerSetting> saveTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditServerSettingBean editServerSettingBean = (EditServerSettingBean) form;

        EditSysUserBean sysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
        if (sysUserBean != null && sysUserBean.getBrandingCbs() != null) {
            // The stored setting is matched by the form's id. If none exists, the form is dropped
            // but the reply is still "ajaxOK"; null is returned only when the user bean or its
            // branding is missing.
            EditServerSettingBean _editServerSettingBean = sysUserBean.getBrandingCbs().getConnectorSettings().getEditServerSettingsBean(editServerSettingBean.getId());
            if (_editServerSettingBean != null) {
                editServerSettingBean.clone(_editServerSettingBean);
            }

            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");

        }

        return null;
    };

    /**
     * Cancel stores nothing and answers with "ajaxCancel" for the same parent URL.
     */
    public static final ITrigger<EditServerSetting> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");

    public static final ITrigger<EditServerSetting> emptyTrigger = (action, mapping, form, request, response) -> null;
}
