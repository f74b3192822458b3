/*
 * Shared helpers for the delete actions, which stream an XML reply and guard the request. Callers
 * open the reply with writeStartTag, add elements such as USER, STATUS and file lists, and close
 * it with writeEndTag, so each element has to be written between those two calls. Every attribute
 * is built by getAttrib, which escapes the value and pads the result with spaces. DeleteBackupFile
 * runs checkSystemUser on the request before starting any deletion, so that a non-admin system
 * user is refused.
 */
package com.ixdaria.obs.www.delete;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A class to provide some common methods for delete from backup set.
 * 
 */
public abstract class AbstractDelete
	extends StrutsAction
{
	
	protected static final void writeStartTag(Writer out)
		throws IOException
	{
		out.write("<ROOT>");
		// The log line is written only while DebugFlags2.deleteDebug is set and never changes what
		// goes to out.
		if(DebugFlags2.deleteDebug) ServerContext.getSystemLogger().logMessage("[Debug:StartRestore] Write Start TAG", "", "", SystemLog.Type.V6ServiceInfo);
	}
	
	protected static final void writeEndTag(Writer out)
		throws IOException
	{
		out.write("</ROOT>");
		if(DebugFlags2.deleteDebug) ServerContext.getSystemLogger().logMessage("[Debug:StartRestore] Write End TAG", "", "", SystemLog.Type.V6ServiceInfo);
	}
	
	protected static final String getAttrib(String attrib, long value)
	{
		return getAttrib(attrib, Long.toString(value));
	}
	
	protected static final String getAttrib(String attrib, String value)
	{
		// getAttrib("DELETED", 12) yields ` DELETED="12" ` with a space on each side, so
		// consecutive attributes stay separated without the caller adding spaces.
		StringBuffer buf = new StringBuffer(100);		
		buf.append(" ");
		buf.append(attrib);
		buf.append("=");
		buf.append("\"");
		buf.append(StringUtil.escapeXml(value));
		buf.append("\"");
		buf.append(" ");
		
		return buf.toString();
	}
	
	protected static final void writeSessionId(Writer out, String sessionId)
		throws IOException
	{
		out.write("<USER");
		out.write(getAttrib("SESSION_ID", sessionId));
		out.write("/>");
	}
	
	protected static final void writeStatus(Writer out, String status)
		throws IOException
	{
		out.write("<STATUS");
		out.write(getAttrib("STATUS", status));
		out.write("/>");
	}
	
	/**
	 * Uses the same STATUS element name as writeStatus but adds the DELETED and FAILED counts.
	 */
	protected static final void writeResult(Writer out, String status, long numDeleted, long numFailed)
		throws IOException
	{
		out.write("<STATUS");
		out.write(getAttrib("STATUS", status));
		out.write(getAttrib("DELETED", numDeleted));
		out.write(getAttrib("FAILED", numFailed));
		out.write("/>");
	}	
	
	protected static final void writeDeletedFiles(Writer out, ArrayList /* of BackupFileEntry */ dFiles, int startIndex)
		throws IOException
	{
		out.write("<DELETED_FILES>");
		// Entries before startIndex are skipped and only those from startIndex on are written; a
		// startIndex at or past the list size yields an empty DELETED_FILES element.
		for(int i = startIndex; i < dFiles.size(); i++)
		{
			BackupFileEntry sourceFile = (BackupFileEntry)dFiles.get(i);
			out.write("<PATH");
			out.write(getAttrib("N", sourceFile.getName()));
			out.write(getAttrib("NUM", sourceFile.getNum()));
			out.write(getAttrib("IBJ", sourceFile.getIbj()));
			out.write(getAttrib("BBJ", sourceFile.getBbj()));
			out.write(getAttrib("TYPE", sourceFile.getType()));
			out.write("/>");
		}		
		out.write("</DELETED_FILES>");
	}	
	
	protected static final void writeFailed2DeleteFiles(Writer out, ArrayList /* of BackupFileEntry */ fFiles, int startIndex, String failedReason)
		throws IOException
	{
		out.write("<FAILED_FILES>");
		for(int i = startIndex; i < fFiles.size(); i++)
		{
			BackupFileEntry sourceFile = (BackupFileEntry)fFiles.get(i);
			out.write("<PATH");
			out.write(getAttrib("N", sourceFile.getName()));
			out.write(getAttrib("NUM", sourceFile.getNum()));
			out.write(getAttrib("IBJ", sourceFile.getIbj()));
			out.write(getAttrib("BBJ", sourceFile.getBbj()));
			out.write(getAttrib("TYPE", sourceFile.getType()));
			// The same failedReason is attached to every file in the list.
			out.write(getAttrib("REASON", failedReason));
			out.write("/>");
		}		
		out.write("</FAILED_FILES>");
	}

	/**
	 * @param req
	 *            HttpServletRequest.
	 * 
	 * @throws Exception
	 *             Error when the system user has the role 'non_admin' and it has
	 *             tried to perform an operation that is not allowed.
	 */
	protected static final void checkSystemUser(HttpServletRequest req) throws Exception
	{
		String systemUserLoginName = req.getParameter("SYSTEM_USER_LOGIN_NAME");

		// The check applies only when the request names a system user that the access manager
		// finds; with no SYSTEM_USER_LOGIN_NAME, or with an unknown name, it returns without
		// effect.
		if (systemUserLoginName == null)
		{
			return;
		}

		UserAccessManager uaManager = ServerContext.getUserAccessManager();
		ServerContext.getUserAccessManager();
		BackupUser systemUser = uaManager.getUser(systemUserLoginName, false);

		if (systemUser == null)
		{
			return;
		}

		String userRole = systemUser.getRole();
		// Only the exact role string non_admin is refused, and the message OPERATION_NOT_ALLOWED
		// is what DeleteBackupFile writes into its Err element.
		if ("non_admin".equals(userRole))
		{
			throw new Exception("OPERATION_NOT_ALLOWED");
		}
	}
}
