package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps users in four sorted indexes (ID, name, access token, UUID) over the Setting root keys;
 * one fair read/write lock guards the indexes and userKeys.
 */
@SuppressWarnings("unchecked")
public class UserStore
	extends Setting
{
	public static final File USERS_FILE = new File(ServerConfig.confDir, "users.xml");
	public static final File TMP_USERS_FILE = new File(ServerConfig.confDir, "users.xml.tmp");

	/**
	 * Written by callers and by the writer thread, hence volatile; flushIfStale skips a write
	 * within 300000 ms (5 minutes) of this stamp.
	 */
	volatile long lastFlush = 0;

	/**
	 * The lists that keep the users, each sorted by its own key.
	 * (Private to provide thread safe access)
	 */
	private final EntryList<User> usersById = new EntryList<User>(SortComparators.userIdComparator);
	private final EntryList<User> usersByName = new EntryList<User>(SortComparators.userNameComparator);
	private final EntryList<User> usersByAccessToken = new EntryList<User>(SortComparators.accessTokenComparator);
	private final EntryList<User> usersByUuid = new EntryList<User>(SortComparators.uuidComparator);
	/**
	 * Fair mode, so a waiting writer is not starved by a stream of lookups.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();

	// timer read write lock
	private final ReentrantReadWriteLock timerRwLock = new ReentrantReadWriteLock();
	private final Lock timerReadLock = timerRwLock.readLock();
	private final Lock timerWriteLock = timerRwLock.writeLock();
	/**
	 * name+owner keys of indexed users. A repeated key is logged, not rejected, so this set can
	 * hold fewer entries than there are users.
	 */
	private final HashSet<String> userKeys = new HashSet<String>(16384);
	final File file;

	/**
	 * One thread, so file writes run one at a time in submission order. Non-daemon, so a queued
	 * write keeps the JVM alive. Static and shared by all stores: after flush(true) shuts it down,
	 * later flushAsync calls on any store are rejected.
	 */
	public static final ExecutorService writerExecutor = Executors.newSingleThreadExecutor(
		new ThreadFactory()
		{
			private final AtomicInteger threadCount = new AtomicInteger(1);
			@Override
			public Thread newThread(Runnable r)
			{
				Thread thread = new Thread(IConstant.THREAD_GROUP, r, "UserParam-WriteUserXML-" + threadCount.getAndIncrement(),
					0);
				thread.setDaemon(false);
				return thread;
			}
		});

	//
	// Constructor(s)
	//
	public UserStore()
	{
		// With no file, load and flush do nothing.
		this(null);
	}

	public UserStore(File file)
	{
		this.file = file;
	}

	/**
	 * Load the contents from an XML file to memory.
	 * @throws IOException Error occurred while reading the file.
	 */
	public void load() throws IOException
	{
		if (file == null)
		{
			return;
		}

		// Held across reading and indexing, so lookups never see a partly loaded store.
		writeLock.lock();

		try
		{
			// Whether any empty name user was skipped
			boolean removedEmptyUser = false;

			// Open buffered file stream
			InputStream inStream = new BufferedInputStream(new FileInputStream(file));

			try
			{
				// Read in the information and put them in the list
				read(inStream);

				User user = null;
				// Index the users read from the file
				List keys = getKeys();
				// A backup is taken only when loading users.xml, and only before the first empty
				// name user.
				boolean firstEmptyUser = USERS_FILE.equals(file);
				for (Iterator it = keys.iterator(); it.hasNext();)
				{
					Object key = it.next();
					if (!(key instanceof User))
					{
						continue;
					}

					user = (User) key;
					if ("".equals(user.getName()))
					{
						// Empty name users are dropped and not kept in memory
						firstEmptyUser = skipEmptyNameUser(user, firstEmptyUser);
						removedEmptyUser = true;
						continue;
					}

					// A user the name index rejects is not put in the other indexes or in
					// userKeys.
					if (!usersByName.add(user))
					{
						continue;
					}

					usersById.add(user);
					usersByAccessToken.add(user);

					// Users without a UUID are left out of the UUID index; getUserByUuid cannot
					// find them.
					if (user.getUUID() != null)
					{
						usersByUuid.add(user);
					}
					registerUserKey(user);
				}

			}
			finally
			{
				inStream.close();
			}

			// Re-set the lists
			ArrayList<User> list = new ArrayList<User>(256);
			usersById.resetList(list);

			list = new ArrayList<User>(256);
			usersByName.resetList(list);

			list = new ArrayList<User>(256);
			usersByAccessToken.resetList(list);

			list = new ArrayList<User>(256);
			usersByUuid.resetList(list);

			// This call is skipped if a flush ran in the last five minutes, so the cleaned file
			// may not be written right away.
			if (removedEmptyUser && USERS_FILE.equals(file)) // If any empty user is found, update users.xml to remove those empty users (only for users.xml file!)
			{
				try
				{
					flushIfStale();
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logException(
						"[UsersParam.read] Unable to write " + file.getAbsolutePath() + " after clearing empty name users",
						e, "", "", SystemLog.Type.SystemError);
				}
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Drops one empty name user from the root keys. Returns false so the caller backs up at most
	 * once per load.
	 */
	private boolean skipEmptyNameUser(User user, boolean firstEmptyUser)
	{
		if (file == null)
		{
			return firstEmptyUser;
		}

		// backup once
		if (firstEmptyUser)
		{
			try
			{
				// Back up the file before the empty name users are removed from it
				File backupFile = new File(
					file.getAbsolutePath() + ".EmptyNameUserRemoval." + DateUtil.format(new Date(), "yyyyMMddHHmmss") + ".bak");

				// if backup file already exist, make up a name by adding some number as suffix
				if (backupFile.exists())
				{
					// The backup name uses a yyyyMMddHHmmss stamp; if taken, a counter follows
					// .bak (.bak.1, .bak.2, ...) and the first free name is used.
					String xml = backupFile.getPath();
					int count = 1;

					do
					{
						backupFile = new File(xml + "." + Integer.toString(count++));
					} while (backupFile.exists());
				}

				FileUtil.copy(file, backupFile);
			}
			catch (Throwable e)
			{
				// A failed backup is only logged; the user is still removed.
				ServerConfig.getSystemLogger().logException(
					"[UsersParam.removeEmptyNameUser] Unable to copy " + file.getAbsolutePath(), e, "", "",
					SystemLog.Type.SystemError);
			}
		}

		// Removed from the root keys so the next write of the file leaves it out.
		removeRootKey(user);

		// Record in system log
		ServerConfig.getSystemLogger().logMessage(
			"[UsersParam.removeEmptyNameUser] Skip reading empty name user " + user.getLongLoginName() + " (" + user.getID()
					+ ") from " + file.getAbsolutePath(),
			user.getLongLoginName(), "", SystemLog.Type.SystemInfo);

		return false;
	}

	/**
	 * Writes only if the last flush is at least five minutes old; the debug flag forces a write
	 * every call.
	 */
	public void flushIfStale()
	{
		if (DebugFlags.usersParamDebug)
		{
			flushAsync();
			return;
		}

		long now = System.currentTimeMillis();
		timerReadLock.lock();

		try
		{
			if (lastFlush + 300000 > now)
			{
				return;
			}
		}
		finally
		{
			timerReadLock.unlock();
		}

		// Checked again under the write lock, since another thread may have flushed between the
		// two locks.
		timerWriteLock.lock();
		try
		{
			if (lastFlush + 300000 > now)
			{
				return;
			}

			flushAsync();
		}
		finally
		{
			timerWriteLock.unlock();
		}
	}

	public void flushAsync()
	{
		flush(false);
	}

	/** The callers' name of flushAsync: queue a write of the users file. */
	public void save()
	{
		flushAsync();
	}

	public void flush(boolean syncUp)
	{
		if (file == null)
		{
			return;
		}

		// Stamped before queuing so flushIfStale calls meanwhile do not queue more writes.
		lastFlush = System.currentTimeMillis();

		Runnable flushActivity = new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Written to a temp file first, so a failed write leaves the current file
					// untouched.
					File tmpFile = new File(file + ".tmp");
					write(tmpFile);
					// Between this delete and the rename the file does not exist.
					FileUtil.delete(file);
					ProgressiveSleep ps = new ProgressiveSleep();
					// Retries with growing pauses until the sleeper is exhausted, then fails.
					while (!FileUtil.renameTo(tmpFile, file))
					{
						if (ps.isExhausted())
						{
							throw new IOException("Unable to rename '" + tmpFile.getAbsolutePath() + "' to '"
									+ file.getAbsolutePath() + "'");
						}
						ps.sleep(this);
					}
					lastFlush = System.currentTimeMillis();
				}
				catch (Exception e)
				{
					// Failures are only logged; callers are never told.
					ServerConfig.getSystemLogger().logException(
						"[UsersParam.flush.rWriteUserXML] Failed to flush " + file.getAbsolutePath() + ", error=" + e.getMessage(),
						e, "", "", SystemLog.Type.SystemError);
				}
			}
		};

		if (!syncUp)
		{
			writerExecutor.execute(flushActivity);
		}
		else
		{
			// Shut the writer down for good, wait for it to end, then write in this thread
			writerExecutor.shutdownNow();
			try
			{
				// Waits with no upper limit, 10 seconds per check.
				while (!writerExecutor.awaitTermination(10, TimeUnit.SECONDS))
				{
					//Do nothing
				}
				flushActivity.run();
			}
			catch (InterruptedException e)
			{
				// If interrupted, the final write is not done.
				ServerConfig.getSystemLogger().logException(
					"[UsersParam.flush] Failed to wait until all threads have ended, error=" + e.getMessage(), e, "", "",
					SystemLog.Type.SystemError);
			}
		}
	}

	/**
	 * Returns false for null or an ID already indexed. The UUID index is not updated here; call
	 * registerUuid.
	 */
	public boolean addUser(User user)
	{
		if (user == null)
		{
			return false;
		}

		writeLock.lock();

		try
		{
			// Check for user id collision
			if (getKeySize() != 0 && // If size is 0, no need to check duplicate id
					usersById.find(user) != null)
			{
				return false;
			}

			addRootKey(user);

			// Add the new user to the lists
			usersById.add(user);
			usersByName.add(user);
			usersByAccessToken.add(user);
			registerUserKey(user);

			ServerConfig.getSystemLogger().logEvent(
				"[UserParam.addUser] Added a new user, ID = '" + user.getID() + "' Name = " + user.getName() + "'",
				user.getName(), user.getOwner(), SystemLog.Type.UserChangeLog, "", false);
		}
		finally
		{
			writeLock.unlock();
		}

		return true;
	}

	/**
	 * Returns false for a null user or UUID, or a UUID already indexed.
	 */
	public boolean registerUuid(User user)
	{
		if (user == null || user.getUUID() == null)
		{
			return false;
		}

		writeLock.lock();

		try
		{
			// Check for user uuid collision
			if (getKeySize() != 0 && // If size is 0, no need to check duplicate UUID
					(usersByUuid.find(user)) != null)
			{
				return false;
			}

			usersByUuid.add(user);
			return true;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * The argument is matched against the ID index, as in getUserById.
	 */
	public void removeUser(String loginName)
	{
		if (loginName == null || "".equals(loginName))
		{
			return;
		}

		// If size is 0, no need to check for user to remove from store
		if (getKeySize() == 0)
		{
			return;
		}

		User user = null;

		writeLock.lock();

		try
		{
			user = usersById.find(new User(null, loginName));
			if (user != null)
			{
				removeRootKey(user);
				usersByName.remove(user);
				usersById.remove(user);
				usersByAccessToken.remove(user);
				if (user.getUUID() != null)
				{
					usersByUuid.remove(user);
				}
				removeUserKey(user);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Puts the given user in place of the stored user with the same ID (ShopRegistrationJob after
	 * setting the UUID), re-indexes it and queues a write of the users file.
	 */
	public void updateUser(User user)
	{
		if (user == null)
		{
			return;
		}

		writeLock.lock();

		try
		{
			removeUser(user.getID());
			addUser(user);
			registerUuid(user);
		}
		finally
		{
			writeLock.unlock();
		}

		flushAsync();
	}

	/**
	 * Queues a write of the users held in memory, so figures rebuilt on them (RebuildUserStorageInfoJob)
	 * reach the users file once after a whole run.
	 */
	public void refresh()
	{
		flushAsync();
	}

	/**
	 * Before a log-on: a lock whose block period under the user's logon policy has passed is
	 * lifted, as LogonFailureHelper does before counting a failure. A lock still in force stays.
	 *
	 * @throws UserNotFoundException No user has this login name under this owner.
	 */
	public void resetTriggers(String loginName, String owner) throws UserNotFoundException
	{
		User user = getUser(loginName, owner);
		if (user == null)
		{
			throw new UserNotFoundException("[UserStore.resetTriggers] User '" + loginName + "' not found");
		}

		if (user.isLocked() && LogonFailureHelper.isBlockExpired(user, LogonFailureHelper.getLogonSettings(user)))
		{
			user.reenable();
			flushAsync();
		}
	}

	/**
	 * The newest running job record of the backup set with the given backup type ("R" run now,
	 * "M" manual, "S" scheduled, "" any), from the job summary log of the last seven days; null
	 * when the set has none.
	 */
	public BackupJobLogRecord findJob(User user, String backupSetId, String backupType)
	{
		if (user == null || backupSetId == null)
		{
			return null;
		}

		long now = System.currentTimeMillis();
		List<BackupJobLogRecord> records = ServerConfig.getInstance().getBackupJobSummaryLog().listRecords(now - 7L * 24 * 60 * 60 * 1000, now, user.getName(), new LoginUser(), false);
		BackupJobLogRecord found = null;
		for (BackupJobLogRecord rec : records)
		{
			if (!backupSetId.equals(rec.getBackupSet()) || !rec.isRunning())
			{
				continue;
			}
			if ("R".equals(backupType) && !rec.isRunNow()) continue;
			if ("M".equals(backupType) && !rec.isManual()) continue;
			if ("S".equals(backupType) && !rec.isScheduled()) continue;
			if (found == null || rec.getStartTimeMillis() > found.getStartTimeMillis())
			{
				found = rec;
			}
		}
		return found;
	}

	/** The user's job summary records between the two times, as the login user may see them (EditUser's report list). */
	public List<BackupJobLogRecord> getBackupJobSummaryRecords(long fromTime, long toTime, String userName, LoginUser loginUser)
	{
		return ServerConfig.getInstance().getBackupJobSummaryLog().listRecords(fromTime, toTime, userName, loginUser, false);
	}

	//
	// Data Accessing
	//

	/**
	 * Get a user by supplying user id.
	 * @param userId The user id (or called user ID).
	 * @return User The user object with the corresponding id if found, null otherwise.
	 */
	public User getUserByID(String userId) { return getUserById(userId); }

	/** The callers' getUser(key): they pass a login name or a user id; the login name is looked up first. */
	public User getUser(String key) { User user = getUserByName(key); return user != null ? user : getUserById(key); }
	/** Same lookup, the name DownloadFile, CbsProcessJob and EditUser call it by (a login name or a user id). */
	public User findUser(String key) { return getUser(key); }
	/** The login-name lookup under the name the JSON user APIs call it by (JSONUserApi, JSONStreamUserApi, JSONOutputStreamUserApi). */
	public User findUserByName(String loginName) { return getUserByName(loginName); }
	/** The name of the user a login name or user id resolves to (report callers match records by it); the key itself when no user has it. */
	public String getUserName(String key) { User user = getUser(key); return user != null ? user.getName() : key; }
	/** getUserName under the name the consolidated report classes call it by (the login name of a log row's user). */
	public String getLoginName(String key) { return getUserName(key); }
	/** The owner (admin name) of the user a login name or user id resolves to (XmlProfile6's log tag); "" when no user has it. */
	public String getOwner(String key) { User user = getUser(key); return user != null ? user.getOwner() : ""; }

	/**
	 * The user with this login name under this owner (EditUser's login info lookup); null when no
	 * user has the name or the user found belongs to another owner. A null owner counts as "".
	 */
	public User getUser(String loginName, String owner)
	{
		User user = getUserByName(loginName);
		if (user == null)
		{
			return null;
		}
		String userOwner = user.getOwner() == null ? "" : user.getOwner();
		return userOwner.equals(owner == null ? "" : owner) ? user : null;
	}

	/** getUser(loginName, owner) under the report mailers' name (ReportMailerBase, BackupJobReminderReport2). */
	public User getUserByOwner(String loginName, String owner)
	{
		return getUser(loginName, owner);
	}

	public User getUserById(String userId)
	{
		if (userId == null || "".equals(userId))
		{
			return null;
		}

		User user = null;

		readLock.lock();

		try
		{
			user = usersById.find(new User(null, userId));
		}
		finally
		{
			readLock.unlock();
		}

		return user;
	}

	/**
	 * Get a user by supplying user login name.
	 * @param loginName The login name, anything from the first '#' on is ignored.
	 * @param host The host name, not used.
	 * @return User The user object with the corresponding login name if found, null otherwise.
	 */
	public User getUserByLoginName(String loginName, String host)
	{
		if (loginName == null)
		{
			return null;
		}

		// Strip off anything from the first '#'
		int ndsIndex = loginName.indexOf("#");
		// Only a '#' after the first character splits: "abc#1" becomes "abc", "#abc" is kept
		// whole.
		if (ndsIndex > 0)
		{
			loginName = loginName.substring(0, ndsIndex);
		}

		// Finally, return the user with the corresponding login name if found
		return getUserByName(loginName);
	}

	/**
	 * Get a user by supplying access token.
	 * @param accessToken The access token.
	 * @return User The user object with the corresponding access token if found, null otherwise.
	 */
	public User getUserByAccessToken(String accessToken)
	{
		if (accessToken == null || "".equals(accessToken))
		{
			return null;
		}

		User user = null;

		readLock.lock();

		try
		{
			// Probe user with only the token set, for the token-sorted index.
			user = new User("", null);
			user.setAccessToken(accessToken);
			user = usersByAccessToken.find(user);
		}
		finally
		{
			readLock.unlock();
		}

		return user;
	}

	public User getUserByUuid(String uuid)
	{
		if (uuid == null || "".equals(uuid))
		{
			return null;
		}

		User user = null;

		readLock.lock();

		try
		{
			user = new User("", null);
			user.setUUID(uuid);
			user = usersByUuid.find(user);
		}
		finally
		{
			readLock.unlock();
		}

		return user;
	}

	/**
	 * Get a user by supplying user login name.
	 * @param loginName User login name, without host appended.
	 * @return User The user object with the corresponding login name if found, null otherwise.
	 */
	public User getUserByName(String loginName)
	{
		User user = null;

		if (loginName == null || "".equals(loginName))
		{
			return null;
		}

		readLock.lock();

		try
		{
			user = usersByName.find(new User(loginName, (String) null));
		}
		finally
		{
			readLock.unlock();
		}

		return user;
	}

	/**
	 * Get copy list of users.
	 * @return ArrayList the arrayList of users.
	 */
	/**
	 * The storage the users whose home is in the given system home use (cbs.obs.config.Index's quota
	 * ratio of a home): each such user's used quota over its backup sets (User.getUsedQuota). The group
	 * list is not needed for the sum (every user is counted once); a user whose home is unavailable
	 * counts 0.
	 */
	public long getHomeUsage(String homePath, java.util.List userGroups)
	{
		long usage = 0;
		String root = new java.io.File(homePath).getAbsolutePath();
		for (User user : getUsers())
		{
			try
			{
				String home = new java.io.File(user.getHomeDir()).getAbsolutePath();
				if (home.equals(root) || home.startsWith(root + java.io.File.separator))
				{
					usage += user.getUsedQuota(user.getBackupSetList());
				}
			}
			catch (Exception e)
			{
				// home unavailable: nothing stored there counted
			}
		}
		return usage;
	}

	public ArrayList<User> getUsers()
	{
		readLock.lock();

		try
		{
			// A copy in name order; changes to it do not touch the store.
			return new ArrayList<User>(usersByName);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/** getUsers() under the statistic job's and ShowAccess closures' name. */
	public ArrayList<User> listUsers()
	{
		return getUsers();
	}

	/**
	 * Get copy list of users.
	 * @param admin the account
	 * @return copy list of users in ArrayList.
	 * @throws IllegalArgumentException If admin is null.
	 */
	public ArrayList<User> getUsers(Admin admin)
	{
		ArrayList<User> users;

		if (admin == null)
		{
			throw new IllegalArgumentException("[UsersParam.getUsers] admin is null.");
		}

		// Get a copy of the list
		users = getUsers();

		// If reseller system user, keep only the users the admin can view.
		if (admin.isResellerSysUser())
		{
			for (Iterator<User> it = users.iterator(); it.hasNext();)
			{
				if (!admin.canViewUser(it.next()))
				{
					it.remove();
				}
			}
		}

		// Finally, return the arrayList.
		return users;
	}

	/**
	 * Get copy list of user names.
	 * @return ArrayList the arrayList of user names.
	 */
	public List<String> getUserNames()
	{
		readLock.lock();
		try
		{
			List<String> names = new ArrayList<String>(usersByName.size());
			User user;
			for (Iterator<User> it = usersByName.iterator(); it.hasNext();)
			{
				user = it.next();
				names.add(user.getName());
			}
			return names;
		}
		finally
		{
			readLock.unlock();
		}
	}

	public HashSet<String> getUserKeys()
	{
		readLock.lock();
		try
		{
			// A copy, so callers cannot change the set outside the lock.
			return (HashSet<String>) userKeys.clone();
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * The user keys under the name the user list pages use (ShowAccess: ServerContext.getUserManager().getUserIDs(false)):
	 * getUserKeys, as the server's DbsManager.getUserIDs(flag) gives them (UserCacheManager.getLoginNames reads
	 * this store's keys for either flag).
	 */
	public HashSet<String> getUserIDs(boolean includeAdmin)
	{
		return getUserKeys();
	}

	/**
	 * Caller must hold the write lock.
	 */
	private void registerUserKey(User user)
	{
		if (user == null) return; // Cannot register null user

		String userKey = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
		if (!userKeys.add(userKey))
		{
			ServerConfig.getSystemLogger().logMessage("User '" + user.getName() + "' is duplicated in cache.", userKey, "",
				SystemLog.Type.SystemInfo);
		}
	}

	private void removeUserKey(User user)
	{
		if (user == null) return; // No key to remove from null user

		final String userKey = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
		userKeys.remove(userKey);
	}

	/**
	 * Records an SNMP trap the server sent (SnmpAgent.sendTrap / sendTestTrap): which user or source it
	 * was about, the receivers ("host:port, ...") it went to, its OID, severity and message, as one
	 * system log entry (the 006 twin's logSnmpTrap kept the same five values).
	 */
	public void logTrap(String source, String receivers, String oid, String severity, String message)
	{
		ServerConfig.getSystemLogger().log("[SnmpAgent] Trap sent to " + receivers + " (OID " + oid + ", severity " + severity
				+ "): " + message, source == null ? "" : source, "", SystemLog.Type.SystemInfo);
	}
}
