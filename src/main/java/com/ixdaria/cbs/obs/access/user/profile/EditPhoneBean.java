/*
 * Holds one phone entry of a user's security settings (id, calling code, number, verified time)
 * plus the calling-code options for the edit form, and fixes the button sets the form can show.
 * EditPhone fills a form bean by cloning a stored or new entry into it, then on OK either clones
 * the form back over the stored entry with the same id or appends a clone to the list. Identity is
 * the phone id alone, so list lookups and equality never look at the number.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public class EditPhoneBean extends EditTabsBean implements Copyable<EditPhoneBean>, IConstant
{
	/**
	 * Computed once at class load and shared by every instance through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditPhoneBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{					
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{		
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{		
	};

	/**
	 * Default set for the no-arg constructor: OK runs EditPhone's update, Cancel returns to the
	 * user editor and Help's trigger returns null. EditPhone.setRightButtons swaps in the no-help
	 * set when help is hidden.
	 */
	public static final ButtonInfo[] USER_RIGHT_BUTTONS = new ButtonInfo[]
	{
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPhone.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPhone.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPhone.helpTrigger),
	};

	/**
	 * Same labels and icons, but wired to the triggers of the EditPhone in the system config
	 * profile package; the constructor never picks this set.
	 */
	public static final ButtonInfo[] SYSUSER_RIGHT_BUTTONS = new ButtonInfo[]
	{
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.helpTrigger),
	};

    public static final ButtonInfo[] USER_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPhone.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPhone.cancelTrigger),
    };

    public static final ButtonInfo[] SYSUSER_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.cancelTrigger),
    };

	@Override
    protected Method[] getSetterMethods()
    {
    	return SETTER_METHODS;
    }

	public EditPhoneBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, USER_RIGHT_BUTTONS);
	}

    private String phoneId;

    /**
     * A new entry starts at -1; EditPhone's validation rejects it unless a valid code is set
     * before OK.
     */
    private int countryCode;

    private String phoneNumber;

    private long verifiedTime;

    private List<SelectOption> countryCodeList;

    /**
     * EditPhone builds new rows with a generated id, code -1, an empty number and verified time
     * -1.
     */
    public EditPhoneBean(String phoneId, int countryCode, String phoneNumber, long verifiedTime)
    {
        this();
        this.phoneId = phoneId;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifiedTime = verifiedTime;
    }

    public String getPhoneId()
    {
        return phoneId;
    }

    public void setPhoneId(String phoneId)
    {
        this.phoneId = phoneId;
    }

    public int getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(int countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public long getVerifiedTime()
    {
        return verifiedTime;
    }

    public void setVerifiedTime(long verifiedTime)
    {
        this.verifiedTime = verifiedTime;
    }

    public List<SelectOption> getCountryCodeList()
    {
        return countryCodeList;
    }

    public void setCountryCodeList(List<SelectOption> countryCodeList)
    {
        this.countryCodeList = countryCodeList;
    }

    @Override
    public EditPhoneBean clone()
    {
        return clone(new EditPhoneBean());
    }

    @Override
    public EditPhoneBean clone(EditPhoneBean bean)
    {
        // A null target falls back to a fresh bean, so the result is never null.
        if (bean == null) { return clone(); }

        bean.setPhoneId(getPhoneId());
        bean.setCountryCode(getCountryCode());
        bean.setPhoneNumber(getPhoneNumber());
        // The option list is shared by reference, not copied, so both beans see the same list.
        bean.setCountryCodeList(getCountryCodeList());
        bean.setVerifiedTime(getVerifiedTime());
        return bean;
    }

    @Override
    public boolean equals(Object o)
    {
        // Two beans with the same id are equal even if their numbers differ; hashCode uses the
        // same id, and a null id hashes to 0.
        return o instanceof EditPhoneBean && StringUtil.isEqual(this.getPhoneId(), ((EditPhoneBean) o).getPhoneId());
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(getPhoneId());
    }
}
