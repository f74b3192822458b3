/*
 * Runs an embedded servlet server and reports per-user mobile backup status to it. start() checks
 * the platform and required system properties, deletes any old status file and opens the lifecycle
 * channel; in local mode it also starts the server at once. Otherwise the server starts from
 * writeUserStatus, once the shared status file holds an entry with statusId 0. startServer runs a
 * thread that generates config files through a PortSelector and then calls the Catalina Bootstrap
 * main by reflection. Outside local mode, a second thread pushes the local IP addresses to the PNS
 * server every five minutes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileBackupSettings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class MobileBackupService
{
	/**
	 * Each name is logged by getClassPathFiles and checked by checkSystemProperties, where every
	 * entry except ignore.endorsed.dirs must be set and non-empty.
	 */
	private static final String[] REQUIRED_PROPERTIES =
			{
					"catalina.base",
					"catalina.home",
					"java.util.logging.manager",
					"java.protocol.handler.pkgs",
					"jdk.tls.ephemeralDHKeySize",
					"ignore.endorsed.dirs",
					"java.util.logging.config.file",
					"tc.log.path",
					"catalina.logs",
					"tc.work.path",
					"jakarta.servlet.context.tempdir"
			};

	
	private File dir;
	ChannelFiles serverConfig;
	Logger2 logger;
	
	private Thread serverThread;
	private Thread ipUpdateThread;

	/**
	 * start and stop open and close this channel, and writeUserStatus asks it whether the server
	 * is already running before starting it.
	 */
	private MessageChannel lifecycleHook = new MessageChannel();
	
	/**
	 * Guards userConnections and serializes status writes; it is separate from the monitor on this
	 * used by startServer and stopServer, and writeUserStatus can take that monitor while holding
	 * this lock.
	 */
	private final Object lock = new Object();
	/**
	 * Keyed by mobile user ID; an empty ID is never stored, and a value can be null when
	 * cacheUserProfile had no backup sets.
	 */
	HashMap<String, ProjectInfo> userConnections = new HashMap<String, ProjectInfo>();
	
	private ProjectInfo account;
	/**
	 * Last address list loaded from or sent to PNS; while it is empty, updateIpAddress first asks
	 * PNS for the stored address.
	 */
	private String ipAddress = "";
	/**
	 * Set by the server thread only after config files are generated; the IP thread does nothing
	 * until then.
	 */
	boolean started = false;
	/**
	 * Set by stopServer; the IP thread checks it only between sleeps, so it can take up to five
	 * minutes to exit.
	 */
	boolean stopped = false;
	/**
	 * Cached on the first IP update and reused for the port sent to PNS.
	 */
	private ServerSettings2 serverSettings = null;
	/**
	 * Keystore fingerprint, fetched once on the first IP update while this is still empty.
	 */
	private String encryptedKey = "";
	private final KeyStoreManager keyStore;

	public MobileBackupService(String parent, Map<Integer, PortRange> config, Logger2 log) throws Exception
	{
		dir = new File(parent);
		serverConfig = new ChannelFiles(parent, config, log);
		this.logger=log;
		account = new ProjectInfo(parent);

		// The keystore lives in an "mbs" directory next to the server home, the same path
		// loadKeyStore passes to refreshKeystore.
		File ksDir = new File(serverConfig.getHomeDir().getParentFile(), "mbs");
		keyStore = new KeyStoreManager(ksDir, logger);
	}
	
	protected ChannelFiles getConfig()
	{
		return serverConfig;
	}
	
	protected Logger2 getLogger()
	{
		return logger;
	}
	
	/**
	 * Returns just the lib directory under the server home; the property logging is only a
	 * diagnostic record of the startup options.
	 */
	public List<File> getClassPathFiles()
	{
		File rootDir = serverConfig.getHomeDir();
		
		LinkedList<File> classPath = new LinkedList<File>();
		classPath.add(new File(rootDir, "lib"));
		
		for (String property : REQUIRED_PROPERTIES)
		{
			logSystemProperty(property);
		}

		for (File jar : classPath)
		{
			if (logger != null) logger.info("Load all jars under " + jar.getAbsolutePath());			
		}
		
		return classPath;
	}
	
	private void logSystemProperty(String propName)
	{
		if(logger != null)
		{
			logger.info("[SystemProperty] " + propName + " = " + System.getProperty(propName));					
		}		
	}
	/**
	 * Calls Bootstrap.main with the single argument cmd, such as "start" or "stop". Any failure,
	 * including a missing Bootstrap class, is logged and not thrown.
	 */
	final void invokeBootstrap(String cmd )
	{
		try
		{		
			Security.addProvider(new BouncyCastleProvider());
           Class bootstrap = Class.forName("org.apache.catalina.startup.Bootstrap");
           // The JVM name of String[] gives the parameter type that getMethod needs to find
           // main(String[]).
           Class stringArray = Class.forName("[Ljava.lang.String;");
           Method method = bootstrap.getMethod("main", stringArray);
           String[] args = new String[1];
           args[0] = cmd;
           // The array is wrapped in an Object[] so invoke passes it as one argument instead of
           // spreading it as varargs.
           method.invoke(null, new Object[] { args });                                  
        	
		}
		catch (Throwable t)
		{
			if (logger != null)
			{
				logger.info(cmd + " module failed. Reason=" + DebugLog.getErrorMessage(t));
			}
		}		
	}
	
	/**
	 * Does nothing while a previous server thread is still alive, so repeated calls from
	 * writeUserStatus do not start a second server.
	 */
	protected void startServer()
	{
		synchronized (this)
		{
			if(this.serverThread != null && serverThread.isAlive())
			{
				return;
			}
			
			if (logger != null)
			{
				logger.info("Starting server...");
			}
			
			serverThread = new Thread("MobileBackupServerThread")
			{
				public void run()
				{
					try
					{
						//generated config files required by bootstrap.
						Map<Integer, PortRange> config = serverConfig.getPortConfig();
						// The loader is rebuilt from the home's parent with the current port
						// config, and the selector below reads its port ranges.
						ChannelFiles configLoader = new ChannelFiles(serverConfig.getHomeDir().getParent(), config, logger);
						PortSelector ps = null;

						// With scanning off, the selector skips probing and always takes the range
						// minimum, or the requested port if the type has no range.
						if(serverConfig.isPortScanEnabled())
						{
							ps = new PortSelector(configLoader.getPortConfig());
						}
						else
						{
							//use the configured port without scanning
							ps = new PortSelector(configLoader.getPortConfig())
							{
								@Override
								protected boolean isScanEnabled()
								{
									return false;
								}
								
								@Override
								protected int findAvailablePort(int type, int port, Logger2 log)
								{						
									//always return the first port of the range
									try
									{
										return this.configs.get(type).minPort;
									}
									catch (Throwable t)
									{
										return port;
									}				
								}									
							};
						}

						// If generation throws, started stays false and Bootstrap is never called,
						// so the server is only started on valid config files.
						ChannelFiles.generateConfigFiles(serverConfig.getHomeDir().getParentFile(),  ps, logger);
						started = true;
					}
					catch (Throwable t)
					{
						logger.info("Fail to start server. Reason=" + t.getMessage());
						return;
					}
							
					//then start the server
					invokeBootstrap("start");
				}
			};
			
			// Only outside local mode; this thread is created again each time startServer gets
			// past the alive check.
			if (!SystemInfo.isLocalMode)
			{		
				ipUpdateThread = new Thread("UpdateIPAddress")
				{
					public void run()
					{
						// While the server is up, updates run every 300,000 ms (five minutes);
						// before that the loop polls started every 60 seconds.
						while (stopped == false)
						{
							if (started)
							{
								try
								{

									updateIpAddress();
								}
								catch (Throwable t)
								{
									logger.error("Cannot update IP Address, reason = " + DebugLog.getErrorMessage(t, true));
								}
								
								try
								{
									Thread.sleep(5 * 60 * 1000);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							else
							{			
								try
								{
									Thread.sleep(60 * 1000);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
						}
					}
				};	
			}
					
			if (serverThread != null)
			{
				serverThread.start();
			}
			
			if (ipUpdateThread != null)
			{
				ipUpdateThread.start();
			}
		}
	}
	
	/**
	 * Uses a selector with no ranges and no probing, so refreshKeystore gets every requested port
	 * back unchanged. Returns the keystore file path, or null if the refresh reports false or
	 * throws.
	 */
	private String loadKeyStore()
	{
		PortSelector ps = new PortSelector(new HashMap<Integer, PortRange>())
		{
			@Override
			protected boolean isScanEnabled()
			{
				return false;
			}

			@Override
			protected int findAvailablePort(int type, int port, Logger2 log)
			{
				return port;
			}
		};
		try
		{
			File parent = new File(serverConfig.getHomeDir().getParentFile(), "mbs");
			String keyStoreFilePathXML;
			if(!keyStore.refreshKeystore(parent, ps, logger, true))
			{
				return null;
			}
			keyStoreFilePathXML = keyStore.getKeystoreFile();
			return keyStoreFilePathXML;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends "stop" to Bootstrap and then joins the server thread, waiting for its run method to
	 * return. Setting stopped ends the IP thread, and clearing serverThread lets startServer run
	 * again.
	 */
	protected void stopServer()
	{
		synchronized (this)
		{
			if (serverThread == null)
			{
				return;
			}
			
			if (logger != null)
			{
				logger.info("Stopping server...");
			}
			
			invokeBootstrap("stop");
			
			try
			{
				serverThread.join();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			
			stopped = true;
			
			if (logger != null)
			{
				logger.info("Stopping server...Done");
			}
			
			serverThread = null;
		}
	}
	
	/**
	 * Runs in this order: platform check, property check (it throws if one is missing), status
	 * file removal, then channel start.
	 */
	public void start()
	{
		if (!isSupportedPlatform()){
			if (logger!= null) logger.info("Module not support on current platform");
			return;
		} 
		checkSystemProperties();

		// Removes statuses from an earlier run so writeUserStatus cannot start the server because
		// of a stale active entry.
		File file = serverConfig.getStatusFile();
		if (FileUtil.exists(file))
		{
			FileUtil.delete(file);
		}

		lifecycleHook.startChannel(this);

		if (SystemInfo.isLocalMode)
		{
			startServer();
		}
	}
	
	/**
	 * Closes the channel before stopping the server, then removes the status file so no user
	 * status outlives the server.
	 */
	public void stop()
	{
		if (!isSupportedPlatform()) return; 
		
		lifecycleHook.stopChannel(this);
		
		stopServer();
		
		File file = serverConfig.getStatusFile();
		if (FileUtil.exists(file))
		{
			FileUtil.delete(file);
		}
	}
	
	/**
	 * A new ID gets a project built from backupSets, or null when backupSets is null; a known ID
	 * reloads its cached project. The write passes false, so login-error and license checks are
	 * skipped.
	 */
	protected void cacheUserProfile(String backupSets, String  mobileUserID) throws IOException, SAXException
	{
		synchronized (lock)
		{
			ProjectInfo userProject = null;
			
			if (!userConnections.containsKey(mobileUserID)) 
			{
				if(backupSets != null)
				{
					userProject = new ProjectInfo(dir.getCanonicalPath(), backupSets, false, false, false, true);					
				}
				
				if (!"".equals(mobileUserID))
				{
					userConnections.put(mobileUserID, userProject);
				}
			}
			else
			{
				userProject = userConnections.get(mobileUserID);
				userProject.reload();
			}
			// With a null project nothing is written, but the file is still locked and the
			// server-start check still runs.
			writeUserStatus(userProject, null, false);
		}
	}
	
	/**
	 * Adds the project only if its non-empty ID is not mapped yet; an existing mapping is kept.
	 * Then it writes the status with login-error and license checks.
	 */
	public void updateUserStatus(ProjectInfo userProject, Throwable loginError)
	{
		synchronized (lock)
		{
			String mobileUserID = userProject.getUserProfile().getMobileUserID();
			
			if (!"".equals(mobileUserID) && !userConnections.containsKey(mobileUserID)) 
			{
				userConnections.put(mobileUserID, userProject);
			}
			
			writeUserStatus(userProject, loginError, true);
		}		
	}
	
	/**
	 * Errors are only logged, never thrown. A project without a mobile user ID returns before the
	 * file is opened.
	 */
	private void writeUserStatus(ProjectInfo project, Throwable loginError, boolean writeToHostFile)
	{
		if (!isEnabled())
		{
			return;
		}
		
		try
		{	
			String userId = null;
			JSONObject userStatus = null;
			String userName = "";
			
			if (project != null)
			{				
				UserProfile userProfile = project.getUserProfile();
				userName = userProfile.getName();
				userId = userProfile.getMobileUserID();			
				
				if(userId == null || "".equals(userId))
				{
					if(logger != null)
					{
						logger.info("No need update user status (" + userName + ")");									
					}
					
					return;
				}

				userStatus = buildUserStatus(project, loginError, writeToHostFile);
			}

			// Mode "rw" creates the status file if it is missing; the file is shared with other
			// processes and guarded by a file lock.
			RandomAccessFile input = new RandomAccessFile(serverConfig.getStatusFile(), "rw");
			try
			{	
				Sleeper sleeper = new Sleeper();
				// Interval and timeout are in seconds. Example: retry 2 and timeout 10 gives 10000
				// ms, which drops by 2000 after each failed try, so there are at most five tries.
				long retryWaitTime = serverConfig.getRetryInterval() * 1000L;
				long remainingTimeout = serverConfig.getLockTimeout() * 1000L;
				String encoded = null;
				FileLock fileLock = null;
								
				do
				{					
					fileLock = input.getChannel().tryLock();
					if (fileLock != null)
					{					
						try
						{
							// An unreadable or empty file comes back as an empty object, so the
							// write then leaves just this user's entry.
							JSONObject hostFile = readStatusFile(input, true);		
							
							if (userId != null && userStatus != null)
							{
								hostFile.put(userId, userStatus);
								writeStatusFile(input, hostFile, true);
								if (logger != null) logger.info("User '"  + userId + "' (" + userName + ") status is updated. (" + userStatus.optString("status") + ")");									
							}
							
							// Runs even when nothing was written, so any call can start the server
							// if some entry has statusId 0.
							if(!this.lifecycleHook.isServerRunning() && hasActiveStatus(hostFile))
							{
								startServer();
							}
						}
						finally
						{
							fileLock.close();
						}
						break;
					}
					sleeper.sleep(retryWaitTime);
					remainingTimeout -= retryWaitTime;
				}
				while(remainingTimeout > 0);
				
				// Still null only when every try failed; the outer catch logs this exception.
				if (fileLock == null)
				{
					throw new Exception("File is using by other process");
				}
			}
			finally
			{
				input.close();
			}			
		}
		catch (Throwable t)
		{
			if (logger != null)
			{
				logger.error("Fail to update user status. Error=" + t.getMessage());
			}
		}
	}
	
	/**
	 * Base status: 1 when mobile v2 is not visible, 3 when the device quota is exceeded, 2 with no
	 * registered device, else 0. When writeToHostFile is set, a login error replaces it (11 to 14
	 * by type, checked in order, 15 for any other). With no login error, a failed license check
	 * gives 21. Example: two devices and a UserLockedException give 13 with the exception message.
	 */
	private JSONObject buildUserStatus(ProjectInfo loginUserProject, Throwable loginError, boolean writeToHostFile)
	{
		int statusId = 0;
		String statusDesc = "";	
		
		if (MobileUtils.isMobileV2Visible(loginUserProject))
		{
			int deviceLimit = 0;
			MobileBackupSettings mobileSetting = loginUserProject.getUserProfile().getMobileBackupSettings();
			if (MobileUtils.isDeviceQuotaExceeded(loginUserProject))
			{
				statusId = 3;
				statusDesc = "Quota exceeded";
			}
			else
			{
				// With deviceLimit 0, any registered device keeps status 0.
				if (mobileSetting.getDeviceList().size() > deviceLimit)
				{
					statusId =0;
					statusDesc = "";
				}
				else
				{
					statusId = 2;
					statusDesc = "No registered device";		
				}
			}
		}
		else
		{
			statusId = 1;
			statusDesc = "Module not support";
		}
		
		if(writeToHostFile)
		{
			if (loginError instanceof com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException)
			{			
				statusId = 11;
				statusDesc = loginError.getMessage();
			}
			else if (loginError instanceof com.ixdaria.obx.core.profile.UserSuspendedException)
			{
				statusId = 12;
				statusDesc = loginError.getMessage();
			}
			else if (loginError instanceof com.ixdaria.obx.core.profile.UserLockedException)
			{
				statusId = 13;
				statusDesc = loginError.getMessage();
			}		
			else if (loginError instanceof com.ixdaria.obx.core.profile.LoginException)
			{			
				statusId = 14;
				statusDesc = loginError.getMessage();
			}
			else if(loginError != null)
			{
				statusId = 15;
				statusDesc = loginError.getMessage();
			}
			else if (ProjectInfo.getConstant() instanceof CloudBackupConstant && ((CloudBackupConstant) ProjectInfo.getConstant()).isLicenseRequired())
			{
				try
				{
					boolean enableLicenseCheck = ProjectInfo.getEdition().isLicenseCheckRequired();
					if (enableLicenseCheck)
					{
						License license = null;
						try {
							license = loginUserProject.getLicenseManager().getLicense(false, false);								
						} catch (LicenseException e) {
							license = e.getLicense();
						}
						
						// An exception here, including one from a null license, is caught below
						// and also gives status 21.
						if (license.isInvalid() && license.isEnforced())
						{
							throw new Exception("Invalid license status");
						}
					}
				}
				catch (Throwable e)
				{
					statusId = 21;
					statusDesc = e.getMessage();
				}
			}
		}
		
		JSONObject userStatus = new JSONObject();
		userStatus.put("statusId", statusId);
		userStatus.put("status", statusDesc);
		return userStatus;
	}
	
	/**
	 * optInt gives 0 for a missing statusId, so an entry without one also counts as active.
	 */
	private boolean hasActiveStatus(JSONObject hostFile)
	{
		Set<String> keys = hostFile.keySet(); 
		for(String key : keys)
		{
			JSONObject entry = hostFile.getJSONObject(key);
			int statusId = entry.optInt("statusId");
			if(statusId == 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads one line from the current file pointer; an empty file, unparsable text or a decode
	 * error gives an empty object.
	 */
	public static JSONObject readStatusFile(RandomAccessFile  raf, boolean encrypted)
	{
		try
		{
			String line = raf.readLine();
			if(encrypted)
			{
				line = HttpUtil.decode(line);				
			}
			return new JSONObject(line);				
		}
		catch(Throwable t)
		{
			return new JSONObject();
		}		
	}
	
	@SneakyThrows
	public static void writeStatusFile(RandomAccessFile  raf, JSONObject userStatus, boolean encrypted)
	{
		String userStatusText = userStatus.toString();
		if(encrypted)
		{
			userStatusText = HttpUtil.encode(userStatusText);
		}
		
		// Truncating also moves the pointer back to 0 after the earlier readLine, so the new line
		// is written from the start.
		raf.setLength(0);					
		raf.write(userStatusText.getBytes(Charset.forName("UTF-8")));
		raf.write('\n');			
	}
	
	/**
	 * Refreshes the keystore and hands its path to a KeyStoreUpdater; it does nothing if no path
	 * came back and only logs a warning if the update fails.
	 */
	public void updateKeyStore()
	{
		String keyStoreFilePathXML = loadKeyStore();
		if ( keyStoreFilePathXML == null) return;
		try
		{
			KeyStoreUpdater kus = new KeyStoreUpdater()
			{
				
				@Override
				public void onFinished()
				{
					
				}
			};
			kus.update(new ListenerDispatcher(), getConfig().getServerSettings(), keyStore.getKeyStore(), keyStoreFilePathXML);
		}
		catch (Throwable t)
		{
			logger.warn("Failed to update key store, error = " + t.getMessage());
		}
	}

	public boolean isEnabled()
	{
	    return (serverConfig.isDisabled() == false);
	}
	
	public static boolean isSupportedPlatform()
	{
		return (SystemInfo.isWindows || SystemInfo.isLinux || SystemInfo.isMac || SystemInfo.isFreeBSD || SystemInfo.isSolaris);
	}
	
	/**
	 * Throws on the first required property that is null or empty.
	 */
	public static void checkSystemProperties()
	{
		for (String property : REQUIRED_PROPERTIES)
		{
			if ("ignore.endorsed.dirs".equals(property)) 
			{
				continue;
			}
			
			String value = System.getProperty(property);
			
			if (value == null || "".equals(value))
			{
				throw new RuntimeException("MBS start options \"" + property + "\" is not defined");
			}
		}		
	}
	
	final void updateIpAddress() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		 
		PnsResponse resp;
		
		if ("".equals(encryptedKey)) encryptedKey = KeystoreHelper.getKeystoreFingerprint(dir);
		
		// Retrieving IP Address from PNS Server
		if ("".equals(ipAddress))
		{
			logger.info("Loading IP address from PNS Server");
			resp = MobileAuthUtil.createPnsRequest(account, encryptedKey, 0);
			// Only result code 4 is treated as PNS returning an address.
			if (resp.getResultCode() == 4)
			{
				ipAddress = resp.getIpAddress();
				logger.info("IP address \"" + ipAddress + "\" loaded");
			}
			else
			{
				logger.info("No IP address found from PNS Server");
			}
		}
		
		// Updating IP Address to PNS Server
		ArrayList<String> ipList = KeystoreHelper.getLocalIpAddresses();
		Collections.sort(ipList, new Comparator<String>(){
			public int compareStrings(String str1, String str2) {
				if ( str1 == null ) { return (str2 == null) ? 0 : 1;}
				else { return (str2 == null) ? -1 : str1.compareTo(str2); }
			}
			@Override
			public int compare(String o1, String o2) {
				return compareStrings(o1, o2);
			}});
		String currentAddress = StringUtil.merge(ipList.toArray(new String[ipList.size()]), ",");
		if (!ipAddress.equals(currentAddress))
		{
			 try
			 {				 
				 //store current setting of MBS server
				 if (serverSettings == null) 
				 {
					 serverSettings = serverConfig.getServerSettings();
				 }
				 logger.info("Update current IP to PNS Server, address: \"" + currentAddress + ":" + serverSettings.getPort() + "\", existing IP addess: \"" + ipAddress + "\"");
				 // A non-numeric port makes parseInt throw; the catch logs it and leaves ipAddress
				 // unchanged, so the next cycle tries again.
				 resp = MobileAuthUtil.createPnsRequest(account, "https", currentAddress, Integer.parseInt(serverSettings.getPort()), KeystoreHelper.getKeystoreFingerprint(dir), 0);								 
				 if (resp.getResultCode() == 4)
				 {
					 logger.info("IP address: \"" + resp.getIpAddress()+ ":" + resp.getPort() + "\" updated");
				 }
				 // Set whatever the result code, so the same list is not sent again until it
				 // changes.
				 ipAddress = currentAddress;							 
			 } 
			 catch (Exception e)
			 {
				 logger.info("Cannot update IP address reason = \"" + DebugLog.getErrorMessage(e, true) + "\"");
			 } 		 
		}			
		
		
	}	
	
}
