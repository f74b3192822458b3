/*
 * Keeps an in-memory list of backup users read from an XML user file, and works out which database
 * aliases each user may reach, recording them as that user's excluded aliases. The constructor
 * calls init, which loads the list, drops the system user and runs syncUsers. That method relinks
 * non-admin children, sets each user's note to its parent's name, then clears and refills the
 * excluded aliases. Name lookups go through getOrCreateUser, which searches the cached list first
 * and otherwise builds a fresh BackupUser from the AccountManager admin record. The other methods
 * split "name#suffix" aliases and "a|b>c|d" hierarchy paths, pick report mail senders and log
 * admins in.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.Resource;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class UserAccessManager
{
	private static final char[] CODE_DIGITS =
	{
			'1', '2', '3', '4', '5'
	};
	private SecureRandom random;
	/**
	 * XML file that loadUsers parses each time init runs.
	 */
	private File file;
	/**
	 * Cached user list shared by every lookup. getOrCreateUser casts it to RepBSetList, so the
	 * parser must return one.
	 */
	private Collection users;
	private static long loadedTime = -1;

	/**
	 * The user list is loaded and synced inside the constructor, through init.
	 */
	public UserAccessManager(File aFile)
	{
		file = aFile;
		init();
		random = new SecureRandom();
	}

	/**
	 * Re-syncs with showall true, while init syncs with false; the flag is passed on to
	 * DbsManager.getAliases.
	 */
	public void refresh()
	{
		syncUsers(true);
	}

	/*
	 * Rebuilds the excluded aliases of every user from the aliases known to the
	 * database.
	 */
	public void syncUsers(boolean showall)
	{
		// The order matters. Children must carry their owner's aliases before notes are set, and
		// excluded aliases are cleared so this run does not add onto the previous run's entries.
		relinkNonAdmins(); // First relink the non-admin child users
		linkUsers(); // Then reset the links
		resetAll();
		GroupPolicyManager manager = ServerContext.getGroupPolicyManager();
		// check if system users have sharebackupuser enabled
		SharedBackupUserPolicyHelper util = ServerContext.getSharedBackupUserPolicyHelper();
		DbsManager dbsmanager = ServerContext.getDbsManager();
		Collection<UserGroup> usergroups = manager.listUserGroups();
		Collection<SharedBackupUserPolicy> suball = ServerContext.getSharedBackupUserPolicyHelper().getPolicyUserCollection();
		// Each database alias is checked against every cached user. An alias whose text after the
		// last '#' names a known user (found by getUserByLoginName) takes that user's name as
		// fullname; otherwise fullname stays empty.
		Collection aliases = dbsmanager.getAliases(showall);
		Iterator it1, it2, it3;
		it1 = aliases.iterator();
		while (it1.hasNext())
		{
			BackupUser owner = null;
			String alias = it1.next().toString();
			String fullname = "";
			// Example: for "docs#r7" the index points at '#', so "r7" is looked up; for "docs" the
			// index is -1 and fullname stays empty.
			int index = alias.lastIndexOf("#");
			if (index != -1)
			{
				owner = getUserByLoginName(alias.substring(index + 1));
				if (owner != null)
				{
					fullname = owner.getUserName();
				}
			}
			it2 = users.iterator();
			while (it2.hasNext())
			{
				BackupUser user = (BackupUser) it2.next();
				// Admins and orphan non-admins are given every alias.
				if ("admin".equals(user.getRole()))
				{
					user.addExcludedAlias(alias);
					continue;
				}
				if (isOrphanNonAdmin(user))
				{
					user.addExcludedAlias(alias); // Orphan non admin user
					continue; // Do not process this
				}
				// check if can access this user
				if (canAccessUser(user, fullname))
				{
					// Any other user gets the alias only when canAccessUser lets it reach the
					// alias owner. An empty fullname makes that check return false, so aliases
					// without a known owner are not added here.
					user.addExcludedAlias(alias);
					continue;
				}
				SharedBackupUserPolicy sbup = util.findSharedBackupUserPolicy(suball, user.getUserName());
				if (sbup != null && sbup.isEnable())
				{
					boolean mark = false;
					it3 = usergroups.iterator();
					while (it3.hasNext())
					{
						UserGroup ug = (UserGroup) it3.next();
						SharedBackupUserPolicy group_sup = ug.getSharedBackupUserPolicy();
						if (group_sup != null && group_sup.getID().equals(sbup.getID()) && mark)
						{
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up without showChild, so a user built from an admin record carries no excluded
	 * aliases. Returns null when the name is unknown or matchesCredentials rejects the pair.
	 */
	public BackupUser getAuthorizedUser(String username, String password)
	{
		BackupUser user = getUser(username, false); // Do not include child
		// (excluded users)
		if (user != null && user.matchesCredentials(username, password))
		{
			return user;
		}
		return null;
	}

	public Collection loadUsers()
	{
		return readUsers(file);
	}

	/**
	 * Parses the given file with SystemUserXmlParser and returns the parser's users; being static,
	 * it leaves the cached list alone.
	 */
	public static Collection readUsers(File aFile)
	{
		RepBSetList userList = new RepBSetList(CbsComparators.sysUserNameComparator);
		SystemUserXmlParser parser = new SystemUserXmlParser(new File(aFile.getPath()));
		Collection users = parser.getUsers();
		return users;
	}

	/**
	 * isDisabled returns false, so this returns the list cached by the last init without reloading
	 * it.
	 */
	public Collection getUsers()
	{
		if (UserAccessManager.isDisabled())
		{
			init();
		}
		return users;
	}

	/**
	 * Always passes showall true, which is what getAliases receives when a user is built from an
	 * admin record.
	 */
	public BackupUser getUser(String username, boolean showChild)
	{
		return getOrCreateUser(username, true, showChild);
	}

	/** getUser under the name the user-list and broadcast callers use. */
	public BackupUser getBackupUser(String username, boolean showChild)
	{
		return getUser(username, showChild);
	}

	/**
	 * Returns null in four cases: a null name, no configured account manager, no admin record, or
	 * an admin that is neither ADMIN nor API_ONLY and has no owner. A cached user is found with
	 * indexOf on a probe BackupUser that carries only the name. Users built from admin records are
	 * new objects on every call and are never added to the cache.
	 */
	public BackupUser getOrCreateUser(String username, boolean showall, boolean showChild)
	{
		if (username != null)
		{
			RepBSetList userList = (RepBSetList) getUsers();
			BackupUser backupuser = new BackupUser(username, "", "", "", "", "", "", false, new ArrayList(), new ArrayList(), false, "");
			int i = userList.indexOf(backupuser);
			if (i >= 0)
			{
				backupuser = (BackupUser) ((RepBSetList) getUsers()).get(i);
				// The cached system admin's display name is blanked each time it is looked up.
				if ("admin".equals(backupuser.getRole())
				&& ServerContext.getServerConfig().getSystemUser().equals(username))
				{
					backupuser.setDisplayName("");
				}
				return backupuser;
			}
			if (CbsConfig.getAccountManager() == null)
				return null;
			Admin admin = AccountManager.getAdmin(username);
			if (admin != null)
			{
				BackupUser user = null;
				if (Admin$Type.ADMIN.name().equals(admin.getUsrRole()))
				{
					// this is to ensure all admin users have at least one
					// alias, the alias is the name of the admin
					String maildomain = "";
					// The server hostname goes into the built admin user, with an empty mail
					// domain.
					String machine = com.ixdaria.obs.core.ServerConfig.getServerSettings().getHostname();
					user = new BackupUser(username, admin.getPassword(), "admin", maildomain, "", machine, "", false, new ArrayList(),
							new ArrayList(), // Here's why we should not use
												// null as empty string!
							false, ""); // encrypt
					// Without showChild the admin comes back with no excluded aliases; with it,
					// every alias from the database is added.
					if (!showChild)
						return user;
					Collection aliases = ServerContext.getDbsManager().getAliases(showall);
					Iterator it = aliases.iterator();
					while (it.hasNext())
					{
						String alias = it.next().toString();
						user.addExcludedAlias(alias);
					}
					return user;
				}
				else if (Admin$Type.API_ONLY.name().equals(admin.getUsrRole()))
				{
					// API_ONLY users keep the role string from their admin record and, with
					// showChild, also get every alias.
					user = new BackupUser(username, admin.getPassword(), admin.getUsrRole(), "", "", "", "", false, new ArrayList(), new ArrayList(), false,
							""); // encrypt
					if (!showChild)
					{
						return user;
					}
					Collection aliases = ServerContext.getDbsManager().getAliases(showall);
					Iterator it = aliases.iterator();
					while (it.hasNext())
					{
						String alias = it.next().toString();
						user.addExcludedAlias(alias);
					}
					return user;
				}
				else if (admin.hasOwner())
				{
					user = new BackupUser(username, admin.getPassword(), admin.getUsrRole(), "", "", "", "", false, new ArrayList(), new ArrayList(), false,
							""); // encrypt
					if (!showChild)
						return user;
					Collection aliases = ServerContext.getDbsManager().getAliases(showall);
					Iterator it = aliases.iterator();
					while (it.hasNext())
					{
						String alias = it.next().toString();
						// This uses the first '#', unlike getOwnerId, which uses the last: for
						// "a#b#c" the id here is "b#c". Aliases without '#' are skipped.
						int index = alias.indexOf("#");
						if (index < 0)
							continue;
						String userid = alias.substring(index + 1);
						Admin userAlias = AccountManager.getAdminById(userid);
						if (userAlias != null)
						{ // check all aliases in excludedAliases
							// The alias is kept when its admin is owned by this user or is among
							// this admin's managed ids.
							if (userAlias.getOwnerName().equals(user.getUserName()) || admin.getManagedIds().contains(userAlias.getId()))
							{
								user.addExcludedAlias(alias);
							}
						}
					}
					return user;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first cached user, other than a non_admin, whose alias list contains the alias.
	 * A non_admin match is passed over and the scan goes on to the next user. Returns null when
	 * nothing matches.
	 */
	public BackupUser findOwnerOf(String alias)
	{
		BackupUser parentUser = null;
		Iterator userIt = getUsers().iterator();
		while (userIt.hasNext())
		{
			BackupUser user = (BackupUser) userIt.next();
			Iterator aliasIt = user.getAliases().iterator();
			while (aliasIt.hasNext())
			{
				if (alias.equals(aliasIt.next().toString()))
				{
					if (!user.getRole().equals("non_admin"))
					{
						parentUser = user;
					}
					break;
				}
			}
			if (parentUser != null)
			{
				break;
			}
		}
		return parentUser;
	}

	/**
	 * True only for a known user with at least one alias.
	 */
	public boolean hasChildren(String userName)
	{
		BackupUser user = getUser(userName, false);
		if (user == null)
		{
			return false;
		}
		if (user.getAliases().isEmpty())
		{
			return false;
		}
		return true;
	}

	/**
	 * Both names must resolve to users. showall lets the search descend through the aliases of
	 * owned users.
	 */
	public boolean canAccess(String mainUser, String targetUser, boolean showall)
	{
		boolean result = false;
		BackupUser parent = getUser(mainUser, false);
		BackupUser child = getUser(targetUser, false);
		if (parent != null && child != null)
		{
			result = canAccessRecursive(parent, child, result, showall);
		}
		return result;
	}

	/**
	 * Example: A lists B, and B lists C. Asking whether A can reach C with showall finds no direct
	 * match, recurses into B and returns true; with showall false it returns false. Unknown
	 * aliases and non_admin users are not descended into. The incoming result is returned when
	 * nothing matches, so a true from an earlier branch is kept.
	 */
	private boolean canAccessRecursive(BackupUser owner, BackupUser access, boolean result, boolean showall)
	{
		Iterator it = owner.getAliases().iterator();
		while (it.hasNext())
		{
			String alias = it.next().toString();
			if (alias.equals(access.getUserName()))
			{
				return true;
			}
			BackupUser o = getUser(alias, false);
			if (o == null)
			{
				continue;
			}
			if ("non_admin".equals(o.getRole()))
				continue;
			if (showall)
			{
				result = canAccessRecursive(o, access, result, showall);
			}
		}
		return result;
	}

	/**
	 * Uses showChild true, so users built from admin records get their excluded aliases filled
	 * before the emptiness check.
	 */
	public boolean hasSharedUsers(String userName)
	{
		boolean result = false;
		BackupUser user = getUser(userName, true);
		if (user == null)
		{
			return result;
		}
		if (user.getExcludedAliases().isEmpty())
		{
			return result;
		}
		return true;
	}

	/**
	 * type must be non-null and is matched exactly against role strings such as "reseller".
	 */
	public Collection getUsersByType(String type)
	{
		Collection list = new ArrayList();
		Collection users = getUsers();
		Iterator it = users.iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			if (type.equals(user.getRole()))
			{
				list.add(user);
			}
		}
		return list;
	}

	/**
	 * Returns an empty string for an unknown user.
	 */
	public String getUserType(String username)
	{
		BackupUser user = getUser(username, false);
		if (user == null)
		{
			return "";
		}
		return user.getRole();
	}

	/**
	 * Clears every cached user's excluded aliases so syncUsers can refill them.
	 */
	private void resetAll()
	{
		Iterator it = getUsers().iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			user.clearExcludedAliases();
		}
	}

	/**
	 * userName must be non-null. Ordinary users get their own mail servers, or an empty list when
	 * unknown, disabled or without servers. The system user and the empty name get the server-wide
	 * SMTP list.
	 */
	public Collection getSmtpServers(String userName)
	{
		BackupUser user = getUser(userName, false);
		if (!userName.equals(ServerContext.getServerConfig().getSystemUser()) && !"".equals(userName))
		{
			if (user == null || !user.isEnabled() || user.getMailServers() == null)
			{
				return new ArrayList();
			}
			else
			{
				return user.getMailServers();
			}
		}
		else
		{
			return ServerContext.getServerConfig().getSmtpServersCol();
		}
	}

	/*
	 * We get the mail recipient for email report sending. Cases we need to
	 * cater: 1. A recipient with both SSL and authentication set... return the
	 * first one 2. Otherwise the one matching the type, or else the first
	 * recipient of the user 3. Use the one for global admin when the user name
	 * is empty
	 */
	public MailRecipient getReportSender2(String username, String type)
	{
		MailRecipient result;
		// The preferred case is a recipient whose options have both SSL and HTML body set. The
		// type-based choice runs only when no recipient has both.
		if (hasReportRecipient(username))
		{
			result = getFirstReportRecipient(username);
		}
		else
		{
			result = resolveReportSender(username, type);
		}
		return result;
	}

	/**
	 * Recipients are read as MailOptions. Returns false for an unknown user or a null recipient
	 * list.
	 */
	private boolean hasReportRecipient(String userName)
	{
		BackupUser user = getUser(userName, false);
		if (user == null || user.getRecipients() == null)
			return false;
		Iterator iterator = user.getRecipients().iterator();
		while (iterator.hasNext())
		{
			MailOptions mailoptions = (MailOptions) iterator.next();
			if (mailoptions.getSslEnabled() && mailoptions.getHtmlBody())
			{
				// Found one return immediately
				return true;
			}
		}
		return false;
	}

	/**
	 * Called only after hasReportRecipient found a match, so user is non-null here. The server
	 * report sender remains the fallback if no recipient qualifies.
	 */
	private MailRecipient getFirstReportRecipient(String userName)
	{
		MailRecipient result;
		BackupUser user = getUser(userName, false);
		result = ServerContext.getServerConfig().getReportSender();
		if (user.getRecipients() != null)
		{
			Iterator iterator = user.getRecipients().iterator();
			while (iterator.hasNext())
			{
				MailOptions mailoptions = (MailOptions) iterator.next();
				if (mailoptions.getSslEnabled() && mailoptions.getHtmlBody())
				{
					result = new MailRecipient(mailoptions.getName(), mailoptions.getAddress());
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Starts from an empty recipient, or from the server report sender for the empty name. Type
	 * "OBM" takes the first SSL recipient and "ACB" the first HTML-body one. If the result still
	 * has an empty name and address, the user's first recipient is used. Example: with recipients
	 * [SSL-only X, HTML Y], "ACB" gives Y and any other type gives X.
	 */
	private MailRecipient resolveReportSender(String userName, String type)
	{
		BackupUser user = getUser(userName, false);
		MailRecipient result = new MailRecipient("", "");
		// default value
		if ("".equals(userName))
		{
			result = ServerContext.getServerConfig().getReportSender();
		}
		if (user != null && user.getRecipients() != null)
		{
			Iterator iterator = user.getRecipients().iterator();
			while (iterator.hasNext())
			{
				MailOptions mailoptions = (MailOptions) iterator.next();
				if (mailoptions.getSslEnabled() && "OBM".equals(type))
				{ // must be obm
					result = new MailRecipient(mailoptions.getName(), mailoptions.getAddress());
					break;
				}
				else if (mailoptions.getHtmlBody() && "ACB".equals(type))
				{ // must be acb
					result = new MailRecipient(mailoptions.getName(), mailoptions.getAddress());
					break;
				}
			}
		}
		if ("".equals(result.getName()) && "".equals(result.getAddress()) && user != null && user.getRecipients() != null)
		{
			Iterator iterator = user.getRecipients().iterator();
			while (iterator.hasNext())
			{
				MailOptions mailoptions = (MailOptions) iterator.next();
				result = new MailRecipient(mailoptions.getName(), mailoptions.getAddress());
				break;
			}
		}
		return result;
	}

	/**
	 * With addName false, the list starts with the server admin contacts and adds plain recipients
	 * named by each reseller's domain. With addName true, it holds only UserMailContact entries.
	 * Resellers with an empty address are left out either way.
	 */
	public Collection getResellerContacts(boolean addName)
	{
		Collection users = getUsers();
		Collection result = new ArrayList();
		if (!addName)
		{
			result.addAll(ServerContext.getServerConfig().getAdminContactsCol());
		}
		Iterator it = users.iterator();
		BackupUser user;
		while (it.hasNext())
		{
			user = (BackupUser) it.next();
			if ("reseller".equals(user.getRole()) && !"".equals(user.getAddress()))
			{
				if (addName)
				{
					UserMailContact contact = new UserMailContact(user.getUserName(), user.getRole(), user.getDomain(), user
							.getAddress());
					result.add(contact);
				}
				else
					result.add(new MailRecipient(user.getDomain(), user.getAddress()));
			}
		}
		return result;
	}

	/**
	 * A group member is a reseller whose display name equals groupId. With RDR enabled, the system
	 * user is listed first.
	 */
	public Collection getUsersByGroup(String groupId)
	{
		Collection groupusers = new ArrayList();
		BackupUser tempuser;
		if (ServerContext.getServerConfig().isUseRdr())
		{
			tempuser = getUser(ServerContext.getServerConfig().getSystemUser(), true);
			if (tempuser != null)
			{
				groupusers.add(tempuser);
			}
		}
		Iterator it2 = getUsers().iterator();
		while (it2.hasNext())
		{
			BackupUser temp = (BackupUser) it2.next();
			if (isReseller(temp.getUserName()) && groupId.equals(temp.getDisplayName()))
			{
				groupusers.add(temp);
			}
		}
		return groupusers;
	}

	/**
	 * Always opens a new session. The result is the matched admin's owner name, or an empty
	 * string.
	 */
	public String getAdminLoginUrl(String userName, String password)
	{
		return loginAdminAndGetSid(userName, password, true);
	}

	/**
	 * A matching admin must be ADMIN or RESELLER, have an empty status, and match the login name
	 * after it is lower-cased in the root locale. An AccessDeniedException ends the search with
	 * ""; any other exception skips to the next admin.
	 */
	public String loginAdminAndGetSid(String userName, String password, boolean createNewSession)
	{
		// Returns the owner name of the first matching admin whose login goes through. Returns an
		// empty string when nothing matches, when the login fails, or when the admin has no owner.
		try
		{
			String username = userName.toLowerCase(Locale.ROOT);
			Collection admins = AccountManager.getAdmins();
			Iterator it = admins.iterator();
			while (it.hasNext())
			{
				Admin admin = (Admin) it.next();
				if ((Admin$Type.ADMIN.equals(admin.getType()) || Admin$Type.RESELLER.equals(admin.getType()))
						&& admin.getStatus().length() <= 0 && username.equals(admin.getName()))
				{
					try
					{
						if (createNewSession)
						{
							String alias = "";
							if (admin.hasOwner())
							{
								// An owned admin logs in with its owner's name as the alias;
								// others pass an empty alias.
								alias = admin.getOwnerName();
							}
							// No exception passed login with correct password
							ServerContext.getDbsManager().login(password, true, false, alias);
						}
					}
					catch (AccessDeniedException e)
					{ // login failed
						return "";
					}
					catch (Exception ex)
					{ // skip this admin
						continue;
					}
					if (admin.hasOwner())
					{
						return admin.getOwnerName();
					}
					return "";
				}
			}
			return "";
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Compares name, which must be non-null, with each cached user's getLocale value and returns
	 * the first match or null.
	 */
	public BackupUser getUserByLoginName(String name)
	{
		BackupUser result = null;
		Iterator it = getUsers().iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			if (name.equals(user.getLocale()))
			{
				result = user;
				break;
			}
		}
		return result;
	}

	/**
	 * Same as appendOwnerSuffix; the wrappers that follow are further names for it.
	 */
	public static String toLongLoginName(String alias, String id) { return appendOwnerSuffix(alias, id); }
	/** The name a user goes by in the system log (login name with its owner's suffix): the names the log callers use. */
	public static String getLogName(String loginName, String owner) { return toLongLoginName(loginName, owner); }
	public static String getLogUser(String loginName, String owner) { return toLongLoginName(loginName, owner); }
	public static String getTargetUsername(String loginName, String owner) { return toLongLoginName(loginName, owner); }
	public static String getDetailName(String loginName, String owner) { return toLongLoginName(loginName, owner); }
	public static String getOwnerKey(String loginName, String owner) { return toLongLoginName(loginName, owner); }
	/**
	 * Delegates to UserKeyBuilder rather than to appendOwnerSuffix.
	 */
	public static String appendAdminSuffix(String name, String adminName) { return UserKeyBuilder.appendAdminSuffix(name, adminName); }

	/**
	 * Example: alias "docs" with an id whose suffix is "r7" gives "docs#r7", which getUserPart and
	 * getOwnerId split back at the last '#'. A null or empty id, an exception from the admin
	 * manager, or an empty suffix returns the alias unchanged.
	 */
	public static String appendOwnerSuffix(String alias, String id)
	{
		if (id == null || "".equals(id))
		{
			return alias;
		}
		String suffix = "";
		try
		{
			suffix = CbsConfig.getAdminManager().getAliasSuffix(id);
		}
		catch (Exception e)
		{
			return alias;
		}

		if (suffix != null && !"".equals(suffix))
		{
			return alias + "#" + suffix;
		}
		return alias;
	}

	/**
	 * A user is top level unless its owner exists and is not an admin. Since findOwnerOf never
	 * returns a non_admin, a user that is not top level is owned by another role, such as
	 * reseller.
	 */
	private boolean isTopLevel(BackupUser user)
	{
		boolean topLevel = true;
		BackupUser parent = findOwnerOf(user.getUserName());
		if (parent != null && !"admin".equals(parent.getRole()))
		{
			topLevel = false;
		}
		return topLevel;
	}

	/**
	 * isOrphanNonAdmin and isNonAdminChild split non_admin users into two groups; both return
	 * false for every other role.
	 */
	public boolean isOrphanNonAdmin(BackupUser user)
	{
		if ("non_admin".equals(user.getRole()))
		{
			if (isTopLevel(user))
			{
				return true;
			}
		}
		return false;
	}

	public boolean isNonAdminChild(BackupUser user)
	{
		if ("non_admin".equals(user.getRole()))
		{
			if (!isTopLevel(user))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * userName must name a known user, because getUser's result is used without a null check.
	 */
	public boolean isOrphan(String userName)
	{
		return isOrphanNonAdmin(getUser(userName, false));
	}

	public boolean isNonAdminChildName(String userName)
	{
		return isNonAdminChild(getUser(userName, false));
	}

	// relink non-admin child users with the aliases of their owner, excluding
	// themselves
	private void relinkNonAdmins()
	{
		Iterator it = getUsers().iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			if (isNonAdminChild(user))
			{
				// A non-admin child always has an owner here, since isNonAdminChild requires
				// findOwnerOf to return one. The child gets a copy of the owner's aliases minus
				// its own name, so later edits to either list stay separate.
				BackupUser parent = findOwnerOf(user.getUserName());
				Collection aliases = parent.getAliases();
				user.setAliases(new ArrayList(aliases));
				user.getAliases().remove(user.getUserName());
			}
		}
	}

	// return true if it's one of its children
	public boolean isVisibleTo(LoginContext ctx, String userName)
	{
		// Checks against the shared manager's user for the context name, which must exist.
		UserAccessManager accessManager = ServerContext.getUserAccessManager();
		String ctxUserName = ctx.getUserName();
		ServerContext.getUserAccessManager();
		BackupUser user = accessManager.getUser(ctxUserName, false);
		return canAccessUser(user, userName);
	}

	/**
	 * Null or empty names give false; the user itself and a non_admin's owner give true. Example
	 * for Admin>Reseller>End User with single-level access on: canAccess runs without recursion,
	 * and since the admin lists only the reseller, the end user is not reached. With single-level
	 * access off, the search descends into the reseller's aliases.
	 */
	public boolean canAccessUser(BackupUser user, String userName)
	{
		if (userName == null || "".equals(userName))
			return false;
		if (userName.equals(user.getUserName()))
			return true;
		if ("non_admin".equals(user.getRole()))
		{
			// Also return true if it's the parent
			BackupUser o = findOwnerOf(user.getUserName());
			if (o != null && userName.equals(o.getUserName()))
				return true;
		}
		// when single level access is enabled, the access check is not
		// recursive over multiple levels, e.g. Admin>Reseller>End User
		if (canAccess(user.getUserName(), userName, !(ServerContext.getServerConfig().getSingleLevelAccess())))
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns the text after the last '#': "a#b#c" gives "c", and a name without '#' gives an
	 * empty string.
	 */
	public String getOwnerId(String alias)
	{
		String id = "";
		int i = alias.lastIndexOf("#");
		if (i == -1)
		{
			return id;
		}
		else
		{
			return alias.substring(i + 1);
		}
	}

	/**
	 * Looks up the id after the last '#' with AccountManager.getAdminById and returns that admin's
	 * owner name. Returns empty when there is no '#' or no such admin.
	 */
	public String getOwnerDisplayName(String alias)
	{
		String name = "";
		int i = alias.lastIndexOf("#");
		if (i == -1)
		{
			return "";
		}
		String id = alias.substring(i + 1);
		Admin owner = AccountManager.getAdminById(id);
		if (owner != null)
		{
			name = owner.getOwnerName();
		}
		return name;
	}

	/**
	 * With '>', it returns the part after '|' in the segment before the last '>': "a|1>b|2" gives
	 * "1". "a>b" gives "a", because a missing '|' makes the start 0. Without '>', it resolves the
	 * text after the last '#' through getUserByLoginName and returns that user's name, or empty.
	 */
	public String getParentName(String path)
	{
		String parentName = "";
		int walkthrough;
		int index;
		ServerContext.getUserAccessManager();
		walkthrough = path.lastIndexOf(">");
		if (walkthrough == -1)
		{
			index = path.lastIndexOf("#");
			if (index == -1)
			{
				return parentName;
			}
			else
			{
				BackupUser user = getUserByLoginName(path.substring(index + 1));
				if (user == null)
					return parentName;
				parentName = user.getUserName();
			}
		}
		else
		{
			ServerContext.getUserAccessManager();
			parentName = path.substring(path.lastIndexOf("|", walkthrough) + 1, walkthrough);
		}
		return parentName;
	}

	/**
	 * Cuts at the last '#': "a#b#c" gives "a#b", whereas getBaseName cuts at the first '#' and
	 * gives "a".
	 */
	public String getUserPart(String alias)
	{
		String name = "";
		int index = alias.lastIndexOf("#");
		if (index == -1)
			return alias;
		else
			return alias.substring(0, index);
	}

	public String getBaseName(String alias)
	{
		int index = alias.indexOf("#");
		if (index == -1)
			return alias;
		else
			return alias.substring(0, index);
	}

	/**
	 * Takes the last '>' segment and cuts it at the last '#': "x>y#z", "x>y" and "y#z" all give
	 * "y". Any '#' is expected to lie within the last segment; a '#' only before the last '>' puts
	 * the end index before the start.
	 */
	public String getSubPath(String path)
	{
		String value = "";
		int walkthrough;
		int index;
		ServerContext.getUserAccessManager();
		walkthrough = path.lastIndexOf(">");
		if (walkthrough == -1)
		{
			index = path.lastIndexOf("#");
			if (index == -1)
			{
				return path;
			}
			else
			{
				value = path.substring(0, index);
			}
		}
		else
		{
			index = path.lastIndexOf("#");
			if (index == -1)
				return path.substring(walkthrough + 1);
			value = path.substring(walkthrough + 1, index);
		}
		return value;
	}

	/**
	 * Returns the text after the last '>', or the whole path when there is none.
	 */
	public String getLastSegment(String path)
	{
		String value = "";
		int walkthrough;
		ServerContext.getUserAccessManager();
		walkthrough = path.lastIndexOf(">");
		if (walkthrough == -1)
		{
			return path;
		}
		value = path.substring(walkthrough + 1);
		return value;
	}

	/**
	 * Each '>' segment keeps its text before the last '|': "a|1>b|2" gives ["a", "b"]. Without
	 * '>', a single entry is returned, cut the same way.
	 */
	public String[] getHierarchy(String path)
	{
		int walkthrough;
		int index;
		ServerContext.getUserAccessManager();
		walkthrough = path.lastIndexOf(">");
		if (walkthrough == -1)
		{
			ServerContext.getUserAccessManager();
			index = path.lastIndexOf("|");
			if (index == -1)
			{ // only one Element
				String resultSt[] =
				{
					path
				};
				return resultSt;
			}
			else
			{
				String resultSt[] =
				{
					path.substring(0, index)
				};
				return resultSt;
			}
		}
		else
		{
			ServerContext.getUserAccessManager();
			String resultSt[] = StringUtil.split(path, ">");
			for (int i = 0; i < resultSt.length; i++)
			{
				ServerContext.getUserAccessManager();
				index = resultSt[i].lastIndexOf("|");
				if (index != -1)
					resultSt[i] = resultSt[i].substring(0, index);
			}
			return resultSt;
		}
	}

	/**
	 * Works like getHierarchy on the path minus its last segment: "a|1>b|2" gives ["a"]. A path
	 * with no '>' gives one empty entry.
	 */
	public String[] getParentHierarchy(String path)
	{
		ServerContext.getUserAccessManager();
		int walkthrough = path.lastIndexOf(">");
		int index;
		if (walkthrough == -1)
		{ // only one Element
			String resultSt[] =
			{
				""
			};
			return resultSt;
		}
		path = path.substring(0, walkthrough);
		ServerContext.getUserAccessManager();
		String resultSt[] = StringUtil.split(path, ">");
		for (int i = 0; i < resultSt.length; i++)
		{
			ServerContext.getUserAccessManager();
			index = resultSt[i].lastIndexOf("|");
			if (index != -1)
				resultSt[i] = resultSt[i].substring(0, index);
		}
		return resultSt;
	}

	/**
	 * Returns the display name of an ordinary user. The empty name, the system user, ADMIN-type
	 * admins and unknown users give an empty string.
	 */
	public String getUserHostname(String userName)
	{
		if (!"".equals(userName) && !ServerContext.getServerConfig().getSystemUser().equals(userName) && !isAdminUser(userName))
		{
			BackupUser user = getUser(userName, false);
			if (user == null)
				return "";
			String dispName = user.getDisplayName();
			return dispName;

		}
		else
		{
			// default value
			if (ServerContext.getServerConfig().isUseRdr())
			{
				return "";
			}
			return "";
		}
	}

	/**
	 * Matches the system user name without regard to case, removes the object getUser finds, and
	 * publishes the collection through ServerContext.setUsers. During init the users field is
	 * already set, so getUser searches this same list.
	 */
	public void removeSystemUser(Collection users)
	{
		String sysUserName = ServerContext.getServerConfig().getSystemUser();
		if (containsUser(sysUserName, users))
		{
			BackupUser systemUser = getUser(sysUserName, true);
			users.remove(systemUser);
			ServerContext.setUsers(users);
		}
	}

	public boolean containsUser(String username, Collection users)
	{
		Iterator it = users.iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			if (!username.equalsIgnoreCase(user.getUserName()))
			{
				continue;
			}
			return true;
		}
		return false;
	}

	public String getServerUrl(String controller, String userName, boolean withHttp)
	{
		String url = "";
		String dbkey = userName;
		DbsManager dbsManager = ServerContext.getDbsManager();
		String dbType = "BackupUser";
		if (controller.equals(dbType))
		{
			// use the owner name taken from the "#" suffix of the alias
			dbkey = getOwnerDisplayName(userName);
		}
		String hostname = getUserHostname(dbkey);
		if ("".equals(hostname) && withHttp)
		{
			if ("".equals(Resource.getHostname()))
			{
				return "";
			}
			else
			{
				return "http://" + Resource.getHostname();
			}
		}
		url = "http://" + hostname;
		return url;
	}

	public static boolean isDisabled()
	{
		return false;
	}

	/**
	 * The system user is removed before syncing, so it takes no part in this pass.
	 * syncUsers(false) passes showall false to getAliases.
	 */
	public void init()
	{
		users = loadUsers();
		removeSystemUser(users);
		syncUsers(false);
	}

	/**
	 * Static form of the note linking in linkUsers, for any list. Admins get an empty note, and
	 * each other user writes its name into the note of every listed user named by one of its
	 * aliases; admins' aliases set no notes.
	 */
	public static void resetParents(Collection tempList)
	{
		Iterator it = tempList.iterator();
		while (it.hasNext())
		{
			BackupUser user = (BackupUser) it.next();
			if ("admin".equals(user.getRole()))
			{
				user.setNote("");
			}
			else
			{
				Iterator childIt = user.getAliases().iterator();
				while (childIt.hasNext())
				{
					BackupUser child = findUserIn(tempList, childIt.next().toString());
					if (child != null)
						child.setNote(user.getUserName());
				}
			}
		}
	}

	/**
	 * Matches the name exactly; a null id returns null.
	 */
	public static BackupUser findUserIn(Collection tempList, String childId)
	{
		BackupUser child = null;
		Iterator it = tempList.iterator();
		while (it.hasNext())
		{
			BackupUser tempUser = (BackupUser) it.next();
			if (childId != null && childId.equals(tempUser.getUserName()))
			{
				child = tempUser;
				break;
			}
		}
		return child;
	}

	/**
	 * Works like resetParents on the cached list, but non_admin users are skipped, so a non-admin
	 * child never becomes the parent in a note. Children are found through getUser.
	 */
	private void linkUsers()
	{
		for (Iterator itr = users.iterator(); itr.hasNext();)
		{
			BackupUser user = (BackupUser) itr.next();
			if ("admin".equals(user.getRole()))
			{
				user.setNote("");
			}
			else
			{
				BackupUser owner = getUser(user.getUserName(), false);
				if ("non_admin".equals(owner.getRole()))
					continue;
				Collection aliases = user.getAliases();
				for (Iterator aliasIt = aliases.iterator(); aliasIt.hasNext();)
				{
					BackupUser child = getUser(aliasIt.next().toString(), false);
					if (child != null)
						child.setNote(user.getUserName());
				}
			}
		}
	}

	/**
	 * Drops the last '>' segment and returns the text after '|' in the last remaining segment that
	 * has one: "a|1>b|2>c|3" gives "2". A path without '>' gives an empty string.
	 */
	public String getParentUserName(String path)
	{
		String parentName = "";
		int walkthrough;
		ServerContext.getUserAccessManager();
		walkthrough = path.lastIndexOf(">");
		if (walkthrough == -1)
			return parentName;
		path = path.substring(0, walkthrough);
		ServerContext.getUserAccessManager();
		String resultSt[] = StringUtil.split(path, ">");
		for (int i = 0; i < resultSt.length; i++)
		{
			ServerContext.getUserAccessManager();
			int index = resultSt[i].lastIndexOf("|");
			if (index != -1)
				parentName = resultSt[i].substring(index + 1);
		}
		return parentName;
	}

	/**
	 * Returns false if the name is not a known admin.
	 */
	public boolean isAdminUser(String userName)
	{
		// Only Admin$Type.ADMIN counts; resellers and API-only accounts give false.
		Admin admin = AccountManager.getAdmin(userName);
		if (admin != null && Admin$Type.ADMIN.equals(admin.getType()))
			return true;
		return false;
	}

	/**
	 * userName must resolve to a user, because getUser's result is used without a null check.
	 */
	public boolean isReseller(String userName)
	{
		BackupUser user = getUser(userName, false);
		if ("reseller".equals(user.getRole()))
			return true;
		return false;
	}
}
