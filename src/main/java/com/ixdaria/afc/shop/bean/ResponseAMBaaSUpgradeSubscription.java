/*
 * Extends the upgrade subscription response with the price of moving to the new plan, shown as an
 * en-locale string. calculateUpgradePrice computes the new plan amount minus any coupon discount
 * minus the current plan's remaining amount, and it caches the result on first use.
 * getUpgradePrice clamps a negative result to zero, and isNewAmountLowerThanCurrent reports that
 * negative case instead.
 */
package com.ixdaria.afc.shop.bean;

import java.text.NumberFormat;
import java.util.Locale;

public class ResponseAMBaaSUpgradeSubscription extends ResponseCbkGoUpgradeSubscription
{
	private static final NumberFormat amountFormat = NumberFormat.getNumberInstance(new  Locale("en"));
	/**
	 * Null until the first call to calculateUpgradePrice, and then reused by every later call.
	 */
	private Double upgradePrice = null;

	public ResponseAMBaaSUpgradeSubscription()
	{
		super("com.ixdaria.afc.shop.bean.ResponseAMBaaSUpgradeSubscription");
	}

	public String getUpgradePrice()
	{
		calculateUpgradePrice();
		// A computed price of -10 is shown as "0", and 12.5 is shown as "12.5".
		return amountFormat.format(upgradePrice > 0.00D ? upgradePrice : 0.00D);
	}

	 public boolean isNewAmountLowerThanCurrent()
	 {
		 calculateUpgradePrice();
		 return upgradePrice != null && this.upgradePrice < 0.00D;
	 }

	public String getStringCurrentPlanRemainAmountInDollars()
	{
		return amountFormat.format(getCurrentPlanRemainAmountInDollars());
	}

	public String getStringNewPlanCouponDiscountInDollars()
	{
		return amountFormat.format(getNewPlanCouponDiscountInDollars());
	}

	private void calculateUpgradePrice()
	{
		if (upgradePrice != null)
		{
			return;
		}
		double currentPlanRemainAmountInDollars = getCurrentPlanRemainAmountInDollars();
		double newPlanAmountInDollars = getNewSubscription().getAmountInDollars();
		double newPlanCouponDiscountInDollars = getNewPlanCouponDiscountInDollars();

		// For example, a new plan of 100 with a coupon of 10 and 30 remaining gives 60, and with
		// no coupon it gives 70. A discount of zero or less is left out of the sum.
		upgradePrice = (newPlanCouponDiscountInDollars > 0.00D) ? (newPlanAmountInDollars - newPlanCouponDiscountInDollars - currentPlanRemainAmountInDollars) :
				newPlanAmountInDollars - currentPlanRemainAmountInDollars;
	}

	@Override
	public ResponseAMBaaSSubscriptionInfo getNewSubscription()
	{
		// The cast expects the superclass to hold a ResponseAMBaaSSubscriptionInfo, and any other
		// type throws ClassCastException here.
		return (ResponseAMBaaSSubscriptionInfo)super.getNewSubscription();
	}

	@Override
	public ResponseAMBaaSSubscriptionInfo getCurrentSubscription()
	{
		return (ResponseAMBaaSSubscriptionInfo)super.getCurrentSubscription();
	}
}
