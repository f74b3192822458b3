/*
 * Runs as a job that, on a clock-aligned interval and once more when stopped, clears the updated
 * flag of every user in ServerConfig's shared user store and has the store write itself out
 * asynchronously. Beside that loop it serves lookups and sign-ins against the same store. Stored
 * passwords are compared as plain text, then in two hashed forms, then through LDAP, and an LDAP
 * login with no stored user creates one from the trial settings. Home-folder allocation weighs
 * each configured home's allotted quotas against its partition size. Remote checks ask a
 * redirector for its backup servers over HTTP or HTTPS and refuse login names those servers
 * already hold, while users, settings and job rows live in ServerConfig and CbsConfig rather than
 * in this object.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpConnectException;
import com.ixdaria.afc.net.HttpStatusException;
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.cbs.BackupServer;
import com.ixdaria.cbs.BackupServerList;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ContainerSettings;
import com.ixdaria.cbs.LdapUtil;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.TransferOptions;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserList;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.job.ObsJob;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.Contact;

import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * UserCacheManager manages the cached users and periodically flushes the user store.
 */
public class UserCacheManager extends ObsJob 
{	
	/**
	 * UpdateServerConfig's name of validateRemoteUsers: the same ten arguments (the port as an int), the check of
	 * the system user's users against the redirector's before the redirector settings are saved.
	 */
	public void checkDuplicateUser(UserAccount user, boolean chkDupUser, String rdr_sysUser, String rdr_sysPwd, String rdr_proto, String rdr_host, int rdr_port,
		String sLoginName, String excludeIP, String owner)
	{
		validateRemoteUsers(user, chkDupUser, rdr_sysUser, rdr_sysPwd, rdr_proto, rdr_host, rdr_port, sLoginName, excludeIP, owner);
	}

	/**
	 * The loop's sleeper: run sleeps on it between flushes, and stop interrupts it so a waiting
	 * run wakes at once instead of after the rest of the interval.
	 */
	private IdleTask sleeper2 = new IdleTask();

	/**
	 * Set by stop and cleared by resetState; run checks it only after each flush, so a loop woken
	 * by stop still does one more flush before it ends.
	 */
	private boolean stopped = false;
	
	/**
	 * Flush period in milliseconds; run takes the current time modulo this value, so it must be
	 * positive or run fails with ArithmeticException on its first pass.
	 */
	private long intervalMillis2;	
	
	/**
	 * Directory checks for home paths and profile files go through this storage object from
	 * ServerConfig rather than java.io.File; it is fetched once, when the manager is built.
	 */
	private FileStorage pathChecker = ServerConfig.getLfsManager();
	
	public UserCacheManager()
	{
		// Default period of two minutes, 2 * 60 * 1000 = 120000 ms.
		this(2 * 60 * 1000L, 16 * 1024);
	}
	
	public UserCacheManager(long intervalMillis, int readAheadBufferSize)
	{
		intervalMillis2 = intervalMillis;				
	}

	@Override
	public void run()
	{
		// Clears the stop flag and resets the sleeper first, so a manager that was stopped can be
		// run again instead of leaving the loop at once.
		resetState();
		while (!stopped)
		{			
			// Sleep until the next interval boundary
			long milllis = intervalMillis2 - (System.currentTimeMillis() % intervalMillis2);
			// The wait ends on the next multiple of the interval since the epoch, not a full
			// interval from now: with 120000 ms and the clock 45000 ms past a boundary, it sleeps
			// 75000 ms, so flushes fall on fixed wall-clock marks.
			sleeper2.sleep(milllis);
			
			// Flushes after every wake-up, including the one caused by stop's interrupt.
			flushUsers();
		}
	}

	@Override
	public void stop()
	{
		// Order: the parent stop first, then a final flush on the calling thread, then the flag,
		// then the interrupt; the flag is set before the interrupt so the woken loop sees it after
		// its last flush.
		super.stop();
		flushUsers();
		stopped = true;
		sleeper2.interrupt();
	}

	/**
	 * Clear the updated flag of the users and flush the user store.
	 */
	public final void flushUsers()
	{
		// The thread name prefixes the error message, so a log line tells which thread (the loop,
		// stop or a caller's refresh) ran the failing flush.
		String prefix = Thread.currentThread().getName();
		// Walks the store's own user list; only users marked updated are touched, and their mark
		// is cleared before the flush below is requested.
		for (User user : ServerConfig.getUserStore().getUsers())
		{
			if (user.isUpdated())
			{
				user.setUpdated(false);
			}
		}
		
		try
		{
			// Only requests an asynchronous write; any exception raised while requesting it is
			// logged as a system error with the users file's path and not passed on, so stop and
			// refresh carry on normally.
			ServerConfig.getUserStore().flushAsync();			
		}
		catch (Exception e)
		{
			String message = prefix + " Cannot flush '" + UserStore.USERS_FILE.getAbsolutePath() + "'";
			ServerConfig.getSystemLogger().logException(message, e, "", "", SystemLog.Type.SystemError);
		}
	}

	/**
	 * Logs in the user with the given login name and password.
	 * Returns the User object of the authenticated user.
	 */
	public User login(String loginName, String password, String hostName)
	{
		// Signs in with password sync off; loginWithFlags fixes the access code used.
		return loginWithFlags(loginName, password, false, hostName);
	}

	/**
	 * Performs login authentication.
	 * Will authenticate users that are enrolled with normal or LDAP login.
	 * Password synchronization is not performed by this login.
	 *
	 * @param loginName           String representing the user login name
	 * @param password            String representing the user password
	 * @param syncPassword        not used
	 * @param hostName            host name of the user
	 * @return User               User object containing user profile
	 */
	public User loginWithFlags(String loginName, String password, boolean syncPassword, String hostName)
	{
		// Fixes the access code to "ACB", so an LDAP login with no stored user gets only the ACB
		// subset of trial modules in addLdapUser; sync is passed as false.
		return loginWithRetry(loginName, password,"ACB", false, hostName);
	}

	@SneakyThrows
	public User loginWithRetry(String loginName, String password, String accessCode, boolean syncPassword,
									  String hostName)
	{
		User user = null;
		// Up to three attempts; only UserNotFoundException is retried, after a two-second pause,
		// and any other exception from doLogin ends the sign-in at once, let out undeclared by
		// SneakyThrows. Three not-found answers take about six seconds before the final
		// UserNotFoundException.
		int retry = 3;
		while (retry > 0)
		{
			try
			{
				// Each attempt repeats the full store-then-LDAP check, so a user added to the
				// store between attempts is found on the next try.
				user = doLogin(loginName, password, accessCode, syncPassword, hostName, "");
				if (user != null)
				{
					break;
				}
			}
			catch (UserNotFoundException e)
			{
				IdleTask sleepTask = new IdleTask();
				sleepTask.sleep(2 * 1000);
				retry--;
			}
		}

		// A null user here means the attempts ran out.
		if (user == null)
		{
			throw new UserNotFoundException(loginName);
		}
		else
		{
			return user;
		}
	}

	public User getUser(String loginName, String hostName) throws UserNotFoundException
	{
		return getUserOrThrow(loginName, false, false, hostName);
	}

	/*
	 * The password-less log-ins DbsFunction calls (login(name, validate), loginWithSuffix): the
	 * cached user by login name (and host name), as getUserOrThrow gives it.
	 */

	public User login(String loginName, boolean useUid, boolean strict)
	{
		// Same lookup as getUserOrThrow with an empty host name; no password is checked on this
		// path.
		return getUserOrThrow(loginName, useUid, strict);
	}

