/*
 * Writes small XML replies to servlet responses and finds which configured backup server knows a
 * given login name. Each reply writer wraps the response writer, writes one fixed or escaped
 * fragment and closes it in a finally block. getHost first tries the per-login entry in the static
 * hostCache, re-validated against the current config by getUpdatedHostFromCache and re-confirmed
 * by checkHost. Failing that, it scans the configured servers in order and caches the first one
 * whose AuthUser endpoint recognises the login. getLicense fetches a License over HTTP and keeps
 * it in licenseCache, and the getAttrib overloads build escaped XML attribute text.
 */
package com.ixdaria.rdr;

import com.ixdaria.afc.net.HttpConnection;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.key.obs.License;
import com.ixdaria.rdr.core.key.rdr.Host;
import com.ixdaria.rdr.www.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

/**
 * Base servlet for OBC requests: writes XML replies and locates the backup server of a user.
 */
public class ObcRequest extends HttpServlet
{
	/**
	 * Constants
	 */
	public static final int OBS_REQUEST_TIMEOUT = 30000;

	/**
	 * Context path placed after host:port when getLicense and checkHost build their API URLs.
	 */
	public static final String OBS_CONTEXT_NAME = "/obs";

	public static final String OK = "<Reply><OK/></Reply>";

	public static final String HTTPS = "https";

	/**
	 * Used as the query parameter name for the login in the AuthUser URL built by checkHost.
	 */
	public static final String LOGIN_NAME = "u";

	public static final String OS = "os";

	public static final String IP = "ip";

	public static final String MINOR_VERSION = "ver";

	public static final String BACKUP_SET = "bset";

	public static final String SEQ = "seq";

	/**
	 * Static, so it is shared by every servlet instance; keys are "hostname:port" strings built in
	 * getLicense.
	 */
	private static AbstractLruCache licenseCache = new DefaultSizedBuffer();

	/**
	 * Static and keyed by login name; values are BackupServerBean objects taken from the system
	 * config.
	 */
	private static AbstractLruCache hostCache = new DefaultSizedBuffer();

