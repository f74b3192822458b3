/*
 * Applies a JSON request that replaces the stored list of backup servers and the free-trial
 * server, then saves the configuration and writes an admin change log. updateConfig drives the
 * steps in a fixed order: fill defaults, snapshot the old settings, rebuild and optionally
 * validate the server list, pick the free-trial server from the new list, write, and log the
 * old-versus-new difference. Validation connects to each newly enabled server and reads its
 * version. It then either compares user lists across servers itself or posts the other servers to
 * the remote server so that server can check them. All state is read from and written back into
 * the shared object returned by Config.getSystemParam().
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.cbs.SystemPropertyFlags;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.host.Host;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 
 * Update backup servers api
 *
 */
public class UpdateServerConfig extends JSONApi
{

	/**
	 * Runs the whole update on the request's JSON parameters. Any exception from the update
	 * reaches the caller unchanged, and null is returned on success.
	 */
	@Override
	protected JSONObject doAction(CommonParams jsonApiCommonParams) throws Exception
	{
		JSONObject jsonParam = jsonApiCommonParams.getParamJSONObject();	
		
		try
		{
			updateConfig(jsonParam);
		}
		catch (Exception e)
		{
			throw e;
		}
		
		return null;
	}

	/* Implementation methods */
	private void updateConfig(JSONObject jo) throws Exception
	{
		// 0) apply defaults
		Util.setDefaultJSONParam(jo, EditServerConfigBean.class, Config.getSystemParam());

		// 1) init beans
		EditServerConfigBean forLog =  (EditServerConfigBean) Util.copy(Config.getSystemParam());
		// org.json getBoolean throws if EnableRdr is absent or not a boolean, which is why it is
		// read after defaults are filled in. Backup servers are replaced before the free-trial
		// server is chosen, so the choice sees the new list; forLog was copied before either
		// change, so the log compares pre- and post-update settings.
		boolean enableRdr         = jo.getBoolean("EnableRdr");

		// 2) get BackupServer array
		updateBackupServers(jo, enableRdr);
		
		// 3) get Free Trial Enabled server
		updateFreeTrialEnabledServer(jo, enableRdr);
		
		// 4) Save config
		Config.write();

		// 5) Log this action
		logChanges(forLog, Config.getSystemParam());
	}

	/**
	 * Replaces the stored backup server list with the beans parsed from the BackupServers array;
	 * if that array yields null, the stored list is left as it was. Elements that are not backup
	 * server beans are dropped. Validation runs only when SkipDuplicateUserCheck is not set
	 * (optBoolean gives false when the key is missing) and EnableRdr is true. A validation
	 * exception stops the method before the list is replaced, so updateConfig never reaches the
	 * write.
	 */
	private void updateBackupServers(JSONObject jo, boolean enableRdr) throws Exception
	{
		boolean skipDuplicatedUserCheck = jo.optBoolean("SkipDuplicateUserCheck");
		Object[] ba = Util.getBeanArray(jo, null, "BackupServers");
		if (ba != null)
		{
			ArrayList<EditServerConfigBean$BackupServerBean> al = new ArrayList<>();
			
			for (Object o : ba)
			{
				if (o instanceof EditServerConfigBean$BackupServerBean)
				{
					al.add((EditServerConfigBean$BackupServerBean) o );
				}
			}
			
			// OBS account verifications.
			if (!skipDuplicatedUserCheck && enableRdr)
			{
				validate(al);
			}
			
			// Reached only after validation passed or was skipped; the stored list is replaced
			// wholesale, not merged.
			Config.getSystemParam().setBackupServers(al);
		}
	}
	
