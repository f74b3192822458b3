/*
 * Handles a plain-text API call that names a login and an owner. It checks both, then passes them
 * to renameFile together with the response writer. The user key is built before the try block, so
 * the error log can name the user even when validation throws. Any exception is logged and written
 * back as an <err> element holding its message. The writer is closed in finally whether or not the
 * call succeeded.
 */
package com.ixdaria.obs.api.cloud;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RenameFile extends ApiStructsAction
{
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer out = null;
		String sLoginName = request.getParameter("LoginName");
		String sOwner = request.getParameter("Owner");
		// The combined key is used only as the user field of the error log entry.
		String sUserKey = UserKeyBuilder.appendAdminSuffix(sLoginName, sOwner);
		
	    try
	    {
		    out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		    
		    // renameFile receives this checked login name, not the raw LoginName parameter.
		    String sValidLoginName = getValidLoginName(sLoginName, true);
		    
		    // to check if Owner exists 
		    validateOwner(request, sOwner);
		    renameFile(request, out, sValidLoginName, sOwner);
		    
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:RenameFile]", e, sUserKey, "", Type.APIServiceError);
	    	out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
	    }
	    finally
	    {
	        if (out != null) out.close();
	    }
	    // Returning null tells Struts that no forward follows, because the response body has
	    // already been written directly.
	    return null;
	}
	
	private void renameFile(HttpServletRequest request, Writer out, String sValidLoginName, String sOwner)
	{
		
	}
}
