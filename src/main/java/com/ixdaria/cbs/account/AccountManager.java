/*
 * Keeps the process-wide list of administrator accounts in static fields behind one fair
 * read/write lock. Lookups take the read lock, while addAdmin, removeAdmin, clearAdmins and
 * setAdmins take the write lock. Accounts are found by login name, display name, ID, UUID or host
 * name, and several lookups fall back to the default admin, the first ADMIN-type entry, on an
 * empty name or a miss. Login checks compare password hashes and upgrade a stored hash from the
 * older helper to the SHA-2 one. A flag in the cbs.opt option file can restore the system
 * administrator.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.FileBytes;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.pol.LogonLockManager;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccountLockedException;
import com.ixdaria.obs.core.dbs.AccountSuspendedException;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.obx.cxp.obs.SendLimitSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * All account state is static, so every instance and every static method share one list; an
 * instance adds only the random source used to make IDs.
 */
public class AccountManager {

    // Admin Tab Related Privileges.
    public static Privilege[] adminTabReadPrivileges = new Privilege[] {
            new Privilege("A-00001", "AdminTabRead", PrivilegeConstant$Group.MainMenu, "",
                          192L, false,
                          "") };
    /**
     * Has the same ID and every other argument as the one-element read privilege array above; only
     * the name differs.
     */
    public static Privilege adminTabPrivilege        = new Privilege("A-00001", "AdminTab",
                                                                     PrivilegeConstant$Group.MainMenu,
                                                                     "",
                                                                     192L,
                                                                     false, "");
    
  
    /**
     * Same pattern as the admin-tab pair: a read privilege in a one-element array here, then a tab
     * privilege with the same ID and a different name.
     */
    public static Privilege[] runDirectTabReadPrivileges = new Privilege[] {
        new Privilege("A-00002", "RunDirectTabRead", PrivilegeConstant$Group.MainMenu, "",
                      192L, false,
                      "") };
/**
 * Shares the ID and the other arguments of runDirectTabReadPrivileges; only the name differs.
 */
public static Privilege runDirectTabPrivilege        = new Privilege("A-00002", "RunDirectTab",
                                                                 PrivilegeConstant$Group.MainMenu,
                                                                 "",
                                                                 192L,
                                                                 false, "");
    
    /**
     * Computed once when the class loads; createDefaultAdmin, createSystemAdmin and resetSysAdmin
     * all store this value, and authenticate compares stored values with StringUtil.hashPwdSHA2 of
     * a typed password, which gives the same form.
     */
    public final static String systemPwdHash          = StringUtil.hashPwdSHA2("system");				// hashed password of system user

    /**
     * generateRandomId draws only from these five characters, so an ID is one of 5^5 = 3125
     * strings, and generateUniqueId needs at least one of them to be unused.
     */
    private final static char[] randomDigits = { '1', '2', '3', '4', '5' };

    /**
     * Set per instance, and only generateRandomId reads it, so making IDs is the one feature that
     * needs an instance.
     */
    private SecureRandom random;

    /**
     * Shared by all callers; the constructor and setAdmins replace the reference, so a list
     * obtained earlier from getAdmins may no longer be the one in use.
     */
    private static List<Admin> admins = new ArrayList<Admin>();

    /**
     * Fair mode grants the lock to the longest-waiting thread, so a waiting writer is not held off
     * forever by a stream of readers.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    private static final Lock readLock = lock.readLock();
    private static final Lock writeLock = lock.writeLock();

    /**
     * Adds the system administrator to the caller's list when it is empty, then adopts that same
     * list object as the shared one, so later changes made through either reference are seen by
     * both.
     */
    public AccountManager(ArrayList<Admin> adminList) {
        if (adminList.size() == 0)
            adminList.add(createSystemAdmin());
        admins = adminList;
        random = new SecureRandom();
    }

