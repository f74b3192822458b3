/*
 * Changes a user's status through a JSON endpoint and reports the outcome as a short XML-like text
 * fragment. execute reads LoginName and Owner, opens a UTF-8 writer and passes them to
 * modifyUserStatus, which adds SysUser, SysPwd and Status, calls the ModifyUserStatus JSON path
 * and handles an Error reply. execute writes <OK/> when that returns, and on an exception writes
 * the message inside <err> and logs it under the user key.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.LdapUserDeletedException;
import com.ixdaria.obs.core.dbs.LdapUserDisabledException;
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

public class ModifyUserStatus extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		aResponse.setContentType("text/plain");
		
		Writer out = null;
		String tLoginName = aRequest.getParameter("LoginName");
        String tOwner = aRequest.getParameter("Owner");
        // The user key is built before the try so the catch block can log against it, and it comes
        // from the same two parameters that are forwarded.
        String tUserKey = UserKeyBuilder.appendAdminSuffix(tLoginName, tOwner);

		try
		{
			out = new OutputStreamWriter(aResponse.getOutputStream(), "UTF8");
			
			// process values
			modifyUserStatus(aRequest, aResponse, tOwner, tLoginName, out);

			out.write("<OK/>");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			// MessageFormat does not parse the argument, so the message is inserted as is, and a
			// null message comes out as <err>null</err>.
			out.write(MessageFormat.format("<err>{0}</err>",  new Object[] { e.getMessage() }));
			
			// Doubled single quotes in the pattern are literal quotes, so a message of denied is
			// logged as [API:ModifyUserStatus] Error='denied'. IP='...' with the client address
			// from Util.
			ServerConfig.getSystemLogger().logError(new Exception(MessageFormat.format("[API:ModifyUserStatus] Error=''{0}''. IP=''{1}''.",  new Object[] { e.getMessage(), Util.getRemoteAddr(aRequest) } )), tUserKey, "", SystemLog.Type.APIServiceError);
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
		
		// Returning null tells Struts the response is already written and no forward follows.
		return null;
	}
	
	@SneakyThrows
	private void modifyUserStatus(HttpServletRequest aRequest, HttpServletResponse aResponse, String aOwner, String aLoginName, Writer out)
    {
	    JSONObject tJsonReq = new JSONObject();
	    tJsonReq.put("SysUser", aRequest.getParameter("SysUser"));
	    tJsonReq.put("SysPwd", aRequest.getParameter("SysPwd"));
	    tJsonReq.put("LoginName", aLoginName);
	    tJsonReq.put("Owner", aOwner);
	    tJsonReq.put("Status", aRequest.getParameter("Status"));
	    
        JSONObject tJsonReply = Util.getJSONResponse(
        	ContextListener.getServletContext(),
        	aRequest,
        	aResponse,
        	tJsonReq,
        	"/api/json/ModifyUserStatus.do");
    	// getString throws if Status is absent, and that exception reaches the catch in execute
    	// like any other failure.
    	if (tJsonReply.getString("Status").equals("Error"))
    	{
    	    final String tUserKey = UserKeyBuilder.appendAdminSuffix(aLoginName, aOwner);
    	    String tExptType = tJsonReply.getString("ExptType");
    	    if (LdapUserDeletedException.class.getName().equals(tExptType))
    	    {
    	        // a deleted LDAP user is reported and logged without throwing
                out.write(MessageFormat.format(
                    "<err>{0}</err>",
                    new Object[] { WebResources.getRequestMessage(
                        aRequest, 
                        "jsp.user.admin.userProfile.errorMsg.CannotEnableDeletedLdapUser", 
                        new Object[] { aLoginName }) }));
                ServerConfig.getSystemLogger().logError(new Exception(tJsonReply.getString("Message")), tUserKey, "", SystemLog.Type.APIServiceError);
    	    }
    	    else
    	    {
    	        // For a disabled LDAP user, the localized message is written and logged here and
    	        // the exception below is still thrown, so execute adds a second <err> with the
    	        // reply's Message and logs it again.
    	        if (LdapUserDisabledException.class.getName().equals(tExptType))
    	        {
                    out.write(MessageFormat.format(
                            "<err>{0}</err>",
                            new Object[] { WebResources.getRequestMessage(
                                aRequest, 
                                "jsp.user.admin.userProfile.errorMsg.CannotEnableDisabledLdapUser", 
                                new Object[] { aLoginName }) }));
                    ServerConfig.getSystemLogger().logError(new Exception(tJsonReply.getString("Message")), tUserKey, "", SystemLog.Type.APIServiceError);
    	        }
    	        // Any other error type gets no localized text and only throws, leaving execute to
    	        // write and log the reply's Message.
    	        final String tErrMsg = tJsonReply.getString("Message");
	            throw new Exception(tErrMsg);
    	    }
    	}
    }
}
