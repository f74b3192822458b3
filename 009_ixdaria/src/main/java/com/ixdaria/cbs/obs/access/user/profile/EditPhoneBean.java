/*
 * Holds the fields of a phone-number edit form (phone id, numeric country code, number,
 * verification time and the country-code choices) on top of EditTabsBean, which receives the
 * bean's tab, button and form settings through its constructor. A static block builds those
 * settings once: no tabs, no left or middle buttons, and four right-button sets. The sets differ
 * in whether their triggers come from this package's EditPhone or from the accounts-profile
 * EditPhone, and in whether a Help button is included. Every instance built here starts with the
 * user set, while the other sets are public for outside use. The two clone methods copy field
 * values into a fresh or a given bean.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.List;

public class EditPhoneBean
    extends EditTabsBean
    implements IConstant
{
    /**
     * Built once by initSetterMethods for this class and returned by getSetterMethods, so all
     * instances share the same array.
     */
    private static final Method[] SETTER_METHODS;

    /**
     * Handed to the superclass as its form flag; it is true for every instance.
     */
    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS;

    private static final ButtonInfo[] LEFT_BUTTONS;
    private static final ButtonInfo[] MID_BUTTONS;
    public static final ButtonInfo[] USER_RIGHT_BUTTONS;
    public static final ButtonInfo[] SYSUSER_RIGHT_BUTTONS;
    public static final ButtonInfo[] USER_RIGHT_BUTTONS_NO_HELP;
    public static final ButtonInfo[] SYSUSER_RIGHT_BUTTONS_NO_HELP;

    static
    {
        SETTER_METHODS = initSetterMethods(EditPhoneBean.class);

        TAB_LABELS =
            new TabInfo[] {
        };

        LEFT_BUTTONS =
            new ButtonInfo[] {
        };

        MID_BUTTONS =
            new ButtonInfo[] {
        };

        // The user Help button points at this package's EditPhone.noOpTrigger, while the
        // system-user set below uses the other EditPhone's helpTrigger.
        USER_RIGHT_BUTTONS =
            new ButtonInfo[] {
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPhone.saveTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPhone.cancelTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPhone.noOpTrigger)
        };

        SYSUSER_RIGHT_BUTTONS =
            new ButtonInfo[] {
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.saveTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.cancelTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.helpTrigger)
        };

        // Same OK and Cancel entries as USER_RIGHT_BUTTONS minus Help; the array holds its own
        // ButtonInfo objects rather than reusing those above.
        USER_RIGHT_BUTTONS_NO_HELP =
            new ButtonInfo[] {
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPhone.saveTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPhone.cancelTrigger)
        };

        SYSUSER_RIGHT_BUTTONS_NO_HELP =
            new ButtonInfo[] {
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.saveTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", com.ixdaria.cbs.system.config.accounts.profile.EditPhone.cancelTrigger)
        };
    }

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private String phoneId;
    
    private int countryCode;
    
    private String phoneNumber;
    
    private long verifiedTime;

    /**
     * Neither constructor assigns this, so it stays null until setCountryCodeList is called.
     */
    private List<SelectOption> countryCodeList;

    // ----------Constructor----------
    public EditPhoneBean()
    {
        // Fixed layout for every instance: empty tab, left and middle arrays, form mode on, and
        // the user right buttons.
        super(
                TAB_LABELS,
                USE_FORM,
                LEFT_BUTTONS,
                MID_BUTTONS,
                USER_RIGHT_BUTTONS
        );
    }

    public EditPhoneBean(
        String phoneId,
        int countryCode,
        String phoneNumber,
        long verifiedTime)
    {
        // Runs the no-argument constructor first, so the superclass layout is in place before the
        // four values are stored.
        this();
        
        this.phoneId = phoneId;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifiedTime = verifiedTime;
    }
    
    public String getPhoneId() { return phoneId; }

    public void setPhoneId(String phoneId) { this.phoneId = phoneId; }

    public int getCountryCode() { return countryCode; }

    public void setCountryCode(int countryCode) { this.countryCode = countryCode; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public long getVerifiedTime() { return verifiedTime; }

    public void setVerifiedTime(long verifiedTime) { this.verifiedTime = verifiedTime; }

    public List<SelectOption> getCountryCodeList() { return countryCodeList; }

    public void setCountryCodeList(List<SelectOption> countryCodeList) { this.countryCodeList = countryCodeList; }

    // ----------Clone----------
    @Override
    public EditPhoneBean clone()
    {
        // The new bean already has the default layout from its constructor; only the field values
        // are copied across, not button sets.
        return clone(new EditPhoneBean());
    }

    public EditPhoneBean clone(
        EditPhoneBean bean)
    {
        // A null target falls back to a fresh bean instead of throwing.
        if (bean == null)
        {
            return clone();
        }

        bean.setPhoneId(getPhoneId());
        bean.setCountryCode(getCountryCode());
        bean.setPhoneNumber(getPhoneNumber());
        // The list reference is passed straight through a plain getter and setter, so both beans
        // end up pointing at the same list object.
        bean.setCountryCodeList(getCountryCodeList());
        bean.setVerifiedTime(getVerifiedTime());

        return bean;
    }
}
