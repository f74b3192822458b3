/*
 * Handles a POST that parses a Param block, authenticates the login and writes privilege settings
 * to the response. The admin name is resolved through the ServerContext host manager. Privileges
 * are added to the parser only when no user with group policies is found. In that case, every
 * privilege for the BACKUP_USER type is added. Errors are handled as in the other request classes:
 * parse failures get replyError, and later failures are logged and written with writeError.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeParser;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public abstract class GetPrivilegeRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request,
		HttpServletResponse response)
	{
		Param param = null;
		Writer writer = null;
		InputStream in = null;
		
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getSystemLogger().logInfo(
				"[Debug:UserLock] GetPrivilegeRqt. Thread=" + Thread.currentThread().getName() 
				, "", "", Type.V6ServiceInfo);
		}
		     
		try
		{
			in = new BufferedInputStream(request.getInputStream());
		
			// If parsing fails, the stream is closed in both catch and finally, and the method
			// returns before the content type is set.
			param = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (in != null)
			{
				in.close();
			}
			ServerConfig.getSystemLogger().logError("[GetPrivilegeRqt]", e, "", "",  Type.V6ServiceError);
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
		
		// Here the admin name only builds the user key for the error log. getPrivilegeRqt resolves
		// it again.
		String adminName = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(subAdmin, param.getLoginName());
		
		try
		{
			getPrivilegeRqt(param, request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String userName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), adminName);
			ServerConfig.getSystemLogger().logError("[GetPrivilegeRqt]", e, userName, "",  Type.V6ServiceError);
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
	
	private void getPrivilegeRqt(Param param, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String u = param.getLoginName();
		String p = param.getPassword();
		
		String subAdmin = getSubAdminHostname(request, param);
		
		String adminName = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(subAdmin, u);
		
		DbsManager um = ServerConfig.getDbsManager();
		// Authentication must succeed before any policy lookup. If it throws, doPost logs the
		// error and writes it.
		um.authenticate(u, p, adminName);
						
		UserPolicyManager upm = ServerConfig.getLegacyPolicyStore();
		User user = upm.getUserWithGroupPolicies(UserKeyBuilder.appendAdminSuffix(u, adminName)); // findUser -> getUserWithGroupPolicies: the user with its group policies, null for none
		PrivilegeParser settingParser = new PrivilegeParser();
		if (user == null)
		{
			// All values of the BACKUP_USER privilege map are added.
			settingParser.addPrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER).values());
		}
		
		// When a user was found, this writes a parser to which nothing has been added.
		settingParser.write(response.getOutputStream());
	}
}
