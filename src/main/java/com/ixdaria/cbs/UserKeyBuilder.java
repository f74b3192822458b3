/*
 * Keeps the system accounts read from a users XML file and works out which backup-user homes each
 * account can see. The constructor's reload reads the file, drops the system user and runs
 * refresh. Refresh rebuilds delegated member lists, owner remarks and each account's groups from
 * the home paths that the DbsManager lists. Look-ups search the held list first and then fall back
 * to the console's admin accounts. The remaining methods split home path strings on '>', '|' and
 * '#' into parents, keys and admin ids, and pass report-facing name look-ups through to the
 * server's backup-user index.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UserKeyBuilder
{
    /**
     * The users file that loadUsers reads on every reload.
     */
    private File file;

    /**
     * The held account list. Reload and removeSystemUser replace it, and refresh changes the
     * sub-users, remarks and groups of its entries in place.
     */
    private List<UserAccount> users;

    private static final char[] digits = { '1', '2', '3', '4', '5' };

    private static long lastLoadTime = -1L;

    private SecureRandom _r;

    /**
     * Calls reload, so the file is read and group lists are built before the constructor returns,
     * which needs ServerConfig's stores to be ready.
     */
    public UserKeyBuilder(File path)
    {
        file = path;
        reload();
        _r = new SecureRandom();
    }

    public void refresh()
    {
        refresh(true);
    }

    /**
     * Rebuilds each account's groups from scratch, and the order matters. First inheritMembers
     * copies member lists into delegated non_admin accounts. Then linkOwnersFromCache sets owner
     * remarks, skipping non_admin listers so those copied lists reassign no owners. Finally
     * resetState clears the groups before they are added again.
     */
    public void refresh(boolean includeDeleted)
    {
        inheritMembers();
        linkOwnersFromCache();
        resetState();
        UserPolicyManager l = ServerConfig.getLegacyPolicyStore();
        SharedBackupPolicyLookup SharedBackupUserPolicyLookupFactory = ServerConfig.getPolicyHomeStore();
        DbsManager dMgr = ServerConfig.getDbsManager();
        List<? extends UserGroup> userGroups = l.loadUserGroups(); // obx.cxp.cpf.UserGroup list
        List<com.ixdaria.afc.cpf.User> SharedBackupUserPolicys = ServerConfig.getPolicyHomeStore().listUsers();

        // includeDeleted decides whether homes of deleted users are listed; reload passes false,
        // and the no-argument refresh passes true.
        for (String pathToSvrHome : dMgr.listUserHomes(includeDeleted))
        {
            String repositoryOwner = "";
            // The text after the last '#' is a user key; for example 'alice#k1' gives 'k1', and if
            // an account has that uid its name becomes the owner checked below. A path without
            // '#', or an unknown key, leaves the owner empty, which canAccess rejects.
            int atLoc = pathToSvrHome.lastIndexOf("#");
            if (atLoc != -1)
            {
                UserAccount repositoryOwnerBean = findUserByKey(pathToSvrHome.substring(atLoc + 1));
                if (repositoryOwnerBean != null)
                {
                    repositoryOwner = repositoryOwnerBean.getName();
                }
            }

            // Each account gets the home if it is an admin, a standalone non_admin, or can reach
            // the owner through canAccess; the first rule that matches adds the home and moves on.
            for (UserAccount ua : users)
            {
                if ("admin".equals(ua.getRole()))
                {
                    ua.addGroup(pathToSvrHome);
                    continue;
                }

                if (isStandaloneNonAdmin(ua))
                {
                    ua.addGroup(pathToSvrHome);
                    continue;
                }

                if (canAccess(ua, repositoryOwner))
                {
                    ua.addGroup(pathToSvrHome);
                    continue;
                }

                SharedBackupUserPolicy p = SharedBackupUserPolicyLookupFactory.findSharedBackupUserPolicy(SharedBackupUserPolicys, ua.getName());
                if (p == null || !p.isEnable())
                {
                    continue;
                }

                Iterator<? extends UserGroup> it = userGroups.iterator();
                boolean found = false;
                while (it.hasNext())
                {
                    UserGroup ug = it.next();
                    SharedBackupUserPolicy s = ug.getSharedBackupUserPolicy();
                    if (s != null && s.getID().equals(p.getID()) && found)
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the account only when one of that name exists, held or built from a console admin,
     * and its authenticate accepts the name and password; groups are not expanded.
     */
    public UserAccount getAccessibleUser(String userName, String pd)
    {
        UserAccount u = getUser(userName, false);
        if (u == null)
        {
            return null;
        }

        if (u.authenticate(userName, pd))
        {
            return u;
        }

        return null;
    }

    public List<UserAccount> loadUsers()
    {
        return readUsersFile(file);
    }

    /**
     * Static, so any users file can be read without a builder; each call parses the file anew.
     */
    public static List<UserAccount> readUsersFile(File usersXmlFile)
    {
        SysUserXmlParser xp = new SysUserXmlParser(new File(usersXmlFile.getPath()));
        return xp.getUsers();
    }

    /**
     * isCacheEnabled is fixed to false, so this returns the held list as it stands.
     */
    public List<UserAccount> getUsers()
    {
        if (isCacheEnabled())
        {
            reload();
        }

        return users;
    }

    /**
     * Deleted homes are included when expand builds the groups of accounts made from console
     * admins.
     */
    public UserAccount getUser(String userName, boolean expand)
    {
        return loadUser(userName, true, expand);
    }

    @SuppressWarnings("unchecked")
    public UserAccount loadUser(String userName, boolean includeDeleted, boolean expand)
    {
        if (userName == null)
        {
            return null;
        }

        // The held list is searched first with a probe account that carries only the name, so the
        // match depends on how UserAccount.equals compares accounts.
        List<UserAccount> users = getUsers();

        int index = users.indexOf(new UserAccount(userName, "", "", "", "", "", "", false, new ArrayList<>(), new ArrayList<>(), false, ""));
        if (index >= 0)
        {
            UserAccount u = users.get(index);
            // The system user with the admin role has its host name cleared on the held entry
            // itself, so the change stays in the list.
            if ("admin".equals(u.getRole()) && ServerConfig.getSystemSetting().getSystemUser().equals(userName))
            {
                u.setHostName("");
            }

            return u;
        }

        // Without an account manager the console admins are not consulted, and a name missing from
        // the list gives null.
        if (CbsConfig.getAccountManager() == null) // the console's account manager (AccountManager below) is up
        {
            return null;
        }

        Admin admin = AccountManager.getAdminByName(userName);
        if (admin == null)
        {
            return null;
        }

        // Console admins of the ADMIN type become admin-role accounts under this host's name; with
        // expand they get every listed home.
        if (Admin$Type.ADMIN.name().equals(admin.getUsrRole()))
        {
            String hostname = CbsConfig.getHostSetting().getHostname();
            UserAccount user = new UserAccount(userName, admin.getPwd(), "admin", "", "", hostname, "", false, new ArrayList<>(), new ArrayList<>(), false, "");
            if (!expand)
            {
                return user;
            }

            for (String pathToSvrHome : ServerConfig.getDbsManager().listUserHomes(includeDeleted))
            {
                user.addGroup(pathToSvrHome);
            }

            return user;
        }

        // API-only accounts keep their console role and, when expanded, also get every listed
        // home.
        if (Admin$Type.API_ONLY.name().equals(admin.getUsrRole()) || Admin$Type.API_READ_ONLY.name().equals(admin.getUsrRole()))
        {
            UserAccount user = new UserAccount(userName, admin.getPwd(), admin.getUsrRole(), "", "", "", "", false, new ArrayList<>(), new ArrayList<>(), false, "");
            if (!expand)
            {
                return user;
            }

            for (String pathToSvrHome : ServerConfig.getDbsManager().listUserHomes(includeDeleted))
            {
                user.addGroup(pathToSvrHome);
            }

            return user;
        }

        if (admin.isResellerSysUser())
        {
            // only homes owned by this reseller or by its delegated admins are added
            UserAccount user = new UserAccount(userName, admin.getPwd(), admin.getUsrRole(), "", "", "", "", false, new ArrayList<>(), new ArrayList<>(), false, "");
            if (!expand)
            {
                return user;
            }

            for (String pathToSvrHome : ServerConfig.getDbsManager().listUserHomes(includeDeleted))
            {
                // Homes without '#' have no owner id and are skipped. For example 'data#A7' looks
                // up admin 'A7' and is added when that admin is this reseller or is in its
                // delegate list.
                int locAt = pathToSvrHome.indexOf("#");
                if (locAt < 0)
                {
                    continue;
                }

                Admin ownerAdmin = AccountManager.getAdminByID(pathToSvrHome.substring(locAt + 1));
                if (ownerAdmin == null)
                {
                    continue;
                }

                if (ownerAdmin.getName().equals(user.getName()) || admin.getDelegateAdmin().contains(ownerAdmin.getID()))
                {
                    user.addGroup(pathToSvrHome);
                }
            }

            return user;
        }

        // Console accounts of any other type give null.
        return null;
    }

    /**
     * Returns the first account in list order that names subMember among its sub-users and is not
     * non_admin; that account counts as the member's parent elsewhere in this class.
     */
    public UserAccount findUserByMember(String subMember)
    {
        for (UserAccount u : getUsers())
        {
            for (String submem : u.getSubUsers())
            {
                if (subMember.equals(submem) && !u.getRole().equals("non_admin"))
                {
                    return u;
                }
            }
        }

        return null;
    }

    /**
     * Both names must resolve through getUser, otherwise the result is false; travelAll lets the
     * search go below direct sub-users.
     */
    public boolean containsUser(String ancestor, String member, boolean travelAll)
    {
        boolean f1 = false;
        UserAccount u = getUser(ancestor, false);
        UserAccount v = getUser(member, false);
        if (u != null && v != null)
        {
            return hasAncestor(u, v, f1, travelAll);
        }

        return false;
    }

    /**
     * @param travelAll whether all nodes are traversed
     */
    private boolean hasAncestor(UserAccount ancestor, UserAccount member, boolean found, boolean travelAll)
    {
        // A direct sub-user match answers true at once; otherwise, when travelAll is set,
        // sub-users that resolve and are not non_admin are searched in turn.
        for (String subMember : ancestor.getSubUsers())
        {
            if (subMember.equals(member.getName()))
            {
                return true;
            }

            UserAccount u = getUser(subMember, false);
            if (u == null)
            {
                continue;
            }

            if ("non_admin".equals(u.getRole()))
            {
                continue;
            }

            if (travelAll)
            {
                found = hasAncestor(u, member, found, travelAll);
            }
        }

        return found;
    }

    /**
     * Clears every account's groups so that refresh can add them again without keeping entries
     * from an earlier pass.
     */
    private void resetState()
    {
        for (UserAccount u : getUsers())
        {
            u.clearGroups();
        }
    }

    /**
     * The plain-text list starts with the system admin contacts. Both forms then add each reseller
     * that has a non-empty contact email, the HTML form as a ResellerContact so its account name
     * and role travel with it.
     */
    public List<MailAddress> getContactList(boolean isHtml)
    {
        List<MailAddress> list = new ArrayList<MailAddress>();
        if (!isHtml)
        {
            list.addAll(ServerConfig.getSystemSetting().getAdminContactsCol());
        }

        for (UserAccount user : getUsers())
        {
            if ("reseller".equals(user.getRole()))
            {
                if (!"".equals(user.getContactEmail()))
                {
                    if (isHtml)
                    {
                        list.add(new ResellerContact(user.getName(), user.getRole(), user.getContactName(), user.getContactEmail()));
                    }
                    else
                    {
                        list.add(new MailAddress(user.getContactName(), user.getContactEmail()));
                    }
                }
            }
        }

        return list;
    }

    /**
     * When isUseRdr is set, the system user comes first with its groups expanded; then come
     * reseller accounts whose host name equals adminName, in list order.
     */
    public List<UserAccount> getUsersOwnedBy(String adminName)
    {
        List<UserAccount> list = new ArrayList<UserAccount>();
        if (ServerConfig.getSystemSetting().isUseRdr())
        {
            UserAccount user = getUser(ServerConfig.getSystemSetting().getSystemUser(), true);
            if (user != null)
            {
                list.add(user);
            }
        }

        for (UserAccount u : getUsers())
        {
            if (isResellerUser(u.getName()))
            {
                if (adminName.equals(u.getHostName()))
                {
                    list.add(u);
                }
            }
        }

        return list;
    }

    public String getOwnerName(String accountId, String adminId)
    {
        return resolveOwner(accountId, adminId, true);
    }

    /**
     * With anchorOnTargetAccount, adminId is looked up in the DbsManager and that user's owner is
     * returned, and accountId is only checked for null. Otherwise the lower-cased accountId is
     * found through BrandingManager and moved one level up to its owner when it has one; the name
     * is returned only for a reseller system user. Any exception gives an empty string.
     */
    public String resolveOwner(String accountId, String adminId, boolean anchorOnTargetAccount)
    {
        if (accountId == null)
        {
            return "";
        }

        try
        {
            String accountName = accountId.toLowerCase(Locale.getDefault());
            String name = "";
            if (anchorOnTargetAccount)
            {
                User targetAccount = ServerConfig.getDbsManager().getUser(adminId, true, false, "");
                if (targetAccount == null)
                {
                    return name;
                }

                return targetAccount.getOwner();
            }
            else
            {
                Admin admin = BrandingManager.findAdmin(accountName);

                if (admin.getOwner() != null && !"".equals(admin.getOwner()))
                {
                    admin = AccountManager.getAdminByID(admin.getOwner());
                }

                return admin.isResellerSysUser() ? admin.getName() : "";
            }
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public UserAccount findUserByKey(String uid)
    {
        for (UserAccount u : getUsers())
        {
            if (uid.equals(u.getUid()))
            {
                return u;
            }
        }
        return null;
    }

    /**
     * For example 'alice' with admin 'ops', whose id is 'A7', gives 'alice#A7'. A missing admin
     * name, a failed look-up or an empty id returns the prefix unchanged.
     */
    public static String appendAdminSuffix(String prefix, String adminName)
    {
        if (adminName == null || "".equals(adminName))
        {
            return prefix;
        }

        String adminId;
        try
        {
            adminId = AccountManager.getAdminIDByName(adminName);
        }
        catch (Exception e)
        {
            return prefix;
        }

        if (adminId == null || "".equals(adminId))
        {
            return prefix;
        }

        return prefix + "#" + adminId;
    }

    /** appendAdminSuffix under the names the v10 callers of the 006 UserAccessManager use (the login name with its admin's suffix). */
    public static String toLongLoginName(String name, String adminName) { return appendAdminSuffix(name, adminName); }
    public static String getUsername(String name, String adminName) { return appendAdminSuffix(name, adminName); }
    public static String getUserHomeName(String name, String adminName) { return appendAdminSuffix(name, adminName); }
    public static String getUserKey(String name, String adminName) { return appendAdminSuffix(name, adminName); }

    /**
     * An account is top level when no account other than a non_admin lists it, or when the account
     * that lists it is an admin.
     */
    private boolean isTopLevel(UserAccount u)
    {
        UserAccount parent = findUserByMember(u.getName());
        if (parent == null || "admin".equals(parent.getRole()))
        {
            return true;
        }

        return false;
    }

    /**
     * Standalone and delegated split non_admin accounts by whether isTopLevel finds a parent that
     * is not an admin.
     */
    public boolean isStandaloneNonAdmin(UserAccount u)
    {
        if ("non_admin".equals(u.getRole()) && isTopLevel(u))
        {
            return true;
        }

        return false;
    }

    public boolean isDelegatedNonAdmin(UserAccount u)
    {
        if ("non_admin".equals(u.getRole()) && !isTopLevel(u))
        {
            return true;
        }

        return false;
    }

    /**
     * The name must resolve through getUser, since the account is passed on without a null check.
     */
    public boolean isStandaloneNonAdminByName(String name)
    {
        return isStandaloneNonAdmin(getUser(name, false));
    }

    /**
     * Has the same precondition as the standalone check: the name must resolve to an account.
     */
    public boolean isDelegatedNonAdminByName(String name)
    {
        return isDelegatedNonAdmin(getUser(name, false));
    }

    // for non-admin only
    private void inheritMembers()
    {
        // A delegated non_admin gets a copy of its parent's sub-users minus itself; for example,
        // parent P listing [a, b] gives a the list [b]. The copy keeps later edits from changing
        // P's own list.
        for (UserAccount u : getUsers())
        {
            if (isDelegatedNonAdmin(u))
            {
                List<String> inheritedMembers = findUserByMember(u.getName()).getSubUsers();
                u.setSubUsers(new ArrayList<String>(inheritedMembers));
                u.getSubUsers().remove(u.getName());
            }
        }
    }

    // for any user
    public boolean hasAccess(LoginUser user, String pathToSvrHome)
    {
        // Reads the account from the builder that ServerConfig.loadUsersXml gives, which may be a
        // different builder from this one; the user must exist there.
        UserAccount u = ServerConfig.loadUsersXml().getUser(user.getName(), false);
        return canAccess(u, pathToSvrHome);
    }

    /**
     * pathToSvrHome is compared with account names here. It matches the account's own name, a
     * non_admin's listing parent, or a name that containsUser finds below the account, searching
     * every level unless single-level access is set. A null or empty value gives false.
     */
    public boolean canAccess(UserAccount u, String pathToSvrHome)
    {
        if (pathToSvrHome == null || "".equals(pathToSvrHome))
        {
            return false;
        }

        if (pathToSvrHome.equals(u.getName()))
        {
            return true;
        }

        if ("non_admin".equals(u.getRole()))
        {
            UserAccount candidate = findUserByMember(u.getName());
            if (candidate != null)
            {
                if (pathToSvrHome.equals(candidate.getName()))
                {
                    return true;
                }
            }
        }

        if (containsUser(u.getName(), pathToSvrHome, !ServerConfig.getSystemSetting().getSingleLevelAccess()))
        {
            return true;
        }

        return false;
    }

    /**
     * For example 'alice#A7' gives 'A7'; the last '#' is used, and a path without one gives an
     * empty id.
     */
    public String getAdminId(String pathToSvrHome)
    {
        int locAt = pathToSvrHome.lastIndexOf("#");

        if (locAt != -1)
        {
            String mark = pathToSvrHome.substring(locAt + 1);
            return mark;
        }

        return "";
    }

    /**
     * An id that matches no admin, including the empty id, gives an empty name.
     */
    public String getAdminDisplayName(String pathToSvrHome)
    {
        Admin admin = AccountManager.getAdminByID(getAdminId(pathToSvrHome));
        if (admin != null)
        {
            return admin.getName();
        }

        return "";
    }

    /**
     * Example: "a|x>b" gives "x", the text between the last "|" before the last ">" and that ">".
     * Without ">", the key after the last "#" is resolved to a user name.
     */
    public String getParentName(String pathToSvrHome)
    {
        String parentName = "";
        String path = pathToSvrHome;
        int sepLoc = pathToSvrHome.lastIndexOf(">");
        if (sepLoc == -1)
        {
            int attachedHash = pathToSvrHome.lastIndexOf("#");
            if (attachedHash == -1)
            {
                return parentName;
            }
            String attachedHash1 = path.substring(attachedHash + 1);
            UserAccount u = findUserByKey(attachedHash1);
            if (u == null)
            {
                return parentName;
            }
            return u.getName();
        }
        // With no '|' before the '>', the search gives -1 and the whole text before '>' is
        // returned, so 'b>c' gives 'b'.
        int par = path.lastIndexOf("|", sepLoc);
        parentName = path.substring(par + 1, sepLoc);
        return parentName;
    }

    /**
     * Cuts at the first '#': 'alice#A7' gives 'alice'.
     */
    public String getUserPart(String segment)
    {
        int atLoc = segment.indexOf("#");
        if (atLoc != -1)
        {
            return segment.substring(0, atLoc);
        }
        return segment;
    }

    /** A login name as shown to people: its user part, without the "#" owner key (null gives ""). */
    public String getLoginDisplayName(String loginName)
    {
        return loginName == null ? "" : getUserPart(loginName);
    }

    /**
     * Gives the same text as getUserPart, the part before the first '#'.
     */
    public String getUserKey(String pathSegment)
    {
        int loc = pathSegment.indexOf("#");
        return loc == -1 ? pathSegment : pathSegment.substring(0, loc);
    }

    /**
     * Without '>', returns the text before the last '#' ('a#k' gives 'a'); with '>', returns the
     * last segment up to the last '#' ('x>b#k' gives 'b').
     */
    public String getParentPath(String pathToSvrHome)
    {
        int sep = pathToSvrHome.lastIndexOf(">");
        if (sep == -1)
        {
            int at = pathToSvrHome.lastIndexOf("#");
            return at == -1 ? pathToSvrHome : pathToSvrHome.substring(0, at);
        }
        else
        {
            int at = pathToSvrHome.lastIndexOf("#");
            return at == -1 ? pathToSvrHome.substring(sep + 1) : pathToSvrHome.substring(sep + 1, at);
        }

    }

    /**
     * 'a>b>c' gives 'c'; a path without '>' is returned whole.
     */
    public String getLastSegment(String path)
    {
        int sepLoc = path.lastIndexOf(">");
        if (sepLoc == -1)
        {
            return path;
        }

        return path.substring(sepLoc + 1);
    }

    /**
     * Each '>' segment loses the text from its last '|' on, so 'a|x>b|y>c' gives [a, b, c].
     * Without '>', 'a|x' gives [a].
     */
    public String[] getPathSegments(String path)
    {
        int sepLoc = path.lastIndexOf(">");
        if (sepLoc == -1)
        {
            int sepInUsrLoc = path.lastIndexOf("|");
            if (sepInUsrLoc == -1)
            {
                return new String[] { path };
            }
            return new String[] { path.substring(0, sepInUsrLoc) };
        }
        else
        {
            String[] arr = StringUtil.split(path, ">");
            for (int i = 0; i < arr.length; i++)
            {
                sepLoc = arr[i].lastIndexOf("|");
                if (sepLoc != -1)
                {
                    arr[i] = arr[i].substring(0, sepLoc);
                }
            }
            return arr;
        }

    }

    /**
     * Works like getPathSegments but leaves out the last segment: 'a|x>b|y>c' gives [a, b]. With
     * no '>' the result holds one empty string rather than being an empty array.
     */
    public String[] getAncestorNames(String path)
    {
        int sepLoc = path.lastIndexOf(">");
        if (sepLoc == -1)
        {
            return new String[] { "" };
        }

        String ancestorPath = path.substring(0, sepLoc);
        String[] arr = StringUtil.split(ancestorPath, ">");
        for (int i = 0; i < arr.length; i++)
        {
            sepLoc = arr[i].lastIndexOf("|");
            if (sepLoc != -1)
            {
                arr[i] = arr[i].substring(0, sepLoc);
            }
        }
        return arr;
    }

    /**
     * The name check ignores case. The reduced list becomes the held list.
     */
    public void removeSystemUser(List<UserAccount> users)
    {
        String sysUser = ServerConfig.getSystemSetting().getSystemUser();
        if (containsUser(sysUser, users))
        {
            users.remove(getUser(sysUser, true));
            this.users = users; // ServerConfig.updateUsers (in no file) -> the held list of this users file, the one ServerConfig.loadUsersXml answers (006 twin: ServerContext.setUsers)
        }
    }

    /**
     * Case is ignored here, unlike getUser, which matches names exactly.
     */
    public boolean containsUser(String userName, List<UserAccount> users)
    {
        for (int i = 0; i < users.size(); i++)
        {
            UserAccount user = users.get(i);
            if (userName.equalsIgnoreCase(user.getName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The owner a signed-in client's host and user name resolve to (obc7 CbkGoService, before its
     * sign-in): the built OwnerKeyResolver.findOwnerKey, which refuses (sign-in not offered: fails closed).
     */
    public String getOwner(String host, String username)
    {
        // A new resolver is built on each call, and its answer is returned as is.
        return new com.ixdaria.obs.core.dbs.OwnerKeyResolver().findOwnerKey(host, username);
    }

    /**
     * Fixed to false. If it returned true, getUsers would reload on every call, and reload reaches
     * getUsers again through removeSystemUser and refresh.
     */
    public static boolean isCacheEnabled()
    {
        return false;
    }

    /**
     * users is assigned before removeSystemUser runs, so the getUser call inside it searches the
     * new list. The refresh that follows leaves out deleted homes.
     */
    public void reload()
    {
        users = loadUsers();
        removeSystemUser(users);
        refresh(false);
    }

    /**
     * Works only on the given list. Admins get an empty remark, and each listed sub-user's remark
     * becomes the name of the account listing it; when two accounts list the same sub-user, the
     * later one wins. Unknown sub-user names are skipped.
     */
    public static void assignOwners(List<UserAccount> users)
    {
        for (UserAccount u : users)
        {
            if ("admin".equals(u.getRole()))
            {
                u.setRemark("");
                continue;
            }

            List<String> subUsers = u.getSubUsers();
            for (String s : subUsers)
            {
                UserAccount sub = findUser(users, s);
                if (sub == null)
                {
                    continue;
                }

                sub.setRemark(u.getName());
            }
        }
    }

    /**
     * The ID of the backup user with this login name, from the server's backup-user index
     * (ServerConfig.getDbsManager(), the user cache), not from the system accounts this list
     * holds. An unknown login name throws, as the DbsManager look-up does.
     */
    public String getUserId(String loginName)
    {
        return ServerConfig.getDbsManager().getUser(loginName).getID();
    }

    /**
     * The login name of the backup user that a record names by login name or user ID (report
     * and log records, report jobs): from the server's backup-user index
     * (ServerConfig.getUserManager(), users.xml), not from the system accounts this list holds.
     * A key no backup user has any more comes back as recorded.
     */
    public String resolveLoginName(String key)
    {
        return ServerConfig.getUserManager().getUserName(key);
    }

    /** resolveLoginName under the report callers' names (ReportUtil rows, RestoreJobSummary$Row). */
    public String resolveUserName(String loginName) { return resolveLoginName(loginName); }
    public String normalizeLoginName(String loginName) { return resolveLoginName(loginName); }

    /** getUserId under the report/summary callers' names (ReportCreator, BackupJobSummaryLog): the ID of the backup user with this login name. */
    public String resolveUserId(String loginName) { return getUserId(loginName); }
    public String toUserId(String loginName) { return getUserId(loginName); }

    /** The owner of the backup user with this ID or login name (BackupJobSummaryLog), as UserStore.getOwner(key) gives it. */
    public String getUserOwner(String userId) { return ServerConfig.getUserManager().getOwner(userId); }

    /** getContactList under UsageReportSender's name. */
    public List<MailAddress> getContacts(boolean isHtml) { return getContactList(isHtml); }

    /** The name of the backup user of a (long) login name as the report senders compare it with User.getName() (BackupJobReport, BackupReportSender), as resolveLoginName. */
    public String getUserName(String key)
    {
        return resolveLoginName(key);
    }

    /** The name BackupJobSummaryLog builds its keys with: the login name of the named backup user, as resolveLoginName. */
    public String toLoginName(String key)
    {
        return resolveLoginName(key);
    }

    /** The login name of the backup user with this ID (InactiveUserReportJob), as resolveLoginName. */
    public String getLoginName(String userId)
    {
        return resolveLoginName(userId);
    }

    /**
     * A backup user's name as the report jobs show it (trial user and removal jobs): the resolved
     * login name without its "#" owner key.
     */
    public String getDisplayName(String key)
    {
        return getLoginDisplayName(resolveLoginName(key));
    }

    /** The report classes' name of getLoginDisplayName (a login name without its "#" owner key). */
    public String getDisplayLoginName(String loginName)
    {
        return getLoginDisplayName(loginName);
    }

    /** The system account of that name in this list (null when none, or for a null name). */
    public UserAccount findUser(String userName)
    {
        return findUser(getUsers(), userName);
    }

    /**
     * A null name skips every entry and so gives null; names match exactly.
     */
    public static UserAccount findUser(List<UserAccount> users, String userName)
    {
        for (UserAccount u : users)
        {
            if (userName == null)
            {
                continue;
            }

            if (userName.equals(u.getName()))
            {
                return u;
            }
        }

        return null;
    }

    /**
     * Works like assignOwners but on the held list through getUser, and every account must resolve
     * there. Non_admin accounts are skipped as listers, so the member lists that inheritMembers
     * copied into them set no remarks.
     */
    private void linkOwnersFromCache()
    {
        for (UserAccount u : users)
        {
            if ("admin".equals(u.getRole()))
            {
                u.setRemark("");
                continue;
            }

            if ("non_admin".equals(getUser(u.getName(), false).getRole()))
            {
                continue;
            }

            List<String> subUsers = u.getSubUsers();
            for (String s : subUsers)
            {
                UserAccount sub = getUser(s, false);
                if (sub == null)
                {
                    continue;
                }

                sub.setRemark(u.getName());
            }
        }
    }

    /**
     * Takes the text after the last '|' of each ancestor segment and keeps the last one found, so
     * 'a|A1>b|B2>c' gives 'B2'. Without '>', or with no '|' in any ancestor, the result is empty.
     */
    public String getPparentAdmin(String pathToSvrHome)
    {
        int localsepLoc = pathToSvrHome.lastIndexOf(">");
        if (localsepLoc == -1)
        {
            return "";
        }
        String localAdminId = "";
        String localAncestorPath = pathToSvrHome.substring(0, localsepLoc);
        String[] arr = StringUtil.split(localAncestorPath, ">");
        for (int i = 0; i < arr.length; i++)
        {
            int sepLocAa = arr[i].lastIndexOf("|");
            if (sepLocAa != -1)
            {
                localAdminId = arr[i].substring(sepLocAa + 1);
            }
        }
        return localAdminId;
    }

    /**
     * The admin must exist; its type is compared with the ADMIN constant.
     */
    public boolean isAdminType(String adminName)
    {
        Admin admin = AccountManager.getAdminByName(adminName);
        return Admin$Type.ADMIN.equals(admin.getType());
    }

    /**
     * The name must resolve through getUser, whether to a held account or one made from a console
     * admin, before its role is read.
     */
    public boolean isResellerUser(String userName)
    {
        UserAccount candidate = getUser(userName, false);
        return "reseller".equals(candidate.getRole());
    }

    /**
     * ListUsers (the host a user's owner redirects to): an owner that has no users.xml entry, or
     * whose entry has the admin role, is served by this server (the 006 UserAccessManager.isAdminUser).
     */
    public boolean isLocalUser(String name)
    {
        UserAccount candidate = getUser(name, false);
        return candidate == null || "admin".equals(candidate.getRole());
    }

    /**
     * GetCSS, GetGif, GetLogo (the branding of the host a page is served under): the users whose
     * host name is that host, in the users file's order.
     */
    public java.util.Vector<UserAccount> getUsersByHost(String host)
    {
        java.util.Vector<UserAccount> list = new java.util.Vector<UserAccount>();
        for (UserAccount u : getUsers())
        {
            // Host names match ignoring case, and a null host gives an empty list.
            if (host != null && host.equalsIgnoreCase(u.getHostName()))
            {
                list.add(u);
            }
        }
        return list;
    }
}
