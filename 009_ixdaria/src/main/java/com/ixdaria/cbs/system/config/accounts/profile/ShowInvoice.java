/*
 * Struts action that shows one invoice for the system user being edited. execute first requires an
 * admin or reseller system user in the "system" session attribute, then lets the inherited tab and
 * button dispatch answer first, then loads the invoice named by the invoiceid parameter into the
 * ShowInvoiceBean form. Errors while fetching the invoice are rendered into the form as text,
 * while other failures are logged and sent to the failure forward.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowInvoice extends EditTabs<ShowInvoice> implements IConstant {

    private static final ShowInvoice instance = new ShowInvoice();

    /**
     * Bound to the Cancel button in ShowInvoiceBean.RIGHT_BUTTONS; it responds through
     * executeNAddHeader with the edit-system-user URL and the ajaxCancel marker.
     */
    public static final ITrigger<ShowInvoice> cancelTrigger = ( action,  mapping,  form,
    		request,  response) -> {
    	return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");
    };

    public ShowInvoice() {
        super();
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	String logUser = "";

        HttpSession httpSession = request.getSession();

        Admin system = (Admin) httpSession.getAttribute("system");
        if(system == null || !(system.isAdminRole() || system.isResellerSysUser())) {
            return getActionForward(mapping, "system-logon", request, response);
        } else {
        	ShowInvoiceBean showInvoiceBean = (ShowInvoiceBean) form;
            setRightButtons(request, showInvoiceBean);
            try {
                // The same session attribute is read again as SystemSession, so the stored object
                // must satisfy both casts.
                SystemSession ss = ((SystemSession) httpSession.getAttribute("system"));
                if (ss == null) {
                    return getActionForward(mapping, "system-logon", request, response);
                }

                // Log under the session user unless it is the built-in system user
                if (!ss.getName().equals(ServerContext.getServerConfig().getSystemUser()) ||
                        !StringUtil.hashPwd(ss.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())) {
                    logUser = ss.getName();
                }

                // When isForward accepts the result of the inherited dispatch for this form, that
                // forward is returned and no invoice is loaded.
                ActionForward af = getActionForward(instance, showInvoiceBean, mapping, request, response);
                if (isForward(af)) {
                    return af;
                }

                String sInvoiceId = request.getParameter("invoiceid");

                if (sInvoiceId == null || "".equals(sInvoiceId)) {
                    return getActionForward(mapping, "failure", request, response);
                }

                editInvoice(sInvoiceId, request, showInvoiceBean);

                return getActionForward(mapping, "success", request, response);
            } catch (Exception e) {
                // logUser stays empty for the built-in system user, or when the failure happens
                // before the session name is read.
                ServerContext.getSystemLogger().logError(e, "", logUser, SystemLog.Type.GUIConfigError);
                return getActionForward(mapping, "failure", request, response);
            }
        }
    }

    private void setRightButtons(HttpServletRequest request, ShowInvoiceBean showInvoiceBean) {
    	showInvoiceBean.setRightButtons(ShowInvoiceBean.RIGHT_BUTTONS);
    }

    /**
     * Stores either the fetched invoice or, on any exception, the exception message wrapped in a
     * div, so a lookup failure still reaches the success forward.
     */
    private void editInvoice(String sInvoiceId, HttpServletRequest request, ShowInvoiceBean showInvoiceBean) {

        if (request == null || showInvoiceBean == null) {
            return;
        }

        try {
            showInvoiceBean.setInvoice(showInvoiceBean.getInvoice(request, sInvoiceId));
        } catch (Exception e) {
            showInvoiceBean.setInvoice("<div>" + e.getMessage() + "</div>");
        }
    }
}
