/*
 * Form bean for adding a system destination. It wraps a ListDestinationsBean and an enableReadDesc
 * flag, and offers Add and Cancel buttons, with or without Help, wired to EditAddSysDestination
 * triggers. reset clears the base state and then the nested destination list.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditDestinationQuotaBean extends EditTabsBean
    implements IConstant
{
    /**
     * Found once by reflection and returned from getSetterMethods for the base class.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditDestinationQuotaBean.class);

    private final static boolean  USE_FORM       = true;

    public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAddSysDestination.addDestinationTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",  EditAddSysDestination.cancelDestinationTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAddSysDestination.noOpTrigger),
    };

    /**
     * Same as RIGHT_BUTTONS without the Help button.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAddSysDestination.addDestinationTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",  EditAddSysDestination.cancelDestinationTrigger),
    };

    private final static TabInfo[]    TAB_LABELS = new TabInfo[]
    {
    };

    private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
    {
    };

    private final static ButtonInfo[] MID_BUTTONS  = new ButtonInfo[]
    {
    };

    private ListDestinationsBean listDestinationsBean;

    private boolean               enableReadDesc;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * A new empty destination list, with enableReadDesc on.
     */
    public EditDestinationQuotaBean()
    {
        this(new ListDestinationsBean(), true);
    }

    public EditDestinationQuotaBean(ListDestinationsBean listDestinationsBean, boolean enableReadDesc)
    {
        // The bean starts with the button set that includes Help.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

        this.listDestinationsBean = listDestinationsBean;
        this.enableReadDesc = enableReadDesc;
    }

    public ListDestinationsBean getListDestinations()
    {
        return listDestinationsBean;
    }

    public void setListDestinations(ListDestinationsBean listDestinationsBean)
    {
        this.listDestinationsBean = listDestinationsBean;
    }

    public boolean isEnableReadDesc()
    {
        return enableReadDesc;
    }

    public void setEnableReadDesc(boolean enableReadDesc)
    {
        this.enableReadDesc = enableReadDesc;
    }

    /**
     * Runs every time, unlike a reset gated on the request. The nested list is reset only when one
     * is set.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        super.reset(mapping, request);
        if (listDestinationsBean != null)
        {
            listDestinationsBean.reset(mapping, request);
        }
    }

}
