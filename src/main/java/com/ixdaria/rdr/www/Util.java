/*
 * Static helpers for the web layer. checkSysPwd checks the SysUser and SysPwd request parameters
 * against the account manager, records each refusal in the redirection status cache, then throws.
 * getUsers and getObsVersion call a backup server's ListUsers.do and GetLicense.do with those
 * credentials through a connection chosen by protocol. The other helpers work on plain values, and
 * no state is kept between calls.
 */
package com.ixdaria.rdr.www;

import com.ixdaria.afc.net.HttpClient2; // HttpConnection (in no file) = HttpClient2, HttpsConnection = HttpsClient: the built rdr ConnectionManager hands these out for the same calls
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.user.Users;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.core.job.RedirectionStatusCache$Type;
import com.ixdaria.rdr.core.key.obs.License;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import jakarta.servlet.http.HttpServletRequest;

public class Util {

	public Util() {
	}

	public static void checkSysPwd(HttpServletRequest req) throws Exception {
		checkSysPwd(req, false);
	}
	
	/**
	 * Returns normally only when both parameters are present and authenticate to an ADMIN or
	 * API_ONLY account. Every failure logs API_AUTH_FAILED, marked blocked with the caller's
	 * remote address and blank group, user and message, and then throws.
	 */
	public static void checkSysPwd(HttpServletRequest req, boolean decodeSysPwd) throws Exception {
		String sSysUser = req.getParameter("SysUser");
		if (sSysUser == null) {
			String sGroupName = "";
			String sUserName = "";
			boolean isBlocked = true;
			String sClientIP = req.getRemoteAddr();
			String sErrorMsg = "";

			Config.getRedirectionStatusCache().log(sGroupName,
					sUserName,
					isBlocked,
					sClientIP,
					sErrorMsg,
					RedirectionStatusCache$Type.API_AUTH_FAILED.getName());
			throw new Exception("[Error] Parameter SysUser is null!");
		}

		String sSysPwd = req.getParameter("SysPwd");
		if (sSysPwd == null) {
			String sGroupName = "";
			String sUserName = "";
			boolean isBlocked = true;
			String sClientIP = req.getRemoteAddr();
			String sErrorMsg = "";

			Config.getRedirectionStatusCache().log(sGroupName,
					sUserName,
					isBlocked,
					sClientIP,
					sErrorMsg,
					RedirectionStatusCache$Type.API_AUTH_FAILED.getName());
			throw new Exception("[Error] Parameter SysPwd is null!");
		}

		// Decoding comes after the null checks, so a missing SysPwd is reported before
		// StringUtil.decode runs.
		if (decodeSysPwd) {
			sSysPwd = StringUtil.decode(sSysPwd);
		}
		
		Admin admin = CbsServer.getAccounts().authenticate(sSysUser, sSysPwd, false); // the built account manager (false: the given password is hashed and compared, as the 006 AdminManager form)

		// An account that authenticates but has another type gets the same exception message as a
		// wrong password.
		if (admin == null || !(Admin$Type.ADMIN == admin.getType() || Admin$Type.API_ONLY == admin.getType())) {
			String sGroupName = "";
			String sUserName = "";
			boolean isBlocked = true;
			String sClientIP = req.getRemoteAddr();
			String sErrorMsg = "";

			Config.getRedirectionStatusCache().log(sGroupName,
					sUserName,
					isBlocked,
					sClientIP,
					sErrorMsg,
					RedirectionStatusCache$Type.API_AUTH_FAILED.getName());
			throw new Exception("Incorrect system username/password");
		}
	}

	/**
	 * Every exception and error is printed, logged and swallowed, so a null return means the
	 * request or parsing failed. LoginNameOnly=Y is always sent; loginNameOnly only steers the
	 * Users parser.
	 */
	public static Users getUsers(String sProtocol, String sHost, long lPort, String sSysUser, String sSysPwd, boolean loginNameOnly) throws Exception
	{
		BufferedInputStream bis = null; 
		HttpClient2 m_connectionObj = Config.getConnectionManager().getConnection(sProtocol);
		HashMap<String,String> params = new HashMap<String,String>(2);
		params.put("SysUser",sSysUser);
		params.put("SysPwd",sSysPwd);
		Users users = null;
		params.put("LoginNameOnly", "Y");

		try {
			String targetUrl = sProtocol + "://" + sHost + ":"+ Long.toString(lPort) + "/obs/api/ListUsers.do";
			bis = new BufferedInputStream(m_connectionObj.doGetUrl(targetUrl, params, false), 4096);
			users = new Users(bis, loginNameOnly);
		} catch (DbsException.ExtractUsersExpt e1) {
			System.out.println(sProtocol + "://" + sHost + ":"+ Long.toString(lPort) + "/obs/api/ListUsers.do");
			// The exception is rebuilt with host and port so the logged message names the failing
			// server.
			e1 = new DbsException.ExtractUsersExpt(e1.getOriginalMsg(), sHost, Long.toString(lPort));
			e1.printStackTrace();
			Config.getLogger().logWwwError("[License.getUsers] ", e1, SystemLog.Type.SystemError, "", "");
		}
		catch (Exception e2) {
			System.out.println(sProtocol + "://" + sHost + ":"+ Long.toString(lPort) + "/obs/api/ListUsers.do");
			e2.printStackTrace();
			Config.getLogger().logWwwError("[License.getUsers] ", e2, SystemLog.Type.SystemError, "", "");
		}
		catch (Throwable e3) {
			System.out.println(sProtocol + "://" + sHost + ":"+ Long.toString(lPort) + "/obs/api/ListUsers.do");
			e3.printStackTrace();
			Config.getLogger().logWwwError("[License.getUsers] ", e3, SystemLog.Type.SystemError, "", "");
		}
		finally
		{
			// bis is still null if the request failed before the stream was wrapped; an exception
			// from close propagates to the caller.
			if(bis != null)
			{
				bis.close();
			}
		}
		return users;
	}
	
