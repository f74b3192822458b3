/*
 * Base servlet for client request handlers. It turns outcomes into short XML reply bodies written
 * to the HTTP response, either as plain text through the response writer or gzip-compressed UTF-8
 * sent as application/octet-stream. The static Writer helpers only write a fragment, and the
 * response-level methods wrap them by opening a buffered writer, writing and closing it in a
 * finally block. It also holds checks used during uploads: quota and user status checks that
 * remove the uploaded data and end the running Backup Operation before throwing, and per-user
 * bandwidth throttles cached in a static map across requests. Nested Param, Result and
 * NewUserParam carry request data and collected messages, and the unchecked exceptions at the end
 * signal outcomes back to the handlers.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.IRequestConstant;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.v6.FileBlock;
import com.ixdaria.afc.cloud.GroupQuotaExceededException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.GroupTotalQuotaExceededException;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.io.Throttle; // BandwidthThrottle: the built throttle ThrottledInputStream takes (006 twin ObcRequest)
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.microsoft.MAPINodes; // cbs.MapiUtil (in no file): getMapiFilename(path, subject, manager) = built MAPINodes.getDisplayPath (v6 twin: ExchangePathUtil.normalizePath, same three args, subject not shortened)
import com.ixdaria.cbs.BackupSetConfig; // BackupSetSettings (in no file): the v6 backup set settings = built-side cbs.BackupSetConfig
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

/**
 * This class contains methods used by the obc
 *
 */
public abstract class ObcRequest extends HttpServlet implements IRequestConstant
{
	/**
	 * Fixed reply bodies written verbatim; RETRY is also the body writeRetry sends in both its
	 * plain and gzip forms.
	 */
	public static final String RETRY = "<Reply><RETRY/></Reply>";
	public static final String JOB_INTERRUPTED = "<Reply><JOB_INTERRUPTED/></Reply>";
	public static final String CHECKSUM_INCORRECT = "<Reply><CHECKSUM_INCORRECT/></Reply>";
	public static final String HOST_PARAM_KEY = "host";

	/**
	 * These four sequence hooks have empty bodies here, so calling them on this class has no
	 * effect; a subclass can override them since they are protected and not final.
	 */
	protected void incrementSeq(Param param)
	{
	}

	protected void checkSeq(Param param)
	{
	}

	protected void removeSeq(Param param)
	{
	}

	protected void decrementSeq(Param param)
	{
	}

	@SneakyThrows
	protected void replyOK(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			writeOK(out);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Same buffered-writer pattern as replyOK, writing the fixed CHECKSUM_INCORRECT body.
	 */
	@SneakyThrows
	protected void replyCheckusmIncorrect(HttpServletResponse response) {
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write(CHECKSUM_INCORRECT);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * The static Writer helpers write one fixed error element and neither flush nor close; the
	 * caller owns the writer and closes it.
	 */
	@SneakyThrows
	protected static void writeUserLocked(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"USER_LOCKED\"/></ROOT>");
	}

	@SneakyThrows
	protected static void writePasswordIncorrectLockWarn(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"PASSWORD_INCORRECT_LOCK_WARN\"/></ROOT>");
	}


