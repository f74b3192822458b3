/*
 * Finds which configured backup server holds a given login and writes small XML replies to the
 * client. getHost first tries the server bean cached for that login, revalidated against the
 * current system config by getUpdatedHostFromCache. It then walks the configured servers, calling
 * checkHost, which queries each server address through AuthUser.do. A successful lookup is stored
 * in a static unbounded cache keyed by login name, and licenses fetched from GetLicense.do are
 * cached per hostname:port. Each response-writer helper opens the servlet writer, emits one XML
 * fragment and closes it, and checked exceptions leave as unchecked through rethrow.
 */
package com.ixdaria.rdr;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.UnboundedCache;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpConnectException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ParamEncoder;
import com.ixdaria.cbs.SystemSettings;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.key.obs.License;
import com.ixdaria.rdr.core.key.rdr.Host;
import com.ixdaria.rdr.www.Util;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * servlet for locating a obsr server.
 */
public class ObcRequest extends HttpServlet
{
	/**
	 * Fixed once at class load by the static block below; the default is 30 * 1000 and only a
	 * positive configured integer replaces it.
	 */
	public static final int OBS_REQUEST_TIMEOUT;

	public static final String OBS_CONTEXT_NAME = "/obs";

	public static final String OK = "<Reply><OK/></Reply>";

	public static final String HTTPS = "https";

	public static final String LOGIN_NAME = "u";

	public static final String OS = "os";

	public static final String IP = "ip";

	public static final String MINOR_VERSION = "ver";

	public static final String BACKUP_SET = "bset";

	public static final String SEQ = "seq";

	/**
	 * Keyed by the "hostname:port" string built in getLicense and shared by all instances; nothing
	 * in this class removes entries.
	 */
	private static Cache<String, License> licenseCache = new UnboundedCache<String, License>();

	/**
	 * Keyed by login name and holding the config bean (not a clone) that last matched that login;
	 * getUpdatedHostFromCache and getHost evict stale entries.
	 */
	private static Cache<String, EditServerConfigBean$BackupServerBean> backupServerHostCache = new UnboundedCache<String, EditServerConfigBean$BackupServerBean>();

	static
	{
		// Defaults to 30000 unless a positive value is configured
		int timeout = 30 * 1000;
		if (SystemSettings.obsRequestTimeout != null)
		{
			try
			{
				// A non-numeric value is swallowed by the catch and a zero or negative value fails
				// the check, so "abc" and "-5" both leave 30000.
				int i = Integer.parseInt(SystemSettings.obsRequestTimeout);
				if (i > 0)
				{
					timeout = i;
				}
			}
			catch (NumberFormatException nfe)
			{
				// Do nothing
			}
		}
		OBS_REQUEST_TIMEOUT = timeout;
	}

