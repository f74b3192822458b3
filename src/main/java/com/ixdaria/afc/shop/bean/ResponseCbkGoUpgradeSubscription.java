/*
 * Describes a subscription upgrade in a shop response. It holds two ResponseCbkGoSubscriptionInfo
 * sub-keys, one for the current plan and one for the new plan. It also holds four integer values:
 * the new plan's coupon discount and the current plan's total days, remaining days and remaining
 * amount. The public constructors delegate to protected ones that also take the key name. The full
 * constructor writes children and values with markModify false, while the public setters pass
 * true. Money is held as integers and turned into dollars by dividing by 100.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseCbkGoUpgradeSubscription extends AbstractShopRespApi
{
    public ResponseCbkGoUpgradeSubscription()
    {
        this("com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription");
    }
    
    protected ResponseCbkGoUpgradeSubscription(String id)
    {
        super(id);
    }

    public ResponseCbkGoUpgradeSubscription(String returnCode, String message, long timeElapsed, long transactionID, ResponseCbkGoSubscriptionInfo current, ResponseCbkGoSubscriptionInfo _new, int newplancoupondiscount, int currentPlanTotalDays, int currentPlanRemainDays, int currentPlanRemainAmount)
    {
        this("com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription", returnCode, message, timeElapsed, transactionID, current, _new, newplancoupondiscount, currentPlanTotalDays, currentPlanRemainDays, currentPlanRemainAmount);
    }
    
    /**
     * Every write here passes false for markModify, where the public setters pass true, so the
     * base sees false during construction and true for later edits.
     */
    protected ResponseCbkGoUpgradeSubscription(String id, String returnCode, String message, long timeElapsed, long transactionID, ResponseCbkGoSubscriptionInfo current, ResponseCbkGoSubscriptionInfo _new, int newplancoupondiscount, int currentPlanTotalDays, int currentPlanRemainDays, int currentPlanRemainAmount)
    {
        super(id, returnCode, message, timeElapsed, transactionID);
        addSubKey(current, false);
        addSubKey(_new, false);
        setNewPlanCouponDiscount(newplancoupondiscount, false);
        setCurrentPlanTotalDays(currentPlanTotalDays, false);
        setCurrentPlanRemainDays(currentPlanRemainDays, false);
        setCurrentPlanRemainAmount(currentPlanRemainAmount, false);
    }
    
    /**
     * Looks the child up by the ID SubscriptionType.CURRENT.name() and casts it. A null result
     * passes through the cast as null, while a child of another class under that ID throws
     * ClassCastException.
     */
    public ResponseCbkGoSubscriptionInfo getCurrentSubscription()
    {
        return (ResponseCbkGoSubscriptionInfo) getSubKeyByID(SubscriptionType.CURRENT.name());
    }
    
    /**
     * setSubKey stores the child under the same ID that getCurrentSubscription looks up, so the
     * pair stays in step.
     */
    public void setCurrentSubscription(ResponseCbkGoSubscriptionInfo subscription)
    {
        setSubKey(subscription, SubscriptionType.CURRENT.name());
    }
    
    public ResponseCbkGoSubscriptionInfo getNewSubscription()
    {
        return (ResponseCbkGoSubscriptionInfo) getSubKeyByID(SubscriptionType.NEW.name());
    }
    
    public void setNewSubscription(ResponseCbkGoSubscriptionInfo subscription)
    {
        setSubKey(subscription, SubscriptionType.NEW.name());
    }
    
    /**
     * -1 marks a wrong-typed value and cannot be told apart from a discount stored as -1.
     */
    public int getNewPlanCouponDiscount()
    {
        try
        {
            return getIntegerValue(NEWPLAN_COUPONDISCOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return -1;
        }
    }
    
    public void setNewPlanCouponDiscount(int firstname)
    {
        setNewPlanCouponDiscount(firstname, true);
    }
    
    private void setNewPlanCouponDiscount(int firstname, boolean markModify)
    {
        updateValue(NEWPLAN_COUPONDISCOUNT, firstname, markModify);
    }
    
    /**
     * The cast to double comes before the division, so 1250 gives 12.5, where int division would
     * give 12. The -1 fallback comes out as -0.01.
     */
    public double getNewPlanCouponDiscountInDollars()
    {
        return (double) getNewPlanCouponDiscount() / 100;
    }
    
    public int getCurrentPlanTotalDays()
    {
        try
        {
            return getIntegerValue(CURRENTPLAN_TOTALDAYS);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return -1;
        }
    }
    
    public void setCurrentPlanTotalDays(int data)
    {
        setCurrentPlanTotalDays(data, true);
    }
    
    private void setCurrentPlanTotalDays(int data, boolean markModify)
    {
        updateValue(CURRENTPLAN_TOTALDAYS, data, markModify);
    }
    
    public int getCurrentPlanRemainDays()
    {
        try
        {
            return getIntegerValue(CURRENTPLAN_REMAINDAYS);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return -1;
        }
    }
    
    public void setCurrentPlanRemainDays(int data)
    {
        setCurrentPlanRemainDays(data, true);
    }
    
    private void setCurrentPlanRemainDays(int data, boolean markModify)
    {
        updateValue(CURRENTPLAN_REMAINDAYS, data, markModify);
    }
    
    public int getCurrentPlanRemainAmount()
    {
        try
        {
            return getIntegerValue(CURRENTPLAN_REMAINAMOUNT);
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return -1;
        }
    }
    
    public void setCurrentPlanRemainAmount(int data)
    {
        setCurrentPlanRemainAmount(data, true);
    }
    
    private void setCurrentPlanRemainAmount(int data, boolean markModify)
    {
        updateValue(CURRENTPLAN_REMAINAMOUNT, data, markModify);
    }
    
    /**
     * Same conversion as the coupon discount: a remaining amount of 4999 gives 49.99, and the -1
     * fallback gives -0.01.
     */
    public double getCurrentPlanRemainAmountInDollars()
    {
        return (double) getCurrentPlanRemainAmount() / 100;
    }

    /**
     * Fails unless the key name is exactly this class's qualified name (as the other shop beans).
     */
    public void validate() throws SettingException
    {
        // The public constructors always pass this exact name, but an instance built through the
        // protected constructors with any other id fails this check unless validate is overridden.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoUpgradeSubscription");
        }
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String NEWPLAN_COUPONDISCOUNT = "new-plan-coupon-discount";
    
    private final static String CURRENTPLAN_TOTALDAYS = "current-plan-total-days";
    
    private final static String CURRENTPLAN_REMAINDAYS = "current-plan-remain-days";
    
    private final static String CURRENTPLAN_REMAINAMOUNT = "current-plan-remain-amount";
}
