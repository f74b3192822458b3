package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * Form bean of the change-password page (EditPassword, editPasswordTop.jsp binds "newPassword",
 * "confirmPassword" and "errorMessage"): the password typed twice and the message the save shows.
 * Only right-hand buttons, as on the sibling EditPhoneBean: Save / Cancel, with Help when the page
 * shows help (EditPassword.setButtons).
 */
public class EditPasswordBean
    extends EditTabsBean
    implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(EditPasswordBean.class);

    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

    public static final ButtonInfo[] RIGHT_BUTTONS_SAVE = new ButtonInfo[] {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPassword.saveTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPassword.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPassword.noOpTrigger)
    };

    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditPassword.saveTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPassword.cancelTrigger)
    };

    private String newPassword = "";
    private String confirmPassword = "";
    private String errorMessage = "";

    public EditPasswordBean()
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT_NO_HELP);
    }

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public String getNewPassword() { return newPassword; }

    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }

    public String getConfirmPassword() { return confirmPassword; }

    public void setConfirmPassword(String confirmPassword) { this.confirmPassword = confirmPassword; }

    public String getErrorMessage() { return errorMessage; }

    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    /** Clears both typed passwords, so the page never shows them again. */
    public void resetPasswords()
    {
        newPassword = "";
        confirmPassword = "";
    }
}
