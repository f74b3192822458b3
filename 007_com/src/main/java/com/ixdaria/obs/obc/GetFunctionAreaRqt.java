/*
 * Handles a POST that reads a login block from the request body, authenticates it and writes the
 * function areas for that login to the response. doPost parses the Param and resolves the admin
 * name, then hands off to getFunctionAreaRqt, which does the authentication, selection and output.
 * The list comes from the stored user's own function areas, filtered by product according to
 * whether the request URI contains "/obm" or "/acb". When no user record exists, the store's
 * default list for that path is used instead. Parse failures are answered with replyError, and
 * later failures are logged under the admin-suffixed user key and answered with writeError.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.FunctionAreaMigrator;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.FunctionAreaObc;
import com.ixdaria.obx.cxp.FunctionAreaSettingObc;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GetFunctionAreaRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request,
		HttpServletResponse response)
	{
		// These start as null so the catch and finally blocks can tell what was actually opened.
		Param param = null;
		Writer writer = null;
		InputStream in = null;
		
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getSystemLogger().logInfo(
				"[Debug:UserLock] GetFunctionAreaRqt. Thread=" + Thread.currentThread().getName() 
				, "", "", Type.V6ServiceInfo);
		}
		     
		// If parsing fails, the stream is closed in both catch and finally, and the early return
		// means no content type is set.
		try
		{
			in = new BufferedInputStream(request.getInputStream());
		
			param = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (in != null)
			{
				in.close();
			}
			ServerConfig.getSystemLogger().logError("[GetFunctionAreaRqt]", e, "", "",  Type.V6ServiceError);
			replyError(response, e);
			
			return;
		}
		finally
		{
			if (in != null)
				in.close();
		}	         
		
		response.setContentType("text/plain");
		
		String subAdmin = getSubAdminHostname(request, param);
		
		// This admin name is used only to build the user key for the error log. getFunctionAreaRqt
		// resolves its own copy.
		String adminName = ServerConfig.loadUsersXml().getAdminName(subAdmin, param.getLoginName());
		
		try
		{
			getFunctionAreaRqt(param, request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String userName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), adminName);
			ServerConfig.getSystemLogger().logError("[GetFunctionAreaRqt]", e, userName, "", Type.GUIConfigError);
			// The writer is only created on the error path. On success, output goes straight to
			// the response stream, so there is nothing to close.
			if (writer == null)
				writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			writeError(writer, e);
		}
		finally
		{
			if (writer != null)
				writer.close();
		}
	}
	
	private void getFunctionAreaRqt(Param param, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String u = param.getLoginName();
		String p = param.getPassword();
		
		String subAdmin = getSubAdminHostname(request, param);
		
		String adminName = ServerConfig.loadUsersXml().getAdminName(subAdmin, u);
		
		DbsManager um = ServerConfig.getDbsManager();
		// Authentication runs before any lookup. If it throws, doPost logs the error and writes
		// it, and no function list is sent.
		um.authenticate(u, p, adminName);
		
		List funcList = null;
		String uriString = request.getRequestURI();
		
		UserPolicyManager upm = ServerConfig.getLegacyPolicyStore();
		FunctionAreaMigrator fam = ServerConfig.getFunctionAreaStore();
		User user = upm.findUser(UserKeyBuilder.appendAdminSuffix(u, adminName));
		if (user == null)
		{
			// "/obm" is tested first, so a URI containing both substrings gets the OBM defaults. A
			// URI with neither gets an empty list, which still writes an empty setting object.
			if (uriString.indexOf("/obm") != -1)
			{
				funcList = fam.getObmFunctionAreas();
			}
			else if (uriString.indexOf("/acb") != -1)
			{
				funcList = fam.getAcbFunctionAreas();
			}
			else
			{
				funcList = new ArrayList();
			}
		}
		else
		{
			List list = user.getFunctionAreaList();
			Iterator iter = list.iterator();
			funcList = new ArrayList();
			while (iter.hasNext())
			{
				FunctionArea function = (FunctionArea)iter.next();
				
				// When the URI has neither substring, neither branch reaches continue, so every
				// function area is kept whatever its product.
				if (uriString.indexOf("/obm") != -1)
				{
					if (!"OBM".equals(function.getProduct()))
						continue;
				}
				else if (uriString.indexOf("/acb") != -1)
				{
					if (!"ACB".equals(function.getProduct()))
						continue;
				}
			
				funcList.add(function);
			}
		}
		
		// Each FunctionArea is copied field by field into a FunctionAreaObc, keeping the list
		// order.
		FunctionAreaSettingObc obc = new FunctionAreaSettingObc();
		Iterator iter = funcList.iterator();
		while(iter.hasNext())
		{
			FunctionArea func = (FunctionArea)iter.next();
						
			FunctionAreaObc function = new FunctionAreaObc(func.getID(), func.getPolicyName(), func.getPolicyOption(),
				func.getProduct(), func.getGroup(), func.getResourceKey(), func.getAccessMode());
			
			obc.addFunctionArea(function);
		}
		obc.write(response.getOutputStream());
	}
}
