/*
 * Holds form state for the upgrade step: one upgrade-subscription response plus the button sets
 * tied to UpgradePlan's triggers. The constructor registers four right buttons, including Help.
 * UpgradePlan.execute swaps in the three-button set without Help. clone copies the response
 * reference, so the copy and the source share one response object.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.shop.bean.ResponseAMBaaSUpgradeSubscription;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.io.Serializable;
import java.lang.reflect.Method;

public class UpgradePlanBean extends EditTabsBean implements IConstant, Serializable
{
	/**
	 * Built once per class and returned by getSetterMethods for every instance.
	 */
	static final private Method[] SETTER_METHODS = initSetterMethods(UpgradePlanBean.class);
    
    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    /**
     * The empty tab, left and middle arrays leave only right-hand buttons for the parent to
     * register.
     */
    private static final TabInfo[] TAB_LABELS =
        new TabInfo[]
        {
        };
        
    private static final ButtonInfo[] LEFT_BUTTONS =
        new ButtonInfo[]
        {
        };
        
    private static final ButtonInfo[] MID_BUTTONS =
        new ButtonInfo[]
        {      
        };
        
	/**
	 * These arrays read UpgradePlan's static trigger fields, so those fields must be assigned
	 * before this class initializes.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", UpgradePlan.prevButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", UpgradePlan.nextButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UpgradePlan.cancelButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", UpgradePlan.helpButtonTrigger)};
	
	/**
	 * This set, without Help, is what UpgradePlan actually installs.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", UpgradePlan.prevButtonTrigger),
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", UpgradePlan.nextButtonTrigger),
	        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", UpgradePlan.cancelButtonTrigger) };
		
    private ResponseAMBaaSUpgradeSubscription upgradeSubscription;
    
    public UpgradePlanBean()
    {
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
    }

    public ResponseAMBaaSUpgradeSubscription getUpgradeSubscription()
    {
        return upgradeSubscription;
    }

    public void setUpgradeSubscription(ResponseAMBaaSUpgradeSubscription upgradeSubscription)
    {
        this.upgradeSubscription = upgradeSubscription;
    }

	@Override
	public UpgradePlanBean clone()
	{
	    return clone(new UpgradePlanBean());
	}
	
	public UpgradePlanBean clone(UpgradePlanBean that)
	{
	    // A null argument falls back to a fresh bean, so the result is never null.
	    if (that == null)
	        return clone();
	    
	    // Only the reference is copied, so changes to the response object show through both beans.
	    that.setUpgradeSubscription(this.getUpgradeSubscription());
	    
	    return that;
	}
}
