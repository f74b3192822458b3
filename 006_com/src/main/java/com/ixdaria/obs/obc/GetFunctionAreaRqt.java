/*
 * Tells a client which function areas it may use, written as a FunctionAreaSettingObc to the
 * response stream. doPost parses the parameter block, sets a text content type and calls
 * getFunctionAreaRqt. That helper checks the login and looks up the group policy user by the
 * owner-qualified name. With no policy user it returns every area for the product named in the
 * request URI. With a policy user it returns only the policy's areas whose product matches that
 * URI. Errors are logged as GUI configuration errors and answered through a writer created only at
 * that point.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.FunctionAreaHelper;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.FunctionAreaObc;
import com.ixdaria.obx.cxp.FunctionAreaSettingObc;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

abstract public class GetFunctionAreaRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Param rqt = null;
		Writer out = null;
		BufferedInputStream in = null;
	
		if (com.ixdaria.cbs.DebugFlags2.coreLbDebug)
			ServerContext.getSystemLog().log("[Debug:UserLock] GetFunctionAreaRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		
		try
		{
			in = new BufferedInputStream(request.getInputStream());
			// The request body is read in full before any response is written.
			rqt = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (in != null)
				in.close();
			// The login name is logged empty because no parameter block could be read.
			ServerContext.getSystemLog().logError("[GetFunctionAreaRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			replyError(response, e);
			return;
		}
		finally
		{
			if (in != null)
				in.close();
		}
		
		// The content type is set before the helper writes anything to the response stream.
		response.setContentType("text/plain");
		
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, rqt.getLoginName());
		
		try
		{					
			getFunctionAreaRqt(rqt, request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The owner-qualified name is built only for the error log entry.
			String longLoginName = UserAccessManager.appendOwnerSuffix(rqt.getLoginName(), owner);
			ServerContext.getSystemLog().logError("[GetFunctionAreaRqt]", e, longLoginName, "", SystemLog.Type.GUIConfigError);
			
			// out is still null on every error path, so the writer is created here just to send
			// the error.
			if (out == null)
				out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			writeError(out, e);
		}
		finally
		{
			if (out != null)
				out.close();
		}
	}
	
	private void getFunctionAreaRqt(Param rqt, HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		String username = rqt.getLoginName();
		String password = rqt.getPassword();					
		
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String sub = ServerContext.getUserAccessManager().getOwner(subAdminHostname, username);
		
		DbsManager dm = ServerContext.getDbsManager();
		// checkLogin validates the credentials; the areas are gathered only after it returns.
		dm.checkLogin(username, password, sub);
		
		// The URI decides the product: a substring /obm selects OBM areas and /acb selects ACB
		// areas.
		String path = request.getRequestURI();
		
		GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
		FunctionAreaHelper fa3m = ServerContext.getFunctionAreaHelper();
		
		FunctionAreaSettingObc faso = new FunctionAreaSettingObc();
		
		String longLoginName = UserAccessManager.appendOwnerSuffix(username, sub);
		// A null result means no policy group applies to this user.
		com.ixdaria.afc.cpf.User u = gpm.getUserForGroupPolicy(longLoginName);
	
	
		if (u == null)
		{
			// when there is no policy group set for a user
			// return all function area to client side,
			// else only return functionAreaList for specific policy group
			
			Collection all = new ArrayList();
			// /obm is tested first, so a URI containing both substrings gets OBM areas; a URI with
			// neither leaves the list empty and no areas are returned.
			if (path.indexOf("/obm") != -1)
				all = fa3m.getObmFunctionAreas();
			else if (path.indexOf("/acb") != -1)
				all = fa3m.getAcbFunctionAreas();
			
			Iterator itr = all.iterator();
			while(itr.hasNext())
			{
				FunctionArea fa = (FunctionArea)itr.next();
				// Each area is copied field by field into the client-side form before being added.
				FunctionAreaObc fao = new FunctionAreaObc(fa.getID(),
														  fa.getPolicyName(),
														  fa.getPolicyOption(),
														  fa.getProduct(),
														  fa.getGroup(),
														  fa.getResourceKey(),
														  fa.getAccessMode());
				faso.addFunctionArea(fao);
			}
		}
		else
		{
			// The policy's own list is filtered by product instead of taking the full product
			// list.
			java.util.List groupPolicyFAList = u.getFunctionAreaList();
			
			Iterator itr = groupPolicyFAList.iterator();
			while(itr.hasNext())
			{
				FunctionArea fa = (FunctionArea)itr.next();
				// obm case, fa.getProduct should be "OBM"
				if (path.indexOf("/obm") != -1)
				{
					// Under an /obm URI only areas whose product is exactly "OBM" are kept.
					if (!"OBM".equals(fa.getProduct()))
						continue;
				}
				else
				{
					// acb case, fa.getProduct should be "ACB"
					if (path.indexOf("/acb") != -1)
					{
						// If the URI contains neither substring, no filter applies and every area
						// in the policy list is returned.
						if (!"ACB".equals(fa.getProduct()))
							continue;
					}
				}	
				FunctionAreaObc fao = new FunctionAreaObc(fa.getID(),
														  fa.getPolicyName(),
														  fa.getPolicyOption(),
														  fa.getProduct(),
														  fa.getGroup(),
														  fa.getResourceKey(),
														  fa.getAccessMode());
														  
				faso.addFunctionArea(fao);
			}
		}
		// The settings are written straight to the response stream, not through a writer, so
		// nothing needs closing on success.
		OutputStream os = response.getOutputStream();
		faso.write(os);
	}
}
