/*
 * Checks a user's Password for LoginName and Owner through the ValidateUser JSON endpoint.
 * validateUser sends the request with SysUser and SysPwd and throws the reply's Message when
 * Status is Error. Otherwise it writes a User element with login name and owner attributes and a
 * Found marker. execute catches any failure, logs it with the [API:ValidateUser] prefix under the
 * user key and writes the message inside <err>.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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

public class ValidateUser extends ApiStructsAction
{
	/**
	 * Public constant holding the Found marker; the element written below spells the same word as
	 * a literal.
	 */
	public static final String FOUND = "Found";
	
	@SneakyThrows
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		aResponse.setContentType("text/plain");
		
		// The writer is opened before the try, so a failure to get the output stream leaves
		// execute through SneakyThrows rather than as <err>.
		Writer out = new OutputStreamWriter(aResponse.getOutputStream(), "UTF8");
		String tLoginName = aRequest.getParameter("LoginName");
		String tOwner = aRequest.getParameter("Owner");
        String tUserKey = UserKeyBuilder.appendAdminSuffix(tLoginName, tOwner);

		try
		{
			// process values
			validateUser(aRequest, aResponse, out, tLoginName, tOwner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logErrorWithPrefix("[API:ValidateUser]", e, tUserKey, "", SystemLog.Type.APIServiceError);
			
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
	private void validateUser(HttpServletRequest aRequest, HttpServletResponse aResponse, Writer out, String aLoginName, String aOwner)
    {
	    JSONObject tJsonReq = new JSONObject();
	    tJsonReq.put("SysUser", aRequest.getParameter("SysUser"));
	    tJsonReq.put("SysPwd", aRequest.getParameter("SysPwd"));
	    tJsonReq.put("LoginName", aLoginName);
	    tJsonReq.put("Owner", aOwner);
	    tJsonReq.put("Password", aRequest.getParameter("Password"));
	    
        JSONObject tJsonReply = Util.getJSONResponse(
        	ContextListener.getServletContext(),
        	aRequest,
        	aResponse,
        	tJsonReq,
        	"/api/json/ValidateUser.do");
    	if (tJsonReply.getString("Status").equals("Error"))
    	{
	        throw new Exception(tJsonReply.getString("Message"));
    	}

    	// The attributes are collected in a buffer and written after the opening <User. The output
    	// is <User, then getAttrib's output for LoginName and Owner, then " Found />" with its
    	// leading space.
    	StringBuffer tBuf = new StringBuffer("");
		out.write("<User");
		tBuf.append(getAttrib("LoginName", aLoginName));
		tBuf.append(getAttrib("Owner", aOwner));
		
		tBuf.append(" Found />");
		out.write(tBuf.toString());
    }
}