	@SneakyThrows
	protected void writeOK(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write(OK);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	@SneakyThrows
	protected void writeDisabled(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<Reply><DISABLED/></Reply>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	@SneakyThrows
	public static void writeNoSuchUser(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<Reply><NO_SUCH_USER/></Reply>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * The message becomes the element name after escaping, so msg "BUSY" produces
	 * <Reply><BUSY/></Reply>.
	 */
	@SneakyThrows
	protected void reply(HttpServletResponse respWriter, String msg)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<Reply>");
			writer.write("<");
			writer.write(StringUtil.escapeXml(msg));
			writer.write("/>");
			writer.write("</Reply>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * Delegates the formatting to writeError and owns the writer's closing, unlike writeError
	 * itself.
	 */
	@SneakyThrows
	public static void replyError(HttpServletResponse respWriter, Exception e)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			ObcRequest.writeError(writer, e);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * A null exception message is written as the text "null", so the error element always carries
	 * a value.
	 */
	public static void writeError(Writer writer, Exception e)
	{
		if (e.getMessage() == null)
		{
			writeError(writer, "null");
		}
		else
		{
			writeError(writer, e.getMessage());
		}
	}

	public static void writeError(Writer writer, Throwable e)
	{
		if (e.getMessage() == null)
		{
			writeError(writer, "null");
		}
		else
		{
			writeError(writer, e.getMessage());
		}
	}

	/**
	 * Escapes the message and writes the ROOT/ERROR wrapper but leaves the writer open; closing is
	 * up to the caller.
	 */
	@SneakyThrows
	public static void writeError(Writer writer, String msg)
	{
		if (msg == null)
		{
			msg = "null";
		}
		writer.write("<ROOT><ERROR=\"");
		writer.write(StringUtil.escapeXml(msg));
		writer.write("\"/></ROOT>");
	}

	@SneakyThrows
	protected void writeFailedToGetHost(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<Reply><FAILED_TO_GET_HOST/></Reply>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	@SneakyThrows
	protected void writeFailedToGetLicense(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<Reply><FAILED_TO_GET_LICENSE/></Reply>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * Static, and uses the ROOT/USER error form rather than the Reply wrapper used by most other
	 * writers.
	 */
	@SneakyThrows
	protected static void writeServerStopped(HttpServletResponse respWriter)
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter(respWriter.getWriter());
			writer.write("<ROOT><USER ERROR=\"SERVER_STOPPED\"/></ROOT>");
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	/**
	 * Returns the cached License when present; otherwise posts the host's system credentials to
	 * GetLicense.do and parses the reply stream. Errors are logged and not rethrown, so a caller
	 * can receive null.
	 */
	@SneakyThrows
	protected License getLicense(Host host)
	{
		// For hostname "backup1" and port 443 the cache key is "backup1:443".
		String key = host.getHostname() + ":" + host.getPort();
		License l = (License)licenseCache.get(key);
		if (l != null)
		{
			return l;
		}

		InputStream input = null;

		// The connection type is picked by the host's protocol string, which is also the URL
		// scheme below.
		HttpConnection conn = Config.getConnectionManager().getConnection(host.getProtocol());

		HashMap postDataMap = new HashMap(2);
		postDataMap.put("SysUser", host.getSystemLoginName());
		postDataMap.put("SysPwd", host.getSystemPassword());

		String addr = host.getProtocol() + "://" + host.getHostname() + ":" + Long.toString(host.getPort()) + OBS_CONTEXT_NAME + "/api/GetLicense.do";

		try
		{
			// The License constructor reads its data from this 4096-byte buffered stream of the
			// POST reply.
			input = new BufferedInputStream(conn.post(addr, postDataMap), 4096);
			l = new License(input);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Config.getLogger().logObcError("[obc.LocateObsr.getLicense] ", ex, SystemLog.Type.V6OBCError, "", host.getHostname());
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			Config.getLogger().logObcError("[obc.LocateObsr.getLicense] ", ex, SystemLog.Type.V6OBCError, "", host.getHostname());
		}
		finally
		{
			if (input != null)
			{
				// Closed in finally so the stream is released whether or not parsing succeeded.
				input.close();
			}
		}
		licenseCache.put(key, l);
		return l;
	}

	/**
	 * Convenience overloads: empty password, user agent and client host, with checkingOnly false.
	 */
	protected EditServerConfigBean.BackupServerBean getHost(HttpServletRequest req, String requestName, String loginName)
	{
		return getHost(req, requestName, loginName, "", "", false, "");
	}

	protected EditServerConfigBean.BackupServerBean getHost(HttpServletRequest req, String requestName, String loginName, String password)
	{
		return getHost(req, requestName, loginName, password, "", false, "");
	}

	public static EditServerConfigBean.BackupServerBean getHost(HttpServletRequest req, String requestName, String loginName, String password, String user_agent, boolean checkingOnly, String clientHost)
	{
		// Config is read on every call, so servers added, removed or disabled since the last call
		// are seen.
		EditServerConfigBean serverConfig = Config.getSystemParam();
		if (DebugFlags.systemParameterDebug)
		{
			Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.getHost] " + serverConfig.hashCode(), SystemLog.Type.V6OBCInfo, "", req.getServerName());
		}

		// Yields the current config bean that matches the cached host, or null if none is cached
		// or it has left the config.
		EditServerConfigBean.BackupServerBean cachedHost = getUpdatedHostFromCache(loginName);
		// The cached server is reused only when checkingOnly is set or the server is enabled;
		// otherwise the full scan below runs.
		if (cachedHost != null && (checkingOnly || cachedHost.isEnabled()))
		{
			// A cached host is confirmed over the network each time; if it no longer knows the
			// login the entry is dropped and the full scan runs.
			if (checkHost(req, cachedHost, loginName, requestName, clientHost, ""))
			{
				return cachedHost;
			}
			else
			{
				hostCache.remove(loginName);
			}
		}

		// Servers are tried in config order and the first that confirms the login wins and is
		// cached for that login.
		Object hosts[] = serverConfig.getBackupServers();
		for (int i = 0, j = hosts.length; i < j; i++)
		{
			EditServerConfigBean.BackupServerBean systemHost = (EditServerConfigBean.BackupServerBean)hosts[i];

			// when only checking, disabled hosts are tried as well
			if (!checkingOnly && systemHost.isEnabled() || checkingOnly)
			{
				if (checkHost(req, systemHost, loginName, requestName, clientHost, ""))
				{
					hostCache.put(loginName, systemHost);
					return systemHost;
				}
			}
		}
		// Reached when no eligible server recognised the login.
		return null;
	}

	/**
	 * Posts the login and the server's system credentials to each address the server bean yields,
	 * in turn, and returns true at the first reply that shows the login exists.
	 */
	@SneakyThrows
	public static boolean checkHost(HttpServletRequest req, EditServerConfigBean.BackupServerBean systemHost, String loginName, String requestName, String clientHost, String password)
	{
		HashMap postDataMap = new HashMap(3);
		postDataMap.put("LoginName", loginName);
		postDataMap.put("SysUser", systemHost.getLoginName());
		postDataMap.put("SysPwd", systemHost.getPassword());

		// With no password given, the Password field gets a fixed string and the match relies on
		// the reply patterns checked below.
		if (password == null || "".equals(password))
		{
			postDataMap.put("Password", "DUMMY_PASSWORD");
		}
		else
		{
			postDataMap.put("Password", password);
		}
		postDataMap.put("Hostname", clientHost);

		// One server bean may yield more than one address; each is tried until one confirms the
		// login.
		Iterator i = Util.getBackupServerHost(systemHost).iterator();
		while (i.hasNext())
		{
			BackupServerHost host = (BackupServerHost)i.next();
			if (DebugFlags.systemParameterDebug)
			{
				Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.getHost] Looking up '" + loginName + "' from " + host.getHost() + ":" + host.getPort(), SystemLog.Type.V6OBCInfo, loginName, req.getServerName());
			}
			HttpConnection conn = Config.getConnectionManager().getConnection(host.getProtocol());

			String addr = host.getProtocol() + "://" + host.getHost() + ":" + Long.toString(host.getPort()) + OBS_CONTEXT_NAME + "/api/AuthUser.do" + "?" + ObcRequest.LOGIN_NAME + "=" + UrlCodec.encode(loginName) + "&h=" + UrlCodec.encode(clientHost);

			BufferedReader reader = null;
			try
			{
				// The whole reply is read and its lines joined with no separator before matching.
				reader = new BufferedReader(new InputStreamReader(conn.post(addr, postDataMap)));
				String replyMsg = "";
				String line;
				while((line = reader.readLine()) != null)
				{
					replyMsg += line;
				}

				// An OK reply or either incorrect-password error counts as a match, since both
				// show the server holds the login.
				if (replyMsg.indexOf("<OK/>") != -1 ||
				   (replyMsg.indexOf("<err>[UserCacheManager.PasswordIncorrectExpt]") != -1) ||
				   (replyMsg.indexOf("<err>Incorrect password for user") != -1))
				{
					return true;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", e, SystemLog.Type.V6OBCError, loginName, req.getServerName());
				String ex_msg = e.getMessage();
				// An IOException whose message carries the HTTP 500 status line is rethrown with a
				// host:port key and ends the search; other IOExceptions are logged and the next
				// address is tried.
				if (ex_msg != null && ex_msg.indexOf("HTTP/1.1 500 Internal Server Error") != -1)
				{
					String hKey = host.getHost() + ":" + Long.toString(host.getPort());
					throw new DbsException.InternalSeverErrorException(ex_msg, e, hKey);
				}
			}
			catch (Throwable ex)
			{
				// Any other failure is only logged, and the loop moves on to the next address.
				Config.getLogger().logObcError(requestName, ex, SystemLog.Type.V6OBCError, "", req.getServerName());
			}
			finally
			{
				if (reader != null)
				{
					// Closed before the next address is tried, including after an early return or
					// a rethrow.
					reader.close();
				}
			}
		}
		return false;
	}

	/**
	 * Scans enabled servers only and neither reads nor writes hostCache; failures from checkHost,
	 * including the HTTP 500 exception, are caught per server so the scan goes on.
	 */
	public static EditServerConfigBean.BackupServerBean getHostWithoutCache(HttpServletRequest req, String requestName, String loginName, String clientHost)
	{
		EditServerConfigBean serverConfig = Config.getSystemParam();

		List list = new ArrayList();

		Object hosts[] = serverConfig.getBackupServers();
		for (int i = 0, j = hosts.length; i < j; i++)
		{
			EditServerConfigBean.BackupServerBean systemHost = (EditServerConfigBean.BackupServerBean)hosts[i];

			if (systemHost.isEnabled())
			{
				try
				{
					if (checkHost(req, systemHost, loginName, "", clientHost, ""))
					{
						return systemHost;
					}
				}
				catch (Exception ex1)
				{
					ex1.printStackTrace();
					Config.getLogger().logObcError(requestName, ex1, SystemLog.Type.V6OBCError, "", req.getServerName());
				}
				catch (Throwable ex)
				{
					ex.printStackTrace();
					Config.getLogger().logObcError(requestName, ex, SystemLog.Type.V6OBCError, "", req.getServerName());
				}
			}
		}
		return null;
	}

	/**
	 * A cached bean counts as current only if some configured server has the same hostname, SSL
	 * flag and port, and HTTP flag and port. The config's own bean is returned, so fields such as
	 * enabled reflect the present config.
	 */
	private static EditServerConfigBean.BackupServerBean getUpdatedHostFromCache(String loginName)
	{
		String cacheKey = loginName;

		EditServerConfigBean.BackupServerBean bserver = (EditServerConfigBean.BackupServerBean)hostCache.get(cacheKey);

		// make sure the cached host is still one of the configured backup servers
		if (bserver != null)
		{
			EditServerConfigBean systemParam = Config.getSystemParam();
			Object[] backupServers = systemParam.getBackupServers();
			for (int i = 0; i < backupServers.length; i++)
			{
				EditServerConfigBean.BackupServerBean backupServer = (EditServerConfigBean.BackupServerBean)backupServers[i];
				if (backupServer.getHostname().equals(bserver.getHostname()) &&
					backupServer.isSslEnabled() == bserver.isSslEnabled() &&
					backupServer.getSslPort()   == bserver.getSslPort()   &&
					backupServer.isHttpEnabled()== bserver.isHttpEnabled()&&
					backupServer.getHttpPort()  == bserver.getHttpPort()
				   )
				{
					bserver = backupServer;
					return bserver;
				}
			}
			// cached host not found in the config page anymore, so remove it
			hostCache.remove(cacheKey);
		}
		return null;
	}

	/**
	 * Returns true when no server is enabled, which includes an empty server list.
	 */
	public static boolean checkAllDisable()
	{
		EditServerConfigBean serverConfig = Config.getSystemParam();
		Object hosts[] = serverConfig.getBackupServers();
		for (int i = 0, j = hosts.length; i < j; i++)
		{
			EditServerConfigBean.BackupServerBean systemHost = (EditServerConfigBean.BackupServerBean)hosts[i];
			if (systemHost.isEnabled())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Typed overloads turn the value into text and defer to the Object overload, which does the
	 * escaping.
	 */
	public static String getAttrib(Object key, int value)
	{
		return getAttrib(key, Integer.toString(value));
	}

	public static String getAttrib(Object key, boolean value)
	{
		// Booleans become "Y" or "N", so true gives value "Y".
		return getAttrib(key, value ? "Y" : "N");
	}

	public static String getAttrib(Object key, long value)
	{
		return getAttrib(key, Long.toString(value));
	}

	/**
	 * A null Date becomes "0"; otherwise the value is the milliseconds count passed through the
	 * long overload.
	 */
	public static String getAttrib(Object key, Date value)
	{
		if (value == null)
		{
			return getAttrib(key, "0");
		}
		else
		{
			return getAttrib(key, value.getTime());
		}
	}

	/**
	 * Builds text like ' id="5"' for key "id" and value 5; the leading space lets results be
	 * appended straight after an element name. A null key gives "" and a null value gives empty
	 * quotes.
	 */
	public static String getAttrib(Object key, Object value)
	{
		if (key == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer(100);
		sb.append(" "); // don't forget this space please!!!
		sb.append(key.toString());
		sb.append("=\"");
		if (value == null)
		{
		}
		else
		{
			sb.append(StringUtil.escapeXml(value.toString()));
		}
		sb.append("\"");

		return sb.toString();
	}
}