	public User loginWithSuffix(String loginName, boolean useUid, boolean strict, String hostName)
	{
		return getUserOrThrow(loginName, useUid, strict, hostName);
	}
	
	/**
	 * Get the cached user by login name, throwing if the user is not found.
	 *
	 * @param loginName - user identified by the LoginName
	 * @param useUid    - not used
	 * @param strict    - not used
	 */
	public User getUserOrThrow(String loginName, boolean useUid, boolean strict)
	{
		return getUserOrThrow(loginName, useUid, strict, "");
	}

	@SneakyThrows
	public User getUserOrThrow(String loginName, boolean useUid, boolean strict, String hostName)
	{
		// A single cache lookup keyed by login name and host name; nothing is read from disk and
		// no password is checked.
		User user = ServerConfig.getUserStore().getUserByLoginName(loginName, hostName); 
		if (user != null) 
		{
			return user;
		}
		
		// SneakyThrows lets this out although the method declares no exceptions.
		throw new UserNotFoundException(loginName);
	}

	/*
	 * The cache of the users is the user store of users.xml: DbsFunction adds a new user to it,
	 * takes a removed one out by ID, and refreshes it (writes it out, flushUsers) after a removal.
	 */

	/** Adds the user to the store (and its UUID to the UUID index); false for null or an ID already there. */
	public boolean add(User user)
	{
		// registerUuid runs only after addUser succeeded, so a refused user is never put into the
		// UUID index.
		boolean added = ServerConfig.getUserStore().addUser(user);
		if (added)
			ServerConfig.getUserStore().registerUuid(user);
		return added;
	}

	/** Takes the user of the ID out of the store. */
	public void remove(String userId)
	{
		ServerConfig.getUserStore().removeUser(userId);
	}

	public void refresh()
	{
		flushUsers();
	}

	/**
	 * A setting the users depend on changed (UpdateServerConfig: the redirector settings, source
	 * "UpdateServerConfig"): the users are flushed as refresh does, so what is read next comes from the
	 * store under the new settings. loginName names the one user concerned; null is every user, and
	 * the flush covers every user either way.
	 */
	public void notifyChange(String source, String loginName)
	{
		refresh();
	}

	/**
	 * Whether the login name is used under the owner: a user of the store has it, or a user
	 * profile of it is on a user home (hasUserProfile).
	 */
	public boolean isLoginNameUsed(String loginName, String ownerName)
	{
		// The cache is checked first, so the file-system scan of every user home runs only when no
		// stored user has the name; hasUserProfile receives the owner as its host name.
		return ServerConfig.getUserStore().getUserByLoginName(loginName, ownerName) != null || hasUserProfile(loginName, ownerName);
	}

	public List<User> getUsers()
	{
		return ServerConfig.getUserStore().getUsers();
	}

	public HashSet<String> getLoginNames(boolean includeAdmin)
	{
		// These keys are what validateDuplicatedBackupUsers compares, both whole and by user part,
		// against each remote server's names.
		return ServerConfig.getUserStore().getUserKeys();
	}

