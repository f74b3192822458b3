/*
 * Runs continuous data protection: a native watcher, started with the home path in the
 * constructor, reports file changes through addChangeInfo, which drops excluded paths and queues
 * each change as a CdpRecord on destQueue. On each timer pass doAction calls reloadUsers, which
 * rereads home.txt and each user profile, rebuilds backupSetMap with one CdpQueue per destination,
 * and sends the merged root folders to the watcher with updateCDP. It then calls doBackup for each
 * set whose interval has passed and whose queues hold data. shutdown flushes buffers, stops the
 * queue and logger and releases the native handle last.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.idlebkp.ActivityConsole;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupMonitorThread;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupFileListener;
import com.ixdaria.obx.core.backup.file.CdpQueue;
import com.ixdaria.obx.core.backup.file.CdpRecord;
import com.ixdaria.obx.core.backup.file.BackupFileEvent;
import com.ixdaria.obx.core.backup.file.ICDPConstants;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Security;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public abstract class RunCDPCmd extends ActionTimer implements ICDPConstants
{

	/**
	 * Errors are only printed, so the class still initialises even if a library cannot be loaded.
	 */
	static
	{
		try
		{
			ActivityConsole.loadDLL();
			// load the native CDP library matching the JVM architecture
			if (SystemInfo.is64Bit)
			{
				System.loadLibrary("cbsX64");
			}
			else
			{
				System.loadLibrary("cbsX86");
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Windows path helper shared by all instances; it stays null when ProjectInfo.getWinFileUtil
	 * throws in the static block below.
	 */
	static WinFileUtil pathHelper = null;

	/**
	 * Starts the native watcher for the given home path and returns the handle that updateCDP and
	 * stopCDP take.
	 */
	public native long startCDP(String sHomePath);

	/**
	 * Sends the native watcher the whole folder list to watch, with its size passed separately.
	 */
	public native void updateCDP(long handle, int maxLength, ArrayList<String> watchList);

	public native void stopCDP(long handle);

	/**
	 * Runs one CDP backup for a set; doAction passes one event per queue key, the set's delta type
	 * and the current millisecond time as backup ID.
	 */
	protected abstract void doBackup(ProjectInfo pi, BackupSet backupSet, String backupDate, ArrayList<BackupSetEvent> changedFileList, String backupType, long backupId);

	private BackupFileListener eventListener = new RunCDPCmd$1(this);

	/**
	 * Keeps cached host name lookups for 3600 seconds, then fetches the path helper.
	 */
	static
	{
		Security.setProperty("sun.net.inetaddr.ttl", "3600");
        Security.setProperty("networkaddress.cache.ttl", "3600");

		try
		{
			pathHelper = ProjectInfo.getWinFileUtil();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	protected File homeDir;
	protected long handle;
	protected final RuntimeContext workQueue = new RuntimeContext(1);

	/**
	 * Receives one Add2DestQueue unit per accepted change from addChangeInfo; shutdown stops it.
	 */
	protected final RuntimeContext destQueue = new RuntimeContext(1);

	/**
	 * Set by shutdown and read by addChangeInfo, which may run on another thread, hence volatile.
	 */
	volatile boolean interrupted = false;

	/**
	 * Loaded homes keyed by the home path read from home.txt; loadHomes replaces its contents.
	 */
	private volatile HashMap<String, ProfileEntry> userHomes = new HashMap<String, ProfileEntry>();

	/**
	 * Active trackers keyed by backup set ID, '@' and home path; reloadUsers replaces its contents
	 * on each pass.
	 */
	volatile HashMap<String, BackupSetTracker> backupSetMap = new HashMap<String, BackupSetTracker>();

	/**
	 * Last folder list sent to updateCDP; null until the first send, so the first rebuilt list is
	 * always sent.
	 */
	private ArrayList<String> watchList = null;

	private BackupFileEvent changeNotifier = new BackupFileEvent();

	private Sleeper sessionLock = new Sleeper();

	/**
	 * home.txt timestamp at the last load, or -1 after the file went missing, which forces a
	 * reload when it returns.
	 */
	private long lastModified = 0;

	/**
	 * Lowercased folder prefixes, each ending in a separator, whose changes addChangeInfo ignores.
	 */
	private ArrayList excludedPrefixes;

	private File homeTxtFile;

	private File workDir;

	private FileLogger logger;

	private ProjectConstant cbVersion;

	/**
	 * Pipe slot path that shutdown sends STOP to.
	 */
	private String pipeSlotDir;

	/**
	 * Receives one change report: from path, to path and an action code (1 to 4 print as Added,
	 * Removed, Modified, Renamed in debug output). The change is dropped once shutdown has begun,
	 * while no backup set is tracked, or when the from path lies under an excluded prefix;
	 * otherwise it is wrapped in a CdpRecord and queued on destQueue. Failures are logged and
	 * never reach the caller.
	 */
	public void addChangeInfo(String sFromPath, String sToPath, byte aby) 
	{
		if (debugMode)
		{
			String _sMsgText = "[RunCDPCmd.addChangeInfo] sFromPath=''{0}'', sToPath=''{1}'', byAction=''{2}''";
			String _sAction = "Unknown";
			switch (aby) 
			{
				case 1: _sAction = "Added"; break;
				case 2: _sAction = "Removed"; break;
				case 3: _sAction = "Modified"; break;
				case 4: _sAction = "Renamed"; break;
			}
			_sMsgText = MessageFormat.format(_sMsgText, sFromPath, sToPath, _sAction);
			System.out.println(_sMsgText);
			logInfo(_sMsgText);
		}
		
		if (interrupted)
		{
			if (debugMode)
			{
				String _sMsgText = "[RunCDPCmd.addChangeInfo] bInterrupted";
				System.out.println(_sMsgText);
				logInfo(_sMsgText);
			}
			return;
		}
		
		if (backupSetMap.isEmpty()) 
		{
			if (debugMode)
			{
				String _sMsgText = "[RunCDPCmd.addChangeInfo] hmCdpBackupSets.isEmpty()";
				System.out.println(_sMsgText);
				logInfo(_sMsgText);
			}
			return;
		}
		
		// Only the from path is tested, so a rename out of an excluded folder into a watched one
		// is dropped as well.
		if (isDefaultExcludedPath2(sFromPath))
		{
			if (debugMode)
			{
				String _sMsgText = "[RunCDPCmd.addChangeInfo] isDefaultExcludedPath(sFromPath)";
				System.out.println(_sMsgText);
				logInfo(_sMsgText);
			}
			return;
		}
		
		try 
		{
			CdpRecord r = new CdpRecord(aby, sFromPath, sToPath);
			Add2DestQueue add2DestQueue = new Add2DestQueue(this, r);
			
			destQueue.addUnit(add2DestQueue, "Add2DestQueue", false);
		}
		catch (Throwable t) 
		{
			logException(t);
		}
	}

	/**
	 * Starts the native watcher first, then derives the work directory, pipe slot path, log file,
	 * excluded prefixes and product version; 15000 is passed to ActionTimer.
	 */
	public RunCDPCmd(String sHomePath) throws IOException 
	{
		super(15000L);
		handle = startCDP(sHomePath);
		homeDir = new File(sHomePath);
		
		// keep the work directory in the shell folder when it is available
		if (pathHelper != null)
		{
			String _sHPath = pathHelper.getSHfolderPath((short) 35);
			// Example: home C:\App\Home with the shell folder D:\Data gives the work directory
			// D:\Data\Home; an empty result falls back to the home directory.
			if (!"".equals(_sHPath))
			{
				String _sName = homeDir.getName();
				workDir = new File(_sHPath + File.separator + _sName);
			}
			else
			{
				workDir = homeDir;
			}
			
			try
			{
				// Uses the canonical home folder name, falling back to the absolute one when
				// resolving the canonical path throws.
				pipeSlotDir = pathHelper.getPipeSlotPath() + File.separator + homeDir.getCanonicalFile().getName(); 
			}
			catch (Exception e)
			{
				pipeSlotDir = pathHelper.getPipeSlotPath() + File.separator + homeDir.getAbsoluteFile().getName(); 
			}
		}
		
		// loadHomes watches this file's timestamp to decide when to reread the home list.
		homeTxtFile = ProjectInfo.getHomeFile(workDir);
		
		File _logDir = new File(workDir, "log");
		if (!_logDir.exists())
		{
			FileUtil.mkdirs(_logDir, true);
		}
		// Log lines go to log/cdp.log under the work directory; run starts the logger thread that
		// writes them.
		logger = new FileLogger(new File(_logDir, "cdp.log"), 256 * 1024, 10, 5 * 1000);
		
		excludedPrefixes = buildExcludedPrefixes();
		
		File sConfig_INI = ProjectInfo.getDefaultConfiginiFile(homeDir);
		IniConfig iniConfig = new IniConfig(sConfig_INI);
		// The product name from the default config ini selects the version constant that run logs.
		cbVersion = ProjectConstant.forName(iniConfig.getProductName());	
	}

	@Override
	protected void startListening() 
	{
		changeNotifier.addListener(eventListener);
	}

	@Override
	public void run() 
	{
		// The logger runs as a daemon thread in the caller's thread group and is started before
		// the log calls below.
		Thread t = Thread.currentThread();
		Thread logThread = new Thread(t.getThreadGroup(), logger, "[Logger-" + t.getName() + "]");
		logThread.setDaemon(true); // force exit this thread if VM is going down.
		logThread.start();

		logInfo("Operating System Name = '" + SystemInfo.osName + "'");
		logInfo("Operating System Version = '" + SystemInfo.osVersion + "'");
		logInfo("Continuous Backup Version = '" + cbVersion.getVersion() + "'");
		
		if (debugMode && homeTxtFile != null)
		{
			logInfo("home.txt Location = '" + homeTxtFile.getPath() + "'");
		}		
		
		logInfo("Continuous Backup Start");
		super.run();
	}

	/**
	 * Each pass reloads users and backup sets, then backs up a set only when its CDP interval has
	 * passed since its last backup, its CDP backup monitor is not locked, and at least one
	 * destination queue has buffered data. Any throwable ends the whole pass and is logged, so
	 * trackers after a failing one wait for the next pass.
	 */
	@Override
	public void doAction() 
	{
		try 
		{
			reloadUsers();

			for (BackupSetTracker tracker : backupSetMap.values()) 
			{
				BackupSet bs = tracker.getBackupSet();
				int backupInterval = ((FileCDPSettings) bs.getCdpSettings()).getBackupInterval();

				// The interval counts minutes: with an interval of 10 and a timestamp T, the set
				// is skipped until the clock passes T + 600000 ms.
				if (System.currentTimeMillis() <= (tracker.getTimestamp() + 60000L * backupInterval)) continue;

				String monitorName = BackupMonitorThread.createIpcName(bs.getType(), bs.getName(), "BACKUP", "CDP");
				BackupMonitorThread monitor = new BackupMonitorThread(bs.getIpcDir(), monitorName, tracker.getProjectInfo().getLocale(), null);
				
				// A locked monitor skips the set for this pass and leaves its buffers unrolled.
				if (monitor.isLocked()) continue;
				
				boolean empty = true;
				for (CdpQueue cdpQueue : tracker.getChangedFiles().values()) 
				{
					if (!cdpQueue.isBufferEmpty()) 
					{
						// Only queues with buffered data are rolled, and any one of them makes the
						// set due.
						cdpQueue.rollToNextFile();
						empty = false;
					}
				}

				if (empty) continue;

				long backupId = System.currentTimeMillis();
				ProjectInfo pi = tracker.getProjectInfo();
				String backupDate = DateUtil.formatDate(System.currentTimeMillis());

				HashMap<String, CdpQueue> changedFiles = tracker.getChangedFiles();
				ArrayList<BackupSetEvent> changedItems = new ArrayList<BackupSetEvent>(changedFiles.size());
				// One event per map key; loadBackupSets and updateBackupSet key this map by
				// destination ID.
				for (String inputFilePath : changedFiles.keySet()) {
					changedItems.add(new BackupSetEvent(inputFilePath));
				}
				doBackup(pi, bs, backupDate, changedItems, bs.getDeltaType(), backupId);
				// The timestamp moves only after doBackup returns, so a throwing backup leaves the
				// set due on the next pass.
				tracker.updateTimestamp();
			}
		} catch (Throwable e) {
			logError("Failed to run. Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The interrupted flag goes first so addChangeInfo stops queueing, buffered queues are then
	 * rolled as in doAction, the pipe slot gets STOP, the listener, queue and logger stop, and the
	 * native handle is released last.
	 */
	@Override
	protected void shutdown() 
	{
		interrupted = true;
		sessionLock.wakeUp();

		for (BackupSetTracker tracker : backupSetMap.values()) 
		{
			for (CdpQueue cdpQueue : tracker.getChangedFiles().values()) 
			{
				if (!cdpQueue.isBufferEmpty()) 
				{
					try 
					{
						cdpQueue.rollToNextFile();
					} 
					catch (IOException e) 
					{
						logException(e);
					}
				}
			}
		}

		pathHelper.sendPipe(pipeSlotDir, "STOP");
		
		try 
		{
			// The finally block stops the activity console and the logger even when removing the
			// listener or stopping destQueue throws.
			changeNotifier.removeListener(eventListener);
			destQueue.stop(true);
		}
		catch (Exception e) 
		{
			logException(e);
		}
		finally 
		{
			ActivityConsole.stopAll();
			logInfo("Continuous Data Protection stop");
			logger.stop();
		}

		stopCDP(handle);
	}

	/**
	 * Builds the prefixes addChangeInfo ignores: two shell folders when the helper returns them,
	 * the home directory, every user home listed for the work directory, and the home-named folder
	 * under another shell folder. Each is turned into its long name, given a trailing separator
	 * and lowercased, so C:\Foo becomes c:\foo\ and matches c:\foo\a.txt but not c:\foobar\a.txt.
	 */
	private ArrayList buildExcludedPrefixes() {
		ArrayList<String> s = new ArrayList<String>();
		
		String _sPath = pathHelper.getSHfolderPath((short) 36);
		if (!"".equals(_sPath))
		{
			_sPath = pathHelper.getLongPathName(_sPath);
			if (!_sPath.endsWith(File.separator)) _sPath = _sPath + File.separator;
			s.add(_sPath.toLowerCase());
		}
		
		_sPath = pathHelper.getSHfolderPath((short) 38);
		if (!"".equals(_sPath))
		{
			_sPath = pathHelper.getLongPathName(_sPath);
			if (!_sPath.endsWith(File.separator)) _sPath = _sPath + File.separator;
			s.add(_sPath.toLowerCase());
		}
		
		_sPath = homeDir.getAbsolutePath();			
		_sPath = pathHelper.getLongPathName(_sPath);		
		if (!_sPath.endsWith(File.separator)) _sPath = _sPath + File.separator;		
		s.add(_sPath.toLowerCase());
		
		ArrayList<String> _homeList = ProjectInfo.getAllUserHome(workDir);

		for (int i=0; i<_homeList.size(); i++)
		{
			String _homePath = _homeList.get(i);
			File file = new File(_homePath);
			_sPath = file.getAbsolutePath();			
			_sPath = pathHelper.getLongPathName(_sPath);		
			if (!_sPath.endsWith(File.separator)) _sPath = _sPath + File.separator;
			s.add(_sPath.toLowerCase());		
		}
		
		_sPath = pathHelper.getSHfolderPath((short) 35);
		if (!"".equals(_sPath))
		{
			String _sName = homeDir.getName();
			
			File file = new File(_sPath + File.separator + _sName);
			_sPath = file.getAbsolutePath();			
			_sPath = pathHelper.getLongPathName(_sPath);		
			if (!_sPath.endsWith(File.separator)) _sPath = _sPath + File.separator;
			s.add(_sPath.toLowerCase());		
		}
		
		return s;
	}

	/**
	 * Case-insensitive prefix test against excludedPrefixes; the unchanged path is kept only for
	 * debug output.
	 */
	private boolean isDefaultExcludedPath2(String sPath) {
		String ssPath = sPath;
		sPath = sPath.toLowerCase();

		for(String PrefixPath : (ArrayList<String>)excludedPrefixes)
		{
			if (DebugLog.debugEnabled) DebugLog.writeDebug("path "+ssPath+" PrefixPath "+PrefixPath);
			if (sPath.startsWith(PrefixPath))
			{
				if (DebugLog.debugEnabled) DebugLog.writeDebug("Exclude path "+ssPath+" PrefixPath "+PrefixPath );
				return true;
			}
		}
		return false;
	}

	/**
	 * Hook for subclasses to choose the profile a home uses; by default it comes from the project
	 * info.
	 */
	protected UserProfile getUserProfile(ProjectInfo pi) {
		return pi.getUserProfile();
	}

	/**
	 * Each home with a profile, CDP enabled and at least one backup set feeds loadBackupSets,
	 * which moves reused trackers out of backupSetMap. Trackers still left there afterwards belong
	 * to sets no longer loaded, so their queue files are deleted before the map is replaced and
	 * the watch list is resent. An error in one home is logged and the other homes still load.
	 */
	protected void reloadUsers() throws IOException {
		loadHomes();

		// With no homes left, every existing tracker's queue files are deleted and the watcher is
		// sent an empty list.
		if (userHomes.isEmpty()) {
			if (!backupSetMap.isEmpty()) {
				for (BackupSetTracker tracker : backupSetMap.values()) {
					clearEmptyQueue(tracker);
				}
				backupSetMap.clear();
				updateWatchList();
			}
			logInfo("No user defined!");
			return;
		}

		HashMap<String, BackupSetTracker> newBackupSetMap = new HashMap<String, BackupSetTracker>();
		for (Map.Entry<String, ProfileEntry> e : userHomes.entrySet()) {
			String sHome = e.getKey();
			try {
				ProfileEntry profileEntry = e.getValue();
				ProjectInfo pi = profileEntry.context;
				UserProfile up = getUserProfile(pi);

				if (up == null) {
					if (debugMode)
						logInfo("UserProfile not found in: " + sHome);
					continue;
				}

				String sUser = up.getName() + " (" + sHome + ")";

				if (!(up.isCDPEnabled())) {
					if (debugMode)
						logInfo("CDP module is disabled for user: " + sUser);
					continue;
				}

				// A changed profile timestamp reloads the project info and profile before the
				// backup sets are read.
				long lastModified = ProfileEntry.getProfileLastModified(profileEntry.context);
				if (profileEntry.modified != lastModified) {
					pi.reinitialize();
					up = pi.getUserProfile();
					profileEntry.modified = lastModified;
				}

				List l = up.getBackupSetList();
				if (l == null || l.isEmpty()) {
					if (debugMode)
						logInfo("No backup set defined for user: " + sUser);
					continue;
				}
				logInfo("Load user: " + sUser);
				loadBackupSets(sHome, l, newBackupSetMap);
			} catch (Exception t) {
				logException(t);
			}
		}

		if (!backupSetMap.isEmpty()) {
			for (BackupSetTracker tracker : backupSetMap.values()) {
				clearEmptyQueue(tracker);
			}
			backupSetMap.clear();
		}
		backupSetMap.putAll(newBackupSetMap);

		updateWatchList();
	}

	/**
	 * The message is always logged; the stack trace only in debug mode.
	 */
	protected void logException(Throwable t) {
		logError(t.getMessage());
		if (debugMode) {
			logger.addException(t);
		}
	}

	public void logError(String e) {
		logger.addMessage(DateUtil.getTimestamp() + "[erro] " + e);
	}

	public void logInfo(String i) {
		logger.addMessage(DateUtil.getTimestamp() + "[info] " + i);
	}

	/**
	 * Collects the root sources of every tracked set, resolves each to its actual path and skips
	 * paths that no longer exist. The native watcher is updated only when the merged list differs
	 * from the last one sent.
	 */
	private void updateWatchList() {
		ArrayList<String> newWatchList = new ArrayList<String>(64);
		for (BackupSetTracker tracker : backupSetMap.values()) {
			BackupSet backupSet = tracker.getBackupSet();
			List<String> selectedPaths = backupSet.getRootSources(true);
			for (String path : selectedPaths) {
				try {
					path = FileUtil.getActualPath(path);

					if (debugMode)
						logInfo(" loadWatchList: " + path);
					boolean found = false;
					for (ListIterator<String> e = newWatchList.listIterator(); e.hasNext();) {
						String s = e.next();
						// An entry matches when it equals the path or is a parent folder of it,
						// meaning it already covers the path; extra matches after the first are
						// removed.
						if (s.equals(path) || (path.startsWith(s) && (s.length() < path.length())
								&& (s.endsWith(File.separator) || path.charAt(s.length()) == File.separatorChar))) {
							if (found) {
								e.remove();
							} else {
								e.set(s);
								found = true;
							}
						}
					}
					// Example: with C:\Data listed, C:\Data\Sub matches it and is not added, while
					// C:\DataX fails the separator test and is added.
					if (!found) {
						if (debugMode)
							logInfo(" addWatchList: " + path);
						newWatchList.add(path);
					}
				} catch (FileNotFoundException t) {
					// bypass the catched invalid path
				}
			}
		}

		boolean isIdentical = isSameList(watchList, newWatchList);
		if (debugMode)
			logInfo(" bIdentical: " + isIdentical);
		if (!isIdentical) {
			if (debugMode)
				logInfo(" updateCDP: " + newWatchList.size());
			updateCDP(handle, newWatchList.size(), newWatchList);
			// The list is stored only after the native call returns.
			watchList = newWatchList;
		}
	}

	/**
	 * Two nulls count as equal; otherwise both lists are sorted in place with
	 * caseInsensitiveOrder, which also reorders the stored watchList, and compared entry by entry
	 * ignoring case, so path order does not matter.
	 */
	private static boolean isSameList(ArrayList<String> s1, ArrayList<String> s2) {
		if (s1 == null)
			return s2 == null;

		if (s2 == null)
			return false;

		if (s1.size() != s2.size())
			return false;

		Collections.sort(s1, caseInsensitiveOrder);
		Collections.sort(s2, caseInsensitiveOrder);

		for (int i = 0; i < s1.size(); i++) {
			if (!(s1.get(i)).equalsIgnoreCase(s2.get(i)))
				return false;
		}
		return true;
	}

	/**
	 * Returns the home whose entry label equals the user, or null for a null or empty map or user.
	 */
	private static String findHomeByUser(HashMap<String, ProfileEntry> homeMap, String sUser) {
		if (homeMap == null || homeMap.isEmpty() || sUser == null || "".equals(sUser))
			return null;

		for (Map.Entry<String, ProfileEntry> entry : homeMap.entrySet()) {
			if (StringUtil.isEqual(sUser, entry.getValue().label))
				return entry.getKey();
		}
		return null;
	}

	/**
	 * Rereads home.txt only when its timestamp changed. Homes still listed keep their loaded
	 * ProfileEntry; new ones get a fresh ProjectInfo, and a server-mode home is skipped when its
	 * profile name or server is empty or another home already holds the same name@server label.
	 * Homes dropped from the file vanish when userHomes is replaced.
	 */
	private void loadHomes() throws IOException {
		if (!homeTxtFile.exists()) { // home.txt is missing
			userHomes.clear();
			lastModified = -1; // forces a reload once home.txt appears again
			return;
		}

		long newModified = homeTxtFile.lastModified();
		if (lastModified == newModified) {
			return;
		}

		String sJREDirPath = homeDir.getCanonicalPath();

		List homeList = ProjectInfo.readHomeTextFile(homeDir);
		if (homeList == null || homeList.size() == 0) {
			userHomes.clear();
			lastModified = newModified;
			return;
		}

		HashMap<String, ProfileEntry> newHomes = new HashMap<String, ProfileEntry>();

		// The list is walked from the end, so when two homes carry the same server user the one
		// later in home.txt is kept.
		for (int i = homeList.size() - 1; i >= 0; i--) {
			String sHome = (String) homeList.get(i);
			if (sHome == null || "".equals(sHome))
				continue;

			String sUser = sHome;
			// The lookup uses the home path, the key userHomes is stored under.
			ProfileEntry profEntry = userHomes.remove(sUser);
			if (profEntry != null) { // reuse the already loaded profile
				newHomes.put(sUser, profEntry);
				continue;
			}

			profEntry = newHomes.get(sUser);
			if (profEntry != null) {
				// profile is already loaded
				continue;
			}

			ProjectInfo pi;
			try {
				pi = new ProjectInfo(sJREDirPath, sHome, false, false, false, true);
			} catch (Throwable t) {
				logError("Do not run Continuous Data Protection for Home: '" + sHome + "'. Reason: Failed to load user profile.");
				continue;
			}

			String sProfileName = ProfileEntry.getProfileName(pi);
			long profileLastModified = ProfileEntry.getProfileLastModified(pi);

			if (pi.isServerMode()) {
				String sServer = ProfileEntry.getServerAddress(pi);
				// Example: profile u1 on server s1 gives the label u1@s1.
				sUser = sProfileName + "@" + sServer;

				if (sServer == null || "".equals(sServer) || sProfileName == null || "".equals(sProfileName)) {
					logError("Do not run Continuous Data Protection for User:'" + sUser + "', Home: '" + sHome + "'. Reason: Server and user settings are not defined correctly.");
					continue;
				}

				String dup = findHomeByUser(newHomes, sUser);
				if (dup != null) {
					logError("Do not run Continuous Data Protection for User:'" + sUser + "', Home:'" + sHome + "'. Reason: Another home (" + dup + ") contains the same user.");
					continue;
				}
			} else {
				sUser = sProfileName;
			}

			// Non-server homes use the profile name as label; the map itself stays keyed by home
			// path.
			profEntry = new ProfileEntry(pi, sUser, profileLastModified);
			newHomes.put(sHome, profEntry);
		}

		userHomes.clear();
		userHomes.putAll(newHomes);
		lastModified = newModified;
	}

	/**
	 * Adds a tracker to newBackupSetMap for each file-type set that runs CDP on this computer,
	 * resolving shortcuts first. A tracker already in backupSetMap under the same key is taken out
	 * and updated; otherwise a new one gets one CdpQueue per destination ID. A cdp-empty-queue
	 * marker in the set's IPC directory deletes its queue files.
	 */
	private synchronized void loadBackupSets(String userKey, List<BackupSet> backupSetList, HashMap<String, BackupSetTracker> newBackupSetMap) throws IOException {
		for (BackupSet bs : backupSetList) {
			String sBS = bs.getName() + " (" + bs.getID() + ")";
			if (!("FILE".equals(bs.getType()))) {
				if (debugMode)
					logInfo(sBS + " is not a file type backup set. Type: " + bs.getType());
				continue;
			}

			if (!(bs.isRunCdpOnThisComputer())) 
			{
				AbstractCDPSettings cdpSettings = bs.getCdpSettings();
				String cdpHost = cdpSettings != null ? cdpSettings.getComputerName() : null;

				// A host of '?' is logged the same way as no host.
				if (cdpHost != null && !"".equals(cdpHost) && !"?".equals(cdpHost))
				{
					logInfo("BackupSet '" + sBS + "' not run on this computer because CDP host variable is set to '" + cdpHost + "' instead of '" + SystemInfo.getLocalhostName() + "'");
				}
				else
				{
					logInfo("BackupSet '" + sBS + "' not run on this computer because CDP host variable does not set.");
				}
				continue;
			}

			boolean runOnIdle = false;  // idle backup is disabled
			if (runOnIdle && !(ActivityConsole.isLoaded()))
			{
				logInfo("BackupSet '" + bs.getName() + " (" + bs.getID() + ")' is excluded from CDP!  Reason: this backup set is configured to upload during computer is inactive; but the native code cannot be loaded successfully, therefore cannot detect the activity of computer.");
				continue;
			}

			if (debugMode) logInfo("Load Backup Set: " + sBS);

			resolveShortcuts(bs);
			
			// Example: set 42 under home C:\h1 has the key 42@C:\h1, so the same set under two
			// homes gets two trackers.
			String bsKey = bs.getID() + "@" + userKey;
			BackupSetTracker tracker = backupSetMap.remove(bsKey);
			if (tracker != null) {
				updateBackupSet(tracker, bs);
			} else {
				HashMap<String, CdpQueue> cdpQueueMap = new HashMap<String, CdpQueue>();
				for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList()) {
					String key = dest.getID();
					CdpQueue cdpQueue = new CdpQueue(bs, dest);
					cdpQueueMap.put(key, cdpQueue);
				}
				tracker = new BackupSetTracker(bs, cdpQueueMap);
			}

			File ipcDir = bs.getIpcDir();
			File emptyQueueMarker = new File(ipcDir, "cdp-empty-queue");
			if (FileUtil.exists(emptyQueueMarker)) 
			{
				clearEmptyQueue(tracker);
			}

			newBackupSetMap.put(bsKey, tracker);
		}
	}

	/**
	 * On Windows, for a file set whose sources are special shortcuts, re-resolves them and
	 * compares the selected sources before and after; settings are written only when the count or
	 * any entry changed. The new selection is copied to the set with the same ID in the profile's
	 * list, and each mapped path is selected. Any error is logged and the set is used as it is.
	 */
	protected void resolveShortcuts(BackupSet pCurrBS)
	{
		if (SystemInfo.isWindows && "FILE".equals(pCurrBS.getType()))
		{
			try
			{
				FileSettings pFileSettings = (FileSettings)pCurrBS.getApplicationSettings();
				if (BackupSrcShortCutManager.isSpecialSource(pFileSettings))
				{
					boolean _bUpdate = false;
					List<SelectedSource> _bsSelectedSourceList = pCurrBS.getSelectedSourceKeyList();
					ArrayList<String> _mappingList = BackupSrcShortCutManagerWindows.updateSelectedShortcuts(pFileSettings, pCurrBS, true);
					List<SelectedSource> _bsNewSelectedSourceList = pCurrBS.getSelectedSourceKeyList();

					if (_bsSelectedSourceList.size() == _bsNewSelectedSourceList.size())
					{
						for (SelectedSource oriSelectedSource : _bsNewSelectedSourceList)
						{
							// Each new entry must be removable from the old list; one that is not
							// marks a change.
							if (!_bsSelectedSourceList.remove(oriSelectedSource))
							{
								_bUpdate = true;
								break;
							}
						}
					}
					else
					{
						_bUpdate = true;
					}

					ProjectInfo pCurrPi = pCurrBS.getProjectInfo();
					UserProfile pCurrUp = pCurrPi.getUserProfile();
					List backupSetList = pCurrUp.getBackupSetList();
					for (Object object : backupSetList)
					{
						BackupSet bs = (BackupSet) object;
						if (bs.getID().equals(pCurrBS.getID()))
						{
							bs.setSelectedSourceKeyList(pCurrBS.getSelectedSourceKeyList());
							break;
						}
					}
					pCurrUp.setBackupSetList(backupSetList);
					
					if (_bUpdate) pCurrUp.writeBackupSetSettings(pCurrPi, pCurrBS.getID(), false, false, false, false, true, false, false, false, false, false);

					for (String _sMapping : _mappingList)
					{
						BackupSetHandler.selectSource(pCurrBS, new FilePathWrapper(_sMapping));
					}
				}
			}
			catch (Throwable e)
			{
				logError(ObxResources.resources.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", e.getMessage()));
			}			
		}
	}
	
	/**
	 * An equal set changes nothing. Otherwise each queue whose destination ID is still present is
	 * kept, new destinations get new queues, queues of dropped destinations have their files
	 * deleted, and the map from getChangedFiles is refilled with the result.
	 */
	private static void updateBackupSet(BackupSetTracker tracker, BackupSet bs) throws IOException {
		BackupSet oldBS = tracker.getBackupSet();
		if (oldBS.equals(bs))
			return;

		tracker.setBackupSet(bs);
		HashMap<String, CdpQueue> oldMap = tracker.getChangedFiles();
		HashMap<String, CdpQueue> newMap = new HashMap<String, CdpQueue>();
		List<AbstractDestination> destinationList = bs.getDestinationSettings().getDestinationList();
		for (AbstractDestination dest : destinationList) {
			String key = dest.getID();
			CdpQueue cdpQueue = oldMap.remove(key);
			if (cdpQueue == null) {
				cdpQueue = new CdpQueue(bs, dest);
			}
			newMap.put(key, cdpQueue);
		}

		if (!oldMap.isEmpty()) {
			for (CdpQueue cdpQueue : oldMap.values()) {
				cdpQueue.deleteFiles();
			}
			oldMap.clear();
		}

		oldMap.putAll(newMap);
	}

	/**
	 * Deletes the cdp-empty-queue marker if present, then the files of every queue of the set.
	 */
	private static void clearEmptyQueue(BackupSetTracker tracker) throws IOException {
		BackupSet bs = tracker.getBackupSet();
		File ipcDir = bs.getIpcDir();
		File emptyQueueMarker = new File(ipcDir, "cdp-empty-queue");

		if (FileUtil.exists(emptyQueueMarker)) {
			FileUtil.delete(emptyQueueMarker);
		}

		for (CdpQueue cdpQueue : tracker.getChangedFiles().values()) {
			cdpQueue.deleteFiles();
		}
	}
}
