/*
 * Finishes a client's restore job and answers in plain text. execute reads the LOGIN, PWD and RJOB
 * parameters and rejects any that are empty. It then authenticates through the database manager,
 * closes the restore job, writes a restore log entry tagged with the agent version from
 * getVersion, and replies <OK/>. Exceptions on that path are logged against the admin-suffixed
 * login and sent back as <Err>message</Err>. Anything that escapes, including I/O errors while
 * writing, is rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore extends AbstractRestore 
{
	public ActionForward execute(
    	ActionMapping mapping,
    	ActionForm form,
    	HttpServletRequest request,
    	HttpServletResponse response)
    {
	    try
	    {
        	response.setContentType("text/plain");        	
        	
        	OutputStream out = response.getOutputStream();
        	String login     = request.getParameter("LOGIN");
        	String password  = request.getParameter("PWD");
        	String remoteHost = Util.getRemoteAddr(request);
        	String jobKey    = request.getParameter("RJOB");
    	
            // Resolved before any validation, so it runs even when LOGIN is missing; the catch
            // block reuses it to build the user name for the system log.
            String abbreviation = ServerConfig.getUsersXmlHelper().getAbbreviation(request.getServerName(), login);        	

            try
    		{    			    			
    			// Each missing or empty parameter is raised as an IOException so it takes the same
    			// catch path and reaches the client as an <Err> element.
    			if (login == null || login.equals(""))
    			{
    				throw new IOException("Login name is empty");
    			}
    			
    			if (password == null || password.equals(""))
    			{
    				throw new IOException("Password is empty");
    			}
    			
    			if (jobKey == null || jobKey.equals(""))
    			{
    				throw new IOException("Restore Job is empty");
    			}
    		            			    			    				    					    			

    			DbsManager dbsMgr  = ServerConfig.getDbsManager();                
    			
    			User user = dbsMgr.authenticate(login, password, abbreviation);     
    			// An exception from authenticate above skips closing, logging and the OK reply, so
    			// only an authenticated user's job is closed.
    			dbsMgr.closeRestoreJob(user, jobKey, remoteHost, "", "6.0.0.0");  
    			
    			String agentVersion = getVersion(request);

    			dbsMgr.writeRestoreLog(user.getLongLoginName(), jobKey, remoteHost, "", "", "", "", "", agentVersion, System.currentTimeMillis(), false, "");
    			
    			// The OK reply is written before the user record is saved by user.write().
    			out.write(("<OK/>").getBytes());

    			user.write();
    		}
            catch (Exception e)
            {
            	String userName = UserKeyBuilder.appendAdminSuffix(login, abbreviation);
            	
				ServerConfig.getSystemLogger().logException(e, userName, "", Type.V6ServiceError);
            	
				out.write("<Err>".getBytes());
                String msg = e.getMessage();
                // Exceptions without a message are reported by their class name, so the <Err> body
                // always has text.
                if(msg==null)
                {
                	out.write(e.getClass().getName().getBytes());
                }
                else
                {
                	out.write(msg.getBytes());                	
                }
                
                out.write("</Err>".getBytes());                
            }
            finally
    		{
    			// Closing in finally ends the response on both the success and the error path.
    			out.close();
    		}
    		
    		return null;
	    }
	    catch (Throwable tw)
	    {
	      // The declared return type lets the caller write throw here so the compiler sees the
	      // method end; the original throwable propagates unwrapped.
	      throw sneakyThrow(tw); 
	    }
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