	public boolean hasUserProfile(String loginName, String hostName)
	{
		// The per-user folder name is the login name with the host name's suffix added by
		// UserKeyBuilder; both paths below are built under it.
		String loginNameWithSuffix = UserKeyBuilder.appendAdminSuffix(loginName, hostName);
		File[] userHomes = ServerConfig.getUserHomeFileArray();
		// A null home list gives false.
		for (int i = 0; userHomes != null && i < userHomes.length; i++)
		{
			// Configured homes that are not existing directories are skipped.
			if (userHomes[i].isDirectory())
			{
				File file = new File(userHomes[i], loginNameWithSuffix);
				File dbDir = new File(file, "db");
				File profileXml = new File(dbDir, DbsConstant.UserProfile.PROFILE_XML.getFileName());
				File settingsXml = new File(dbDir, DbsConstant.UserProfile.SETTINGS_XML.getFileName());
				// A profile counts as present when either db file path is a directory according to
				// the path checker; the first home where this holds ends the search with true.
				if (pathChecker.isDirectory(profileXml.getPath())
					|| pathChecker.isDirectory(settingsXml.getPath()))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public long getAllocatedQuota(String userHome, List<com.ixdaria.afc.cpf.User> users)
	{
		// Sums over every cached user whose home folder sits directly in userHome.
		long allocatedQuota = 0;
		for (User u : ServerConfig.getUserStore().getUsers()) 
		{
			String h;
			try
			{	
				// A user whose home cannot be resolved is left out of the total rather than
				// failing the sum.
				h = u.getHomeDir();
			}
			catch (UserHomeUnavailableException e)
			{
				continue;
			}

			String root = FileUtil.getParent(h);
			// pad byte for these not set quotas
			long pad = 52428800L;

			// Parents are compared as File objects, which compare abstract path names: a home
			// /h/a/alice has parent /h/a and counts for userHome /h/a but not for /h.
			if (h == null || root == null || !new File(root).equals(new File(userHome)))
			{
				continue;
			}
			
			// get the quota from user profile
			long cbsQuota  = u.getCbsQuota();

			// Quota not set: use the pad bytes as the quota
			long quota = (cbsQuota >= 0) ? cbsQuota : pad;
			// A negative quota means none is set and counts as the pad; for example, quotas of
			// 1000 and -1 add up to 1000 + 52428800 = 52429800.
			allocatedQuota += quota;
		}
		return allocatedQuota;
	}
	
	public File allocateUserHome(long licenseQuota, Admin admin) throws DbsException
	{
		FileSystemStat stat = null;
		try
		{
			// When FileSystemStat cannot be had, the first configured home is returned without
			// checking space or the admin's skip rule; with no homes configured, it goes on to the
			// normal checks with a null stat.
			stat = FileSystemStat.getInstance();
		}
		catch (Throwable t)
		{
			ServerConfig.getSystemLogger().logError("Cannot get QPS Ratio", t);
			for (EditServerConfigForm$HomeBean bean : ServerConfig.getServerConfigForm().getUserHomes())
			{
				String p = bean.getPath();
				return new File(p);
			}
		}
		
		EditServerConfigForm form = ServerConfig.getServerConfigForm();
		List users = ServerConfig.getUserStore().getUsers();

		// Homes are tried in the order the server settings list them, and the first that passes
		// wins, so the list order sets the preference.
		for (EditServerConfigForm$HomeBean bean : form.getUserHomes())
		{
			// Homes that EditUser.isSkipUserHome rules out for this admin are never offered.
			if (EditUser.isSkipUserHome(admin, bean))
			{
				continue;	// do not consider this home for the admin
			}
			String p = bean.getPath();
				
			if (isHomeAvailable(licenseQuota, p, bean.getQuota(), stat, users))	// check if this user home quota has enough space for account
			{
				return new File(p);
			}
		}
		// doLogin compares an exception message with this exact text, so the wording must stay in
		// step with it.
		throw new DbsException("No User Home is Available according to Auto User Home Allocation Settings");
	}

	public boolean isHomeAvailable(long licenseQuota, String p, String defaultQuota, FileSystemStat stat, List<com.ixdaria.afc.cpf.User> users)
	{
		// A home that the path checker does not see as a directory is never available.
		if (pathChecker.isDirectory(p))
		{
			// The limit is the home's quota setting: "Unlimited" always passes, "0" always fails,
			// and anything else is read as a percentage by Float.parseFloat, which throws
			// NumberFormatException on non-numeric text.
			if (defaultQuota.equals("Unlimited"))
			{						
				return true;	
			}
			else if(defaultQuota.equals("0"))
			{
				return false;
			}
			else
			{
				long partitionSize = 0;
				long freeSpace = 0;		
				float ratio = 0f;
				// Without a stat the ratio stays 0, and an exception before the division also
				// leaves it at 0, so in those cases any positive limit passes.
				if (stat != null)
				{
					try
					{
						partitionSize = stat.getTotalSpace(p);	
						long allocatedQuota = getAllocatedQuota(p, users);
						// Percentage of the partition that would be allotted once this account is
						// added: 400 GB already allotted plus a 100 GB license quota on a 1000 GB
						// partition gives 50, which passes a limit of "80" but not "50", since the
						// test is strictly less than.
						ratio = ((allocatedQuota + licenseQuota) * 100f) / (float)partitionSize; 
					}
					catch (Exception e)
					{
						ServerConfig.getSystemLogger().logException("Cannot get QPS Ratio", e, "", "", SystemLog.Type.SystemError);
					}							
				}								
				
				float maxQps = Float.parseFloat(defaultQuota);
				if (ratio < maxQps)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public void checkQpsRatio(long licenseQuota, String p, HttpServletRequest request) throws DbsException
	{
		// A failure to get the stat is only logged; isHomeAvailable then treats the ratio as 0.
		FileSystemStat stat = null;
		try
		{
			stat = FileSystemStat.getInstance();
		}
		catch (Throwable t)
		{
			ServerConfig.getSystemLogger().logError("Cannot get QPS Ratio", t);
		}
		
		String defaultQuota = "";
		// Finds the limit of the home whose path equals p exactly; if none matches, the limit
		// stays empty, and isHomeAvailable's Float.parseFloat throws NumberFormatException when p
		// is a directory.
		for (EditServerConfigForm$HomeBean bean : ServerConfig.getServerConfigForm().getUserHomes())
		{
			if (p.equals(bean.getPath()))
			{
				defaultQuota = bean.getQuota();
				break;
			}
		}	
		
		List users = ServerConfig.getUserStore().getUsers();
		// Delegates to the isHomeAvailable of the object that
		// ServerConfig.removeUnsafeUserXmlValues() returns, passing every cached user; a false
		// answer becomes a DbsException carrying the request's message text for the QPS-ratio key.
		if (!ServerConfig.removeUnsafeUserXmlValues().isHomeAvailable(licenseQuota, p, defaultQuota, stat, users))
		{
			throw new DbsException(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.addNewUser.error.exceedMaxQPSRatio"));
		}
	}

	public static boolean containsInvalidChar(String userName)
	{
		// Only letters (Character.isLetter, so non-Latin letters too), ASCII digits, '@', '_', '-'
		// and '.' are allowed: "a.b@c" gives false, while "a b" and "a#b" give true. An empty name
		// gives false, and a null name throws NullPointerException.
		if (userName.indexOf("#") >= 0)  return true;
		for (int i = 0; i < userName.length(); i++)
		{
			char ch = userName.charAt(i);
			if ( Character.isLetter(ch)
					|| ch >= '0' && ch <= '9'
					|| ch == '@' 
					|| ch == '_'   				// underscore
					|| ch == '-'				// hypen
					|| ch == '.' )
			{
				continue;	
			}
			else
			{
				return true;
			}
		}
		return false;
	}
	
	private User doLogin(String loginName, String password, String accessCode, boolean syncPassword, String hostName, String orgPassword) 
		throws DbsException
	{
		try
		{
			// A null or empty login name is refused before any lookup.
			if(loginName == null  || "".equals(loginName))
			{
				throw new DbsException("[UserCacheManager.login] Login name can't be '" + loginName + "'");
			}
			
			if(password == null || "".equals(password))
			{
				// A null or empty password is replaced by a fixed string, so the comparisons and
				// the LDAP call below always get a non-empty value.
				password = "emptypassword)(*&^%$$#@!";
			}
			
			// The suffixed name is used only for log entries and for addLdapUser; the store lookup
			// takes the login and host names separately.
			String loginNameWithSuffix = UserKeyBuilder.appendAdminSuffix(loginName, hostName);
			User user = ServerConfig.getUserStore().getUserByLoginName(loginName, hostName);
			if (user != null)
			{
				boolean isLdapUser = user.getLdapSettings().isLdapUser();
				String userPassword = user.getPassword();
				// Three accepted forms of the stored password, tried in order: the text as given,
				// StringUtil.hashPwd of it, then StringUtil.hashPwdSHA2 of it; any match signs in
				// and may sync LDAP.
				if (userPassword != null && userPassword.equals(password))
				{
					syncLdapPassword(user, password, isLdapUser, syncPassword);
					return user;
				}
				else
				{
					String pwdHashed = StringUtil.hashPwd(password);
					if (userPassword != null && userPassword.equals(pwdHashed))
					{
						syncLdapPassword(user, password, isLdapUser, syncPassword);
						return user;
					}
					else
					{
						String pwdHashedSHA2 = StringUtil.hashPwdSHA2(password);
						if (userPassword != null && userPassword.equals(pwdHashedSHA2))
						{
							syncLdapPassword(user, password, isLdapUser, syncPassword);
							return user;
						}
					}
				}
				
				// No stored form matched, so only an LDAP user with LDAP enabled gets a second
				// chance; a successful directory check rewrites the stored password as the SHA2
				// hash and writes the user, so the next sign-in matches locally.
				if (ServerConfig.getServerConfigForm().isUseLdap() && isLdapUser)
				{
					try
					{
						if (LdapUtil.authenticate(loginName, password))
						{	
							user.setPassword(StringUtil.hashPwdSHA2(password));
							user.write();
							return user;
						}
						else
						{
							throw new PasswordWrongException(this, loginName);
						}
					}
					catch (Exception e)
					{
						// Any failure of the directory call, including the PasswordWrongException
						// thrown just above, ends as a PasswordWrongException for the login name.
						throw new PasswordWrongException(this, loginName);
					}
				}
				else
				{
					throw new PasswordWrongException(this, loginName);
				}
			}
			else
			{
				// No stored user: an LDAP login with a non-empty access code can create one;
				// otherwise, or when the directory rejects the password, UserNotFoundException
				// follows, which loginWithRetry retries.
				int index = 0;
				if (DebugFlags.userCacheManagerDebug)
				{
					String message = "[Debug:UserCacheManager] [obs.core.dbs.UserCacheManager.login(String sLoginName, String sPassword)] : REMOVE LoginName=" + loginName;
					ServerConfig.getSystemLogger().logEntry(message, loginNameWithSuffix, "", SystemLog.Type.SystemError);
				}
				if (ServerConfig.getServerConfigForm().isUseLdap() && index == 0
					&& accessCode != null && accessCode.length() > 0)
				{
					try
					{
						if (LdapUtil.authenticate(loginName, password))
						{
							// The user is created from the trial settings, then read back from the
							// store by the user part and admin display name derived from the last
							// element of the new home path.
							String newUserHome = addLdapUser(loginName, password, accessCode, false, hostName, loginNameWithSuffix);
							String userName = FileUtil.getName(newUserHome);
							String longName = ServerConfig.loadUsersXml().getUserPart(userName);
							String hostNameWithSuffix = ServerConfig.loadUsersXml().getAdminDisplayName(userName);
							return ServerConfig.getUserStore().getUserByLoginName(longName, hostNameWithSuffix);
						}
					}
					catch (UserQuotaExceededException e)
					{
						// License limits are passed on as the same exception types with a login
						// prefix, so callers can still tell them apart.
						String newErrorMsg = "[UserCacheManager.login] "
							+ "License error, user quota exceeded !! " + e.getMessage();
						throw new UserQuotaExceededException(newErrorMsg, e);
					}
					catch (AddOnModulesQuotaExceededException e)
					{
						String newErrorMsg = "[UserCacheManager.login] "
							+ "License error, add-on modules quota exceeded !! " + e.getMessage();
						throw new AddOnModulesQuotaExceededException(newErrorMsg, e);
					}
					catch (UnspecifiedDbsException e)
					{
						// An UnspecifiedDbsException while adding is reported as a duplicate user.
						String newErrorMsg = "[UserCacheManager.login] "
							+ "Duplicate User, " + loginName + " !! ";
						throw new DbsException(newErrorMsg, e);
					}
					catch (DbsException e)
					{
						throw new DbsException("[UserCacheManager.login] ", e);
					}
					catch (Exception e)
					{
						ServerConfig.getSystemLogger().logEntry(
							"[UserCacheManager.login] "
							+ "Error message from Active Directory, '"
							+ e.getMessage() + "'", loginNameWithSuffix, "", SystemLog.Type.SystemError);
						// Takes a directory error code from the message: for "... data 52e, x" the
						// text from the last "data" up to the last comma is "data 52e". The three
						// codes handled map to UserNotFoundException, AccountDisabledException and
						// PasswordWrongException; any other code falls through to the
						// UserNotFoundException below.
						if (e.getMessage().lastIndexOf(",") > e.getMessage().lastIndexOf("data"))
						{
							String errorCode = e.getMessage().substring
								(e.getMessage().lastIndexOf("data"),
								 e.getMessage().lastIndexOf(","));
							if ("data 525".equals(errorCode))
							{
								throw new UserNotFoundException(loginName);
							}
							else if ("data 533".equals(errorCode))
							{
								throw new AccountDisabledException(loginName);
							}
							else if ("data 52e".equals(errorCode))
							{
								throw new PasswordWrongException(this, loginName);
							}
						}
						else
						{
							// With no such code, a message equal to allocateUserHome's no-home
							// text becomes a "No trial home" DbsException; anything else is logged
							// as a connection failure and also ends in UserNotFoundException.
							if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
							{
								throw new DbsException("[UserCacheManager.login] No trial home is available !! ");
							}
							else
							{
								ServerConfig.getSystemLogger().logException("[UserCacheManager.login] "
																			   +
																			   "Cannot connect to Active Directory server, ", e, loginName, "",
																		   SystemLog.Type.SystemError);
							}
						}
					}
				}
				throw new UserNotFoundException(loginName);
			}
		}
		catch (RuntimeException e) // BackupException: nothing in the try throws it (the profile is read from the user store's cache); an unreadable profile fails at run time, and the sign-in is refused
		{
			String newErrorMsg = "[UserCacheManager.login] "
				+ "Profile corrupted '" + loginName + "'.";
			throw new DbsException(newErrorMsg);
		}
	}
	
	/**
	 * Performs password synchronization, only for LDAP enabled users.
	 *
	 * @param user            User object containing profile information
	 * @param sPassword       String representing clear text password
	 * @param isLdapUser      boolean flag to indicate whether user is LDAP enabled
	 * @param syncPassword    boolean flag to indicate whether password sync should occur
	 * @throws DbsException
	 */	
	private void syncLdapPassword(User user, String sPassword, boolean isLdapUser, boolean syncPassword) throws DbsException 
	{
		// All three conditions must hold; login and loginWithFlags pass false for sync, so only a
		// direct loginWithRetry call with true reaches the LDAP update.
		if (ServerConfig.getServerConfigForm().isUseLdap() && isLdapUser && syncPassword) 
		{
			LdapUtil.updateLdapUser(user, sPassword, true);
		}
	}	
	
	private String addLdapUser(String loginName, String password,String accessCode,boolean vista, String hostName, String orgUserName) throws DbsException
	{	
		// Creates the user with an empty destination list.
		return addLdapUser(loginName, password, accessCode, vista, hostName, orgUserName, "");
	}

	/**
	 * Creates a user for an authenticated LDAP login using the trial settings
	 * and returns the home directory of the new user.
	 */
	private String addLdapUser(String loginName, String password, String accessCode, boolean vista, String hostName, String orgUserName, String destinationList) throws DbsException
	{
		EditServerConfigForm form = ServerConfig.getServerConfigForm();

		boolean isAllowAddDomino = false;
		boolean isAllowAddNotes = false;
		boolean isAllowAddMsExchange = false;
		boolean isAllowAddMsSql = false;
		boolean isAllowAddMySql = false;
		boolean isAllowAddMariaDB = false;
		boolean isAllowAddLinuxBareMetal = false;
		boolean isAllowAddOracle = false;
		boolean isAllowAddPostgreSql = false;
		boolean isAllowAddProxmoxVE = false;
		boolean isAllowAddTibero = false;
		boolean isAllowAddDeltaBlock = false;
		boolean isAllowAddShadowCopy = false;
		boolean isAllowAddMsExchangeMailbox = false;
		boolean isAllowAddCdp = false;
		boolean isAllowAddShadowProtectBareMetal = false;
		boolean isAllowAddWinServer2008BareMetal = false;
		boolean isAllowAddMsVm = false;
		boolean isAllowAddVmwareVm = false;
		boolean isAllowAddNasClient = false;
		long normalEMBQuota = 0L;
		long normalMsVmQuota = 0L;
		long normalVmwareQuota = 0L;
		boolean isAllowAddMsSystemState = false;
		boolean isAllowAddMobile = false;
		long normalMobileQuota = 0L;
		boolean isAllowAddMobileV2 = false;
		long normalMobileQuotaV2 = 0L;
		boolean isAllowAddOffice365Mail = false;
		long quotaOffice365Mail = 0L;
		boolean isAllowAddGws = false;
		long quotaGws = 0L;
		boolean isAllowAddOpenDirect = false;
		long quotaOpenDirect = 0L;
		boolean isAllowAddQnap = false;
		long deviceIdIndex1 = 1L;
		boolean enableDeviceIdDuplicateCheck1 = false;
		long deviceIdIndex2 = 1L;
		boolean enableDeviceIdDuplicateCheck2 = false;

		// Trial module rights depend on the access code. "OBM" copies every trial flag and quota
		// from the server settings; "ACB" copies only delta block, shadow copy, CDP, the 2008
		// bare-metal flag, Notes, Office 365 mail with its quota, and the Gws flag with its quota;
		// any other code leaves them all false or zero. Quota strings go through Long.parseLong,
		// so a non-numeric setting throws NumberFormatException.
		if ("OBM".equals(accessCode))
		{
			isAllowAddDomino = form.getTrialDomino();
			isAllowAddNotes = form.getTrialNotes();
			isAllowAddMsExchange = form.getTrialMsExchange();
			isAllowAddMsSql = form.getTrialMsSql();
			isAllowAddMySql = form.getTrialMySql();
			isAllowAddMariaDB = form.getTrialMariaDB();
			isAllowAddLinuxBareMetal = form.getTrialLinuxBareMetal();
			isAllowAddOracle = form.getTrialOracle();
			isAllowAddPostgreSql = form.getTrialPostgreSql();
			isAllowAddProxmoxVE = form.getTrialProxmoxVE();
			isAllowAddTibero = form.getTrialTibero();
			isAllowAddDeltaBlock = form.getTrialDeltaBlock();
			isAllowAddShadowCopy = form.getTrialShadowCopy();
			isAllowAddMsExchangeMailbox = form.getTrialMsExchangeMailbox();
			isAllowAddCdp = form.getTrialCdp();
			isAllowAddShadowProtectBareMetal = form.getTrialShadowProtectBareMetal();
			isAllowAddWinServer2008BareMetal = form.getTrialWinServer2008BareMetal();
			isAllowAddMsVm = form.getTrialMsVm();
			isAllowAddVmwareVm = form.getTrialVMware();
			normalEMBQuota = Long.parseLong(form.getTrialEMBQuota());
			normalMsVmQuota = Long.parseLong(form.getTrialMsVmQuota());
			normalVmwareQuota = Long.parseLong(form.getTrialVMwareQuota());
			isAllowAddNasClient = form.getTrialNasClient();
			isAllowAddMsSystemState = form.getTrialMsWinSysState();
			isAllowAddMobile = form.getTrialMobile();
			normalMobileQuota = Long.parseLong(form.getTrialMobileQuota());
			isAllowAddMobileV2 = form.getTrialMobileV2();
			normalMobileQuotaV2 = Long.parseLong(form.getTrialMobileQuotaV2());
			isAllowAddOffice365Mail = form.getTrialOffice365Mail();
			quotaOffice365Mail = Long.parseLong(form.getTrialOffice365MailQuota());
			isAllowAddGws = form.getTrialGws();
			quotaGws = Long.parseLong(form.getTrialGwsQuota()) ;
			isAllowAddOpenDirect = form.getTrialOpenDirect();
			quotaOpenDirect = Long.parseLong(form.getTrialOpenDirectQuota());
			isAllowAddQnap = form.getTrialQnap();
		}
		else if ("ACB".equals(accessCode))
		{
			isAllowAddDeltaBlock = form.getTrialDeltaBlock();
			isAllowAddShadowCopy = form.getTrialShadowCopy();
			isAllowAddCdp = form.getTrialCdp();
			isAllowAddWinServer2008BareMetal = form.getTrialWinServer2008BareMetal();
			isAllowAddNotes = form.getTrialNotes();
			isAllowAddOffice365Mail = form.getTrialOffice365Mail();
			quotaOffice365Mail = Long.parseLong(form.getTrialOffice365MailQuota());
			isAllowAddGws = form.getTrialGws();
			quotaGws = Long.parseLong(form.getTrialGwsQuota());
		}
		// Deduplication follows the trial setting for every access code.
		boolean isAllowAddDeduplication = form.getTrialDeduplication();

		String ssoAdmin = "";

		// addUser receives the password both as given and as its SHA2 hash; the login name itself
		// is passed as the encrypting key, and the e-mail address is fetched from LDAP with the
		// same credentials.
		String password2Hashed = StringUtil.hashPwdSHA2(password);
		String encryptingKey2 = loginName;
		String destinations = destinationList;
		String timeZone = DateUtil.getTimeZoneId(TimeZone.getDefault());
		long backupQuotaSize = form.getActualBackupQuotaSize();
		long deviceId = 0;
		String locale = "en";
		String temporaryEmail = LdapUtil.getEmail(loginName, password);
		String tempUid = "";
		boolean useLdap = ServerConfig.getServerConfigForm().getSendWelcomeEmail();
		boolean ldapUser = false;
		long trialStorageQuota = 0L;
		// Joined below as "AUTO" + file separator + orgUserName, for example "AUTO/jdoe" on Unix.
		String serialNum = "AUTO";
		String subscription = "PAID";
		DbsManager userManager = ServerConfig.removeUnsafeUserXmlValues();
		// addUser receives this list; when it comes back non-empty, its entries go to the user
		// change log after the user is saved.
		List storedKeys = new LinkedList<>();
		User homeDir = userManager.addUser(loginName, password, password2Hashed, encryptingKey2, temporaryEmail,
			locale, subscription, timeZone, serialNum + File.separator + orgUserName, backupQuotaSize,
			isAllowAddOracle, isAllowAddPostgreSql, isAllowAddProxmoxVE, isAllowAddTibero, isAllowAddMsSql, isAllowAddMsExchange,
			isAllowAddDomino, isAllowAddNotes, isAllowAddMySql, isAllowAddMariaDB, isAllowAddLinuxBareMetal, isAllowAddDeltaBlock, isAllowAddMsExchangeMailbox,
			isAllowAddNasClient, deviceId, isAllowAddShadowCopy, tempUid, new ArrayList<Contact>(1), useLdap, normalEMBQuota,
			accessCode, ssoAdmin, true, 0L, 0L, isAllowAddCdp, storedKeys, vista, ldapUser, trialStorageQuota,
			isAllowAddShadowProtectBareMetal, isAllowAddWinServer2008BareMetal, isAllowAddMsVm, normalMsVmQuota, isAllowAddVmwareVm, normalVmwareQuota,
			hostName, new TransferOptions(), new ContainerSettings(), destinations, "", isAllowAddMsSystemState, isAllowAddMobile, normalMobileQuota,
			isAllowAddMobileV2, normalMobileQuotaV2, form.getTrialMsVmQuotaType(), form.getTrialVMwareQuotaType(), isAllowAddOffice365Mail, quotaOffice365Mail,
			isAllowAddGws, quotaGws, isAllowAddOpenDirect, quotaOpenDirect, deviceIdIndex1, enableDeviceIdDuplicateCheck1, deviceIdIndex2, enableDeviceIdDuplicateCheck2, isAllowAddQnap, null, true,
			isAllowAddDeduplication, true
		);
		// The returned User is placed in group "1" and given the trial storage quota, the quota
		// type and the destination quotas (the trial list filtered through the user's policy by
		// DbsFunction). It is then marked as migrated before it is stored.
		homeDir.getGroupPolicySettings().addUserGroupID("1");

		List destinationQuotaList = DbsFunction.filterDestinationQuotas(PolicyUtil.getPolicy(homeDir, false), form.getTrialQuotaList());
		homeDir.setStorageQuota(form.getTrialStorageQuota());
		homeDir.setQuotaType(form.getTrialQuotaType());
		homeDir.setDestinationQuotaList(DbsFunction.toDestinationQuotaBeans(destinationQuotaList));
		homeDir.setQuotaSettingMigrated(true);

		// The user goes into the store before it is written out, and then the new-user report is
		// sent; the returned path is the new user's home directory, from which doLogin takes the
		// folder name.
		ServerConfig.getUserStore().addUser(homeDir);
		homeDir.write();

		if (storedKeys.size() > 0) {
			ServerConfig.getSystemLogger().logUserChange("AddUser", loginName, "", storedKeys, hostName, SystemLog.Type.UserChangeLog);
		}
		EmailReportScheduler.sendNewUserReport(homeDir);
		ServerConfig.getSystemLogger().logInfo("[UserCacheManager.addLDAPUser] User " + loginName + " welcome mail sent.", orgUserName, "", SystemLog.Type.EmailReportInfo);
		return homeDir.getHomeDir();
	}
	
	/**
	 * This method clean up the data, so the object can be reused.
	 */
	private void resetState()
	{
		// Called at the start of run; stop sets the flag and interrupts the sleeper, so both are
		// reset here.
		stopped = false;
		sleeper2.reset();
	}
	
	private List<BackupServer> fetchBackupServers(String sys, String sysPwd, String proto, String host, long port, String excludeIP) throws RemoteServerConnectException
	{
		HttpClient2 connection = null;
		
		BufferedInputStream in = null;
		
		// Plain HTTP unless the protocol is exactly "https"; either client gets a 60-second
		// timeout.
		if ("https".equals(proto))
		{
			connection = new HttpsClient(60*1000);
		}
		else
		{
			connection = new HttpClient2(60*1000);
		}
		
		// Request parameters for the redirector: its system credentials, ListMode ENABLE and the
		// host to exclude.
		HashMap<String, String> map = new HashMap<String, String>(4);
		map.put("SysUser", sys);
		map.put("SysPwd", sysPwd);
		map.put("ListMode", "ENABLE");
		map.put("ExcludeHost", excludeIP);
		
		try						
		{
			String url = proto + "://" + host + ":" + Long.toString(port) + "/rdr/api/ListBackupServers.do";				
			in = new BufferedInputStream(connection.doGetUrl(url, map, true), 4096);
			BackupServerList bl = new BackupServerList(in);
			return bl.getServers();
		}
		catch (Exception e)
		{
			// Any failure, whether connecting or parsing, becomes RemoteServerConnectException for
			// the redirector's host and port; errors on close are ignored.
			e.printStackTrace();
			throw new RemoteServerConnectException(this, host, port);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException e)
				{}
			}
		}
	}
	
	/**
	 * DbsFunction's name (through ServerConfig.getDefaultValues()) of validateRemoteUsers: the same
	 * ten arguments, the check of the pending administrator's users against the redirector's.
	 */
	public void registerRdrAccount(UserAccount user, boolean chkDupUser, String rdr_sysUser, String rdr_sysPwd, String rdr_proto, String rdr_host, long rdr_port,
		String sLoginName, String excludeIP, String owner)
	{
		validateRemoteUsers(user, chkDupUser, rdr_sysUser, rdr_sysPwd, rdr_proto, rdr_host, rdr_port, sLoginName, excludeIP, owner);
	}

	@SneakyThrows
	public void validateRemoteUsers (UserAccount user, boolean chkDupUser, String rdr_sysUser, String rdr_sysPwd, String rdr_proto, String rdr_host, long rdr_port, 
		String sLoginName, String excludeIP, String owner) 
	{
		// skip this method if the duplicate user check is not enabled
		if (!chkDupUser)
		{
			return;
		}
		
		// Read-only administrators are never checked against remote users.
		if (isReadOnlyAdmin(user))
		{
			return;
		}
		
		// A failure here surfaces undeclared, through SneakyThrows, as
		// RemoteServerConnectException.
		List<BackupServer> rdrList = fetchBackupServers(rdr_sysUser, rdr_sysPwd, rdr_proto, rdr_host, rdr_port, excludeIP);
		boolean bdrServerAvailable = false;
		
		Iterator<BackupServer> iter = rdrList.iterator();
		
		// First pass: each enabled server is asked for its UID; one whose answer equals
		// ServerConfig.okResponse marks the check as needed and is removed from the list, so the
		// second pass skips it. An HttpStatusException leaves the UID empty and the server stays
		// in the list.
		while (iter.hasNext())
		{
			BackupServer b = iter.next();
			if ("disable".equals(b.getStatus()))
			{
				continue;
			}
			
			String uid = "";;				
			
			try
			{	
				uid = fetchServerUid(b.getSysUser(), b.getSysPwd(), b.getProtocol(), b.getHost(), b.getPort());				
			}				
			catch (HttpStatusException e)
			{
				e.printStackTrace();
			}
			catch (BackupException e) // before IOException: the built obx BackupException is an IOException
			{
				e.printStackTrace();
				ServerConfig.getSystemLogger().logMessage(e.getMessage());
				throw new RemoteServerConnectException(this, rdr_host, rdr_port);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				ServerConfig.getSystemLogger().logMessage(e.getMessage());
				throw new RemoteServerConnectException(this, rdr_host, rdr_port);
			}

			if (ServerConfig.okResponse.equals(uid))
			{
				bdrServerAvailable = true;
				iter.remove();	// remove remote server from list if available
			}
		}
		
		// If no server gave that answer, no user lists are fetched and the check passes.
		if (!bdrServerAvailable)
		{
			return;
		}

		iter = rdrList.iterator();
		
		// Second pass over the remaining enabled servers fetches each one's user names; I/O
		// failures name the redirector's host and port, while a RemoteApiException names the
		// server's own host and port taken from the exception.
		while (iter.hasNext())
		{
			BackupServer b = iter.next();
			if ("disable".equals(b.getStatus()))
			{
				continue;
			}
			
			List<UsageRecord> first = null;
			
			try
			{
				first = listUsersFromServer(b.getSysUser(), b.getSysPwd(), b.getProtocol(), b.getHost(), b.getPort());
			}
			catch (BackupException e) // before IOException: the built obx BackupException is an IOException
			{
				ServerConfig.getSystemLogger().logMessage(e.getMessage());
				throw new RemoteServerConnectException(this, rdr_host, rdr_port);
			}
			catch (IOException e)
			{
				ServerConfig.getSystemLogger().logMessage(e.getMessage());
				throw new RemoteServerConnectException(this, rdr_host, rdr_port);
			}	
			catch (RemoteApiException e)
			{
				ServerConfig.getSystemLogger().logMessage(e.getMessage());
				throw new RemoteServerErrorException(this, e.getHost(), Long.parseLong(e.getPort()));
			}
			
			if (first.isEmpty())
			{
				continue;
			}
			
			// With a login name given, only that name is checked; otherwise the entries of the
			// user's groups are. The first match on any server throws, so later servers are not
			// asked.
			if (sLoginName != null && !"".equals(sLoginName))
			{
				throwDuplicateError(user, sLoginName, first, owner, b);
				continue;
			}
			else
			{
				// check duplicate user only
				checkDuplicateLoginNames(user, first, owner, b);
			}
		}
	}
	
	/**
	 * Throws if the given login name exists in the user list of the remote backup server.
	 */
	private void throwDuplicateError(UserAccount p_cbsUser, String p_cbsLoginName, List<UsageRecord> p_rdrUserList, String p_appAccountLoginName, BackupServer p_bs) throws OwnedDuplicateUserException, DuplicateLoginNameException
	{
		// List.indexOf uses UsageRecord's equals, so matching depends on how UsageRecord compares
		// names.
		int index = p_rdrUserList.indexOf(new UsageRecord(p_cbsLoginName));

		if (p_rdrUserList.indexOf(new UsageRecord(p_cbsLoginName)) >= 0
				|| index >= 0)
		{
			// Ownership decides the exception: an owner name that is non-empty, not the system
			// user and not an admin account gives OwnedDuplicateUserException with the user's UID;
			// otherwise the result is DuplicateLoginNameException.
			UserAccount owner = ServerConfig.loadUsersXml().getUser(p_appAccountLoginName, false);

			if (p_appAccountLoginName != null && !"".equals(p_appAccountLoginName)
					&& !ServerConfig.getServerConfigForm().getSystemUser().equals(p_appAccountLoginName) 
					&& !owner.isAdmin() )
			{

				throw new OwnedDuplicateUserException(p_cbsUser.getUid(), p_cbsLoginName, p_bs.getHost(), p_bs.getPort());

			}

			throw new DuplicateLoginNameException(p_cbsLoginName, p_bs.getHost(), p_bs.getPort());
		}
	}
	
	public void checkDuplicateLoginNames(UserAccount user, List<UsageRecord> remoteUsers, String owner, BackupServer b) throws OwnedDuplicateUserException, DuplicateLoginNameException
	{
		if (isReadOnlyAdmin(user))	// skip if current admin is read-only admin
		{
			return;
		}

		// Each entry of user.getGroups() is tested in two forms: first as looked up (its user part
		// when the account has a host name, itself otherwise), then as its user part. Either match
		// throws.
		for (String s : user.getGroups())
		{			
			com.ixdaria.cbs.UserKeyBuilder um = ServerConfig.loadUsersXml();
			String longName = s;
			
			if (user.getHostName() != null && !"".equals(user.getHostName()))
			{						
				longName = um.getUserPart(s);			
			}
			
			int index = remoteUsers.indexOf(new UsageRecord(longName));			
			int index2 = remoteUsers.indexOf(new UsageRecord(um.getUserPart(s)));
				
			if (index >= 0 || index2 >= 0)
			{
				// An owner that is given and is not the system user makes the duplicate an owned
				// one; unlike throwDuplicateError, the owner's admin flag is not consulted here.
				if (owner != null && !"".equals(owner) 
						&& !ServerConfig.getServerConfigForm().getSystemUser().equals(owner))
				{
					throw new OwnedDuplicateUserException(user.getUid(), um.getUserPart(s), b.getHost(), b.getPort());
				}	
				else
				{
					throw new DuplicateLoginNameException(um.getUserPart(s), b.getHost(), b.getPort());
				}
			}
		}
	}

	/**
	 * Checks that none of the local users exists on the given backup servers.
	 */
	public void validateDuplicatedBackupUsers(List<BackupServer> servers) throws BackupException, DuplicateBackupUserException, RemoteApiException, IOException, SameBackupServerException, DbsException
	{
		// Compares every key in the local store against each server in order; the first duplicate
		// found ends the check with an exception.
		HashSet<String> loginNames = getLoginNames(true);
		for (BackupServer b : servers)
		{
			if (DebugFlags.validateDuplicatedBackupUserDebug)
			{
				String time = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy/MM/dd h:mm:ss a");
				ServerConfig.getSystemLogger().logEntry(
					"[Debug:ValidateDuplicatedBackupUser] Start time to get the list of backup users from OBS, "
					+ b.getHost() + ":" + b.getPort() + " = " + time, "", "", SystemLog.Type.SystemInfo);
			}
			
			String uid = "";
			try
			{
				// An HttpStatusException leaves the UID empty; an answer equal to
				// ServerConfig.okResponse is refused as SameBackupServerException before any user
				// list is fetched.
				uid = getServerUid(b);
			}
			catch (HttpStatusException e)
			{}
			
			if (ServerConfig.okResponse.equals(uid))
			{
				throw new SameBackupServerException(this, "", b.getProtocol(), b.getHost(), b.getPort(), true);
			}
			
			List<UsageRecord> users = listBackupUsers(b);
			
			if (DebugFlags.validateDuplicatedBackupUserDebug)
			{
				String time = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy/MM/dd h:mm:ss a");
				ServerConfig.getSystemLogger().logEntry(
					"[Debug:ValidateDuplicatedBackupUser] End time to get the list of backup users from OBS, "
					+ b.getHost() + ":" + b.getPort() + " = " + time, "", "", SystemLog.Type.SystemInfo);
			}
			
			if (users.isEmpty())
			{
				continue;
			}
			
			// Each local key is matched whole and by its user part; either match throws
			// DuplicateBackupUserException with the key's display name.
			for (String loginName : loginNames)
			{
				String userPart = ServerConfig.loadUsersXml().getUserPart(loginName);
				if (users.indexOf(new UsageRecord(loginName)) >= 0)
				{
					throw new DuplicateBackupUserException(this, ServerConfig.loadUsersXml().getLoginDisplayName(userPart), b.getProtocol(), b.getHost(), b.getPort());
				}
				if (users.indexOf(new UsageRecord(userPart)) >= 0)
				{
					throw new DuplicateBackupUserException(this, ServerConfig.loadUsersXml().getLoginDisplayName(userPart), b.getProtocol(), b.getHost(), b.getPort());
				}
			}
			
			if (DebugFlags.validateDuplicatedBackupUserDebug)
			{
				String time = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy/MM/dd h:mm:ss a");
				ServerConfig.getSystemLogger().logEntry(
					"[Debug:ValidateDuplicatedBackupUser] " + time + " No duplicated users with " + b.getHost(), "",
					"", SystemLog.Type.SystemInfo);
			}
		}
	}

	/**
	 * Tries the primary protocol and port; only a connection failure (HttpConnectException) with a
	 * second protocol set is retried on protocol2 and port2, and other errors propagate.
	 */
	private List<UsageRecord> listBackupUsers(BackupServer b) throws RemoteApiException, IOException, DbsException
	{
		try
		{
			return listUsersFromServer(b.getSysUser(), b.getSysPwd(), b.getProtocol(), b.getHost(), b.getPort());
		}
		catch (HttpConnectException e)
		{
			if (b.getProtocol2() != null && !"".equals(b.getProtocol2()))
			{
				return listUsersFromServer(b.getSysUser(), b.getSysPwd(), b.getProtocol2(), b.getHost(), b.getPort2());
			}
			else
			{
				throw e;
			}
		}
	}
	
	private List<UsageRecord> listUsersFromServer(String sys, String sysPwd, String proto, String host, long port) 	throws RemoteApiException, IOException, DbsException // DbsException: the server's <err> reply (UserList)
	{
		HttpClient2 connection = null;
		BufferedInputStream in = null;
		
		if ("https".equals(proto))
		{
			connection = new HttpsClient(60*1000);
		}
		else
		{
			connection = new HttpClient2(60*1000);
		}
		
		// Asks the server for login names only.
		HashMap<String, String> map = new HashMap<String, String>(2); 
			map.put("SysUser", sys); 
			map.put("SysPwd", sysPwd);
			map.put("LoginNameOnly", "Y");
			
		String url = proto + "://" + host + ":" + Long.toString(port) + "/obs/api/ListUsers.do";
		
		try
		{
			in = new BufferedInputStream(connection.doGetUrl(url, map, true), 4096);		
			UserList l = new UserList(in);
			return l.getUsers();
		}
		catch (RemoteApiException e)
		{
			// The API error is raised again with the host and port attached, so callers such as
			// validateRemoteUsers can name the failing server.
			throw new RemoteApiException(e.getErrorCode(), host, Long.toString(port));
		}
		finally
		{
			// The stream is closed whether parsing succeeded or not; an IOException from close
			// propagates to the caller.
			if (in != null)
			{
				in.close();
			}
		}
	}
	
	@SneakyThrows
	public void checkResellerAccess(String reseller, String adminRole)
	{
		// Nothing is checked unless the redirector is in use.
		if (!ServerConfig.getServerConfigForm().isUseRdr())
		{
			return; // not use RDR, return
		}
		
		// A reseller admin is always refused; otherwise the call is refused only when the reseller
		// argument is the literal "AddSubAdminSystemUser" and some account in users.xml has the
		// reseller role.
		if (adminRole != null && adminRole.equals("reseller"))
		{
			throw new ResellerAccessException(this);
		}
		else
		{
			for (UserAccount u : ServerConfig.loadUsersXml().getUsers())
			{
				if ("reseller".equals(u.getRole()))
				{
					if ("AddSubAdminSystemUser".equals(reseller))
					{
						throw new ResellerAccessException(this);
					}
				}	
			}
		}
	}
	
	/**
	 * Same fallback rule as listBackupUsers: a connection failure is retried once over protocol2
	 * and port2 when a second protocol is set.
	 */
	private String getServerUid(BackupServer b) throws BackupException, IOException
	{
		try
		{
			return fetchServerUid(b.getSysUser(), b.getSysPwd(), b.getProtocol(), b.getHost(), b.getPort());			
		}
		catch (HttpConnectException e)
		{
			if (b.getProtocol2() != null && !"".equals(b.getProtocol2()))
			{
				return fetchServerUid(b.getSysUser(), b.getSysPwd(), b.getProtocol2(), b.getHost(), b.getPort2());
			}
			else
			{
				throw e;
			}
		}
	}
	
	/**
	 * Run GetServerUid to fetch server uid information from the server being requested.
	 */
	public static String fetchServerUid(String rdr_sysuser, String rdr_syspwd, String rdr_proto, String rdr_host, long rdr_port) 
		throws BackupException, IOException
	{
		BufferedInputStream in = null;
		
		int timeout_millis = 60*1000;
		// The connection comes from LicenseConnector with the proxy settings chosen by the
		// redirector-proxy option and a 60-second timeout.
		HttpClient2 connection = LicenseConnector.createConnection(rdr_proto,
				CbsConfig.getInstance().getProxySettings(
            ServerConfig.getServerConfigForm().getRdrUseProxy()), timeout_millis, false);
		
		HashMap<String, String> map = new HashMap<String, String>(2); 
			map.put("SysUser", rdr_sysuser); 
			map.put("SysPwd", rdr_syspwd);
			
		String url = rdr_proto + "://" + rdr_host + ":" + Long.toString(rdr_port) + "/obs/api/GetServerUid.do";
		
		try
		{
			in = new BufferedInputStream(connection.doGetUrl(url, map, true), 4096);
			BackupServer bs = new BackupServer(in);
			return bs.getUid();
		}
		catch (BackupException e)
		{
			// A parse failure is raised again with the request URL in its message; other
			// exceptions pass through unchanged.
			throw new BackupException("Failed to parse response from " + url + " with error = " + e.getMessage());
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}
	}
	
	@SneakyThrows
	public User findUserInHomes(String loginName)
	{
		// A null or empty name gives null rather than an exception.
		if (loginName == null || "".equals(loginName))
		{	
			return null;
		}
		
		// The name is looked up as a user ID in the store.
		User user = ServerConfig.getUserStore().getUserById(loginName);
		if (user != null) 
		{
			return user;	
		}
		
		File[] dirs = ServerConfig.getUserHomeFileArray();
		if (dirs == null)
		{
			return null;	
		}

		// Scans each home's entries, skipping homes that cannot be listed; for every backup-set
		// file found, the store is asked again for the same ID, and a hit returns that user.
		for (File h : dirs)
		{
			File[] files = h.listFiles();
			if (files  == null)
			{
				continue;
			}
			
			for (File file : files)
			{
				if (BackupSetFilter.isBackupSetFile(file))
				{	
					user = ServerConfig.getUserStore().getUserById(loginName);
					if (user != null)
					{
						return user;
					}
				}
			}
		}
		
		// With no stored user after the scan, the call ends in RestoreDrillException, thrown
		// undeclared through SneakyThrows.
		throw new RestoreDrillException(loginName);
	}
	
	private boolean isReadOnlyAdmin(UserAccount user)
	{
		// The role string must equal the enum constant's name exactly.
		if (Admin$Type.READ_ONLY_ADMIN.name().equals(user.getRole()))
		{
			return true;
		}
		
		return false;
	}

	public User getUserByToken(String loginName, String accessToken) throws InvalidAccessTokenException
	{
		// Missing arguments give null, while an unknown user or a wrong token gives
		// InvalidAccessTokenException, so callers must handle both outcomes.
		if (loginName == null || accessToken == null)
		{
			return null;
		}

		// Looked up by name, not by login name and host, and the token must match exactly.
		User user = ServerConfig.getUserStore().getUserByName(loginName);
		if ((user != null) && (user.getAccessToken().equals(accessToken)))
		{
			return user;
		}

		throw new InvalidAccessTokenException(loginName, accessToken);
	}

	@Override
	public boolean isEnabled() {
		// Always enabled and always due, so each scheduled execute flushes the users just as one
		// pass of run does.
		return true;
	}

	@Override
	public boolean isScheduledTime() {
		return true;
	}

	@Override
	public void execute() {
		flushUsers();
	}

	/*
	 * DbsFunction's pending-job calls (in no file): the pending backup and restore job rows of the
	 * CBS database (cbsdb.BackupJob / RestoreJob, the rows BackupReportJob and RestoreReportJob resend).
	 */

	/**
	 * Whether the set has a pending job of the type: the type is PendingEmail$Type's display name
	 * ("Backup Job" walks the pending backup rows, "Restore Job" the pending restore rows).
	 */
	public boolean hasPendingJob(String loginName, String backupSetId, String type)
	{
		// The type is matched against the display names, and any other type returns false without
		// reading the database; otherwise the pending rows are read until one matches both the
		// login name and the backup set ID.
		if (com.ixdaria.obs.core.dbs.admin.PendingEmail$Type.BACKUP_JOB.getDisplayName().equals(type))
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJobIterator rows = CbsConfig.getCbsDb().listBackupJobs();
			while (rows.hasNext())
			{
				com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob.Row row = rows.next();
				if (row.getLoginName().equals(loginName) && row.getBackupSetID().equals(backupSetId))
					return true;
			}
		}
		else if (com.ixdaria.obs.core.dbs.admin.PendingEmail$Type.RESTORE_JOB.getDisplayName().equals(type))
		{
			com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator rows = CbsConfig.getCbsDb().listRestoreJobs();
			while (rows.hasNext())
			{
				com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row row = rows.next();
				if (row.getLoginName().equals(loginName) && row.getBackupSetID().equals(backupSetId))
					return true;
			}
		}
		return false;
	}

	/** A removed user's pending backup job rows (PendingEmail's clean-up comment names this pair). */
	public int clearUserRecords(String loginName)
	{
		// Returns the count reported by the database call for backup rows.
		return CbsConfig.getCbsDb().removeBackupRecordsByUser(loginName);
	}

	/** A removed user's pending restore job rows. */
	public int clearUserEntries(String loginName)
	{
		// Returns the count reported by the database call for restore rows.
		return CbsConfig.getCbsDb().removeRestoreRecordsByUser(loginName);
	}

	/**
	 * One writer per manager, created with it and handed out by getUserLogDao.
	 */
	private final UserLogWriter userLogDao = new UserLogWriter();

	/** The per-user log writer (DbsFunction writes the held rows of a failed user removal back with it). */
	public UserLogWriter getUserLogDao()
	{
		return userLogDao;
	}

	/**
	 * The backup data folder (user home) of the login name with no owner given
	 * (DbsFunction.checkAdminLoginNameUnused: any answer means the name is taken); UserNotFoundException
	 * when no such user is there, as getUser gives it.
	 */
	public java.io.File getBackupDbFile(String loginName) throws UserNotFoundException
	{
		// Passes null as the host name; a missing user surfaces as UserNotFoundException from
		// getUserOrThrow through SneakyThrows.
		return getUser(loginName, null).getUserHome();
	}

	/**
	 * The user of the login name under the owner (DbsFunction.checkAdminLoginNameUnused:
	 * non-null means the name is taken under that reseller); UserNotFoundException when none.
	 */
	public User addPendingRecord(String loginName, String ownerName) throws UserNotFoundException
	{
		User user = ServerConfig.getUserStore().getUserByLoginName(loginName, ownerName);
		// The message names both the login name and the owner name.
		if (user == null)
			throw new UserNotFoundException("User '" + loginName + "' not found under '" + ownerName + "'");
		return user;
	}
}