	/**
	 * Returns the version only when the parsed license has both a licensee name and a key,
	 * otherwise an empty string. Failures are rethrown as the DbsException types below rather than
	 * swallowed.
	 */
	public static String getObsVersion(String sProtocol, String sHost, long lPort, String sSysUser, String sSysPwd) throws Exception
	{
		String hostname = sHost + ":" + lPort;
		InputStream bis = null; 
		try {
			HttpClient2 m_connectionObj = Config.getConnectionManager().getConnection(sProtocol);
			HashMap<String,String> params = new HashMap<String,String>(2);
			params.put("SysUser",sSysUser);
			params.put("SysPwd",sSysPwd);
			
			String targetUrl = sProtocol + "://" + sHost + ":"+ lPort + "/obs/api/GetLicense.do";
			bis = new BufferedInputStream(m_connectionObj.doGetUrl(targetUrl, params, false), 4096);
			License license = new License(bis);
			if(license != null && license.getLicenseeName() != null && license.getLicenseKey() != null)
			{
				return license.getObsVersion();
			}
		} catch(UnknownHostException e){
			// An unknown host becomes ConnectObsExpt with an Invalid Host message and skips the
			// logging done for other errors.
			e = new UnknownHostException("Invalid Host : " + e.getMessage());
			throw new DbsException.ConnectObsExpt(e.getMessage(), sProtocol, sHost, Long.toString(lPort));
		} catch(Exception e){
			e.printStackTrace();
			Config.getLogger().logWwwError("[UpdateServerConfig.getOBSVersion] ", e, SystemLog.Type.SystemError, "", "");
			String errorMsg = e.getMessage();
			// A message containing an HTTP 500 status line is raised as
			// InternalSeverErrorException with host:port; any other failure becomes
			// ConnectObsExpt.
			if(errorMsg != null && errorMsg.indexOf("HTTP/1.1 500 Internal Server Error")!=-1){
				hostname =sHost + ":" + lPort;
				throw new DbsException.InternalSeverErrorException(errorMsg, e, hostname);
			}
			throw new DbsException.ConnectObsExpt(e.getMessage(), sProtocol, sHost, Long.toString(lPort));
		}
		finally
		{
			if(bis != null)
			{
				bis.close();
			}
		}
		return "";
	}
	
	/**
	 * The login is everything before the first '#', e.g. alice#3 gives alice; a key without '#'
	 * comes back unchanged.
	 */
	public static String getLoginByBackupUserKey(String sUserKey) {
		if (sUserKey.indexOf("#")==-1) {
			return sUserKey;
		} else {
			return sUserKey.substring(0, sUserKey.indexOf("#"));
		}
	}
	
	// Returns the parameter only if it consists of letters, digits and . / ? = &; otherwise an empty string
	public static String getXssSafeString(String sParam) {
		if (sParam==null) {
			return "";
		}
		
		// One disallowed character rejects the whole string, so a&b<c returns empty rather than a
		// trimmed value.
		for (int i=0; i<sParam.length(); i++) {
			char c = sParam.charAt(i);
			if (!(c>='A' && c<='Z') && !(c>='a' && c<='z') && !(c>='0' && c<='9') && !(c=='.' || c=='/' || c=='?' || c=='=' || c=='&')) {
				return "";
			}
		}
		
		return sParam;
	}
	
	/**
	 * Builds at most two hosts that share the hostname and credentials: https on the SSL port
	 * first, then http on the HTTP port. With neither protocol enabled, the list is empty.
	 */
	public static ArrayList<BackupServerHost> getBackupServerHost(EditServerConfigBean$BackupServerBean bean){
		ArrayList<BackupServerHost> hosts = new ArrayList<BackupServerHost>();
		if(bean.isSslEnabled()){
			hosts.add(new BackupServerHost("https", bean.getHostname(), bean.getSslPort(), bean.getLoginName(), bean.getPassword()));
		}
		if(bean.isHttpEnabled()){
			hosts.add(new BackupServerHost("http", bean.getHostname(), bean.getHttpPort(), bean.getLoginName(), bean.getPassword()));
		}
		return hosts;
	}
}
