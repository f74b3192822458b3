/*
 * Keeps the admin list in a static field shared by every AdminManager instance and answers lookups
 * over it by user name, key and email, along with authentication and reseller-scoped access
 * checks. The constructor adds a default ADMIN account to an empty list, so a manager built from
 * an empty list still has an entry for getRootAdmin. New admin keys come from generateUniqueKey,
 * which retries random codes until one matches no existing key.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;

import java.security.SecureRandom;
import java.util.ArrayList;

public class AdminManager
{
    public static Privilege[] adminPrivileges =
    {
        new Privilege("A-00001", "AdminTabRead", PrivilegeConstant$Group.MainMenu, "", 192L, false, "")
    };

    public static Privilege adminTabPrivilege = new Privilege("A-00001", "AdminTab", PrivilegeConstant$Group.MainMenu, "", 192L, false, "");

    public static final String systemName = StringUtil.encode("system");

    private final static char[] digits = {'1','2','3','4','5'};

    private SecureRandom random;

    private static ArrayList<Admin> admins = new ArrayList<Admin>();

    public AdminManager(ArrayList<Admin> admins)
    {
        // The default admin is added to the caller's own list before that list becomes the shared
        // one.
        if(admins.size() == 0)
        {
            admins.add(createDefaultAdmin());
        }

        // Because the field is static, each constructed manager replaces the list for all
        // instances.
        this.admins = admins;

        random = new SecureRandom();
    }

    // for login authentication
    public Admin authenticate(String userName, String password, boolean isPlainPassword)
    {
        // Scans in list order. A name match with a wrong password is passed over, so a later admin
        // with the same name can still match. Returns null when none does.
        for(Admin admin: admins)
        {
            if(admin.getUserName().equals(userName))
            {
                if(! isPlainPassword)
                {
                    String encodedPassword = StringUtil.encode(password);

                    if(admin.getPassword().equals(encodedPassword))
                    {
                        return admin;
                    }
                    else // in case the password was stored in the legacy format, upgrade it
                    {
                        String legacyPassword = StringUtil.encodeLegacy(password);
                        if(admin.getPassword().equals(legacyPassword))
                        {
                            // A match against the legacy encoding rewrites the stored password in
                            // the current encoding, so later logins pass the first comparison.
                            admin.setPassword(StringUtil.encode(password));
                            return admin;
                        }
                    }
                }
                else
                {
                    // On the plain path the argument is compared with the stored value as is, with
                    // no encoding.
                    if(admin.getPassword().equals(password))
                    {
                        return admin;
                    }
                }
            }
        }

        return null;
    }

    // for obtaining Admin object by userName only
    public Admin getAdminByLogin(String userName)
    {
		// an empty login name stands for the root admin
		if (userName != null && userName.length() == 0)
		{
			return getRootAdmin();
		}

		// A null name reaches this loop and matches no admin.
		for(Admin admin: admins)
		{
			if(admin.getUserName().equals(userName))
			{
				return admin;
			}
		}

    	return null;
    }

    public Admin getRootAdmin()
    {
        for (Admin adm : getAdmins())
        {
            // The first ADMIN-typed entry in list order counts as root.
            if (Admin$Type.ADMIN.equals(adm.getType()))
            {
                return adm;
            }
        }

        return null;
    }

    public Admin getAdminByKey(String key)
    {
    	if(key == null)
    		return null;

    	for(Admin admin: getAdmins())
    	{
    		if(admin.getKey().equals(key))
    		{
    			return admin;
    		}
    	}
    	return null;
    }

    public Admin getAdminByEmail(String email)
    {
        if(email == null)
            return null;

        for(Admin admin: getAdmins())
        {
            if(admin.getEmail().equals(email))
            {
                return admin;
            }
        }
        return null;
    }

    public String getResellerName(String email)
    {
        // get reseller name
        Admin reseller = CbsConfig.getAdminManager().getAdminByEmail(email);

        String name = "";
        if (reseller != null && reseller.isReseller())
        {
            name = reseller.getUserName();
        }

        return name;
    }

    public void init()
    {
    }

    public ArrayList<Admin> getAdmins()
    {
        return admins;
    }

    public void setAdmins(ArrayList<Admin> value)
    {
        admins = value;
    }

    /*
     * Build the default Admin.
     * Return a Admin object
     */
    public static Admin createDefaultAdmin()
    {

        // Key "0", type ADMIN, and an empty parent key, email and phone.
        return new Admin("0", "system", systemName, Admin$Type.ADMIN, "", "", "");
    }

    public boolean isSystemAdmin(Admin admin)
    {
        return Admin$Type.ADMIN == admin.getType() || Admin$Type.READ_ONLY_ADMIN == admin.getType() || Admin$Type.API_ONLY == admin.getType();
    }

    public boolean canAccessAdmin(Admin loginAdmin, String adminLoginName)
    {
        if (loginAdmin == null)
            return false;
        if (loginAdmin.isReseller())
        {
            if (adminLoginName == null || adminLoginName.length() == 0)
            {
                return false;
            }
            Admin targetAdmin = CbsConfig.getAdminManager().getAdminByLogin(adminLoginName);
            if (targetAdmin == null)
            {
                return false;
            }

            // A reseller with a resolvable parent may reach the parent and the parent's children;
            // otherwise it reaches only itself and its own children. Non-resellers reach every
            // admin.
            if(loginAdmin.getParentKey().length() > 0)
            {
                Admin parentAdmin = CbsConfig.getAdminManager().getAdminByKey(loginAdmin.getParentKey());
                if(parentAdmin != null)
                {
                    return parentAdmin.getKey().equals(targetAdmin.getKey()) || parentAdmin.getChildKeys().contains(targetAdmin.getKey());
                }
            } // parent admin

            return loginAdmin.getKey().equals(targetAdmin.getKey()) || loginAdmin.getChildKeys().contains(targetAdmin.getKey());
        }
        else
        {
            return true;
        }
    }

    public String getKeyByLogin(String userName)
    {
    	for(Admin admin: getAdmins())
    	{
    		if(admin.getUserName().equals(userName))
    		{
    			// System admins and unknown names both yield an empty key, not the admin's stored
    			// key.
    			if(isSystemAdmin(admin))
    				return "";
    			else
    				return admin.getKey();
    		}
    	}
    	return "";
    }

    public String resolveLoginName(String key)
    {
        // The "#" must follow at least one character. "r#12345" looks up the admin with key
        // "12345", while "#12345" or a key without "#" yields "".
        int index = key.indexOf("#");
        if(index > 0)
        {
            Admin admin = getAdminByKey(key.substring(index+1));
            if(admin != null)
            {
                return admin.getUserName();
            }
        }

        return "";
    }

    public String getRootLoginName(Admin admin)
    {
        String name = "";
        // Non-resellers yield "". A reseller with a parent yields the parent's user name, or "" if
        // the parent is not found; a reseller without a parent yields its own name.
        if(admin.isReseller())
        {
            if(admin.getParentKey().length() > 0)
            {
                Admin parentAdmin = CbsConfig.getAdminManager().getAdminByKey(admin.getParentKey());
                if(parentAdmin != null)
                {
                    name = parentAdmin.getUserName();
                }
            }
            else
            {
                name = admin.getUserName();
            }
        }

        return name;
    }

    public String generateUniqueKey()
    {
        String key = randomCode();
        // Five places over five digits allow 5^5 = 3125 codes, and each retry draws a fresh code.
        while(getAdminByKey(key) != null)
        {
            key = randomCode();
        }

        return key;
    }

    private String randomCode()
    {
        StringBuffer code = new StringBuffer();
        for(int i = 0; i < 5; i++)
        {
            code.append(digits[random.nextInt(digits.length)]);
        }

        return code.toString();
    }
}
