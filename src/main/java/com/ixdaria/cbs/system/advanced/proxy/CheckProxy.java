package com.ixdaria.cbs.system.advanced.proxy;

import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Answers the destination pages' validateProxySettings() (verifyProxyJs.jsp) before a "use proxy"
 * box of a run-on-server destination stays ticked: "[Info]OK" when the system settings hold a proxy
 * (host and port, DestinationManager.isUseProxy), "[Info]NOT_CONFIGURED" plus the text to alert when
 * they do not, "[Info]ERROR" plus the reason when the check fails. Written for this build from that
 * page (in no file).
 */
public class CheckProxy extends StrutsAction
{
	/** The reply codes the page's script compares by name. */
	public enum Result
	{
		OK,
		NOT_CONFIGURED,
		ERROR
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// A system login or a backup user login is required (as the pages that include the script).
		if (session.getAttribute("system") == null && session.getAttribute("user") == null)
		{
			return ErrorForwards.forwardError("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
		}

		try
		{
			if (!DestinationManager.getInstance().isUseProxy())
			{
				return ErrorForwards.message(Result.NOT_CONFIGURED.name() + "The proxy server is not set up in the system settings.");
			}
			return ErrorForwards.message(Result.OK.name());
		}
		catch (Exception e)
		{
			return ErrorForwards.message(Result.ERROR.name() + e.getMessage());
		}
	}
}