    /** The v7 start-up (cbs.InitFile2) hands the accounts over as a Collection. */
    public AccountManager(java.util.Collection<Admin> adminList) {
        // Copies the collection into a new ArrayList first, so the caller's collection is not the
        // object adopted by the main constructor.
        this(new ArrayList<Admin>(adminList));
    }

    /**
     * @param usr
     *          - Login user name
     * @param pwd
     *          - Login password OR password hash value
     * @param hashed
     *          - whether <b>pwd</b> is the hash or plain
     * @return matched Admin or <code>null</code>
     */
    public static Admin authenticate(String usr, String pwd, boolean hashed) {
        // Matches the user against display names, not login names, skips null entries, and returns
        // the first account whose display name and password agree.
        readLock.lock();
        try {
            for (Admin admin : admins) {
                if (admin == null)
                    continue;
                /*
                 * User name matching is case sensitive, so "equals" is used here rather than "equalsIgnoreCase".
                 */
                if (StringUtil.isEqual(admin.getDisplayName(), usr)) {
                    // Compare password
                    // If password is not hashed, hash it and check whether hash equals to admin password hash
                    if(hashed == false)
                    {
                	// A plain password is hashed with the SHA-2 helper first; a value stored by
                	// the older hashPwd helper can still match in the next branch.
                	String pwdHash = StringUtil.hashPwdSHA2(pwd);
	                    if(StringUtil.isEqual(admin.getPwd(), pwdHash))
	                        return admin;    	
	                    // Check against previous hash using old password algorithm
	                    else if (StringUtil.isEqual(admin.getPwd(), StringUtil.hashPwd(pwd))) 
	                    {
	                		// After a match on the older hash, the stored value is replaced with
	                		// the SHA-2 hash, so the next login with that password takes the first
	                		// branch; no save is made here.
	                		admin.setPwd(pwdHash);
	                		return admin; 
	                    }
                    }
                    else if(StringUtil.isEqual(admin.getPwd(), pwd))
                        return admin;
                }
            }
        } finally {
            readLock.unlock();
        }
        // Reached when no display name matches or when each matching entry's password differs;
        // with hashed true, pwd is compared with the stored hash exactly as given.
        return null;
    }

    
    /**
     * Resets the system admin account if the reset flag is set in cbs.opt, then removes the flag from the file.
     * @return <code>true</code> if the system admin was reset
     * @throws Exception
     */
    
