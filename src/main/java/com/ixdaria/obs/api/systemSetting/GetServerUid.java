/*
 * Returns the server's unique identifier as a single Server element in a plain-text UTF-8
 * response, after the system-password check inherited from ApiStructsAction. execute opens the
 * writer and delegates to getServerUid. Any exception is printed, logged to the system logger and
 * written back as an err element instead of the result. The writer is closed either way.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetServerUid extends ApiStructsAction
{
	/**
	 * Return the server UID.
	 * 
	 * HTTP Parameter:
	 * SysPwd				System password for verifying the access right
	 * IsHashedPwd			Indicate whether the SysPwd is hashed (true: hashed / otherwise: not hashed)
	 *  
	 */	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = null;

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(),"UTF8");
			// IsHashedPwd counts as set only when it is exactly "true"; a missing parameter,
			// "TRUE" or "yes" all mean the password arrives unhashed.
			getServerUid(request, writer, StringUtil.isEqual("true", request.getParameter("IsHashedPwd")));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetServerUid]", e, "", "", Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}

		// Returning null tells Struts not to forward anywhere, because the response body has
		// already been written here.
		return null;
	}
	
	/**
	 * The password check runs first, and only after it returns is the Server element built and
	 * sent in a single write.
	 */
	private void getServerUid(HttpServletRequest request, Writer writer, boolean isHashedPwd) throws IOException
	{		
		// checking sudo sys password
		checkSysPwd(request, isHashedPwd);
		
		StringBuffer sBuf = new StringBuffer("");
		sBuf.append("<Server");
		sBuf.append(getAttrib("Uid",ServerConfig.uid));
		sBuf.append("/>");
		
		writer.write(sBuf.toString());
	}	
}
