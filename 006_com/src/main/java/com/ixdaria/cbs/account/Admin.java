/*
 * Holds one administrator account on top of the login name and password kept by LoginContext: its
 * key, type, parent and child keys, contact details, server config form, seven numeric limits and
 * a bandwidth policy. The reseller branches of canAccessUser and canModifyUser look up owners and
 * parents through CbsConfig.getAdminManager(), so their answers depend on that manager holding the
 * admins whose keys are stored here. Any admin that is not a reseller passes both checks for every
 * user, null included.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.obs.User;

import java.util.ArrayList;

/**
 * Object class for admin
 */
public class Admin extends LoginContext
{
	private String key;
	/**
	 * The String-typed constructors build this with Enum.valueOf, which throws when the name is
	 * not an Admin$Type constant.
	 */
	private Admin$Type type;
	private String parentKey;
	/**
	 * Keys of admins under this one; users owned by any of them are reachable through the reseller
	 * checks.
	 */
	private ArrayList<String> childKeys;
	private String email;
	private String phone;

	private EditServerConfigForm configForm;

	/**
	 * The constructors without explicit limits pass -1 for all seven limits, matching these
	 * initial values.
	 */
	private long maxUsers = -1;
	private long maxDevices = -1;
	private long maxStorage = -1;
	private long maxBackupSets = -1;
	private long maxJobs = -1;
	private long maxRetention = -1;
	private long maxQuota = -1;

	private BandwidthPolicy bandwidthSettings;

	public Admin()
	{
	}

	public Admin(String key, String userName, String password, String type, String parentKey, String email, String phone, EditServerConfigForm configForm)
	{
		this(key, userName, password, Enum.valueOf(Admin$Type.class, type), parentKey, email, phone, configForm, new ArrayList<String>(), -1, -1, -1, -1, -1, -1, -1, new BandwidthPolicy());
	}

	public Admin(String key, String userName, String password, String type, String parentKey, String email, String phone, EditServerConfigForm configForm, ArrayList<String> childKeys)
	{
		this(key, userName, password, Enum.valueOf(Admin$Type.class, type), parentKey, email, phone, configForm, childKeys, -1, -1, -1, -1, -1, -1, -1, new BandwidthPolicy());
	}

	public Admin(String key, String userName, String password, Admin$Type type, String parentKey, String email, String phone)
	{
		// Unlike the String-typed constructors, this one creates a new EditServerConfigForm
		// instead of taking one.
		this(key, userName, password, type, parentKey, email, phone, new EditServerConfigForm(), new ArrayList<String>(), -1, -1, -1, -1, -1, -1, -1, new BandwidthPolicy());
	}

	public Admin(String key, String userName, String password, Admin$Type type, String parentKey, String email, String phone, EditServerConfigForm configForm, ArrayList<String> childKeys, long maxUsers, long maxDevices, long maxStorage, long maxBackupSets, long maxJobs, long maxRetention, long maxQuota, BandwidthPolicy bandwidthSettings)
	{
		super(userName, password);  // userName is used as login name

		this.key = key;
		this.type = type;
		this.parentKey = parentKey;
		this.email = email;
		this.phone = phone;
		this.configForm = configForm;
		this.childKeys = childKeys;
		this.maxUsers = maxUsers;
		this.maxDevices = maxDevices;
		this.maxStorage = maxStorage;
		this.maxBackupSets = maxBackupSets;
		this.maxJobs = maxJobs;
		this.maxRetention = maxRetention;
		this.bandwidthSettings = bandwidthSettings;
		this.maxQuota = maxQuota;
	}

	public String getKey()
	{
		return key;
	}

	public Admin$Type getType()
	{
		return type;
	}

	@Override
	public String resolveLoginName()
	{
		// Returns the name of the type constant rather than the user name held by LoginContext, or
		// null when no type is set.
		Admin$Type type = getType();
		return type != null ? type.name() : null;
	}

	public String getParentKey()
	{
		return parentKey;
	}

	public void setParentKey(String parentKey)
	{
		this.parentKey = parentKey;
	}

	public String getEmail()
	{
		return email;
	}

	public String getPhone()
	{
		return phone;
	}

	// checks whether this admin is of a reseller type
	public boolean isReseller()
	{
		try
		{
			// If this comparison throws, the admin is treated as a reseller and so takes the
			// restricted branch of both user checks.
			return Admin$Type.RESELLER.equals(getType()) || Admin$Type.READ_ONLY_RESELLER.equals(getType()) || Admin$Type.USER_ONLY_RESELLER.equals(getType());
		}
		catch (Exception e)
		{
			return true;
		}
	}

	public boolean isApiOnly()
	{
		return (type == Admin$Type.API_ONLY);
	}

	public boolean isStandardAdmin()
	{

		return !isReseller() && !isApiOnly();

	}

