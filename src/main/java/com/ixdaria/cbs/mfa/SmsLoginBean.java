/*
 * Holds the SMS phone page state, which is the request path and the phone table, and defines the
 * right-button arrays that SmsLogin chooses between. The constructor starts with no tabs, no left
 * or middle buttons and the login-mode right buttons; SmsLogin then sets the chosen array on the
 * outer SmsAuthenticationBean.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class SmsLoginBean extends EditTabsBean implements IConstant
{

    /**
     * Computed once when the class loads and shared by every instance.
     */
    private static final Method SETTER_METHODS[] = initSetterMethods(SmsLoginBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final boolean USE_FORM = true;

    private static final TabInfo TAB_LABELS[] = {};

    private static final ButtonInfo LEFT_BUTTONS[] = {};

    private static final ButtonInfo MID_BUTTONS[] = {};

    /**
     * Login-mode buttons: Cancel uses logonCancelTrigger to return to logon; the _NO_HELP variant
     * drops Help.
     */
    public static final ButtonInfo RIGHT_BUTTONS[] =
            {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                            SmsLogin.logonCancelTrigger),
                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
                                   SmsLogin.helpTrigger),};

    public static final ButtonInfo RIGHT_BUTTONS_NO_HELP[] =
            {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                            SmsLogin.logonCancelTrigger),};

    /**
     * Test-mode buttons use configCancelTrigger, so Cancel returns to the configuration page.
     */
    public static final ButtonInfo TEST_RIGHT_BUTTONS[] =
            {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                            SmsLogin.configCancelTrigger),
                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
                                   SmsLogin.helpTrigger),};

    public static final ButtonInfo TEST_RIGHT_BUTTONS_NO_HELP[] =
            {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                            SmsLogin.configCancelTrigger),};

    public SmsLoginBean()
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
    }

    /**
     * The request URI, set by SmsLogin.execute.
     */
    private String sPath;

    /**
     * SmsLogin.execute replaces this with a fresh table on each request.
     */
    private ListPhoneBean phoneTable;

    public String getPath()
    {
        return sPath;
    }

    public void setPath(String path)
    {
        this.sPath = path;
    }

    public ListPhoneBean getPhoneTable()
    {
        return phoneTable;
    }

    public void setPhoneTable(ListPhoneBean phoneTable)
    {
        this.phoneTable = phoneTable;
    }
}