    public static boolean resetSysAdmin() throws Exception
    {
    	

    	// The option file is cbs.opt in ServerConfig.confDir; if it does not exist, nothing is
    	// read and the method returns false.
    	File fileOpt = new File(ServerConfig.confDir, "cbs.opt");
    	BufferedReader oReader = null;
    	boolean fldResetAdminPassword = false;
    	StringBuilder optFileContent = new StringBuilder();
    	
    	if(FileUtil.exists(fileOpt))
    	{
	    	try 
	    	{
	            // The file is read as UTF-8, one line at a time; each kept line is trimmed and
	            // joined again with "\n", so surrounding whitespace and CRLF endings are not kept
	            // when the file is rewritten.
	            oReader = new BufferedReader(new InputStreamReader(Files.newInputStream(fileOpt.toPath()), "UTF8"));
	            String sLine = oReader.readLine();
	            while (sLine != null) 
	            {
	                sLine = sLine.trim();
	                // Any line that starts with this key is left out of the rebuilt content,
	                // whatever its value, so a rewrite also drops a flag set to false.
	                if (sLine.startsWith("com.ixdaria.cbs.account.SysAdminReset")) 
	                {
	                    // The split must give exactly two parts: "key=true" gives [key, true],
	                    // "key=a=b" gives three parts and is ignored, and "key=" gives one part
	                    // because split drops trailing empty strings. Spaces around '=' keep the
	                    // value from matching "true", since only the whole line is trimmed.
	                    String[] param = sLine.split("=");
	                    if (param.length == 2 && !param[1].isEmpty())
	                    {
	                    	
	                    	// The comparison ignores case, so "TRUE" also counts, and a later flag
	                    	// line overrides an earlier one.
	                    	fldResetAdminPassword = "true".equalsIgnoreCase(param[1])?true:false;
	                    }
	                }
	                else
	                {
	                	optFileContent.append(sLine);
	                	optFileContent.append("\n");
	                }
	                sLine = oReader.readLine();
	            }
	
	        } 
	    	finally 
	    	{
	            // A failure while closing is ignored, but read errors still reach the caller,
	            // because the loop has a finally block and no catch.
	            try {
	                 if (oReader != null)    
	                	 oReader.close();                
	            } 
	            catch (IOException e) {                
	            }
	        }
    	}
    	
    	
        // Both the file flag and DebugFlags.sysAdminReset must be true; otherwise the file is left
        // unchanged even when it holds the flag.
        if (DebugFlags.sysAdminReset && fldResetAdminPassword == true)
        {
        	// The login name "system" is looked up. If no account has it, a new system admin is
        	// added; otherwise the existing account gets the default password hash, an empty
        	// password history, enabled status, the ADMIN role and new mobile authentication
        	// settings.
        	Admin sysAdmin = AccountManager.getAdminByName("system");
        	if (sysAdmin == null)
        	{        		
        		// addAdmin throws if an account already has the new admin's display name, which
        		// ends the reset before cbs.opt is rewritten.
        		AccountManager.addAdmin(AccountManager.createSystemAdmin());
        	}
        	else
        	{
        		sysAdmin.setPassword(AccountManager.systemPwdHash);
        		sysAdmin.setPasswordHistory(new PasswordHistory());
        		sysAdmin.setStatus(Admin$Status.ENABLED.name());
        		sysAdmin.setUsrRole(Admin$Type.ADMIN);
        		sysAdmin.setMobileAuthenticationSettings(new MobileAuthenticationSettings());
        	}
        	// The configuration is saved before cbs.opt is rewritten, so if this call throws, the
        	// flag stays in the file and the next call runs the reset again.
        	ServerConfig.saveServerConfigJson();
        	try 
        	{
				// Writes back every line except the flag. A write failure is only logged and the
				// method still returns true, so the flag stays and the next call resets again.
				FileBytes.writeFile(fileOpt, optFileContent.toString().getBytes("UTF8"));
				CbsConfig.migrateS3Locations().logMessage("[AccountManager.resetSysAdmin] Removed reset admin password debug in cbs.opt", SystemLog.Type.SystemConfigInfo);
			} 
        	catch (IOException e) 
        	{
        		CbsConfig.migrateS3Locations().logError("[AccountManager.resetSysAdmin] Failed to write cbs.opt", e, SystemLog.Type.SystemError);
			}
        	
        	return true;	
        }
        
        return false;
    }
    
    
    /**
     * An empty string means the default admin; any other value, null included, goes to the exact,
     * case-sensitive search of findAdminByName. getDefaultAdmin takes the read lock again, which
     * the reentrant lock allows for the thread that already holds it.
     */
    public static Admin getAdminByName(String name) {
        readLock.lock();
        try {
            if (name != null && name.length() == 0)
                return AccountManager.getDefaultAdmin();
            return findAdminByName(admins, name);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Takes no lock, so the caller supplies both the list and any locking; it returns the first
     * entry whose login name equals name exactly, with case counted.
     */
    public static Admin findAdminByName(List<Admin> aList, String name) {
        if (aList == null || aList.isEmpty())
            return null;
        for (Admin oAdmin : aList) {
            if (oAdmin.getName().equals(name))
                return oAdmin;
        }
        return null;
    }

    /**
     * Null or empty input gives an empty string. An unknown name is returned as given, so "bob"
     * with no such account gives "bob". An account with an empty display name gives its login
     * name.
     */
    public static String getAdminDisplayName(String usrName) {
        if (usrName == null || "".equals(usrName))
            return "";

        Admin admin = getAdminByName(usrName);
        if (admin == null) {
            return usrName;
        } else {
            String disName = admin.getDisplayName();
            if (disName == null || disName.length() == 0)
                disName = admin.getName();
            return disName;
        }
    }

    /**
     * Uses the same empty-name rule as getAdminByName but searches display names and takes no lock
     * itself; addAdmin calls it while holding the write lock.
     */
    public static Admin getAdminByDisplayName(String name) {
        if (name != null && name.length() == 0)
            return AccountManager.getDefaultAdmin();
        return findAdminByDisplayName(admins, name);
    }

    /**
     * Returns the first entry whose display name equals name exactly, with case counted, just as
     * findAdminByName does for login names.
     */
    public static Admin findAdminByDisplayName(List<Admin> aList, String name) {
        if (aList == null || aList.isEmpty())
            return null;
        for (Admin oAdmin : aList) {
            if (oAdmin.getDisplayName().equals(name))
                return oAdmin;
        }
        return null;
    }

    /**
     * The duplicate check and the add run under one write lock, so two concurrent adds with the
     * same display name cannot both succeed. An empty display name matches the default admin, so
     * it is rejected whenever an ADMIN-type account exists. Taking the read lock inside the check
     * is allowed because this thread holds the write lock.
     */
    public static void addAdmin(Admin admin) throws Exception {
        writeLock.lock();
        try {
            String name = admin.getDisplayName();
            if (getAdminByDisplayName(name) != null)
                throw new Exception("[AccountManager.addAdmin] Admin '" + name + "' already exists!");
            admins.add(admin);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Empties the shared list in place, so anyone holding it from getAdmins also sees it empty;
     * unlike the constructor, this adds no system admin.
     */
    public static void clearAdmins() {
        writeLock.lock();
        try {
            admins.clear();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Builds an ADMIN-type account from the form and passes it to addAdmin, so the duplicate
     * display-name check applies here too.
     */
    public static void createAdmin(String name, String pwd, EditServerConfigForm newForm) throws Exception {
        Admin admin = new Admin(name, pwd, Admin$Type.ADMIN, newForm);
        addAdmin(admin);
    }

    /**
     * Passing null skips the password check, so the first account with this login name is removed.
     */
    public static void removeAdmin(String name) {
        removeAdmin(name, null);
    }

    /**
     *
     * @param name
     *          - Admin name
     * @param pwd
     *          - if <b>null</b> will bypass the password checking; otherwise,
     *          password checking is required
     */
    public static void removeAdmin(String name, String pwd) {
        // Only the first entry with a matching login name is considered. A given password must
        // equal the stored value as typed, after the older hash, or after the SHA-2 hash;
        // otherwise the loop stops and nothing is removed.
        writeLock.lock();
        try {
            for (Iterator<Admin> iterator = admins.iterator(); iterator.hasNext();) {
                Admin admin = iterator.next();
                if (StringUtil.isEqual(admin.getName(), name)) {
                    if (pwd != null) {
                        if (!StringUtil.isEqual(admin.getPwd(), pwd) && // direct use plain
                                // compare
                                !StringUtil.isEqual(admin.getPwd(), StringUtil.hashPwd(pwd))
                                && // hash first!
                                !StringUtil.isEqual(admin.getPwd(), StringUtil.hashPwdSHA2(pwd)))
                            break;
                    }
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling admins.remove inside this loop would cause.
                    iterator.remove();
                    break;
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** The system administrator made when no administrator is stored: "system", password "system". */
    public static Admin createDefaultAdmin() {
        // Builds the same account as createSystemAdmin but sets no password-change time and none
        // of the extra flags that createSystemAdmin sets.
        return new Admin("0", "system", systemPwdHash, Admin$Type.ADMIN);
    }

    /**
     * Returns the first ADMIN-type account in list order, which need not be the account named
     * "system", or null if there is none.
     */
    public static Admin getDefaultAdmin() {
        readLock.lock();
        try {
            for (Iterator<Admin> iterator = admins.iterator(); iterator.hasNext();) {
                Admin admin = iterator.next();
                if (Admin$Type.ADMIN.equals(admin.getType()))
                    return admin;
            }
        } finally {
            readLock.unlock();
        }
        return null;
    }

    /**
     * A null ID returns null before the lock is taken; other IDs are compared exactly.
     */
    public static Admin getAdminByID(String id) {
        if (id == null)
            return null;
        readLock.lock();
        try {
            for (Iterator<Admin> iterator = admins.iterator(); iterator.hasNext();) {
                Admin admin = iterator.next();
                if (admin.getID().equals(id))
                    return admin;
            }
        } finally {
            readLock.unlock();
        }
        return null;
    }

    /**
     * Get reseller account by UUID.
     * 
     * @param uuid The UUID of the reseller.
     *             
     * @return The admin object matching the UUID.
     *         <br>&nbsp;&nbsp;&nbsp;&nbsp;<b>null</b> The UUID parameter is null.
     *         <br>&nbsp;&nbsp;&nbsp;&nbsp;<b>admin</b> The Admin object with the matching UUID.
     *         <br>&nbsp;&nbsp;&nbsp;&nbsp;<b>null</b> Unable to find reseller account with matching UUID
     */
    public static Admin getAdminByUUID(String uuid)
    {
      // Accounts without subscription settings are skipped even when their UUID matches; among the
      // rest, the first whose getUUID equals the argument is returned.
      if(uuid == null) return null;
      
      readLock.lock();
      Admin result = null;
      
      try
      {
        for(Admin a: admins)
        {
          Admin$SubscriptionSettings adminSettings = a.getSubscriptionSettings();
          
          if(adminSettings == null)
            continue;
          
          if(uuid.equals(a.getUUID()))
          {
            result = a;
            break;
          }
        }  
      }
      finally
      {
        readLock.unlock();
      }
      
      return result;
    }
    
    /**
     * @param sHostname
     *          - Reseller mapped hostname
     * @return {@link Admin} - return default admin if no any admin match the passed hostname
     */
    public static Admin getAdminByHostname(String sHostname) {
        // A null host name is rejected rather than treated as a miss. Null entries are skipped,
        // and a miss returns the default admin, so the result alone does not show whether the host
        // name matched.
        if (sHostname == null)
            throw new IllegalArgumentException("[AccountManager.getAdminByHostname] sHostname is null.");

        readLock.lock();
        try {
            for (Iterator<Admin> iterator = admins.iterator(); iterator.hasNext();) {
                Admin admin = iterator.next();
                if (admin != null && StringUtil.isEqual(admin.getHostname(), sHostname))
                    return admin;
            }
        } finally {
            readLock.unlock();
        }
        return getDefaultAdmin();
    }

    /**
     * @param sHostname
     *          - reseller mapped hostname
     * @return {@link String} - empty string if not found, admin name otherwise
     */
    public static String getResellerNameByHostname(String sHostname) {
        String sResellerName = "";
        // A miss returns the default admin, so the result is that admin's name if it is a reseller
        // system user and empty otherwise; a null host name throws from getAdminByHostname.
        Admin admin = AccountManager.getAdminByHostname(sHostname);
        if (admin != null && admin.isResellerSysUser()) {
            sResellerName = admin.getName();
        }
        return sResellerName;
    }

    /**
     * This hook and destroy do nothing; all account state lives in the static fields.
     */
    public void init() {

    }

    public void destroy() {

    }

    /**
     * Returns the shared list itself rather than a copy; the lock is held only while the reference
     * is read, so callers that iterate or change the list do so outside the lock.
     */
    public static List<Admin> getAdmins() {
        readLock.lock();
        try {
            return admins;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Adopts the caller's list by reference; unlike the constructor, it adds no system admin when
     * the list is empty.
     */
    public static void setAdmins(List<Admin> admins) {
        writeLock.lock();
        try {
            AccountManager.admins = admins;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Builds the same account as createDefaultAdmin, then stamps the password history's
     * last-modified time with the current epoch milliseconds.
     */
    public static Admin createSystemAdmin() {
        Admin admin = new Admin("0", "system", systemPwdHash, Admin$Type.ADMIN);
        PasswordHistory pwdHis = admin.getPasswordHistory();
        pwdHis.setPasswordLastModifiedTime(System.currentTimeMillis());
        // enable QNAP mode by default
        admin.setQnapAvailable(true);

        return admin;
    }

    /**
     * Returns true when admin may not act on usrName. Only reseller system users are limited, so
     * other non-null admins always get false. A null admin, an empty or null usrName, or a name
     * with no account is restricted.
     */
    public static boolean isAdminRestricted(Admin admin, String usrName) {
        if (admin == null)
            return true;

        if (admin.isResellerSysUser()) {
            if (usrName == null || usrName.length() == 0)
                return true;

            Admin usrAdmin = getAdminByName(usrName);
            if (usrAdmin == null)
                return true;

            // A reseller with an owner ID takes its owner's scope: usrName is allowed only if it
            // is the owner itself or among the owner's delegate IDs. For example, with owner O and
            // delegates [X], naming O or X gives false and any other account gives true. If the
            // owner ID matches no account, the reseller's own ID and delegates decide instead.
            if (admin.getOwner().length() > 0) {
                Admin enduser = getAdminByID(admin.getOwner());
                if (enduser != null)
                    return !enduser.getID().equals(usrAdmin.getID())
                            && !enduser.getDelegateAdmin().contains(usrAdmin.getID());
            }

            return !admin.getID().equals(usrAdmin.getID())
                    && !admin.getDelegateAdmin().contains(usrAdmin.getID());
        }
        return false;
    }

    /**
     * Draws again as long as the drawn ID already belongs to an account in the shared list.
     */
    public String generateUniqueId() {
        String id = generateRandomId();
        while (getAdminByID(id) != null) {
            id = generateRandomId();
        }
        return id;
    }

    /**
     * Generates a 5-digit id made of the digits 1 to 5.
     * <pre>
     * Examples:
     * <b>12343</b>
     * <b>54321</b>
     * </pre>
     */
    private String generateRandomId() {
        // Five draws, each picking one of the five digits uniformly; for example, indexes 4, 4, 0,
        // 2, 1 give "55132".
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            b.append(randomDigits[random.nextInt(randomDigits.length)]);
        }
        return b.toString();
    }

    /**
     * Returns an ID only for accounts that are not admin-level. Unknown names and the four
     * admin-level types give "", so an ADMIN account yields "" while a RESELLER yields its ID.
     */
    public static String getAdminIDByName(String name) {
        if (name == null || "".equals(name))
            return "";

        readLock.lock();
        Admin admin = null;
        try {
            admin = findAdminByName(admins, name);
        } finally {
            readLock.unlock();
        }

        return (admin == null || isAdminLevelType(admin)) ? "" : admin.getID();
    }

    /**
     * True for ADMIN, READ_ONLY_ADMIN, API_ONLY and API_READ_ONLY, and false for the three
     * reseller types; a null admin throws NullPointerException.
     */
    public static boolean isAdminLevelType(Admin admin) {
        if (Admin$Type.ADMIN == admin.getType() || Admin$Type.READ_ONLY_ADMIN == admin.getType() ||
            Admin$Type.API_ONLY == admin.getType() || Admin$Type.API_READ_ONLY == admin.getType())
            return true;
        else
            return false;

    }

    /**
     * @param accountOwner
     *          - account's owner
     * @return {@link String} - return owner name; Otherwise return "" if the account is not a reseller or owner is not found; 
     */
    public static String getOwnerName(Admin accountOwner) {
        // A reseller with an owner ID gives the owner's login name, or "" if that ID matches no
        // account; a reseller without an owner gives its own login name; any other account gives
        // "".
        String sOwnerName = "";

        if (accountOwner != null && accountOwner.isResellerSysUser()) {
            if (accountOwner.getOwner().length() > 0) {
                Admin owner = getAdminByID(accountOwner.getOwner());
                if (owner != null)
                    sOwnerName = owner.getName();
            } else {
                sOwnerName = accountOwner.getName();
            }
        }

        return sOwnerName;
    }

    /**
     * @param accountOwner
     *          - account's owner
     * @return {@link String} - return owner display name; Otherwise return "" if the account is not a reseller or owner is not found; 
     */
    public static String getOwnerDisplayName(Admin accountOwner) {
        // Uses the same branches as getOwnerName, but a found owner gives its display name, while
        // a reseller without an owner still gives its own login name rather than its display name.
        String sOwnerName = "";

        if (accountOwner != null && accountOwner.isResellerSysUser()) {
            if (accountOwner.getOwner().length() > 0) {
                Admin owner = getAdminByID(accountOwner.getOwner());
                if (owner != null) {
                    sOwnerName = owner.getDisplayName();
                }
            } else {
                sOwnerName = accountOwner.getName();
            }
        }

        return sOwnerName;
    }

    /**
     * get current admin thru HttpServletRequest
     * 
     * @param httpReq
     *          {@link HttpServletRequest}
     * @return {@link Admin} - return default admin account if httpReq is null
     *         - return null if session attribute doesnt exists, need to login first
     */
    public static Admin getCurrentAdmin(HttpServletRequest httpReq) {
        if (httpReq == null)
            return AccountManager.getDefaultAdmin();
        // getSession() creates a session when none exists, so a request without one ends with a
        // null result rather than an exception.
        HttpSession requestSession = httpReq.getSession();

        // The "system" attribute is cast to LoginUser before the type test, so a value of another
        // type there throws ClassCastException; a LoginUser that is not an Admin falls through to
        // the "user" attribute.
        LoginUser loginUser = (LoginUser) requestSession.getAttribute("system");
        Admin admin = null;
        if (loginUser instanceof Admin) {
            admin = (Admin) loginUser;
            return admin;
        }

        Object sessionUser = requestSession.getAttribute("user");
        // An end user maps to the account named by its owner field, and an empty owner maps to the
        // default admin through getAdminByName.
        if (sessionUser instanceof User) {
            User user = (User) sessionUser;
            String strOwner = user.getOwner();
            admin = AccountManager.getAdminByName(strOwner);
            return admin;
        }

        return null;
    }

    /**
     * @param policyBean
     * @return return admin account, if owner = "-- (default)" that will return the system admin account.
     */
    public static Admin getAdminByBeanOwner(EditPolicyBean policyBean) {
        if (policyBean == null)
            return null;
    
        // The owner "--" means the default admin; any other value is looked up by login name, and
        // an empty owner also ends at the default admin.
        String sOwner = policyBean.getGeneral().getOwner();
        return "--".equals(sOwner) ? AccountManager.getDefaultAdmin() : AccountManager
                .getAdminByName(sOwner);
    }


    /**
     * @param policy
     * @return return admin account, if owner = "--" (default)" that will return the system admin account.
     */
    public static Admin getAdminByPolicyOwner(Policy policy) {
        // Uses the same owner rule as getAdminByBeanOwner but without the null check, so a null
        // policy throws NullPointerException.
        String sOwner = policy.getOwner();
        return "--".equals(sOwner) ? AccountManager.getDefaultAdmin()
                : AccountManager.getAdminByName(sOwner);
    }

    /**
     * Two independent steps: a set passcode is cleared when the security settings are disabled,
     * and the SMS send counter is reset once its limit has been reached and a resend is due.
     */
    public static void resetSendLimits(Account account) {
        if (account == null)
            return;
    
        SecuritySettings securitySettings = account.getSecuritySettings();
        if (PasscodeManager.isPasscodeSet(account) && !securitySettings.isEnable())
            PasscodeManager.clearPasscode(account);
    
        if (LogonLockManager.isSmsSendLimitReached(securitySettings) && LogonLockManager.isSmsResendDue(securitySettings))
        {
            SendLimitSettings sendLimitSettings = securitySettings.getSendLimitSettings();
            // Only this SMS reset is followed by writeProfileFile; clearing the passcode above has
            // no write here, and a failed write is swallowed, so the caller sees no error.
            sendLimitSettings.setSendCount(0);
            sendLimitSettings.setLastSendTime(-1);
            try
            {
                account.writeProfileFile();
            } catch (Exception e) {
    
            }
        }
    }

    /**
     * Order matters: a suspended account throws before any reset; otherwise the send limits are
     * reset, and only after that is LOCKED checked.
     */
    public static void checkAccountStatus(final Admin admin)
            throws AccountSuspendedException, AccountLockedException {
        String status = admin.getStatus();
        if (Admin$Status.SUSPENDED.name().equals(status)) {
            throw new AccountSuspendedException("");
        } else {
            resetSendLimits(admin);
        }
    
        status = admin.getStatus(); // Refresh status in case it has changed
    
        if (Admin$Status.LOCKED.name().equals(status))
            throw new AccountLockedException("",
                                                           true);
    }

    /** The callers' name of getAdminByName (they pass login names and admin names). */
    public static Admin getAdmin(String name) {
        return getAdminByName(name);
    }

    /** The callers' name of isAdminRestricted: whether usrName is outside the admin's scope. */
    public static boolean isOutOfScope(Admin admin, String usrName) {
        return isAdminRestricted(admin, usrName);
    }

    /*
     * The 10.1 console's names of these lookups (009 calls this class AdminLookup): by name,
     * by ID, by UUID, by host name, the admin of the session, display names and the owner name.
     */
    public static Admin findByName(String name) { return getAdminByName(name); }
    /**
     * Each one-line method from here on forwards its argument unchanged to one main method and
     * adds no logic, so the empty-name default, the null handling and the locking all come from
     * the target.
     */
    public static Admin findByLoginName(String name) { return getAdminByName(name); }
    public static Admin getAccount(String name) { return getAdminByName(name); }
    public static Admin getSystemAdmin(String name) { return getAdminByName(name); }
    public static Admin getAdminById(String id) { return getAdminByID(id); }
    public static Admin getOwnerAdmin(String ownerId) { return getAdminByID(ownerId); }
    public static Admin find(String uuid) { return getAdminByUUID(uuid); }
    public static Admin findByServerName(String hostname) { return getAdminByHostname(hostname); }
    public static Admin findByOwner(String owner) { return getAdminByName(owner); }
    public static Admin findAdmin(List<Admin> list, String name) { return findAdminByName(list, name); }
    public static List<Admin> getAll() { return getAdmins(); }
    public static List<Admin> getAllAdmins() { return getAdmins(); }
    public static Admin getSessionAdmin(HttpServletRequest request) { return getCurrentAdmin(request); }
    public static Admin getLoginAdmin(HttpServletRequest request) { return getCurrentAdmin(request); }
    public static Admin getLogonAdmin(HttpServletRequest request) { return getCurrentAdmin(request); }
    public static Admin getAdminFromRequest(HttpServletRequest request) { return getCurrentAdmin(request); }
    public static String getDisplayName(String name) { return getAdminDisplayName(name); }
    public static String getAdminName(String name) { return getAdminDisplayName(name); }
    /**
     * Like getAdminName and getDisplayName, this returns a display name through
     * getAdminDisplayName, and it does no owner lookup.
     */
    public static String formatOwnerName(String name) { return getAdminDisplayName(name); }
    /**
     * Returns the owner's login name as a String, not an Admin.
     */
    public static String getOwner(Admin admin) { return getOwnerName(admin); }
    /**
     * Forwards to the one-argument removeAdmin, so no password is checked.
     */
    public static void removeByName(String name) { removeAdmin(name); }
}
