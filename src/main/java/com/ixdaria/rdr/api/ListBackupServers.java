/*
 * Answers an API call with XML-like text listing the configured backup servers, giving each one's
 * login name, password, first host entry's protocol, host and port, and enabled status. execute
 * opens a UTF-8 writer; listBackupServers checks the system password, validates ListMode and
 * ExcludeHost, and calls writeBackupServers to filter and write the list. On success the call is
 * logged in the redirection status cache, and any exception is logged and written back as an err
 * element instead.
 */
package com.ixdaria.rdr.api;

import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.job.RedirectionStatusCache$Type;
import com.ixdaria.rdr.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The ListBackupServers command is used to list backup server information
 */
public class ListBackupServers extends ApiStrutsAction 
{
	private static final Pattern excludeHostPattern = Pattern.compile("(^[Hh][Tt][Tt][Pp][sS]?://[\\d\\w\\s.-]*:[0-9]+$)");
	
	public ActionForward execute(
		ActionMapping mapping,		
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)			
	{	
		try
		{
			// Since we are sending plain text to the client, we need to set the 
			// content type "text/plain"; the writer uses the "UTF8" character set. 
			response.setContentType("text/plain");
			
			Writer out = null;		
			try
			{
				out = new OutputStreamWriter(response.getOutputStream(), "UTF8");						
							
				listBackupServers(request, out);
						
			    if (DebugFlags.debugRedirectionStatus) Config.getLogger().logSystemInfo("[ListBackupServers] Before add redirection status", SystemLog.Type.SystemInfo, "", "");
				// Reached only when listing succeeded, since a throw above skips it.
				Config.getRedirectionStatusCache().log(request.getParameter("SysUser"), "", true, request.getRemoteAddr(), "", RedirectionStatusCache$Type.LIST_BACKUP_SERVERS.getName());
				
			}
			catch (Exception e)
			{					
				Config.getLogger().logWwwError(e, SystemLog.Type.ApiListBackupServersError, "", "");
				
				// A null message yields "<err>null</err>".
				String errStr = MessageFormat.format("<err>{0}</err>", e.getMessage());
				
				// out is null only if opening the response stream failed, and then nothing can be
				// written.
				if (out != null)
				{
					out.write(errStr);										
				}				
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
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void listBackupServers(HttpServletRequest request, Writer out) throws Exception
	{
		// The password is checked before any parameter is read, so a caller who fails it gets only
		// the error element.
		Util.checkSysPwd(request);
		
		String listMode = request.getParameter("ListMode");
		String excludeHost = request.getParameter("ExcludeHost");
		
		// Validation has to come first, because the substring and parseLong calls in
		// writeBackupServers assume ExcludeHost matches excludeHostPattern.
		parameterValidation(listMode, excludeHost);
		writeBackupServers(request, out, listMode, excludeHost);	
	}
	
	private void writeBackupServers(HttpServletRequest request, Writer out, String listMode, String excludeHost) throws Exception
	{
		String protocol = "";
		String hostName = "";
		String port = "";
		
		if (excludeHost != null)
		{
			protocol = excludeHost.substring(0, excludeHost.indexOf(":")); //http
			hostName = excludeHost.substring(excludeHost.indexOf("//")+2, excludeHost.lastIndexOf(":")); //IP/hostname
			port = excludeHost.substring(excludeHost.lastIndexOf(":")+1); //port
			
			if (DebugFlags.debugListBackupServers) Config.getLogger().logSystemInfo("[Debug:ListBackupServers] Exclude host protocol = " + protocol + ", host name = " + hostName + ", port = " + port, SystemLog.Type.ApiListBackupServersInfo, "", "");	
		}
		
		StringBuffer sb = new StringBuffer("");
		
		sb.append("<BackupServers>");
		for (EditServerConfigBean$BackupServerBean backupServerBean : Config.getSystemParam().getBackupServers())
		{
			if ((listMode != null && (("ENABLE".equalsIgnoreCase(listMode) && !backupServerBean.isEnabled()) ||
					   				  ("DISABLE".equalsIgnoreCase(listMode) && backupServerBean.isEnabled())))
					   				  //For ALL/null or any other invalid mode is treat as ALL
				|| (excludeHost != null && backupServerBean.getHostname().equals(hostName)						
						&& ((backupServerBean.isSslEnabled() && "https".equalsIgnoreCase(protocol) && backupServerBean.getSslPort() == Long.parseLong(port))
								|| (backupServerBean.isHttpEnabled() && "http".equalsIgnoreCase(protocol) && backupServerBean.getHttpPort() == Long.parseLong(port)))))
			{
				continue;
			}
			
			sb.append("<BackupServer");
			sb.append(ObcRequest.getAttrib("SysUser", backupServerBean.getLoginName()));
			sb.append(ObcRequest.getAttrib("SysPwd", backupServerBean.getPassword()));
			
			// use the first entry in the backup server host list.
			BackupServerHost successfulHost = Util.getBackupServerHost(backupServerBean).get(0);

			if (successfulHost == null) {
				successfulHost = new BackupServerHost(); 
			}
			
			sb.append(ObcRequest.getAttrib("Protocol", successfulHost.getProtocol()));
			sb.append(ObcRequest.getAttrib("Host", successfulHost.getHost()));
			sb.append(ObcRequest.getAttrib("Port", successfulHost.getPort()));

			sb.append(ObcRequest.getAttrib("Status", backupServerBean.isEnabled()?"enable":"disable"));
			sb.append("/>");					
		}
		sb.append("</BackupServers>");
		
		// The whole list is built in memory and written once, so a failure inside the loop sends
		// only the error element.
		out.write(sb.toString());	
	}
	
	/**
	 * An empty ListMode or ExcludeHost is rejected, while an absent one means list every server or
	 * exclude none; ListMode is compared ignoring case.
	 */
	private void parameterValidation(String listMode, String excludeHost) throws Exception
	{
		//Parameter ListMode must not be empty
		if ("".equals(listMode))
		{
			throw new Exception("[Error] Parameter ListMode is empty!");
		}

		//Parameter ExcludeHost must not be empty
		if ("".equals(excludeHost))
		{
			throw new Exception("[Error] Parameter ExcludeHost is empty!");
		}
		
		if (listMode != null && !"ALL".equalsIgnoreCase(listMode) && !"ENABLE".equalsIgnoreCase(listMode) 
				&& !"DISABLE".equalsIgnoreCase(listMode))
		{
			throw new Exception("[Error] Invalid parameter ListMode!");
		}
		
		if (excludeHost != null && !excludeHostPattern.matcher(excludeHost).find())
		{
			throw new Exception("[Error] Invalid parameter ExcludeHost!");
		}
	}		
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
