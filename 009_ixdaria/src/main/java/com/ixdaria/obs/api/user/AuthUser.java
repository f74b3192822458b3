/*
 * Authenticates a user for a plain-text API call. execute reads LoginName, Owner and Hostname and
 * rejects a request that carries both Owner and Hostname. When RDR is off and validateHostname
 * accepts, it swaps in the owner that the hostname manager finds. authUser then copies the request
 * parameters into a JSON object, passes it with the path /api/json/AuthUser.do to
 * Util.getJSONResponse, and turns the returned Status into <OK/> or <err>…</err>. User-not-found
 * and login-failed errors are written directly; any other error is thrown back to execute, which
 * logs it and writes it as <err>.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.LoginFailedException;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * Web API to authenticate an user.
 */
public class AuthUser extends ApiStructsAction
{
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest req,
		HttpServletResponse resp)
	throws Exception
	{
		resp.setContentType("text/plain");
		// get parameters
		Writer writer = null;
		
		String loginName = req.getParameter("LoginName");
		String owner = req.getParameter("Owner");
		// The key is computed before the owner may be resolved from the hostname, so it reflects
		// the Owner parameter unless it is rebuilt below.
		String userKey = UserKeyUtil.getUserKey(loginName, owner);
		
		String hostname = req.getParameter("Hostname");
		
		try
		{
			writer = new OutputStreamWriter(resp.getOutputStream(), "UTF8");

			// Each value counts as present only when it is non-null and non-empty; the
			// DbsException thrown here lands in the catch below and is sent as <err>.
			if(owner != null && !"".equals(owner) && hostname != null && !"".equals(hostname))
			{
				throw new DbsException("[Error] Owner and Hostname cannot exist together");
			}
			
			// resolve the owner from the hostname when RDR is not used
			if( !ServerContext.getServerConfig().isUseRdr() && validateHostname(hostname, owner) )
			{
				// The owner sent on is replaced here, and the userKey used for error logging
				// below is rebuilt from the resolved owner.
				owner = ServerContext.getHostnameManager().getOwnerByHostname(hostname, loginName);
				userKey = UserKeyUtil.getUserKey(loginName, owner);
			}

			authUser(req, resp, writer, loginName, owner, hostname);

		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			// By this point userKey holds the resolved owner if the hostname branch ran.
			ServerContext.getSystemLog().logError("[API:AuthUser]", e, userKey, "", Type.APIServiceError);
			
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			
			return null;
		}
		finally
		{
			if ( writer != null )
				writer.close();
		}
		
		return null;
	}
	
	private void authUser(HttpServletRequest req, HttpServletResponse resp, Writer writer, String loginName, String owner, String hostname)
	throws Exception
	{
		JSONObject args = new JSONObject();

		args.put("SysUser", req.getParameter("SysUser"));
		args.put("SysPwd", req.getParameter("SysPwd"));
		args.put("LoginName", loginName);
		// This owner may be the one resolved from the hostname, while Hostname below is passed
		// exactly as sent.
		args.put("Owner", owner);
		args.put("Password", req.getParameter("Password"));
		args.put("BACKUP_CLIENT_TYPE", req.getParameter("BACKUP_CLIENT_TYPE"));
		
		args.put("Hostname", req.getParameter("Hostname"));
		args.put("RdrServer", req.getParameter("RdrServer"));
		
		JSONObject jo = Util.getJSONResponse(
			ContextListener.getServletContext(),
			req,
			resp,
			args,
			"/api/json/AuthUser.do");
		
		String message = "";

		// getString throws if Status is missing, and that exception, like the one thrown for other
		// error types, reaches execute's catch.
		if (jo.getString("Status").equals("Error"))
		{
			String userKey = UserKeyUtil.getUserKey(loginName, owner);

			String exptType = jo.getString("ExptType");
			
			if (UserNotFoundException.class.getName().equals(exptType))
			{
				// log it only if the request does not come from RDR and the password is not DUMMY_PASSWORD
				message = MessageFormat.format("<err>{0}</err>", jo.getString("Message"));
				// Logging is skipped when the caller's address equals the IP resolved from the
				// configured RDR host, or when the password is the literal DUMMY_PASSWORD. The
				// <err> text is written to the client either way.
				if ( ! req.getRemoteAddr().equals(Util.getIpByHost(ServerContext.getServerConfig().getRdrHost())) 
					&& !"DUMMY_PASSWORD".equals(req.getParameter("Password")))
				{
					ServerContext.getSystemLog().logInfo(message, userKey, "", Type.APIServiceInfo);
				}
				writer.write(message);
			}
			else if (LoginFailedException.class.getName().equals(exptType))
			{
				message = MessageFormat.format("<err>{0}</err>", jo.getString("Message"));
				if ( ! req.getRemoteAddr().equals(Util.getIpByHost(ServerContext.getServerConfig().getRdrHost())) 
					&& ! "DUMMY_PASSWORD".equals(req.getParameter("Password")))
				{
					ServerContext.getSystemLog().logInfo(message, userKey, "", Type.APIServiceInfo);
				}
				writer.write(message);
			}
			else{
				throw new Exception(jo.getString("Message"));
			}
		}
		else
		{
			writer.write("<OK/>");
		}
		
		// This element is appended after either the OK or the error reply, so a client may get,
		// for example, <OK/><subAdminHost>h</subAdminHost>.
		if( jo.has("subAdminHost") )
		{
			writer.write("<subAdminHost>" + jo.get("subAdminHost") + "</subAdminHost>");
		}
	}
}