	public boolean canAccessUser(User user)
	{
		if(this.isReseller()) // this admin is a reseller
		{
			if(user == null)
			{
				return false;
			}
			else
			{
				String userAdmin = user.getOwner();
				// A user with a null or empty owner is denied to resellers.
				if(userAdmin != null && userAdmin.length() > 0)
				{
					Admin userOwner = CbsConfig.getAdminManager().getAdminByLogin(userAdmin);

					// parentKey must be non-null here; an empty string means no parent. When the
					// parent and the owner both resolve, the parent alone decides and the own-key
					// check below is skipped.
					if(getParentKey().length() > 0)
					{
						Admin parentAdmin = CbsConfig.getAdminManager().getAdminByKey(getParentKey());
						if(parentAdmin != null && userOwner != null)
						{
							// Take parent P whose child is C: a user owned by C is allowed to a
							// RESELLER under P but denied to a READ_ONLY_RESELLER under P, which
							// only sees users owned by P.
							if(getType().equals(Admin$Type.READ_ONLY_RESELLER))
							{
								return parentAdmin.getKey().equals(userOwner.getKey());
							}
							else
							{
								return parentAdmin.getKey().equals(userOwner.getKey()) || parentAdmin.getChildKeys().contains(userOwner.getKey());
							}
						}
					} // parent admin

					// Reached when there is no parent or a lookup failed: the owner must be this
					// admin or one of its children.
					if(userOwner != null && (getKey().equals(userOwner.getKey()) || this.childKeys.contains(userOwner.getKey())))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
		}
		else  // this admin is a normal admin
		{
			return true;
		}
	}

	/**
	 * Same steps as canAccessUser, except that a parent-linked READ_ONLY_RESELLER is not limited
	 * to the parent's own users here.
	 */
	public boolean canModifyUser(User user)
	{
		if(this.isReseller()) // this admin is a reseller
		{
			if(user == null)
			{
				return false;
			}
			else
			{
				String userAdmin = user.getOwner();
				if(userAdmin != null && userAdmin.length() > 0)
				{
					Admin userOwner = CbsConfig.getAdminManager().getAdminByLogin(userAdmin);

					if(getParentKey().length() > 0)
					{
						Admin parentAdmin = CbsConfig.getAdminManager().getAdminByKey(getParentKey());
						if(parentAdmin != null && userOwner != null)
						{
							return parentAdmin.getKey().equals(userOwner.getKey()) || parentAdmin.getChildKeys().contains(userOwner.getKey());
						}
					} // parent admin

					if(userOwner != null && (getKey().equals(userOwner.getKey()) || this.childKeys.contains(userOwner.getKey())))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
		}
		else  // this admin is a normal admin
		{
			return true;
		}
	}

	public void setConfigForm(EditServerConfigForm configForm)
	{
		this.configForm = configForm;
	}

	public EditServerConfigForm getConfigForm()
	{
		return configForm;
	}

	public boolean isReadOnly()
	{
		// USER_ONLY_RESELLER counts as read-only here and as a reseller in isReseller.
		return Admin$Type.READ_ONLY_ADMIN.equals(getType()) || Admin$Type.READ_ONLY_RESELLER.equals(getType()) || Admin$Type.USER_ONLY_RESELLER.equals(getType());
	}


	public ArrayList<String> getChildKeys()
	{
		// Returns the field's list itself, so changes made by the caller alter the keys used by
		// the access checks.
		return childKeys;
	}

	public long getMaxJobs()
	{
		return maxJobs;
	}

	public void setMaxJobs(long maxJobs)
	{
		this.maxJobs = maxJobs;
	}

    public long getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(long maxUsers) {
        this.maxUsers = maxUsers;
    }

	public long getMaxDevices()
	{
		return maxDevices;
	}

	public void setMaxDevices(long maxDevices)
	{
		this.maxDevices = maxDevices;
	}

    public long getMaxStorage()
    {
        return maxStorage;
    }

    public void setMaxStorage(long maxStorage)
    {
        this.maxStorage = maxStorage;
    }

	public long getMaxBackupSets()
	{
		return maxBackupSets;
	}

	public void setMaxBackupSets(long maxBackupSets)
	{
		this.maxBackupSets = maxBackupSets;
	}

	public long getMaxRetention()
	{
		return maxRetention;
	}

	public void setMaxRetention(long maxRetention)
	{
		this.maxRetention = maxRetention;
	}

    public long getMaxQuota()
	{
		return maxQuota;
	}

	public void setMaxQuota(long maxQuota)
	{
		this.maxQuota = maxQuota;
	}

	public BandwidthPolicy getBandwidthSettings()
    {
        return bandwidthSettings;
    }

    public void setBandwidthSettings(BandwidthPolicy bandwidthSettings)
    {
        this.bandwidthSettings = bandwidthSettings;
    }

}