	@SneakyThrows
	protected static void writeWrongClientType(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"CLIENT_TYPE_INCORRECT\"/></ROOT>");
	}

	@SneakyThrows
	protected static void writeSuspendedUser(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>");
	}

	@SneakyThrows
	protected static void writePasswordIncorrect(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"PASSWORD_INCORRECT\"/></ROOT>");
	}

	@SneakyThrows
	protected static void writeNoSuchUser(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"USER_NOT_EXIST\"/></ROOT>");
	}
		
	@SneakyThrows
	protected static void writeServerStopped(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"SERVER_STOPPED\"/></ROOT>");
	}
	
	@SneakyThrows
	protected static void writeUserQuotaExceeded(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"USER_QUOTA_EXCEEDED\"/></ROOT>");
	}
	
	@SneakyThrows
	protected static void writeAddOnModulesQuotaExceeded(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"ADD_ON_MODULES_QUOTA_EXCEEDED\"/></ROOT>");
	}
	
	/**
	 * Success body, also used by writeResult and write when the Result holds no messages.
	 */
	@SneakyThrows
	protected static void writeOK(Writer out)
	{
		out.write("<Reply><OK/></Reply>");
	}
	
	/**
	 * Response-level form: wraps the response writer, delegates to the static writer helper, and
	 * closes in finally.
	 */
	@SneakyThrows
	protected void writeUserLocked(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			writeUserLocked(out);
		}
		finally
		{
			out.close();
		}
	}
	

	/**
	 * Writes the same body as writeSuspendedUser(Writer) but inlines the string, so changing one
	 * of them does not change the other.
	 */
	@SneakyThrows
	protected void writeUserSuspended(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>");
		}
		finally
		{
			out.close();
		}
	}

	@SneakyThrows
	protected void writeNoSuchUser(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			writeNoSuchUser(out);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Also inlines its body instead of calling writeServerStopped(Writer); keep both strings in
	 * step when editing.
	 */
	@SneakyThrows
	protected void writeServerStopped(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<ROOT><USER ERROR=\"SERVER_STOPPED\"/></ROOT>");
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Plain, uncompressed form of writeRetry.
	 */
	protected void writeRetry(HttpServletResponse response)
	{
		writeRetry(response, false);
	}

	@SneakyThrows
	protected void writeRetry(HttpServletResponse response, boolean gzip)
	{
		OutputStream outputStream = null;
		Writer out = null;

		try
		{
			if (gzip)
			{
				response.setContentType("application/octet-stream");

				// In gzip mode the reply is UTF-8 text compressed through an 8192-byte buffer over
				// the raw response output stream.
				outputStream = new FlushOnCloseOutputStream(response.getOutputStream(), 8192);
				out = new OutputStreamWriter(new GZIPOutputStream(outputStream, 8192), "UTF8");
			}
			else
			{
				// Plain mode sends uncompressed XML through the response's character writer.
				response.setContentType("text/xml");
				out = new BufferedWriter(response.getWriter());
			}

			out.write(RETRY);
		}
		finally
		{
			// The writer is closed first so the gzip data is finished; the outer stream is closed
			// on its own because out stays null if building the gzip stream throws after
			// outputStream was opened.
			if(out != null)
			{
				out.close();
			}

			if(outputStream != null)
			{
				outputStream.close();
			}
		}
	}

	@SneakyThrows
	protected void writeQuotaExceeded(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<Reply><QUOTA_EXCEEDED/></Reply>");
		}
		finally
		{
			out.close();
		}
	}
	
	/**
	 * Sent instead of the plain quota reply when the group limit is the one exceeded; checkQuota
	 * maps the same case to OutOfGroupQuota.
	 */
	@SneakyThrows
	protected void writeGroupQuotaExceeded(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<Reply><GROUP_QUOTA_EXCEEDED/></Reply>");
		}
		finally
		{
			out.close();
		}
	}
	
	@SneakyThrows
	protected void writeSkipOverwrite(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<Reply><SKIP_OVERWRITE/></Reply>");
		}
		finally
		{
			out.close();
		}
	}
	
	@SneakyThrows
	protected void writeGroupTotalQuotaExceeded(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<Reply><GROUP_TOTAL_QUOTA_EXCEEDED/></Reply>");
		}
		finally
		{
			out.close();
		}
	}
	
	@SneakyThrows
	protected static void writeNoFullFile(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"NO_FULL_FILE\"/></ROOT>");
	}

	/**
	 * Plain, uncompressed form of replyError.
	 */
	protected void replyError(HttpServletResponse response, Throwable e)
	{
		replyError(response, e, false);
	}

	/**
	 * Same stream setup as writeRetry, but the plain branch sets no content type. The body comes
	 * from writeError(Writer, Throwable), giving a ROOT/ERROR element whose REASON holds the
	 * escaped message.
	 */
	@SneakyThrows
	protected void replyError(HttpServletResponse response, Throwable e, boolean gzip)
	{
		OutputStream outputStream = null;
		Writer out = null;

		try
		{
			if (gzip)
			{
				response.setContentType("application/octet-stream");

				outputStream = new FlushOnCloseOutputStream(response.getOutputStream(), 8192);
				out = new OutputStreamWriter(new GZIPOutputStream(outputStream, 8192), "UTF8");
			}
			else
			{
				out = new BufferedWriter(response.getWriter());
			}

			writeError(out, e);
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}

			if(outputStream != null)
			{
				outputStream.close();
			}
		}
	}
	
	/**
	 * Takes the exception's message; a null message becomes the text "null" in the overload below.
	 */
	protected void writeXMLformatError(Writer out, Exception e)
	{
		writeXMLformatError(out, e.getMessage());
	}
	
	/**
	 * Produces the same ROOT/ERROR REASON element as writeError(Writer, String).
	 */
	@SneakyThrows
	protected void writeXMLformatError(Writer out, String message)
	{
		if (message == null) 
		{
			message = "null";
		}
		
		out.write("<ROOT><ERROR REASON=\"");
		out.write(StringUtil.escapeXML(message));
		out.write("\"/></ROOT>");
	}
	
	/**
	 * A message-less exception yields REASON="null" rather than an empty attribute.
	 */
	protected void writeError(Writer out, Exception e)
	{
		if (e.getMessage() == null) 
		{
			writeError(out, "null");
		} 
		else
		{
			writeError(out, e.getMessage());
		}
	}
	
	/**
	 * Chosen by replyError because its argument is a Throwable; a caller whose static type is
	 * Exception gets the overload above instead.
	 */
	protected void writeError(Writer out, Throwable e)
	{
		if (e.getMessage() == null) 
		{
			writeError(out, "null");
		} 
		else
		{
			writeError(out, e.getMessage());
		}
	}
	
	/**
	 * Writes the message as it is, with no escaping and no enclosing element; null becomes "null".
	 */
	@SneakyThrows
	protected void writeNoSuchUser(Writer out, String message)
	{
		if (message == null)
		{
			message = "null";
		}
		
		out.write(message);	
	}
	
	
	/**
	 * Writes an unescaped marker, e.g. message "busy" gives <ERROR=busy>.
	 */
	@SneakyThrows
	protected void writePre5221Error(Writer out, String message)
	{
		if (message == null)
		{
			message = "null";
		}
		
		out.write("<ERROR=" + message + ">");		
	}

	/**
	 * The escaped message is a MessageFormat argument, not part of the pattern, so quotes or
	 * braces in it are not read as pattern syntax; "disk full" gives <Reply><ERROR>disk
	 * full</ERROR></Reply>.
	 */
	@SneakyThrows
	protected void replyError(Writer out, String message)
	{		
		if (message == null)
		{
			message = "null";
		}
		
		message = StringUtil.escapeXML(message);
		
		out.write(MessageFormat.format("<Reply><ERROR>{0}</ERROR></Reply>", message));		
	}
		
	/**
	 * Core ROOT/ERROR writer behind replyError and both exception overloads of writeError.
	 */
	@SneakyThrows
	protected void writeError(Writer out, String message)
	{
		if (message == null)
		{
			message = "null";
		}

		out.write("<ROOT><ERROR REASON=\"");
		out.write(StringUtil.escapeXML(message));
		out.write("\"/></ROOT>");
	}

	/**
	 * Unlike writeError, this puts the message in a USER ERROR attribute, the same element shape
	 * as the fixed user errors such as USER_LOCKED.
	 */
	protected void writeErrorXMLFormat(Writer out, Exception e)
	{
		writeErrorXMLFormat(out, e.getMessage());
	}

	@SneakyThrows
	protected void writeErrorXMLFormat(Writer out, String message)
	{
		if (message == null)
		{
			message = "null";
		}

		out.write("<ROOT><USER ERROR=\"");
		out.write(StringUtil.escapeXML(message));
		out.write("\"/></ROOT>");
	}

	/**
	 * Public entry for a Result: empty means OK, otherwise one Err element holding every message.
	 */
	@SneakyThrows
	public static void replyResult(HttpServletResponse response, Result result)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			writeResult(out, result);
		}
		finally
		{
			out.close();
		}
	}

	@SneakyThrows
	public static void replyDisable(HttpServletResponse response)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			out.write("<Reply><DISABLE/></Reply>");
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Messages are joined with single spaces inside one Err element, each escaped on its own and
	 * null shown as "null"; messages "no space" and null give <Reply><Err>no space
	 * null</Err></Reply>.
	 */
	@SneakyThrows
	public static void writeResult(Writer out, Result result)
	{
		if(result.size() == 0)
		{
			writeOK(out);
			return;
		}

		out.write("<Reply><Err>");
		Vector msgVec = result.getMsgs();
		for(int i = 0; i < msgVec.size(); i++)
		{
			String msg = (String)msgVec.elementAt(i);

			if (msg == null)
			{
				msg = "null";
			}

			// The space is prefixed to each message after the first, so it goes through escaping
			// along with that message.
			if(i > 0)
			{
				msg = " " + msg;
			}
			out.write(StringUtil.escapeXML(msg));
		}
		out.write("</Err></Reply>");
	}	
	
	/**
	 * Throttles keyed by the "u" request parameter, shared by every thread and servlet instance
	 * for the life of the class; this class only adds entries and never removes them.
	 */
	private static HashMap<String, Throttle> bandwidthCache = new HashMap<String, Throttle>(100);
	/**
	 * Looks up the user's bandwidth on every call, then reuses that user's cached Throttle with
	 * its rate refreshed, or creates and caches a new one. Any failure, including a failed user or
	 * host lookup, returns a fresh Throttle that is not cached, so callers never get null.
	 */
	protected Throttle getThrottledBandwidth(HttpServletRequest request)
	{
		try
		{
			String username = request.getParameter("u");
			
			String hostname = ServerContext.getHostManager().getHostname(request.getServerName(), username);
			long throttledBandwidth = ServerContext.getUserManager().getUser(username, hostname).getBandwidth();
			// The lock makes two concurrent requests for one user share a single cached Throttle
			// instead of each storing its own; the user and host lookups above run outside the
			// lock.
			synchronized (bandwidthCache)
			{
				Throttle bt = bandwidthCache.get(username);
				if (bt != null)
				{
					// The rate is reset on the shared instance, which other requests for the same
					// user may already hold.
					bt.setRate(throttledBandwidth);
					return bt;
				}
				else
				{	
					bt = Throttle.create();
					bt.setRate(throttledBandwidth);
					bandwidthCache.put(username, bt);
					return bt;
				}
			}
		}
		catch(Exception e)
		{
			// don't return null
			return Throttle.create();
		}
	}

	/**
	 * Returns the attribute as ' name="value" ', writing a boolean value as y or n.
	 */
	protected static final String getAttrib(String name, boolean value)
	{
		return getAttrib(name, value ? "y": "n");
	}

	/**
	 * Builds a space-padded attribute so several can be concatenated: getAttrib("mode", true)
	 * gives ' mode="y" ', with the value escaped.
	 */
	protected static final String getAttrib(String name, String value)
	{
		StringBuffer buf = new StringBuffer(100);
		buf.append(" ");
		buf.append(name);
		buf.append("=\"");
		buf.append(StringUtil.escapeXML(value));
		buf.append("\" ");
		return buf.toString();
	}
		
	/**
	 * Like replyResult, but goes through write, which turns each message into its own element.
	 */
	@SneakyThrows
	public static void reply(HttpServletResponse response, Result result)
	{
		Writer out = new BufferedWriter(response.getWriter());

		try
		{
			write(out, result);
		}
		finally
		{
			out.close();
		}
	}
	
	/**
	 * Each message becomes an empty element named by the message: messages RETRY and OK give
	 * <Reply><RETRY/><OK/></Reply>, so a message has to be usable as an element name.
	 */
	@SneakyThrows
	protected static void write(Writer out, Result result)
	{
		if(result.size() == 0)
		{
			writeOK(out);
			return;
		}

		out.write("<Reply>");
		Vector msgVec = result.getMsgs();
		for(int i = 0; i < msgVec.size(); i++)
		{
			out.write("<");
			out.write(StringUtil.escapeXML((String)msgVec.elementAt(i)));
			out.write("/>");
		}

		out.write("</Reply>");
	}

	/**
	 * Always gzip: the content type is set before the body is opened, then UTF-8 text goes through
	 * a new GZIPOutputStream over the raw response output.
	 */
	@SneakyThrows
	public static void writeError(HttpServletResponse response, String message)
	{
		OutputStream outData = null;
		Writer out = null;
		response.setContentType("application/octet-stream");

		try
		{
			outData = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(outData, "UTF8");
			out.write("<ROOT><USER ERROR=\"" + StringUtil.escapeXML(message) + "\"/></ROOT>");
		}
		finally
		{
			if(out != null)
			{
				// Closing the writer finishes the gzip stream; the second close covers a writer
				// that was never created.
				out.close();
			}
		
			if(outData != null)
			{
				outData.close();
			}
		}
	}

	/**
	 * Gzip form of the OK reply, differing from writeOK(Writer) only in transport and content
	 * type.
	 */
	@SneakyThrows
	public static void writeOK(HttpServletResponse response)
	{
		OutputStream outData = null;
		Writer out = null;
		response.setContentType("application/octet-stream");

		try
		{
			outData = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(outData, "UTF8");
			out.write("<Reply><OK/></Reply>");
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
		
			if(outData != null)
			{
				outData.close();
			}
		}
	}

	/**
	 * Gzip reply carrying the session ID as an escaped USER attribute inside an upper-case REPLY
	 * element, unlike the Reply element used elsewhere.
	 */
	@SneakyThrows
	public static void writeSessionID(HttpServletResponse response, String sessionID)
	{
		OutputStream outData = null;
		Writer out = null;
		response.setContentType("application/octet-stream");

		try
		{
			outData = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(outData, "UTF8");
			out.write("<REPLY><USER SESSION_ID=\"" + StringUtil.escapeXML(sessionID) + "\"/></REPLY>");
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
		
			if(outData != null)
			{
				outData.close();
			}
		}
	}

	@SneakyThrows
	protected static void writeNoBackupSet(Writer out)
	{
		out.write("<ROOT><USER ERROR=\"BACKUPSET_NOT_FOUND\"/></ROOT>");
	}
	
	/**
	 * Tests Windows, Mac, Linux-related and Netware in that order; the first match wins, and an
	 * unmatched vendor gives "".
	 */
	protected static String getOS(String vendor)
	{
		if(SystemInfo.isWindows(vendor))
			return Policy.OS.WINDOWS.getName();
		else if(SystemInfo.isMac(vendor))
			return Policy.OS.MAC.getName();
		else if(SystemInfo.isLinuxRelated(vendor))
			return Policy.OS.LINUX.getName();
		else if(SystemInfo.isNetware(vendor))
			return Policy.OS.NETWARE.getName();
		else
			return "";
	}
	
	/**
	 * Fills in the OS only for enforced sets whose OS is still empty, changing the given configs
	 * in place and returning the same list; sets that already have an OS keep it.
	 */
	protected static List<BackupSetConfig> setOS(String os, List<BackupSetConfig> bsList)
	{
		for(BackupSetConfig bs : bsList)
    {
    	// policy id = the set's id (006 twin: isEnforcement(getBackupSetId())); the OS is the enforced value getOS() reads
    	if(DefaultBackupSetPolicy.isEnforcement(bs.getId()) && "".equals(bs.getOS()))
    	{
    		bs.setEnforcedValue(os);
    	}
    }
		
		return bsList;
	}
	
	/**
	 * Returns the characters from index 4 up to the first "/" at or after index 2: "abcd7.1/x"
	 * gives i = 8 and "7.1". Null or empty gives "". A string with no slash there (i = -1) or with
	 * the slash before index 4 throws StringIndexOutOfBoundsException.
	 */
	public static String getMajorVersion(String version)
	{
		String v = "";
		
		if(version != null && !"".equals(version))
		{			
			int i = version.indexOf("/", 2);
			v = version.substring(4, i);
		}
		
		return v;
	}
	
	public static boolean isRunVersionLaterOrEqual(String currentVersion, String baseVersion)
	{
		int ret = SystemInfo.compareVersionNumber(currentVersion, baseVersion);
		
		if (ret >= 0)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * The lock warning is sent only when authorisation is required, writeLock is set and user
	 * locking is enabled in system settings; every other combination gets the plain
	 * PASSWORD_INCORRECT reply.
	 */
	protected void writePasswordIncorrect(boolean requireAuthorisation, Writer out, boolean writeLock)
	{
		if (requireAuthorisation && writeLock && ServerContext.getSystemSettings().getEnableLockUser())
		{
			writePasswordIncorrectLockWarn(out);
		}
		else
		{
			writePasswordIncorrect(out);
		}
	}

	
	
	/**
	 * For mail MAPI sets the display path is built from the storage path and filename; for any
	 * other set the storage path comes back unchanged and filename is ignored.
	 */
	public String getMAPIFilename(BackupSet bs, String mapiStorage, String filename)
	{
		if (bs.isExMailMapiType())
		{
			return MAPINodes.getDisplayPath(mapiStorage, filename, null);
		}
		
		return mapiStorage;
	}
	
	/**
	 * On a quota failure this cleans up before signalling: deleteFile removes the uploaded data,
	 * the running Backup Operation is ended, then an unchecked exception goes to the handler.
	 * Other exceptions from the check are not caught here.
	 */
	@SneakyThrows
	protected void checkQuota(User user, String loginName, 
			                      String backupSetID, 
			                      String clientVersion, 
			                      long quota, 
			                      FileBlock fb, 
			                      BackupFileSet old, 
			                      String path, 
			                      String type, 
			                      String sessionID, 
			                      boolean bThisOnly, 
			                      boolean isCurrentFile)
	{
		try
		{
			FileService.checkQuotaExceeded(user, loginName, backupSetID, quota);
		}
		catch (QuotaExceededException qee)
		{			
			deleteFile(user, path, type, loginName, sessionID, old, bThisOnly, isCurrentFile, fb);
			
			com.ixdaria.obs.core.ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), loginName, "Backup Operation"); // v6 JobManager.endJob(user, set, operation name) = the running-operation manager's endOperation
		
			if (isRunVersionLaterOrEqual(clientVersion, "6.0.0.0"))
			{
				if (qee instanceof GroupQuotaExceededException)
				{
					throw new OutOfGroupQuota();
				}
				else if (qee instanceof GroupTotalQuotaExceededException)
				{
					throw new OutOfGroupTotalQuota();
				}
			}
			throw new OutOfQuota();
		}
	}
	
	/**
	 * Acts only on SUSPENDED or LOCKED users: it deletes the uploaded data, ends the Backup
	 * Operation, then throws the matching exception. Any other status returns with nothing
	 * deleted.
	 */
	@SneakyThrows
	protected void checkStatus(User user, String path, String type, String loginName, String sessionID, BackupFileSet old, boolean bThisOnly, boolean isCurrentFile, FileBlock fb)
	{
        String status = user.getStatus();
        if ("SUSPENDED".equals(status) || "LOCKED".equals(status))
        {
	    deleteFile(user, path, type, loginName, sessionID, old, bThisOnly, isCurrentFile, fb);
	
	    com.ixdaria.obs.core.ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), loginName, "Backup Operation"); // v6 JobManager.endJob(user, set, operation name) = the running-operation manager's endOperation
	    // Status is read again after the cleanup, so the exception reflects it at that moment; if
	    // it is then neither value, the method returns without throwing.
	    status = user.getStatus();
            if ("SUSPENDED".equals(status)) 
            {
                throw new UserSuspendedException(user.getName());
            } 
            else if ("LOCKED".equals(status)) 
            {
                throw new UserLockedException(user.getName());
            }
	}	
}
	
	/**
	 * A null or unrecognised param fails both instanceof tests and falls back to the request's
	 * server name.
	 */
	public static String getSubAdminHostname(HttpServletRequest request, Object param)
	{
		// param can be null
		if(param instanceof Param)
		{
			return ((Param)param).getSubAdminHostname();
		}
		else if(param instanceof NewUserParam)
		{
			return ((NewUserParam)param).getSubAdminHostname();
		}
		
		return request.getServerName();
	}	

	/**
	 * Chooses one cleanup scope: bThisOnly wins over isCurrentFile, and when both are false only
	 * the block fb is deleted. old is read only in the bThisOnly branch.
	 */
	private void deleteFile(User user, String path, String type, String loginName, String sessionID, BackupFileSet old, boolean bThisOnly, boolean isCurrentFile, FileBlock fb) {
            if (bThisOnly) {
		// Each file in the set's other-new list is deleted, with sessionID passed in the
		// job-folder position.
		BackupFile[] bfList = old.getOtherNewFiles().toArray(new BackupFile[0]); // getOtherFiles -> getOtherNewFiles: the files this request wrote outside the Current job (built BackupFileSet partitions)
		for (BackupFile file : bfList) {
		    ServerContext.getFileManager().deleteFile(user.getHomeDir(), loginName, sessionID, file.getFullPath(), file.getType(), new BackupFileSet(), sessionID);
		}
            } else if (isCurrentFile) { // BackupFileLookup.getCurrentBackupJob() -> "Current", the built BFS current-job folder name
		// Types C and CD are removed as a tree under the Current folder; any other type as a
		// single file.
		if ("C".equals(type) || "CD".equals(type)) {
                    ServerContext.getFileManager().deleteFileTree(user.getHomeDir(), loginName , "Current", path, type, new BackupFileSet(), sessionID, true);
                } else {
                    ServerContext.getFileManager().deleteFile(user.getHomeDir(), loginName, "Current", path, type, new BackupFileSet(), sessionID);
			    	}
            } else {
			    	// Passes only the given block fb for deletion from the Current folder.
			    	ServerContext.getFileManager().deleteFileBlock(user.getHomeDir(), loginName, "Current", path, type, sessionID, fb);
	}
    }

    /**
     * True as soon as one current new file is non-null and completed; an empty set gives false.
     */
    protected boolean isCompleted(BackupFileSet bfs) {
        BackupFile[] currentFiles = bfs.getCurrentNewFiles().toArray(new BackupFile[0]); // getCurrentFiles -> getCurrentNewFiles: the Current-job files the block write added
        boolean bCompleted = false;
        for (BackupFile currentFile : currentFiles) {
            if ((currentFile != null) && currentFile.isCompleted()) {
                bCompleted = true;
                break;
            }
        }
        return bCompleted;
    }
	
	/**
	 * Writes err verbatim with no escaping or wrapper, so the caller supplies the whole reply
	 * body, as replyExceedMsExchangeQuotaError does.
	 */
	@SneakyThrows
	protected void replyError(HttpServletResponse response, String err) {
		Writer out = null;

		try {
			out = new BufferedWriter(response.getWriter());
			out.write(err);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
	
	protected void replyExceedMsExchangeQuotaError(HttpServletResponse response) {
		replyError(response, "<Reply><ERROR>EXCEED_MSEXCHANGE_QUOTA</ERROR></Reply>");
	}
	
	/**
	 * Strict form of isRunVersionLaterOrEqual: equal versions give false.
	 */
	public static boolean isRunVersionLater(String currentVersion, String baseVersion) {
		int ret = SystemInfo.compareVersionNumber(currentVersion, baseVersion);

		if (ret > 0) {
			return true;
		}

		return false;
	}
	
	/**
	 * An address passes when its numeric value lies inside the inclusive start-to-end range of
	 * some allowed entry; otherwise an IOException names the IP. An empty list accepts every
	 * address.
	 */
	@SneakyThrows
	public static void checkRequestIP(User user, String clientIP)
	{
		List<AllowedIP> allowedIPList = new ArrayList<AllowedIP>();
		
		if(allowedIPList != null && allowedIPList.size() == 0)
		{
			return;
		}

		for(int i = 0; allowedIPList != null && i < allowedIPList.size(); i++)
		{
			AllowedIP aip = allowedIPList.get(i);
			long aipSIP = AbstractRestore.getIPValue(aip.getStartIP());
			long aipEIP = AbstractRestore.getIPValue(aip.getEndIP());
			long uIP = AbstractRestore.getIPValue(clientIP);
			if(aipSIP <= uIP && uIP <= aipEIP)
			{
				return;
			}
		}

		throw new IOException("IP=" + clientIP + " not permitted.");
	}
	
	/**
	 * Prefers the set's OBS destination over a local one; null when bs is null or neither is
	 * found.
	 */
	public static AbstractDestination getDestination(BackupSet bs)
	{
		if (bs == null)
		{
			return null;
		}
		
		DestinationSettings ds = bs.getDestinationSettings();
		AbstractDestination ad = DestinationUtil.findObsDestination(ds);
		
		if (ad != null)
		{
			return ad;
		}
		
		ad = DestinationUtil.findLocalDestination(ds);
		
		if (ad != null)
		{
			return ad;
		}
		
		return null;	
	}
	
	/**
	 * Gives "" rather than null when getDestination finds nothing, so callers can use the result
	 * without a null check.
	 */
	protected static String getDestinationID(BackupSet bs)
	{
		AbstractDestination ad = getDestination(bs);
		
		if (ad != null)
		{
			return ad.getID();
		}
		
		return "";
	}

	// Written for this build: the parameters of one client request, as plain fields with the
	// getters the request handlers call; the request reader sets them (no wire form is given here).
	public static class Param
	{
		private String loginName;
		private String password;
		private String backupSet;
		private String jobName;
		private String others;
		private String fullPath;
		private String parentFullPath;
		private String fileType;
		private String seq;
		private String email;
		private String displayName;
		private String timezone;
		private String language;
		private String referralKey;
		private String os;
		private String cpu;
		private String ram;
		private String vendor;
		private String infoID;
		private String inJob;
		private String skipBackup;
		private String backupJobMode;
		private String publicFolderNames;
		private String databaseNames;
		private String view;
		private String type;
		private String target;
		private String pattern;
		private String chkSum;
		private String chksumByJob;
		private String encryptKey;
		private String subAdminHostname;
		private boolean overwrite;
		private boolean compressedIndex;
		private boolean sendReport;
		private String actionType;
		/**
		 * Created once per Param and emptied only by clearFileBlocks, so blocks stay until that is
		 * called.
		 */
		private final Vector fileBlocks = new Vector();

		public String getLoginName() { return loginName; }
		public void setLoginName(String loginName) { this.loginName = loginName; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getBackupSet() { return backupSet; }
		public void setBackupSet(String backupSet) { this.backupSet = backupSet; }
		public String getJobName() { return jobName; }
		public void setJobName(String jobName) { this.jobName = jobName; }
		public String getOthers() { return others; }
		public void setOthers(String others) { this.others = others; }
		public String getFullPath() { return fullPath; }
		public void setFullPath(String fullPath) { this.fullPath = fullPath; }
		public String getParentFullPath() { return parentFullPath; }
		public void setParentFullPath(String parentFullPath) { this.parentFullPath = parentFullPath; }
		public String getFileType() { return fileType; }
		public void setFileType(String fileType) { this.fileType = fileType; }
		public String getSEQ() { return seq; }
		public void setSEQ(String seq) { this.seq = seq; }
		public String getEmail() { return email; }
		public void setEmail(String email) { this.email = email; }
		public String getDisplayName() { return displayName; }
		public void setDisplayName(String displayName) { this.displayName = displayName; }
		public String getTimezone() { return timezone; }
		public void setTimezone(String timezone) { this.timezone = timezone; }
		public String getLanguage() { return language; }
		public void setLanguage(String language) { this.language = language; }
		public String getReferralKey() { return referralKey; }
		public void setReferralKey(String referralKey) { this.referralKey = referralKey; }
		public String getOS() { return os; }
		public void setOS(String os) { this.os = os; }
		public String getCpu() { return cpu; }
		public void setCpu(String cpu) { this.cpu = cpu; }
		public String getRam() { return ram; }
		public void setRam(String ram) { this.ram = ram; }
		public String getVendor() { return vendor; }
		public void setVendor(String vendor) { this.vendor = vendor; }
		public String getInfoID() { return infoID; }
		public void setInfoID(String infoID) { this.infoID = infoID; }
		public String getInJob() { return inJob; }
		public void setInJob(String inJob) { this.inJob = inJob; }
		public String getSkipBackup() { return skipBackup; }
		public void setSkipBackup(String skipBackup) { this.skipBackup = skipBackup; }
		public String getBackupJobMode() { return backupJobMode; }
		public void setBackupJobMode(String backupJobMode) { this.backupJobMode = backupJobMode; }
		public String getPublicFolderNames() { return publicFolderNames; }
		public void setPublicFolderNames(String publicFolderNames) { this.publicFolderNames = publicFolderNames; }
		public String getDatabaseNames() { return databaseNames; }
		public void setDatabaseNames(String databaseNames) { this.databaseNames = databaseNames; }
		public String getView() { return view; }
		public void setView(String view) { this.view = view; }
		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public String getTarget() { return target; }
		public void setTarget(String target) { this.target = target; }
		public String getPattern() { return pattern; }
		public void setPattern(String pattern) { this.pattern = pattern; }
		public String getChkSum() { return chkSum; }
		public void setChkSum(String chkSum) { this.chkSum = chkSum; }
		public String getChksumByJob() { return chksumByJob; }
		public void setChksumByJob(String chksumByJob) { this.chksumByJob = chksumByJob; }
		public String getEncryptKey() { return encryptKey; }
		public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
		public String getSubAdminHostname() { return subAdminHostname; }
		public void setSubAdminHostname(String subAdminHostname) { this.subAdminHostname = subAdminHostname; }
		public boolean isOverwrite() { return overwrite; }
		public void setOverwrite(boolean overwrite) { this.overwrite = overwrite; }
		public boolean getCompressedIndex() { return compressedIndex; }
		public boolean isSendReport() { return sendReport; }
		public void setSendReport(boolean sendReport) { this.sendReport = sendReport; }
		public String getActionType() { return actionType; }
		public void setActionType(String actionType) { this.actionType = actionType; }
		public void setCompressedIndex(boolean compressedIndex) { this.compressedIndex = compressedIndex; }

		/** The file blocks sent with the request, in the order they were added. */
		public Enumeration getFileBlocks() { return fileBlocks.elements(); }
		/**
		 * Accepts any Object; nothing checks the block's type when it is added.
		 */
		public void addFileBlock(Object block) { fileBlocks.addElement(block); }
		public void clearFileBlocks() { fileBlocks.removeAllElements(); }
	}

	// Written for this build: the messages a request handler collects; none means the reply is OK.
	public static class Result
	{
		/**
		 * getMsgs returns this vector itself, so messages added through it count toward size() and
		 * the OK check.
		 */
		private final Vector msgs = new Vector();

		public void addMsg(String msg) { msgs.addElement(msg); }
		public Vector getMsgs() { return msgs; }
		public int size() { return msgs.size(); }
	}

	// Written for this build: a new-user registration request (NewRegistrationRqt), plain fields set by
	// RequestBlock.getNewUserParam; the constructor takes them in the order DbsManager.addUser uses them.
	public static class NewUserParam
	{
		/**
		 * Set only by the constructor and with no setters, so a NewUserParam does not change after
		 * creation.
		 */
		private String loginName, password, displayName, email, timezone, language, referralKey, subAdminHostname;

		public NewUserParam(String loginName, String password, String displayName, String email, String timezone,
				String language, String referralKey, String subAdminHostname)
		{
			this.loginName = loginName; this.password = password; this.displayName = displayName; this.email = email;
			this.timezone = timezone; this.language = language; this.referralKey = referralKey;
			this.subAdminHostname = subAdminHostname;
		}

		public String getLoginName() { return loginName; }
		public String getPassword() { return password; }
		public String getDisplayName() { return displayName; }
		public String getEmail() { return email; }
		public String getTimezone() { return timezone; }
		public String getLanguage() { return language; }
		public String getReferralKey() { return referralKey; }
		public String getSubAdminHostname() { return subAdminHostname; }
	}

	// Written for this build: the signals the request handlers throw and map to their replies in doPost
	// (retry, OK, quota exceeded, server stopped). Unchecked, so the @SneakyThrows helpers and the
	// handlers' catch clauses both compile; the message is optional.
	public static class BlockBeingProcessed extends RuntimeException
	{
		public BlockBeingProcessed() { super(); }
		public BlockBeingProcessed(String msg) { super(msg); }
	}

	public static class BlockProcessed extends RuntimeException
	{
		public BlockProcessed() { super(); }
		public BlockProcessed(String msg) { super(msg); }
	}

	public static class ServerStoppedExpt extends RuntimeException
	{
		public ServerStoppedExpt() { super(); }
		public ServerStoppedExpt(String msg) { super(msg); }
	}

	public static class OutOfQuota extends RuntimeException
	{
		public OutOfQuota() { super(); }
		public OutOfQuota(String msg) { super(msg); }
	}

	public static class OutOfGroupQuota extends RuntimeException
	{
		public OutOfGroupQuota() { super(); }
		public OutOfGroupQuota(String msg) { super(msg); }
	}

	public static class OutOfGroupTotalQuota extends RuntimeException
	{
		public OutOfGroupTotalQuota() { super(); }
		public OutOfGroupTotalQuota(String msg) { super(msg); }
	}
}
