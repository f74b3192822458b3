/*
 * Returns a privilege listing as plain text. doPost reads the request body into a Param, then
 * getPrivilegeRqt authenticates the caller against the owner resolved from the sub-admin hostname
 * and streams a PrivilegeParser straight to the response. If the body cannot be read, replyError
 * answers before any content type is set. Later failures are logged under the owner-suffixed login
 * and written through a UTF-8 writer that is opened only for that purpose.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

/**
 * The class is abstract but declares no abstract members of its own.
 */
public abstract class GetPrivilegeRqt extends ObcRequest
{
	// implementation of HttpServlet
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
        // Stays null when the request succeeds, because getPrivilegeRqt writes to the response
        // stream itself; it is created only in the catch block to carry an error reply.
        Writer output = null;
        Param param;
        String user = "";
        if (DebugFlags2.coreLbDebug)
        {
            ServerContext.getSystemLog().log("[Debug:UserLock] GetPrivilegeRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
        }
        InputStream inputStream = null;
        try 
		{
			// The whole body is parsed into param before anything is written, so a parse failure
			// can still get a clean error reply.
			inputStream = new BufferedInputStream(request.getInputStream());
	        RequestBlock rb = new RequestBlock();
	        param = rb.get(inputStream);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			if (null != inputStream)
			{
				inputStream.close();
			}
			ServerContext.getSystemLog().logError("[GetPrivilegeRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			replyError(response, e);
			return;
		}
        finally
        {
            if (null != inputStream)
            {
                inputStream.close();
            }
        }

        response.setContentType("text/plain");
		// Resolved here only so the error handler can tag its log entry with the owner-suffixed
		// login; getPrivilegeRqt resolves its own copy.
		String owner = ServerContext.getOwnerResolver().resolveOwner(getSubAdminHostname(request, param), param.getLoginName());
		try
        {
			getPrivilegeRqt(param, request, response);
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
        	user = UserAccessManager.appendOwnerSuffix(param.getLoginName(), owner);
			ServerContext.getSystemLog().logError("[GetPrivilegeRqt]", e, user, "", SystemLog.Type.V6ServiceError);
            if (output == null)
            {
                output = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            }
            writeError(output, e);
		}
        finally
        {
            if (output != null)
            {
                output.close();
            }
        }
	}
	
	private void getPrivilegeRqt(Param param, HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		String loginName = param.getLoginName();
		
		String owner = ServerContext.getOwnerResolver().resolveOwner(getSubAdminHostname(request, param), param.getLoginName());
		// Authentication comes before any lookup. If it throws, nothing has been written yet, so
		// doPost's catch can still write the error.
		ServerContext.getDbsManager().authenticate(loginName, param.getPassword(), owner);
		
		// The user manager is looked up by the owner-suffixed name, so the suffix has to be added
		// before getUser.
		loginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
		// when the login is not a known user, list the privileges of all backup users
        User u = ServerContext.getUserManager().getUser(loginName);
        PrivilegeParser privWriter = new PrivilegeParser();
        // For a known user nothing is added, and write is called on the parser as it was
        // constructed.
        if (null == u)
        {
        	Collection col = ServerContext.getUserStore().getUsersOfType(User.Type.BACKUP_USER).values();
        	privWriter.addPrivileges(col);

        }

        privWriter.write(response.getOutputStream());
	}
	  
}
