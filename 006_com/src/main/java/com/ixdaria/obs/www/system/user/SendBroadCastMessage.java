/*
 * Sends an administrator's broadcast message through BroadcastMessageService. It needs a system
 * login in the session and stores the form as the session's menu form. The send is bracketed by
 * start and end log entries. On failure the exception text goes into the form and the form stays
 * open; on success the form is flagged to close.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.BroadcastMessageService;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SendBroadCastMessage extends StrutsAction {

	public SendBroadCastMessage() {
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) {
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		BroadCastMessageForm bs = (BroadCastMessageForm) form;
		// Stored before sending, so the same form object, with the error text or close flag set
		// below, is the menu form for either outcome.
		session.setAttribute("menuform", bs);
		
		try {
			ServerContext.getServerLogger().logUserMessage("[BroadcastMessage] Start: Sending broadcast messages", "", "", Type.GUIConfigInfo);
			// The session's LoginContext is passed along as the sender.
			BroadcastMessageService.sendBroadcastMessage(bs, (LoginContext)session.getAttribute("system"));
			ServerContext.getServerLogger().logUserMessage("[BroadcastMessage] End: Sending broadcast messages", "", "", Type.GUIConfigInfo);
		} catch(Exception e) {
			// The message is HTML-escaped before it is stored for display. The end log entry is
			// not written when sending fails.
			bs.setErrMsg(StringUtil.escapeHtml(e.getMessage()));
			bs.setCloseForm(false);
			return getActionForward(mapping, "failure", request, response);
		}

		bs.setCloseForm(true);
		return getActionForward(mapping, "success", request, response);
	}
}
