/*
 * Struts action that chooses which receiver the system pages work on. After checking the system
 * logon in the session, it takes the receiver named by the recvName parameter from
 * ReplicationManager, or else falls back to the one already stored in the session. It stores the
 * result under RECEIVER_SESSION_KEY, where EditRecvRetention reads it. It then points an existing
 * rpsLastVisitedLink cookie at the receiver edit page.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.ParamEncoder;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRecv extends StrutsAction implements ArsServiceMarker
{

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			 HttpServletRequest request, HttpServletResponse response) {
			
		HttpSession session = request.getSession();

		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
			return getActionForward(mapping, "system-logon", request, response);

		ReplicationManager ars = ReplicationManager.getInstance();

		try {
			EditRecvForm eForm = (EditRecvForm)form;
			String recvAlias = request.getParameter("recvName");
			ReplicationSettings conf = null;
			// A null or empty recvName selects the session's current receiver, and the action
			// fails when there is none.
			if (recvAlias != null && !"".equals(recvAlias)) {
				conf = ars.getReceiver(recvAlias);
			}
			else {
				//get the current session receiver
				conf = (ReplicationSettings) session.getAttribute("RECEIVER_SESSION_KEY");
				if (conf == null) return getActionForward(mapping, "failure",
					request, response);
			}
			
			session.setAttribute("RECEIVER_SESSION_KEY", conf);

			//update the last visited link cookie
			Cookie[] ck = request.getCookies();
			// getCookies returns null when the request carries no cookies, hence the check.
			if (ck != null) {
				for(int i = 0; i < ck.length; i++){
					Cookie k = ck[i];
					// Only an existing cookie with this name is updated; none is created when it
					// is absent, and the loop stops at the first match.
					if("rpsLastVisitedLink".equals(k.getName())){
						k.setValue(ParamEncoder.encodeCookieValue("/rps/jsp/system/recv/index.jsp?content=editRecv"));
						// Cookies read from a request carry no path, so the path is set again,
						// letting the browser replace the cookie stored for /.
						k.setPath("/");
						
						response.addCookie(k);

						break;
					}
				}
			}
			
			return getActionForward(mapping, "success", request, response);

		} catch (Exception e) {
			ReplicationManager.getSystemLog().logException((Throwable) e, SystemLog.Type.GUIConfigError, -1L);
			return getActionForward(mapping, "failure", request, response);
		}
	}	

}
