package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * One subscription plan as the shop describes it inside an upgrade response
 * (ResponseCbkGoUpgradeSubscription keeps the current and the new plan as two of these sub-keys, by
 * the SubscriptionType name as ID). Values are kept as key values so the response parser fills them;
 * -1 and "" mark unset fields, as the AMBaaS subclass's default constructor passes them.
 */
public class ResponseCbkGoSubscriptionInfo extends Key
{
	public ResponseCbkGoSubscriptionInfo()
	{
		this("com.ixdaria.afc.shop.bean.ResponseCbkGoSubscriptionInfo", SubscriptionType.CURRENT, -1, -1, -1, false, false, -1, "", "", -1);
	}

	/**
	 * Every field is set with markModify false, as in the other shop responses, so a freshly built
	 * plan does not start out marked as modified.
	 */
	protected ResponseCbkGoSubscriptionInfo(String id, SubscriptionType planID, int subscriptionTerm, int totalQuota, int amount, boolean preview,
			boolean hasDBModules, int customerID, String description, String planName, int driveStorageSize)
	{
		super(id, false, true);
		setID(planID.name(), false);
		updateValue(SUBSCRIPTION_TERM, subscriptionTerm, false);
		updateValue(TOTAL_QUOTA, totalQuota, false);
		updateValue(AMOUNT, amount, false);
		updateValue(PREVIEW, preview, false);
		updateValue(VM_DB_MODULES, hasDBModules, false);
		updateValue(CUSTOMER_ID, customerID, false);
		updateValue(DESCRIPTION, description, false);
		updateValue(PLAN_NAME, planName, false);
		updateValue(DRIVE_STORAGE_SIZE, driveStorageSize, false);
	}

	private int getInt(String name)
	{
		try
		{
			return getIntegerValue(name);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// -1 marks a value that is not an integer, as the upgrade response's getters do.
			return -1;
		}
	}

	private boolean getBoolean(String name)
	{
		try
		{
			return getBooleanValue(name);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/** The subscription term in years (1, 2 or 3: the plan the client's upgrade panel names). */
	public int getPlan()
	{
		return getInt(SUBSCRIPTION_TERM);
	}

	public int getSubscriptionTerm()
	{
		return getInt(SUBSCRIPTION_TERM);
	}

	/** The number of Microsoft 365 mailboxes the plan covers. */
	public int getTotalQuota()
	{
		return getInt(TOTAL_QUOTA);
	}

	public int getM365Mailbox()
	{
		return getTotalQuota();
	}

	/** The plan price in cents. */
	public int getAmount()
	{
		return getInt(AMOUNT);
	}

	/** The amount is in cents, so 4999 gives 49.99. */
	public double getAmountInDollars()
	{
		return (double) getAmount() / 100;
	}

	public boolean isPreview()
	{
		return getBoolean(PREVIEW);
	}

	/** Whether the plan includes the VM and database modules. */
	public boolean hasVMDBModules()
	{
		return getBoolean(VM_DB_MODULES);
	}

	public int getCustomerID()
	{
		return getInt(CUSTOMER_ID);
	}

	public String getDescription()
	{
		try
		{
			return getStringValue(DESCRIPTION, "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public String getPlanName()
	{
		try
		{
			return getStringValue(PLAN_NAME, "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/** The cloud storage size of the plan in GB; -1 when unset. */
	public int getStorageSizeGB()
	{
		return getInt(DRIVE_STORAGE_SIZE);
	}

	/** A plan with storage is one with a storage size. */
	public boolean hasStorage()
	{
		return getStorageSizeGB() > 0;
	}

	// Private Constants -------------------------------------------------------------------------
	private final static String SUBSCRIPTION_TERM = "subscription-term";

	private final static String TOTAL_QUOTA = "total-quota";

	private final static String AMOUNT = "amount";

	private final static String PREVIEW = "preview";

	private final static String VM_DB_MODULES = "vm-db-modules";

	private final static String CUSTOMER_ID = "customer-id";

	private final static String DESCRIPTION = "description";

	private final static String PLAN_NAME = "plan-name";

	private final static String DRIVE_STORAGE_SIZE = "drive-storage-size";
}
