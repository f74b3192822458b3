/*
 * Serves an API request with a plain-text UTF-8 reply. execute reads LoginName and Owner, makes
 * sure the server context is initialised, validates both and passes the request, writer, validated
 * login name and owner to getFileSeparator. Any exception on that path is printed, logged as an
 * API service error and written back as "<err>message</err>". The writer is closed in every case
 * and execute returns null.
 */
package com.ixdaria.obs.api.cloud;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetFileSeparator extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Response with text/plain
		response.setContentType("text/plain");
			
		Writer writer = null; 

		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		
		ServerContext.ensureInitialized();
		
		// Built from the raw parameters before validation, so errors are logged under the name the
		// caller sent.
		String logname = UserAccessManager.appendOwnerSuffix(loginName, owner);

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			loginName = getValidLoginName(loginName, true);
			
			validateOwner(owner);
			
			getFileSeparator(request, writer, loginName, owner);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			ServerContext.getSystemLog().log("[Api][GetFileSeparator]", e, logname, "", SystemLog.Type.APIServiceError);

			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if(writer != null) writer.close();
		}
		
		return null;
	}
	
	private void getFileSeparator(HttpServletRequest request, Writer writer, String loginName, String owner)
	{
		
	}
}
