/*
 * AJAX action that returns the information of one destination from the system configuration form.
 * A missing "system" session gives an error carrying a "[SessionTimeout]" prefix and the logon
 * URL. A missing destid, or an ID with no matching destination, throws. That exception is logged
 * through DestinationManager and its message is returned as the error.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.IndexBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetRefreshedInfo extends StrutsAction {
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Check session timeout
			if (request.getSession().getAttribute("system") == null) {
				return ErrorForwards.error("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
			}

			String destId = request.getParameter("destid");
			if (destId == null) {
				throw new Exception("Missing DEST_ID_PARAM");
			}
			// The form must be an IndexBean; any other form type throws ClassCastException, which
			// the catch block turns into an error reply.
			EditDestinationBean destBean = ((IndexBean) form).getEditConfigBean().getDestinationById(destId);
			if (destBean == null) {
				throw new Exception("No dest with ID '" + destId + "' is found");
			} else {
				// The final true argument is passed to EditDestinationBean.getInfo, and the result
				// is sent back as the AJAX body.
				return ErrorForwards.ajax(EditDestinationBean.getInfo(request, destBean, true));
			}
		} catch (Exception e) {
			// Logged with an empty first argument and the SystemConfigError type. The caller
			// receives only the exception message, for example "No dest with ID 'x' is found".
			DestinationManager.getInstance().log("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.error(e.getMessage());
		}
	}
}
