/*
 * Struts action that logs the system administrator on by comparing the form's login name and
 * password with the configured system credentials. On a match it gives the session a new id and
 * marks it as a system session. It then removes the mapping's form attribute, clears the form
 * password and sets a last-visited-link cookie before forwarding to "success". Any mismatch or
 * exception is written to the system log and forwarded to "failure".
 */
package com.ixdaria.ars.www.system;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.InitSettings; // SystemCredentials: the system login, home and mail settings read from rps.xml are InitFile2's InitSettings
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.LogonForm;
import com.ixdaria.cbs.SecureCookies; // CookieHelper.addCookie: SecureCookies.addSecureCookie
import com.ixdaria.cbs.ParamEncoder;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("deprecation")
public class Logon
	extends
	StrutsAction
	implements
		ArsServiceMarker
{

	public ActionForward execute(ActionMapping _oActionMapping,
			ActionForm _oActionForm,
			HttpServletRequest _oHttpServletRequest,
			HttpServletResponse _oHttpServletResponse)
	{
		String sUsername = ((LogonForm) _oActionForm).getSystemLoginName();
		String sPassword = ((LogonForm) _oActionForm).getSystemPassword();
		// An empty or null name fails at once, without a log entry.
		if(sUsername == null || sUsername.equals(""))
		{
			return getActionForward(_oActionMapping, "failure", _oHttpServletRequest, _oHttpServletResponse);
		}

		InitSettings oSystemCredentials = ReplicationManager.getSettings();
		try
		{
			String sSystemName = oSystemCredentials.getUsername();
			String sSystemPassword = oSystemCredentials.getPassword();
			// A null form password never equals the configured one, so it fails here; the thrown
			// Exception is handled by the catch below like any other failure.
			if(!sSystemName.equals(sUsername) || !sSystemPassword.equals(sPassword))
			{
				throw new Exception("Logon Failed!");
			}

			boolean bIsFailoverSession = false;

			// The session flag is always stored as false, since bIsFailoverSession is never
			// changed.
			saveSession(_oActionMapping, _oHttpServletRequest, bIsFailoverSession);
			((LogonForm) _oActionForm).setSystemPassword("");
			saveCookie(_oHttpServletResponse);

			return getActionForward(_oActionMapping, "success", _oHttpServletRequest, _oHttpServletResponse);
		}
		catch(Exception _t)
		{
			// In MessageFormat a doubled quote prints a single quote, so the name and IP appear
			// quoted, for example 'x'.
			String sErrorMessage = MessageFormat.format(
					"[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}",
					sUsername,
					Util.getRemoteAddr(_oHttpServletRequest),
					_t.getMessage());
			ReplicationManager.getSystemLog().logEvent(sErrorMessage, Type.GUIConfigError, -1);
			
			return getActionForward(_oActionMapping, "failure", _oHttpServletRequest, _oHttpServletResponse);
		}
	}

	/**
	 * Store the system session flag, replacing any previous session keys.
	 * @param _oActionMapping
	 * @param _oHttpServletRequest
	 * @param _bIsFailoverSession
	 */
	private void saveSession(ActionMapping _oActionMapping,
			HttpServletRequest _oHttpServletRequest, boolean _bIsFailoverSession)
	{
		HttpSession session = _oHttpServletRequest.getSession();
		// changeSessionId keeps the session and its attributes but gives it a new id, so an id
		// issued before logon no longer identifies it; the success log below records the new id.
		_oHttpServletRequest.changeSessionId();
		session.removeAttribute("RECEIVER_SESSION_KEY");
		session.removeAttribute("SYSTEM_SESSION_KEY");
		session.setAttribute("SYSTEM_SESSION_KEY", _bIsFailoverSession);
		
		String sLoginSuccessMessage = MessageFormat.format(
				"[System][Logon] System logged on successfully. IP={0} session={1}",
				Util.getRemoteAddr(_oHttpServletRequest),
				session.getId());
		ReplicationManager.getSystemLog().logEvent(sLoginSuccessMessage, Type.GUIConfigInfo, -1);

		// Removes the form bean stored under the mapping's attribute name: from the request when
		// the scope is "request", and from the session otherwise.
		if(_oActionMapping.getAttribute() != null)
		{
			if("request".equals(_oActionMapping.getScope()))
			{
				_oHttpServletRequest.removeAttribute(_oActionMapping.getAttribute());
			}
			else
			{
				session.removeAttribute(_oActionMapping.getAttribute());
			}
		}
	}

	/**
	 * Save cookie.
	 */
	private void saveCookie(HttpServletResponse _oHttpServletResponse)
	{
		// The cookie value is the encoded path of the server configuration page; path "/" makes
		// the browser send it for every path on the host.
		Cookie oCookie = new Cookie("rpsLastVisitedLink", new String(ParamEncoder.encode("/rps/jsp/system/config/index.jsp?content=editServerConfig")));
		oCookie.setPath("/");
		SecureCookies.addSecureCookie(_oHttpServletResponse, oCookie);
	}
}
