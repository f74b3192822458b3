/*
 * Asks the SendForgotPwdEmail JSON endpoint to send a forgotten-password email, passing SysUser,
 * SysPwd, LoginName and Owner. On success, sendForgotPwdEmail writes <Reply><Success/></Reply>
 * itself. An Error reply becomes an exception whose message execute writes inside <err>.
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

public class SendForgotPwdEmail extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		aResponse.setContentType("text/plain");
		
		Writer out = null;
		String tLoginName = aRequest.getParameter("LoginName");
        String tOwner = aRequest.getParameter("Owner");
        
		try
		{
			out = new OutputStreamWriter(aResponse.getOutputStream(), "UTF8");
			
			// process values
			sendForgotPwdEmail(aRequest, aResponse, out, tLoginName, tOwner);
		}
		catch (Exception e)
		{
			// Failures go only to the response: this action neither prints the stack trace nor
			// writes to the system log.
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
	private void sendForgotPwdEmail(HttpServletRequest aRequest, HttpServletResponse aResponse, Writer aOut, String aLoginName, String aOwner)
    {
	    JSONObject tJsonReq = new JSONObject();
	    tJsonReq.put("SysUser", aRequest.getParameter("SysUser"));
	    tJsonReq.put("SysPwd", aRequest.getParameter("SysPwd"));
	    tJsonReq.put("LoginName", aLoginName);
	    tJsonReq.put("Owner", aOwner);
	    
        JSONObject tJsonReply = Util.getJSONResponse(
        	ContextListener.getServletContext(),
        	aRequest,
        	aResponse,
        	tJsonReq,
        	"/api/json/SendForgotPwdEmail.do");
    	// getString throws when Status is missing, or when Message is missing from an Error reply,
    	// and that exception is reported the same way.
    	if (tJsonReply.getString("Status").equals("Error"))
    	{
    		String mmsg = tJsonReply.getString("Message");
	        throw new Exception(mmsg);
    	}

    	// This is reached only when the reply is not Error, because that case throws above.
    	aOut.write("<Reply><Success/></Reply>");
    }
}
