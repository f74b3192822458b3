/*
 * Extends the subscription info response with a stored co-branding flag and with is-prefixed and
 * string views of inherited values. The plan, term, quota, amount, customer and storage fields are
 * all handed to ResponseCbkGoSubscriptionInfo. The dollar amount is formatted with one static
 * en-locale NumberFormat that every instance shares.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.text.NumberFormat;
import java.util.Locale;

public class ResponseAMBaaSSubscriptionInfo extends ResponseCbkGoSubscriptionInfo
{
	private static final NumberFormat amountFormat = NumberFormat.getNumberInstance(new  Locale("en"));

	public ResponseAMBaaSSubscriptionInfo()
	{
		// Placeholders are -1 for term, quota, amount, customer id and storage size, empty strings
		// for description and plan name, false for every flag, and CURRENT for the plan type.
		this(SubscriptionType.CURRENT, -1, -1, -1, false, false, -1, "", "", false, -1);

	}

	public ResponseAMBaaSSubscriptionInfo(SubscriptionType planID, int subscriptionTerm, int totalQuota, int amount, boolean preview, boolean hasDBModules, int customerID, String description, String planName,
										  boolean isCobranding, int driveStorageSize)
	{
		super("com.ixdaria.afc.shop.bean.ResponseAMBaaSSubscriptionInfo", planID, subscriptionTerm, totalQuota, amount, preview, hasDBModules, customerID, description, planName, driveStorageSize);
		setCobranding(isCobranding, false);
	}

	public boolean isCobranding()
	{
		try
		{
			// No default is passed to getBooleanValue here, unlike the payment response, but a
			// type error still gives false.
			return getBooleanValue("subscription-with-co-branding");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		return false;
	}

	public void setCobranding(boolean isCobranding)
	{
		setCobranding(isCobranding, true);
	}

	private void setCobranding(boolean isCobranding, boolean isReset)
	{
		updateValue("subscription-with-co-branding", isCobranding, isReset);
	}

	public boolean isVmDbModules()
	{
		return hasVMDBModules();
	}

	public boolean isHasStorage()
	{
		return hasStorage();
	}

	public String getStringAmountInDollars()
	{
		// With the en-locale number format, an amount of 1234.5 comes out as "1,234.5".
		return amountFormat.format(getAmountInDollars());
	}
}
