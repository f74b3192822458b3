/*
 * Form bean for the add-home dialog. It holds the ListUserHomesBean that EditAddUserHome fills
 * with selectable homes and whose checked rows addTrigger later reads, and it defines the dialog's
 * buttons.
 */
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditAddUserHomeBean extends EditTabsBean
    implements IConstant
{
    /**
     * Setter methods found by reflection once per class and shared by all instances.
     */
    private static final Method[]     SETTER_METHODS = initSetterMethods(EditAddUserHomeBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    private final static boolean      USE_FORM      = true;

    private ListUserHomesBean         listUserHomesBean;

    private final static TabInfo[]    TAB_LABELS    = {};

    private final static ButtonInfo[] LEFT_BUTTONS  = {};

    private final static ButtonInfo[] MID_BUTTONS   = {};

    /**
     * Public because EditAddUserHome.execute sets it on the bean on each display; each entry binds
     * a label key, an icon and a trigger.
     */
    public final static ButtonInfo[]  RIGHT_BUTTONS =
                                                    {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAddUserHome.addTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAddUserHome.cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAddUserHome.helpTrigger) };

    public EditAddUserHomeBean()
    {
        this(new ListUserHomesBean());
    }

    public EditAddUserHomeBean(ListUserHomesBean listUserHomesBean)
    {
        // Tabs and the left and middle button groups are empty, so only the right buttons appear.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.listUserHomesBean = listUserHomesBean;
    }

    public ListUserHomesBean getListUserHomes()
    {
        return listUserHomesBean;
    }

    public void setListUserHomes(ListUserHomesBean listUserHomesBean)
    {
        this.listUserHomesBean = listUserHomesBean;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request)
    {
        // The reset is forwarded to the nested list bean, when present, so it is reset along with
        // the form before Struts applies request values.
        super.reset(mapping, request);
        
        if (listUserHomesBean != null)
            listUserHomesBean.reset(mapping, request);
    }
}
