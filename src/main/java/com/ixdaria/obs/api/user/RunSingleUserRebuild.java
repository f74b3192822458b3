/*
 * Accepts a single-user rebuild request for LoginName and Owner. execute opens a UTF-8 writer and
 * calls runSingleUserRebuild, which does no work, so a successful call sends an empty body. Any
 * exception is logged with the [API:RunSingleUserRebuild] prefix under the user key and written
 * back inside <err>.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunSingleUserRebuild extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		aResponse.setContentType("text/plain");
		
		// The writer is opened before the try, so a failure here leaves execute through
		// SneakyThrows instead of being written as <err>.
		Writer out = new OutputStreamWriter(aResponse.getOutputStream(), "UTF8");
		String tLoginName = aRequest.getParameter("LoginName");
		String tOwner = aRequest.getParameter("Owner");
        String tUserKey = UserKeyBuilder.appendAdminSuffix(tLoginName, tOwner);

		try
		{
			// process values
			runSingleUserRebuild(aRequest, out, tLoginName, tOwner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logErrorWithPrefix("[API:RunSingleUserRebuild]", e, tUserKey, "", SystemLog.Type.APIServiceError);
			
			out.write(MessageFormat.format("<err>{0}</err>",  new Object[] { e.getMessage() }));
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
		
		// Null tells Struts the response is complete and no forward follows.
		return null;
	}
	
	private void runSingleUserRebuild(HttpServletRequest request, Writer out, String aLoginName, String aOwner)
	{
		// no rebuild is started here; the request is accepted without action
	}
}