	/**
	 * SneakyThrows lets the checked exceptions from the duplicate checks and the connection
	 * failure leave this method without a throws clause. The method first narrows the submitted
	 * list to enabled servers not already stored. It then requires each of those to be reachable,
	 * and finally runs a duplicate-user check for each against the full submitted list.
	 */
	@SneakyThrows
	private void validate(List<EditServerConfigBean$BackupServerBean> serverList) 
	{
		if (SystemPropertyFlags.updateServerConfigDebug)
		{
			String date = DateUtil.format(new Date(), "yyyy/MM/dd h:mm:ss a");
			ServerConfig.getSystemLogger().log("[Debug:UpdateServerConfig] Start time to validate server list = " + date, "", "", SystemLog.Type.SystemInfo);
		}
		
		List serverToBeAddedList = new ArrayList(serverList);
		List existingServerList  = null;
		
		// isEnableRdr still holds the value stored before this request, because
		// updateFreeTrialEnabledServer sets the new flag only after validation. When the stored
		// flag is off, every enabled submitted server counts as new.
		if (Config.getSystemParam().isEnableRdr())
		{
			existingServerList = new ArrayList(Config.getSystemParam().getBackupServers());
		}
		else
		{
			existingServerList = new ArrayList();
		}
		
		// Keep only the enabled servers that are not configured yet
		for (Iterator iter = serverToBeAddedList.iterator(); iter.hasNext(); )
		{
			EditServerConfigBean$BackupServerBean backupServerBean = (EditServerConfigBean$BackupServerBean) iter.next();
			// A server is kept only if it is enabled and equal to no remaining stored server.
			// List.remove also consumes the matched stored entry, so a bean submitted twice
			// against one stored copy has its first copy dropped and its second kept. Disabled
			// servers short-circuit to removal without touching the stored list.
			if (backupServerBean.isEnabled() && !existingServerList.remove(backupServerBean))
			{
				continue;
			}

			iter.remove();
			
			if (SystemPropertyFlags.updateServerConfigDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:UpdateServerConfig] Skip to check duplicated backup users for OBS, " + backupServerBean.getServerKey(),
				        "", "", SystemLog.Type.SystemInfo);
			}
		}
		
		// Check to confirm if can connect all the servers and get list of the servers
		List connectedServerList = new ArrayList();
		for (EditServerConfigBean$BackupServerBean backupServerBean : (List<EditServerConfigBean$BackupServerBean>)serverToBeAddedList)
		{
			ArrayList backupServerHostList = com.ixdaria.rdr.www.Util.getBackupServerHost(backupServerBean);
			
			UpdateServerConfig$ConnectedServer connectedServer = null;
			// Hosts are tried in list order, and the first that returns a non-empty version is
			// kept. Any Throwable from a host just moves on to the next one.
			for (BackupServerHost backupServerHost : (ArrayList<BackupServerHost>)backupServerHostList )
			{
				try
				{
					String obsVersion = com.ixdaria.rdr.www.Util.getObsVersion(backupServerHost.getProtocol(), backupServerHost.getHost(), backupServerHost.getPort(),
												 		   backupServerHost.getLoginName(), backupServerHost.getPassword());
					
					if (obsVersion != null && !"".equals(obsVersion))
					{
						connectedServer = new UpdateServerConfig$ConnectedServer(backupServerBean, backupServerHost, obsVersion);
						break;
					}
				}
				catch (Throwable e)
				{
					continue;
				}
			}
			
			// A server with no reachable host fails the whole validation before any duplicate
			// check runs.
			if (connectedServer == null)
			{
				throw new Exception("[UpdateServerConfig.validate] Cannot connect to server: " + backupServerBean.getHostname());
			}
			
			connectedServerList.add(connectedServer);
		}
		
		// Check each connected server for duplicated backup users
		for (UpdateServerConfig$ConnectedServer connectedServer : (List<UpdateServerConfig$ConnectedServer>)connectedServerList)
		{
			EditServerConfigBean$BackupServerBean backupServerBean = connectedServer.$BackupServerBean;
			BackupServerHost backupServerHost = connectedServer.$BackupServerHost;
			String obsVersion       = connectedServer.obsVersion;
			
			if (SystemPropertyFlags.updateServerConfigDebug)
			{
				String date = DateUtil.format(new Date(), "yyyy/MM/dd h:mm:ss a");
				ServerConfig.getSystemLogger().log("[Debug:UpdateServerConfig] Start time to check duplicated backup users for OBS, " +
						backupServerHost.getHost() + ":" + backupServerHost.getPort() + " (" + obsVersion + ") = " +	date, "", "", SystemLog.Type.SystemInfo);
			}
			
			// The whole submitted list, not just the new servers, is passed on, so each new server
			// is compared against every other submitted server. A version such as 5.5.1 takes the
			// local comparison path, while any version not starting with 5.5, such as 6.0, sends
			// the list to the remote server.
			if (obsVersion.startsWith("5.5"))
			{
				// 5.5 servers: compare the user lists of the servers directly
				check55DuplicatedUser(backupServerHost, serverList);
			}
			else // Newer servers check the other servers themselves
			{
				checkPost55DuplicatedUser(backupServerHost, serverList, backupServerBean.getServerKey());
			}
			
			if (SystemPropertyFlags.updateServerConfigDebug)
			{
				String date = DateUtil.format(new Date(), "yyyy/MM/dd h:mm:ss a");
				ServerConfig.getSystemLogger().log("[Debug:UpdateServerConfig] End time to check duplicated backup users for OBS, " +
						backupServerHost.getHost() + ":" + backupServerHost.getPort() + " (" + obsVersion + ") = " +	date, "", "", SystemLog.Type.SystemInfo);
			}
		}
		
		if (SystemPropertyFlags.updateServerConfigDebug)
		{
			String date = DateUtil.format(new Date(), "yyyy/MM/dd h:mm:ss a");
			ServerConfig.getSystemLogger().log("[Debug:UpdateServerConfig] End time to validate server list = " + date, "", "", SystemLog.Type.SystemInfo);
		}
	}
	
	/**
	 * Fetches the user list of the host under check, then fetches the users of every other
	 * submitted server from its first host that answers. It throws DuplicatedBackupUserExpt on the
	 * first user whose login, or the login derived by getLoginByBackupUserKey, is also found on
	 * the checked host. If the checked host returns no user list, nothing is compared.
	 */
	private void check55DuplicatedUser(BackupServerHost backupServerHost, List<EditServerConfigBean$BackupServerBean> serverList) throws DbsException.DuplicatedBackupUserExpt, Exception
	{
		// Get login account of the backup server
		Users host = com.ixdaria.rdr.www.Util.getUsers(backupServerHost.getProtocol(), backupServerHost.getHost(), backupServerHost.getPort(),
								   backupServerHost.getLoginName(), backupServerHost.getPassword(), true);
		if (host == null)
		{
			return;
		}
		
		List hostUserList = host.getUsers();
		
		// Get User login account of the backup servers
		for (EditServerConfigBean$BackupServerBean backupServerBean : serverList)
		{
			ArrayList backupServerHostList = com.ixdaria.rdr.www.Util.getBackupServerHost(backupServerBean);
			// The row that holds the host under check is not compared with itself.
			if (backupServerHostList.contains(backupServerHost))
			{
				continue;
			}
			Users users = null;
			// Stops at the first of the other server's hosts that returns users; if none does,
			// that server is skipped without error.
			for (BackupServerHost backupBackupServerHost : (ArrayList<BackupServerHost>)backupServerHostList)
			{
				if (backupBackupServerHost.equals(backupServerHost))
				{
					continue;
				}
				
				users = com.ixdaria.rdr.www.Util.getUsers(backupBackupServerHost.getProtocol(), backupBackupServerHost.getHost(), backupBackupServerHost.getPort(),
									  backupBackupServerHost.getLoginName(), backupBackupServerHost.getPassword(), true);

				if (users != null)
				{
					break;
				}
			}
			
			if (users != null)
			{
				// Check if there is the login same to that of OBS login
				List<User> userList = users.getUsers();
				for (User user : userList )
				{
					String loginName = user.getLoginName();
					
					String backupUserLoginName = com.ixdaria.rdr.www.Util.getLoginByBackupUserKey(loginName);

					// indexOf relies on User equality, so a match depends on what User.equals
					// compares for a User built from only a login name.
					int index       = hostUserList.indexOf(new User(loginName));
					int backupIndex = hostUserList.indexOf(new User(backupUserLoginName));
					if (index < 0 && backupIndex < 0)
					{
						continue;
					}

					// User account found
					String cromeServerHost = backupServerBean.getHostname();
					// The reported host is the other server's configured hostname, and the port is
					// passed as 0.
					throw new DbsException.DuplicatedBackupUserExpt(loginName, cromeServerHost, 0);
				}
			}
		}
	}
	
	/**
	 * Posts the other enabled servers as XML to the checked server's CheckDuplicatedUser.do
	 * endpoint, sending credentials as query parameters, and turns the parsed reply into
	 * exceptions. A reply matching none of the three conditions below returns normally.
	 */
	private void checkPost55DuplicatedUser(BackupServerHost backupServerHost, List<EditServerConfigBean$BackupServerBean> serverList, String excludeServerKey) throws DbsException.ConnectObsExpt,
	  																				                   DbsException.DuplicatedBackupServerExpt,
	  																				                   DbsException.DuplicatedBackupUserExpt,
	  																				                   DbsException.InternalSeverErrorException,
	  																				                   IOException
	{
		BufferedInputStream      bis  = null;
	    
		HttpClient2 httpClient = Config.getConnectionManager().getConnection(backupServerHost.getProtocol());
		try
		{
	        String url = "/obs/api/CheckDuplicatedUser.do" +
	                "?SysUser=" + UrlEncoder.encode(backupServerHost.getLoginName()) +
					"&SysPwd=" + UrlEncoder.encode(backupServerHost.getPassword());
	        
	        // The checked server's own key is excluded so it is not listed against itself;
	        // getBytes uses the platform default charset.
	        byte[] backupServerByte = getBackupServers(serverList, excludeServerKey).getBytes();
	        
			bis = new  BufferedInputStream(
							httpClient.doPost(
														backupServerHost.getHost(),
														Long.toString(backupServerHost.getPort()),
														url, backupServerByte,
														"application/xml", true),
							4096);

			Host host = new Host(bis);

			// always detect duplicate backup server first
			if (host.getIsSelfCheck() && (host.getUserName() == null || "".equals(host.getUserName())))
			{
				// A self-check flag with no user name is reported as a duplicated backup server
				// and takes priority over the other outcomes.
				throw new DbsException.DuplicatedBackupServerExpt(host.getHost(), host.getPort());
			}

			// A duplicate user is reported only when the reply carries a non-zero port and a
			// non-empty user name and host. Calling equals on the empty literal first tolerates
			// null values.
			if (host.getPort() != 0 && !("".equals(host.getUserName()) || host.getUserName() == null)
					&& !("".equals(host.getHost()) || host.getHost() == null))
			{
				throw new DbsException.DuplicatedBackupUserExpt(host.getUserName(), host.getHost(), host.getPort());
			}

			// An error message in the reply becomes a connection failure reported against the
			// checked host, not against any host named in the reply.
			if (!("".equals(host.getErrMsg()) || host.getErrMsg() == null))
            {
                throw new DbsException.ConnectObsExpt(host.getErrMsg(), backupServerHost.getProtocol(), backupServerHost.getHost(),Long.toString(backupServerHost.getPort()));
            }		
			
		}
		catch (IOException e)
		{
			e.printStackTrace();                
			Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiUpdateConfigError, "", "");
			String err = e.getMessage();
			// An IOException whose message contains an HTTP 500 status line becomes
			// InternalSeverErrorException tagged with host:port. Any other IOException becomes
			// ConnectObsExpt.
			if (err.contains("HTTP/1.1 500"))
			{
				String serverHost = backupServerHost.getHost() + ":" + backupServerHost.getPort();
				throw new DbsException.InternalSeverErrorException(err, e, serverHost);
			}
			
			throw new DbsException.ConnectObsExpt(e.getMessage(), backupServerHost.getProtocol(), backupServerHost.getHost(), Long.toString(backupServerHost.getPort()));
		}
		finally
		{

			// The stream is closed on every path, including the exceptions thrown above.
			if (bis != null)
			{
				bis.close();
			}
		}
	}
	
	/**
	 * Builds the XML body sent by checkPost55DuplicatedUser, with one BackupServer element per
	 * enabled server that has at least one host and whose key differs from excludeServerKey. With
	 * an empty or fully skipped list, the result is only the empty BackupServers root element.
	 */
	private String getBackupServers(List<EditServerConfigBean$BackupServerBean> serverList, String excludeServerKey)
	{
		StringBuffer sb = new StringBuffer("");
		
		sb.append("<BackupServers>");
		
		for (EditServerConfigBean$BackupServerBean backupServerBean : serverList)
		{
			if (!backupServerBean.isEnabled())
			{
				continue;
			}
			
			// Skip the server then being checked
			if (excludeServerKey.equals(backupServerBean.getServerKey()))
			{
				continue;
			}
			
			ArrayList backupServerHostList = com.ixdaria.rdr.www.Util.getBackupServerHost(backupServerBean);
			
			if (backupServerHostList.isEmpty())
			{
				continue;
			}
			
			// XML format
			// <BackupServer SysUser="..." SysPwd="..." Protocol="http" Host="..." Port="80" Protocol2="http" Port2="9080" Status="enable" />
			
			sb.append("<BackupServer");
			
			// Credentials, protocol, host and port all come from the first host. A second host
			// contributes only Protocol2 and Port2, and hosts beyond two are not sent.
			sb.append(ObcRequest.getAttrib("SysUser"         , ((BackupServerHost)backupServerHostList.get(0)).getLoginName()	 ));
			sb.append(ObcRequest.getAttrib("SysPwd"          , ((BackupServerHost)backupServerHostList.get(0)).getPassword()	 ));
			sb.append(ObcRequest.getAttrib("Protocol"        , ((BackupServerHost)backupServerHostList.get(0)).getProtocol() ));
			sb.append(ObcRequest.getAttrib("Host"            , ((BackupServerHost)backupServerHostList.get(0)).getHost()     ));
			sb.append(ObcRequest.getAttrib("Port"            , ((BackupServerHost)backupServerHostList.get(0)).getPort()     ));
			
			if (backupServerHostList.size() > 1)
			{
				sb.append(ObcRequest.getAttrib("Protocol2"       , ((BackupServerHost)backupServerHostList.get(1)).getProtocol() ));
				sb.append(ObcRequest.getAttrib("Port2"           , ((BackupServerHost)backupServerHostList.get(1)).getPort()     ));
			}
			
			// Status is written as enable for every element, since disabled servers were skipped
			// above.
			sb.append(ObcRequest.getAttrib("Status"          , "enable"));
			
			sb.append("/>");
		}
		
		sb.append("</BackupServers>");
				
		return sb.toString();
	}
	
	/**
	 * Stores the EnableRdr flag. When RDR is enabled and the stored list has an enabled server, it
	 * also sets the free-trial server: the requested id if it belongs to an enabled server,
	 * otherwise the id of the last enabled server in list order. Example: with ids 3 (enabled), 5
	 * (disabled) and 7 (enabled), a request of 9 leaves check at 1 and firstRec at 7, so 7 is
	 * stored. A request of 3 stores 3, and a request of 5 stores 7.
	 */
	private void updateFreeTrialEnabledServer(JSONObject jo, boolean enableRdr)
	{
		EditServerConfigBean eocb = Config.getSystemParam();
		
		int  index       = 0;
		int  check       = 1;
		long firstRec    = -1;
		// org.json getLong throws if FreeTrialServer is missing or not numeric; the id is narrowed
		// to int when stored below.
		long getFreeTrialServerId = jo.getLong("FreeTrialServer");

		eocb.setEnableRdr(enableRdr);
		
		for (EditServerConfigBean$BackupServerBean backupServer : eocb.getBackupServers() )
		{
			if (backupServer.isEnabled())
			{
				firstRec = backupServer.getId();
				if (backupServer.getId() == getFreeTrialServerId)
				{
					check = 0;
				}
			}
			
			// index becomes 1 at the first enabled server and stays 1, since every later server
			// takes the else branch. It stays 0 only when no server is enabled, including an empty
			// list.
			if (!backupServer.isEnabled() && index == 0)
			{
				index = 0;
			}
			else
			{
				index = 1;
			}
		}
		
		// case for no active server is configured, no need to update
		if ((index != 0) && enableRdr)
		{
			if (check == 0)
			{
				eocb.setFreeTrialServer((int) getFreeTrialServerId);
			}
			else
			{
				eocb.setFreeTrialServer((int) firstRec);
			}
		}
	}
	
	/**
	 * Compares the snapshot taken before the update with the current settings. Each server becomes
	 * a bracketed host, login and hashed-password entry, and the free-trial server is shown by the
	 * hostname whose id matches, or empty when none matches. Both changes go through AdminLog, and
	 * the result is logged only when formatting yields text.
	 */
	private void logChanges(EditServerConfigBean oldEcb, EditServerConfigBean ecb)
	{
		String            logString  = "";
		ArrayList  changes    = new ArrayList();
		
		ArrayList oldBackupServerList = oldEcb.getBackupServers();
		ArrayList backupServerList    = ecb.getBackupServers();
		
		// "Backup Server"
		String oldTank = "";
    	for (EditServerConfigBean$BackupServerBean oldBackupServer : (ArrayList<EditServerConfigBean$BackupServerBean>)oldBackupServerList)
    	{
    		oldTank += ("[Host: " + oldBackupServer.getHostname() + ", Login name: " + oldBackupServer.getLoginName() + ", Password: " + StringUtil.hashPwd(oldBackupServer.getPassword()) + "]");
    	}
    	
    	String newTank = "";
    	for (EditServerConfigBean$BackupServerBean backupServer : (ArrayList<EditServerConfigBean$BackupServerBean>)backupServerList)
    	{
    		newTank += ("[Host: " + backupServer.getHostname() + ", Login name: " + backupServer.getLoginName() + ", Password: " + StringUtil.hashPwd(backupServer.getPassword()) + "]");
    	}
    	
    	AdminLog.addStringChange(changes, "Backup Server", oldTank, newTank);
    	
    	// "Free Trial Server Settings"
    	String oldFreeTrialServer = "";
    	for (EditServerConfigBean$BackupServerBean oldBackupServer : (ArrayList<EditServerConfigBean$BackupServerBean>)oldBackupServerList )
    	{
    		// If several servers share the id, the last one in list order wins; the same holds for
    		// the new list below.
    		if (oldBackupServer.getId() == oldEcb.getFreeTrialServer())
    		{
    			oldFreeTrialServer = oldBackupServer.getHostname();
    		}
    	}
    	
    	String freeTrialServer = "";
    	for (EditServerConfigBean$BackupServerBean backupServer : (ArrayList<EditServerConfigBean$BackupServerBean>)backupServerList)
    	{
    		if (backupServer.getId() == ecb.getFreeTrialServer())
    		{
    			freeTrialServer = backupServer.getHostname();
    		}
    	}
    	
    	AdminLog.addStringChange(changes, "Free Trial Server Settings", oldFreeTrialServer, freeTrialServer);
		
		logString += AdminLog.formatChanges("Server Configuration", changes);
		
		if (logString.length() > 0)
		{
			Config.getLogger().logSystemInfo(logString, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemChangeLog, "", "");
		}
	}

	/**
	 * The returned name also labels the error entries written by logError and logAuthError.
	 */
	@Override
	protected String getActionName() 
	{
		return("UpdateServerConfig");
	}
	
	/** Overriding following to use Config's SystemLog. **/
	
	@Override
	protected void logError(Throwable t)
	{
		// API errors, auth failures and info messages go to the Config logger, each under its own
		// SystemLog type.
		Config.getLogger().logWwwError(getActionName(), t, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiUpdateConfigError, "", "");
	}
	
	@Override
	protected void logAuthError(Throwable t)
	{
		Config.getLogger().logWwwError(getActionName(), t, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiAuthFailed, "", "");	
	}
	
	@Override
	protected void logInfo(String logString)
	{
		Config.getLogger().logSystemInfo(logString, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiAuthOK, "", "");	
	}
	
}
