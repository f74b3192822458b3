package com.ixdaria.obs.aua;

import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.system.download.Index;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the web request for getting the index.xml file.
 */
public class GetIndexXml extends StrutsAction implements IConstant
{
	/**
	 * 
	 * 
	 * @param mapping the ActionMapping used to select this instance
	 * @param form the ActionForm containing data from the form submission
	 * @param request the HTTP request we received
	 * @param response the HTTP response we are creating
	 * 
	 * @return an ActionForward instance describing the next page to be displayed
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{	
		response.setContentType("text/xml");
		Writer writer = null;
		
		// Without SubAdminHost, the host name of this request is used.
		String subAdminHost = request.getParameter("SubAdminHost");
		if(subAdminHost == null || "".equals(subAdminHost))
		{
			subAdminHost = request.getServerName();
		}
		
		String client = request.getParameter("u");
	
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			
			AutoUpdateManager aum = ServerContext.getAutoUpdateManager();
			// When the AUA files are outdated, a system error is logged and the index is written
			// with an empty client.
			boolean isOutdated = Index.isDownloadFileOutdated(request, DownloadFile.AUA_INST_MAC_ACB_TAR_GZ, "component");
			if (isOutdated)
			{
				ServerContext.getSystemLog().logMessage("[GetIndexXml.execute] The AUA files are outdated. Please contact the System Administrator to obtain the latest version.", client, "", SystemLog.Type.SystemError);
				client = "";
			}
			// writeIndex returning false is answered with a 404.
			if (!aum.writeIndex(subAdminHost, writer, aum.getDefaultIndex(), client))
			{
				// Send a 404 response when unsuccessful
				response.sendError(404);
			}
		}
		catch (com.ixdaria.afc.db.bdb.BdbException be)
		{
			// Fixed text with no XML special characters, so it is written without escaping.
			String msg = "Auto Update index.xml cannot be downloaded while update is in progress.";
			ServerContext.getSystemLog().logError(msg, be, "","", SystemLog.Type.SystemError);

			writer.write("<Err>");
			if (msg == null)
			{
				writer.write(be.getClass().getName());
			}
			else
			{
				writer.write(msg);
			}
			writer.write("</Err>");

			return null;
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.SystemError);

			writer.write("<Err>");
			// A null message is replaced by the exception class name.
			String msg = e.getMessage();
			if (msg == null)
			{
				writer.write(e.getClass().getName());
			}
			else
			{
				writer.write(escapeXml(msg));
			}
			writer.write("</Err>");

			return null;
		}
		finally
		{
			// The writer is null when getOutputStream failed.
			if (writer != null)
			{
				writer.close();
			}
		}
		
		// Null tells Struts the response has already been written.
		return null;
	}

	/**
	 * No null check: the only caller passes a non-null message.
	 */
	private static String escapeXml(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
