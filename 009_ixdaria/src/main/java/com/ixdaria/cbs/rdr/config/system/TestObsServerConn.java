/*
 * Tests that a backup server accepts the given system login over each enabled protocol.
 * testObsServerConn is static so the backup server save trigger can call it directly; execute runs
 * it for a test request from the form. For SSL and for HTTP, when enabled, validObsServer builds
 * the URL of the server's AuthSystemUser.do API and sends the login with ObsConfig.fromServerId.
 * checkResponse then reads the XML answer, and any failure surfaces as an exception.
 */
package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.afc.net.HttpConnection;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ConfigLoadException;
import com.ixdaria.cbs.XmlElement;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlUtil;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ObsConfig;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class tests the connection to a backup server.
 */
public class TestObsServerConn extends StrutsAction implements IConstant // NO_UCD
{
	/**
	 * Returns null on success so Struts performs no forward. A missing system session goes to
	 * logon, and any exception is logged and turned into an error forward carrying its message.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String message = "";
		try
		{
			SystemSession ss = (SystemSession) session.getAttribute("system");

			if (ss == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			if (!ss.getName().equals(ObsConfig.getInstance().getSystemUser()) || !StringUtil.hashPwd(ss.getPwd()).equals(ObsConfig.getInstance().getSystemPwd()))
			{
				ss.getName();
			}

			EditBackupServerBean editBackupServerBean = (EditBackupServerBean) form;

			testObsServerConn(request, editBackupServerBean);
		}
		catch (ConfigException c)
		{
			Config.getLogger().logWwwError(c, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.errorForward(c.getMessage());
		}
		catch (Exception e1)
		{
			Config.getLogger().logWwwError(e1, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.errorForward(e1.getMessage());
		}
		Config.getLogger().logWwwInfo("[TestObsServerConn] The obs server connection test is successful. ", SystemLog.Type.GUIConfigInfo, "", "");
		return null;
	}

	/**
	 * SSL is tested before HTTP, and the first failure throws and skips the other test. With both
	 * protocols disabled no connection is made and the method returns normally.
	 */
	public static void testObsServerConn(HttpServletRequest request, EditBackupServerBean editBackupServerBean)
	{
		String hostName = editBackupServerBean.getHostname();
		String loginName = editBackupServerBean.getLoginName();
		String pwd = editBackupServerBean.getPassword();

		if (editBackupServerBean.isSslEnabled())
		{
			long sslPort = editBackupServerBean.getSslPort();
			validObsServer(request, true, hostName, sslPort, loginName, pwd);
		}
		if (editBackupServerBean.isHttpEnabled())
		{
			long httpPort = editBackupServerBean.getHttpPort();
			validObsServer(request, false, hostName, httpPort, loginName, pwd);
		}
	}

	@SneakyThrows
	private static void validObsServer(HttpServletRequest request, boolean isSSL, String hostName, long port, String sysUser, String sysPwd)
	{
		BufferedInputStream bis = null;
		// The connection comes from the shared connection manager, picked by the scheme that
		// matches isSSL.
		HttpConnection connectionM = Config.getConnectionManager().getConnection(isSSL ? "https" : "http");

		try
		{
			String tryUrl = getTryUrl(isSSL, hostName, port);
			if ("".equals(tryUrl))
			{
				return;
			}

			// The request carries the login name under SysUser, the password under SysPwd and
			// ObsConfig.fromServerId under FromServer.
			Map paramMap = new HashMap(2);
			paramMap.put("SysUser", sysUser);
			paramMap.put("SysPwd", sysPwd);
			paramMap.put("FromServer", ObsConfig.fromServerId);

			InputStream is = connectionM.openStream(tryUrl, paramMap, true);

			bis = new BufferedInputStream(is, 4096);

			checkResponse(bis);
		}
		catch (UnknownHostException e1)
		{
			// An unknown host becomes a localized message filled with the host name and the port
			// as text; for host backup1 and port 443 those are its two parameters.
			String errMsg = MessageLookup.getMessage(request, "jsp.rdr.config.system.testObsServerConn.jsp.FailedToConnectToBackupServer", hostName, Long.toString(port));

			throw new Exception(errMsg);
		}
		catch (Exception e1)
		{
			// Every other failure, including an error answer raised by checkResponse, is printed,
			// logged and rethrown unchanged.
			e1.printStackTrace();
			Config.getLogger().logWwwError(e1, SystemLog.Type.GUIConfigError, "", "");
			throw e1;
		}
		finally
		{
			// The stream is closed whether or not the test passed, and an error while closing is
			// ignored so it cannot replace the test's own outcome.
			if (bis != null)
				try
				{
					bis.close();
				}
				catch (IOException e1)
				{
				}
		}
	}

	/**
	 * Joins scheme, host, port and the fixed API path: SSL with host backup1 and port 443 gives
	 * the https scheme, then backup1:443, then /obs/api/AuthSystemUser.do.
	 */
	private static String getTryUrl(boolean isSSL, String hostname, long port)
	{
		String apiUrl = "/obs/api/AuthSystemUser.do";
		String tryUrl = "";
		if (isSSL)
		{
			tryUrl += "https://";
		}
		else
		{
			tryUrl += "http://";
		}

		tryUrl += hostname + ":" + port + apiUrl;
		return tryUrl;
	}

	/**
	 * Reads the first child element of the parsed XML, requires it to be an err tag and returns
	 * its err value.
	 */
	private static String parseError(InputStream is) throws ConfigLoadException
	{
		XmlElement xele = (XmlElement) XmlParser.parse(is).getChildren().nextElement();
		XmlUtil.checkTag(xele, "err");
		return XmlUtil.getValue(xele, "err");
	}

	/**
	 * Success needs the first child element to be an OK tag. Otherwise it must be an err tag, and
	 * its value becomes the message of the thrown ConfigLoadException; any other tag makes the
	 * second checkTag throw.
	 */
	private static void checkResponse(InputStream is) throws ConfigLoadException
	{
		XmlElement xele = (XmlElement) XmlUtil.parseXml(is).getChildren().nextElement();
		try
		{
			XmlUtil.checkTag(xele, "OK");
		}
		catch (ConfigLoadException e1)
		{
			XmlUtil.checkTag(xele, "err");

			throw new ConfigLoadException(XmlUtil.getValue(xele, "err"));
		}
	}
}
