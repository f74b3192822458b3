package com.ixdaria.autoupdate;

/**
 * The application context.
 *
 */
public class AppContext {
	/**
	 * debugMode flag.
	 */
	public final static boolean debugMode = SystemInfo.isWindows2;

	/**
	 * Special flag for MAC OS X version 10.2 or later.
	 */
	 public final static boolean isModernOs = SystemInfo.isMac
			&& SystemInfo2.isVersionAtLeast(System.getProperty("os.version"), 10, 2);

	/**
	 * Resources
	 */
	public final static CoreResources coreResources = new CoreResources("ObcCoreRes");

	/**
	 * Default option settings
	 */
	public final static DefaultSettings defaultContext = new DefaultSettings();

	/**
	 * Default logger.
	 */
	public final static GeneralEventSource defaultLogger = new GeneralEventSource();

	/**
	 * Server name
	 */
	private String serverName = null;

	/**
	 * Server URL
	 */
	private String serverUrl;

	/**
	 * Server information
	 */
	private ProfileConfig serverInfo;
	
	/**
	 * Protocol information
	 */
	private ProtocolInfo protocolInfo;
	
	/**
	 * Server settings
	 */
	private AuaConfig serverSettings;
	
	/**
	 * Log Settings
	 */
	private LogSettings logSettings;

	/**
	 * Application Edition
	 */
	public static AppConstants edition = null;

	/**
	 * User name
	 */
	private String userName;

	/**
	 * Schedule settings
	 */
	private ScheduleSettings scheduleSettings = null;
	
	/**
	 * Locale
	 */
	private String locale = "";
	
	/**
	 * Flag indicator to log debug message.
	 */
	private boolean debugEnabled = false;

	/**
	 * Never carried over by clone(), which always sets it to null.
	 */
	private ScheduleHolder session = null;

	/**
	 * @return The configuration store.
	 */
	public ConfigStore getConfigStore() {
		return configStore; 
	}

	/**
	 * Clone.
	 */
	public Object clone() {
		// clone() throws a NullPointerException if serverInfo, logSettings, scheduleSettings or
		// the static edition is null. serverSettings is reset to defaults rather than copied.
		AppContext context = new AppContext();

		context.serverName = serverName;
		context.serverUrl = serverUrl;
		context.serverInfo = new ProfileConfig(
				serverInfo.getId(), serverInfo.getName(), serverInfo.getProtocol(), serverInfo.getPort(),
				serverInfo.getHostName(), serverInfo.getPath());
		context.protocolInfo = new ProtocolInfo(edition.getId());
		context.serverSettings = new AuaConfig();
		context.logSettings = (LogSettings)logSettings.clone();
		// This resets the shared static edition from its own id, which affects every context, not
		// only the copy.
		AppContext.setEdition(edition.getId());
		context.userName = userName;
		context.scheduleSettings = (ScheduleSettings)scheduleSettings.clone();
		context.locale = locale;
		context.debugEnabled = debugEnabled;
		context.session = null;
		
		return context;
	}
	
	/**
	 * Constructor 
	 */
	private AppContext()
	{
	}

	/**
	 * Get the application resources.
	 * 
	 * @return The application resources.
	 */
	public static CoreResources getCoreResources() {
		return coreResources;
	}

	/**
	 * @return The serverInfo.
	 */
	public final ProfileConfig getServerInfo() {
		return serverInfo;
	}	

	/**
	 * Set application Edition
	 */
	public static void setEdition(String editionId) {
		// Any id other than "obm", including null, selects DefaultAppConstants.
		if ("obm".equals(editionId)) {
			edition = new ObmEdition();
		} else {
			edition = new DefaultAppConstants();
		}
	}

	/**
	 * get application Edition
	 */
	public static AppConstants getEdition() {
		return edition;
	}

	public boolean isObmEdition()
	{
		// Throws a NullPointerException if setEdition has not been called yet.
		return "obm".equals(edition.getId());
	}
	
	private static ConfigStore configStore=null;
	private static CacheStore cacheStore = null;
	private static TaskScheduler taskScheduler = null;
	private static FileSystemStatBase systemClock = null;
	private boolean active=true;
	
}
