/*
 * Removes a user by sending SysUser, SysPwd, LoginName and Owner to the RemoveUser JSON endpoint.
 * The response is <OK/>, or the failure message inside <err> when the reply's Status is Error or
 * any step throws. Failures are printed to standard error but are not written to the system log.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class RemoveUser extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		aResponse.setContentType("text/plain");
		
		Writer out = null;
		
		try
		{
			out = new OutputStreamWriter(aResponse.getOutputStream(), "UTF8");
			
			// process values
			removeUser(aRequest, aResponse);
			
			out.write("<OK/>");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			out.write(MessageFormat.format("<err>{0}</err>",  new Object[] { e.getMessage() }));
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
		
		return null;
	}
	
	@SneakyThrows
	private void removeUser(HttpServletRequest aRequest, HttpServletResponse aResponse)
    {
	    // This runs after execute has opened the writer and replaces the text/plain type set there
	    // with text/xml.
	    aResponse.setContentType("text/xml");
	    
	    JSONObject tJsonReq = new JSONObject();
        tJsonReq.put("SysUser", aRequest.getParameter("SysUser"));
        tJsonReq.put("SysPwd", aRequest.getParameter("SysPwd"));
        tJsonReq.put("LoginName", aRequest.getParameter("LoginName"));
        tJsonReq.put("Owner", aRequest.getParameter("Owner"));
        
        JSONObject tJsonReply = Util.getJSONResponse(
        	ContextListener.getServletContext(),
        	aRequest,
        	aResponse,
        	tJsonReq,
        	"/api/json/RemoveUser.do");
    	// Only an Error status counts as a failure, and any other value lets execute write <OK/>.
    	// A missing Status key throws from getString.
    	if (tJsonReply.getString("Status").equals("Error"))
    	{
	        throw new Exception(tJsonReply.getString("Message"));
    	}
    }
}
