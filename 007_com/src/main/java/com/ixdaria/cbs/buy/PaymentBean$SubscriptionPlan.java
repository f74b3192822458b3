/*
 * Holds one purchasable subscription option. The package code, mailbox count, storage size and
 * storage flag are copied out of a PackageInfo, and the plan code and price are kept alongside
 * them. Display texts are derived from the plan code when the object is built: a fixed monthly
 * label, or a localized year-count label plus a discount label for the two- and three-year plans.
 * Any other code throws. All fields are set once and only read afterwards.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.shop.bean.PackageInfo;
import com.ixdaria.cbs.WebResources;

import java.text.NumberFormat;
import java.util.Locale;

public class PaymentBean$SubscriptionPlan implements IEntity
{
	private String sPackageCode;
	private int iM365Mailbox;
	private int iStorageSizeGB;
	private boolean bStorage;
	private String sPlanCode;
	private double dPrice;
	private String sDescription;
	private String sDiscountDescription;
	
	
	/**
	 * packageInfo must be non-null. Its values are copied at construction, so later changes to
	 * that PackageInfo object do not show here.
	 */
	public PaymentBean$SubscriptionPlan(PackageInfo packageInfo, String planCode, double price, 
			Locale locale)
	{
		this.sPackageCode = packageInfo.getPackageCode();
		this.iM365Mailbox = packageInfo.getM365Mailbox();
		this.iStorageSizeGB = packageInfo.getStorageSizeGB();
		this.bStorage = packageInfo.isStorage();
		this.sPlanCode = planCode;
		this.dPrice = price;
		
		// Only the monthly label is literal English. The year plans share the
		// "jsp.subscription.YearPlan" message, filled with the year count. The discount text is an
		// empty string, not null, when there is no discount. Example: "TWO_YEAR" gives YearPlan
		// with "2" and the "15PercentOff" text.
		if ("MONTHLY".equals(planCode))
		{
			this.sDescription = "Monthly Plan";
			this.sDiscountDescription = "";
		} 
		else if ("ONE_YEAR".equals(planCode))
		{
			this.sDescription = WebResources.getResourceMessage(locale, "jsp.subscription.YearPlan", Integer.toString(1));
			this.sDiscountDescription = "";
		} 
		else if ("TWO_YEAR".equals(planCode))
		{
			this.sDescription = WebResources.getResourceMessage(locale, "jsp.subscription.YearPlan", Integer.toString(2));
			this.sDiscountDescription = WebResources.getResourceMessage(locale, "jsp.subscription.15PercentOff");
		} 
		else if ("THREE_YEAR".equals(planCode))
		{
			this.sDescription = WebResources.getResourceMessage(locale, "jsp.subscription.YearPlan", Integer.toString(3));
			this.sDiscountDescription = WebResources.getResourceMessage(locale, "jsp.subscription.30PercentOff");
		} 
		else
		{
			// A null code also ends here, since each equals check on null is false.
			throw new RuntimeException("[JYearlySubscriptionSelectionPanel.Plan] Unknown code: " + planCode);
		}
	}
	
	public String getPackageCode()
	{
		return sPackageCode;
	}
	
	public int getM365Mailbox()
	{
		return iM365Mailbox;
	}
	
	public int getStorageSizeGB()
	{
		return iStorageSizeGB;
	}

	public boolean isStorage()
	{
		return bStorage;
	}
	
	public String getPlanCode()
	{
		return sPlanCode;
	}
	
	public double getPrice()
	{
		return dPrice;
	}
	
	public String getDescription()
	{
		return sDescription;
	}
	
	public String getDiscountDescription()
	{
		return sDiscountDescription;
	}
	
	/**
	 * Uses English digit grouping whatever the page locale is, and keeps fractions. Example:
	 * 1234.5 gives "1,234.5", and 1234.5678 is rounded to "1,234.568" by the format's default of
	 * three fraction digits.
	 */
	public static String getDisplayIntStr(double i)
	{
		return NumberFormat.getNumberInstance(Locale.ENGLISH).format(i);
	}
}
