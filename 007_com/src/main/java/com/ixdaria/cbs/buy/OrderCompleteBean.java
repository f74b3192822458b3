/*
 * Holds what the order result page displays: status, title, main message, details, raw amount and
 * locale. It configures the inherited bean with no tabs, no left or middle buttons, and a default
 * right list of OK plus Help; OrderComplete replaces that list with the OK-only one. The fields
 * are plain properties set by OrderComplete. getAmountWithUnit formats the amount through a
 * locale-specific message. clone copies all six fields into a new bean or a given one.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Locale;

public class OrderCompleteBean extends EditTabsBean implements IConstant, Serializable
{
	/**
	 * Computed once by reflection when the class loads and returned by getSetterMethods for every
	 * instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(OrderCompleteBean.class);
	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
	};

	private static final ButtonInfo[] LEFT_BUTTONS = { };

	private static final ButtonInfo[] MID_BUTTONS = { };

	/**
	 * Public so the actions can swap lists. OK runs OrderComplete.logonTrigger and Help runs
	 * OrderComplete.helpTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
				"images/btn_ico_ok_72.png",
				OrderComplete.logonTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
				"images/btn_ico_help_72.png",
				OrderComplete.helpTrigger)
	};

	/**
	 * Same OK button without Help; OrderComplete installs this list on every request.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
				"images/btn_ico_ok_72.png",
				OrderComplete.logonTrigger)
	};
	
    private String sStatus;
    private String sMessage;
	private String sMessageDetails;
    private String sTitle;
	private String sAmount;
	/**
	 * Not set by either constructor, so it stays null until setLocale is called.
	 */
	private Locale locale;

	@Override
	protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}

    /**
     * All five text fields start as empty strings; the locale stays null.
     */
    public OrderCompleteBean()
    {
        this("", "", "", "","");
    }

	/**
	 * The parameter order is status, message, title, details, amount, so title comes before
	 * details, unlike the field order.
	 */
	public OrderCompleteBean(
							String sStatus, 
                            String sMessage, 
                            String sTitle,
							String sMessageDetails,
							String sAmount) 
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.sStatus = sStatus;
        this.sMessage = sMessage;
		this.sMessageDetails = sMessageDetails;
        this.sTitle = sTitle;
		this.sAmount = sAmount;
	}

    public String getStatus()
    {
        return sStatus;
    }
    
    public void setStatus(String sStatus)
    {
        this.sStatus = sStatus;
    }
    
    public void setMessage(String sMessage)
    {
        this.sMessage = sMessage;
    }
    
    public String getMessage()
    {
        return sMessage; 
    }
    
    public void setTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public String getTitle()
    {
        return sTitle; 
    }

	public String getMessageDetails()
	{
		return sMessageDetails;
	}

	public void setMessageDetails(String sMessageDetails)
	{
		this.sMessageDetails = sMessageDetails;
	}

	public String getAmount()
	{
		return sAmount;
	}

	public void setAmount(String sAmount)
	{
		this.sAmount = sAmount;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale) 
	{
		this.locale = locale;
	}

	/**
	 * The raw amount is filled into the "jsp.subscription.USDollars" message in the stored locale.
	 */
	public String getAmountWithUnit()
	{
		return WebResources.getResourceMessage(locale, "jsp.subscription.USDollars", getAmount());
	}

    @Override
    public OrderCompleteBean clone()
    {
        return clone(new OrderCompleteBean());
    }

    /**
     * A null target falls back to a fresh bean. Only the six data fields are copied; the tab and
     * button setup comes from the target's own constructor.
     */
    public OrderCompleteBean clone(OrderCompleteBean clone)
    {
        if (clone == null)
        {
            return clone();
        }

        clone.setStatus(getStatus());
        clone.setMessage(getMessage());
		clone.setMessageDetails(getMessageDetails());
        clone.setTitle(getTitle());
		clone.setAmount(getAmount());
		clone.setLocale(getLocale());

        return clone;
    }

}