	protected void writeOK(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				// Wrapping the servlet writer and closing it in finally also closes the response
				// writer, so only one of these helpers can produce a response body.
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			// Any failure, checked or not, is rethrown as is rather than wrapped.
			throw rethrow(e);
		}
	}

	protected void writeDisabled(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public static void writeNoSuchUser(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * The resp text becomes the element name after escaping, so reply(response, "BUSY") writes
	 * <Reply><BUSY/></Reply>.
	 */
	protected void reply(HttpServletResponse response, String resp)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
				writer.write("<Reply>");
				writer.write("<");
				writer.write(StringUtil.escapeXML(resp));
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public static void replyError(HttpServletResponse response, Exception e)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
				// Delegates to writeError(Writer, Exception), which substitutes "null" for a
				// missing message.
				writeError(writer, e);
			}
			finally
			{
				if (writer != null)
				{
					writer.close();
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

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
	 * Writes into a caller-owned writer and neither flushes nor closes it, unlike the response
	 * helpers around it.
	 */
	public static void writeError(Writer writer, String msg)
	{
		if (msg == null)
		{
			msg = "null";
		}

		try
		{
			writer.write("<ROOT><ERROR=\"");

			writer.write(StringUtil.escapeXML(msg));

			writer.write("\"/></ROOT>");
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	protected void writeFailedToGetHost(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	protected void writeFailedToGetLicense(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Uses the ROOT/USER form instead of the Reply form written by the other status helpers.
	 */
	protected static void writeServerStopped(HttpServletResponse response)
	{
		try
		{
			Writer writer = null;

			try
			{
				writer = new BufferedWriter(response.getWriter());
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
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	protected License getLicense(Host host)
	{
		try
		{
			String hostname = host.getHostname() + ":" + host.getPort();
			// A cached license returns immediately with no network call.
			License license = licenseCache.get(hostname);

			if (license != null)
			{
				return license;
			}

			InputStream input = null;
			HttpClient2 connection = Config.getConnectionManager().getConnection(host.getProtocol());
			HashMap params = new HashMap(2);
			params.put("SysUser", host.getSystemLoginName());
			params.put("SysPwd", host.getSystemPassword());

			String link = host.getProtocol() + "://" + host.getHostname() + ":" + Long.toString(host.getPort()) + OBS_CONTEXT_NAME + "/api/GetLicense.do";

			try
			{
				input = new BufferedInputStream(connection.doGetUrl(link, params, true), 4096);
				license = new License(input);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				// A failed fetch is only logged, so license stays null and that null is what gets
				// cached and returned below.
				Config.getLogger().logObcError("[obc.LocateObsr.getLicense] ", t, SystemLog.Type.V6OBCError, "", host.getHostname());
			}

			finally
			{
				if (input != null)
				{
					input.close();
				}
			}

			licenseCache.put(hostname, license);

			return license;
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public static EditServerConfigBean$BackupServerBean getHost(HttpServletRequest request, String tag, String loginName, boolean includeDisabledServer, String hostname) throws HttpConnectException
	{
		try
		{
			EditServerConfigBean editServerConfigBean = Config.getSystemParam();

			if (SystemSettings.debug)
			{
				Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.getHost] " + editServerConfigBean.hashCode(), SystemLog.Type.V6OBCInfo, "", request.getServerName());
			}

			//// Optimist approach : Get from the cached BackupServerBean 
			// -- Begin --
			HttpConnectException localException = null;
			// The cached bean is swapped for the matching bean from the current config, so a
			// config change to host or ports drops the cached choice.
			EditServerConfigBean$BackupServerBean updatedHostFromCache = getUpdatedHostFromCache(loginName);

			EditServerConfigBean$BackupServerBean tempHost = null;
			if (updatedHostFromCache != null)
			{
				// checkHost may overwrite the hostname with a sub-admin host, so it works on a
				// clone to keep the config and cached beans unchanged.
				tempHost = updatedHostFromCache.clone();
			}

			if (updatedHostFromCache != null && tempHost != null && (includeDisabledServer || updatedHostFromCache.isEnabled()))
			{
				// This call sits outside the per-server try, so an HttpConnectException here
				// leaves getHost without trying the configured list.
				if (checkHost(request, tempHost, loginName, tag, hostname, ""))
				{
					return tempHost;
				}

				// The cached server no longer recognises the login, so the entry is dropped and
				// the full scan below runs.
				backupServerHostCache.remove(loginName);
			}

			// -- End --

			for (EditServerConfigBean$BackupServerBean backupServerBean : editServerConfigBean.getBackupServers())
			{
				tempHost = backupServerBean.clone();

				if (!includeDisabledServer && !backupServerBean.isEnabled())
				{
					continue;
				}

				try
				{
					if (!checkHost(request, tempHost, loginName, tag, hostname, ""))
					{
						continue;
					}

					// The original bean is cached, not the clone, so any sub-admin hostname set by
					// checkHost is not carried into the cache.
					backupServerHostCache.put(loginName, backupServerBean);

					return tempHost;
				}
				catch (Exception ex)
				{
					// checkHost throws HttpConnectException (ConnectionException) without declaring it
					if (!(ex instanceof HttpConnectException))
					{
						throw ex;
					}
					// A connection failure only records the exception and moves on; it is raised
					// below when no later server matches.
					localException = (HttpConnectException) ex;
				}
			}

			if (localException != null)
				throw new HttpConnectException("One or more RDR server cannot be connected: " + localException.getMessage(), localException);

			// Reached only when no server matched and none failed to connect.
			return null;
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	public static boolean checkHost(HttpServletRequest request, EditServerConfigBean$BackupServerBean backupServerHost, String loginName, String tag, String hostname, String password)
	{
		try
		{
			boolean b_isHostFound = false;
			HashMap params = new HashMap(3);
			params.put("LoginName", loginName);
			params.put("SysUser", backupServerHost.getLoginName());
			params.put("SysPwd", backupServerHost.getPassword());
			// With no password supplied, a placeholder is sent, and the check below accepts a
			// wrong-password reply as proof the login exists.
			if ((password == null) || ("".equals(password)))
			{
				params.put("Password", "DUMMY_PASSWORD");
			}
			else if ((!"".equals(password)) && (password != null))
			{
				params.put("Password", password);
			}
			params.put("Hostname", hostname);
			params.put("RdrServer", request.getServerName());

			// One config bean can yield several addresses, and each is tried in order until one
			// answers positively.
			ArrayList<BackupServerHost> backupServerHosts = Util.getBackupServerHost(backupServerHost);

			HttpConnectException lastException = null;
			int numberOfConnectionException = 0;

			for (BackupServerHost host : backupServerHosts)
			{
				if (SystemSettings.debug)
				{
					Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.getHost] Looking up '" + loginName + "' from " + host.getHost() + ":" + host.getPort(), SystemLog.Type.V6OBCInfo, loginName, request.getServerName());
				}

				HttpClient2 connection = Config.getConnectionManager().getConnection(host.getProtocol());
				// The login and hostname go both into the encoded query string and into params.
				String link = host.getProtocol() + "://" + host.getHost() + ":" + Long.toString(host.getPort()) + OBS_CONTEXT_NAME + "/api/AuthUser.do?" + "u=" + ParamEncoder.encode(loginName) + "&" + "h=" + ParamEncoder.encode(hostname);
				BufferedReader br = null;

				try
				{
					br = new BufferedReader(new InputStreamReader(connection.doGetUrl(link, params, true)));

					String response = "";
					for (String l; ((l = br.readLine()) != null);)
					{
						response += l;
					}

					Matcher m = subAdminHostPattern.matcher(response);

					if (SystemSettings.debug)
					{
						Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.checkHost] Response of AuthUser = " + response, SystemLog.Type.V6OBCInfo, loginName, request.getServerName());
					}

					if (m.find())
					{
						String hostName = m.group(1);
						if (SystemSettings.debug)
						{
							Config.getLogger().logSystemInfo("[rdr.obc.ObcRequest.checkHost] Sub-admin host name = " + hostName, SystemLog.Type.V6OBCInfo, loginName, request.getServerName());
						}
						// Mutates the bean passed in, which is why getHost hands over clones.
						backupServerHost.setHostname(hostName);
					}

					// Password errors count as found because they show the login exists on that
					// server.
					if (response.contains("<OK/>") || response.contains("<err>[UserCacheManager.PasswordIncorrectExpt]") || response.contains("<err>Incorrect password for user"))
					{
						b_isHostFound = true;
						break;
					}
				}
				catch (HttpConnectException iore)
				{
					numberOfConnectionException++;
					lastException = iore;
					Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", iore, SystemLog.Type.V6OBCError, loginName, request.getServerName());
				}
				catch (IOException t)
				{
					t.printStackTrace();

					Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", t, SystemLog.Type.V6OBCError, loginName, request.getServerName());

					String mesg = t.getMessage();
					// Throw appropriate exception for HTTP 500 error.
					if (mesg != null && mesg.contains("HTTP/1.1 500"))
					{
						String hostnmae = host.getHost() + ":" + Long.toString(host.getPort());
						// An HTTP 500 aborts the remaining addresses and surfaces as an
						// InternalSeverErrorException naming host:port.
						throw new DbsException.InternalSeverErrorException(mesg, t, hostnmae);
					}
				}
				catch (Throwable t)
				{
					// Any other failure is logged and the loop continues with the next address.
					Config.getLogger().logObcError(tag, t, SystemLog.Type.V6OBCError, "", request.getServerName());
				}
				finally
				{
					if (br != null)
					{
						br.close();
					}
				}
			}

			if (lastException != null)
			{
				// Throws only when every address failed to connect: with two addresses, one timing
				// out and one answering without a match returns false, while both timing out
				// throws. An empty address list returns false.
				if (numberOfConnectionException == backupServerHosts.size())
				{
					throw lastException;
				}
			}
			return b_isHostFound;
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Ignores the cache and never fills it, and always skips disabled servers. The config bean
	 * itself goes to checkHost, so a sub-admin reply rewrites its hostname.
	 */
	public static EditServerConfigBean$BackupServerBean getHostWithoutCache(HttpServletRequest request, String tag, String loginName, String hostName)
	{
		for (EditServerConfigBean$BackupServerBean backupServerHost : Config.getSystemParam().getBackupServers())
		{
			if (!backupServerHost.isEnabled())
			{
				continue;
			}

			try
			{
				if (checkHost(request, backupServerHost, loginName, "", hostName, ""))
				{
					return backupServerHost;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Config.getLogger().logObcError(tag, e, SystemLog.Type.V6OBCError, "", request.getServerName());
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				Config.getLogger().logObcError(tag, t, SystemLog.Type.V6OBCError, "", request.getServerName());
			}
		}

		return null;
	}

	private static EditServerConfigBean$BackupServerBean getUpdatedHostFromCache(String loginName)
	{
		String cacheKey = loginName;
		EditServerConfigBean$BackupServerBean backupServerBean = backupServerHostCache.get(cacheKey);

		if (backupServerBean != null)
		{
			for (EditServerConfigBean$BackupServerBean host : Config.getSystemParam().getBackupServers())
			{
				// A match requires the same hostname, SSL flag and port, and HTTP flag and port;
				// the bean from the current config is returned, not the cached one.
				if (host.getHostname().equals(backupServerBean.getHostname()) && host.isSslEnabled() == backupServerBean.isSslEnabled() && host.getSslPort() == backupServerBean.getSslPort() && host.isHttpEnabled() == backupServerBean.isHttpEnabled() && host.getHttpPort() == backupServerBean.getHttpPort())
				{
					return host;
				}
			}

			backupServerHostCache.remove(cacheKey);
		}

		return null;
	}

	/**
	 * Also returns true when no backup servers are configured.
	 */
	public static boolean checkAllDisable()
	{
		for (EditServerConfigBean$BackupServerBean eachBean : Config.getSystemParam().getBackupServers())
		{
			if (eachBean.isEnabled())
				return false;
		}
		return true;
	}

	/**
	 * The reluctant group captures only the first sub-admin host, and only when it directly
	 * follows <OK/>.
	 */
	private static final Pattern subAdminHostPattern = Pattern.compile("<OK/><subAdminHost>(.+?)</subAdminHost>");

	/**
	 * Each overload builds the form ` name="value"` with a leading space, ready to append inside
	 * an XML start tag.
	 */
	public static String getAttrib(Object name, int value)
	{
		return getAttrib(name, Integer.toString(value));
	}

	public static String getAttrib(Object name, boolean value)
	{
		// Booleans are written as Y or N.
		return getAttrib(name, value ? "Y" : "N");
	}

	public static String getAttrib(Object name, long value)
	{
		return getAttrib(name, Long.toString(value));
	}

	public static String getAttrib(Object name, Date value)
	{
		if (value == null)
		{
			// A null date becomes "0"; otherwise it is epoch milliseconds, for example new
			// Date(1000) gives "1000".
			return getAttrib(name, "0");
		}
		else
		{
			return getAttrib(name, value.getTime());
		}
	}

	public static String getAttrib(Object key, Object value)
	{
		if (key == null)
		{
			// A null key drops the attribute entirely, while a null value still writes name="".
			return "";
		}
		else
		{
			StringBuffer sb = new StringBuffer(100);
			sb.append(" ");
			sb.append(key.toString());
			sb.append("=\"");

			if (value != null)
			{
				sb.append(StringUtil.escapeXML(value.toString()));
			}

			sb.append("\"");

			return sb.toString();
		}
	}

	/**
	 * At each call site E is inferred as RuntimeException, so the cast does nothing at run time
	 * and the original Throwable propagates without being declared. The return type lets callers
	 * write throw rethrow(e), but the method never returns.
	 */
	private static <E extends Throwable> RuntimeException rethrow( Throwable e ) throws E
	{
		throw (E)e;
	}
}
