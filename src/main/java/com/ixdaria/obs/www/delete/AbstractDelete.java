/*
 * Provides the XML fragments and the system-user check shared by the delete, refresh and stop
 * actions. Each action wraps its reply in writeStartTag and writeEndTag. In between it writes USER
 * or STATUS elements and the DELETED_FILES and FAILED_FILES lists, with every attribute built by
 * getAttrib. checkSystemUser runs before any delete work.
 */
package com.ixdaria.obs.www.delete;

import com.ixdaria.afc.adt.IRequestConstant;
import com.ixdaria.afc.bfs.BackupFile2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Writer;
import java.util.ArrayList;

public abstract class AbstractDelete extends StrutsAction implements IRequestConstant
{
	/**
	 * Opens the ROOT element, with an optional debug log entry when deleteDebug is set.
	 */
	protected final static void writeStartTag(Writer writer)  throws Exception	{
		
			writer.write("<ROOT>");
	
			if (DebugFlags.deleteDebug) {
				ServerConfig.getSystemLogger().logMessage("[Debug:StartRestore] Write Start TAG",  "", "", SystemLog.Type.V6ServiceInfo);				
			}
	}
	
	protected final static void writeEndTag(Writer writer) throws Exception {
		
			writer.write("</ROOT>");
		
			if (DebugFlags.deleteDebug) {
			    ServerConfig.getSystemLogger().logMessage("[Debug:StartRestore] Write End TAG", "", "", SystemLog.Type.V6ServiceInfo);
			}
	}
	
	/**
	 * Formats a numeric attribute as its decimal text.
	 */
	protected final static String getAttrib(String name, long l)	{
		
			return getAttrib(name, Long.toString(l));
	}
	
	/**
	 * Returns name="value" with a space on each side so that calls can be chained. Only the value
	 * is XML-escaped; for example, getAttrib("NUM", 7) gives ` NUM="7" `.
	 */
	protected final static String getAttrib(String name, String value) 	{
			StringBuffer sb = new StringBuffer(100);
			
			sb.append(" ");
			sb.append(name);
			sb.append("=\"");
			sb.append(StringUtil.escapeXML(value));
			sb.append("\" ");
			
			return sb.toString();
	}
	
	protected final static void writeSessionId(Writer writer, String sid) throws Exception {
		
			writer.write("<USER");
			writer.write(getAttrib("SESSION_ID", sid));
			writer.write("/>");
	}
	
	protected final static void writeStatus(Writer writer, String status) throws Exception	{
		
			writer.write("<STATUS");
			writer.write(getAttrib("STATUS", status));
			writer.write("/>");
	}
	
	/**
	 * The sizes go in the DELETED and FAILED attributes next to the status.
	 */
	protected final static void writeResult(Writer writer, String status, long dataAreaSize, long retentionAreaSize) throws Exception	{
		
			writer.write("<STATUS");
			writer.write(getAttrib("STATUS", status));
			writer.write(getAttrib("DELETED", dataAreaSize));
			writer.write(getAttrib("FAILED", retentionAreaSize));
			writer.write("/>");
	}
	
	/**
	 * Writes the entries from the index offset to the end. An offset at or beyond the size leaves
	 * DELETED_FILES empty but still present.
	 */
	protected final static void writeDeletedFiles(Writer writer, ArrayList<BackupFile2> deletedFiles, int index) throws Exception	{
		
			writer.write("<DELETED_FILES>");
		
			for (int i = index; i < deletedFiles.size(); i++) {
			    BackupFile2 bf = deletedFiles.get(i);
			
			    writer.write("<PATH");
			    writer.write(getAttrib("N", bf.getName()));
			    writer.write(getAttrib("NUM", bf.getNum()));
			    writer.write(getAttrib("IBJ", bf.getIbj()));
			    writer.write(getAttrib("BBJ", bf.getBbj()));
			    writer.write(getAttrib("TYPE", bf.getType()));
			    writer.write("/>");
			}
		
			writer.write("</DELETED_FILES>");
	}
	
	/**
	 * Has the same layout as writeDeletedFiles, plus a REASON attribute that repeats lastStatus on
	 * every entry.
	 */
	protected final static void writeFailed2DeleteFiles(Writer writer, ArrayList<BackupFile2> failedFiles, int index, String lastStatus) throws Exception {
		
			writer.write("<FAILED_FILES>");
		
			for (int i = index; i < failedFiles.size(); i++) {
			    BackupFile2 bf = failedFiles.get(i);
			
			    writer.write("<PATH");
			    writer.write(getAttrib("N", bf.getName()));
			    writer.write(getAttrib("NUM",bf.getNum()));
			    writer.write(getAttrib("IBJ", bf.getIbj()));
			    writer.write(getAttrib("BBJ", bf.getBbj()));
			    writer.write(getAttrib("TYPE", bf.getType()));
			    writer.write(getAttrib("REASON", lastStatus));
			    writer.write("/>");
			}
		
			writer.write("</FAILED_FILES>");
		
	}
	
	/**
	 * Rejects only a named system user whose role is "non_admin". With no SYSTEM_USER_LOGIN_NAME,
	 * or an unknown user, it returns and the operation goes ahead.
	 */
	protected final static void checkSystemUser(HttpServletRequest request) throws Exception {
		    String systemUserLoginName = request.getParameter("SYSTEM_USER_LOGIN_NAME");
			
			if (systemUserLoginName == null) {
			    return;
			}
			
		    UserKeyBuilder users = ServerConfig.loadUsersXml();
		    ServerConfig.loadUsersXml();
		    UserAccount ua = users.getUser(systemUserLoginName, false);
			
		    if (ua == null) {
		       return;
		    }
			
		    if ("non_admin".equals(ua.getRole())) {
		       throw new Exception("OPERATION_NOT_ALLOWED");
		    }
	}
}
