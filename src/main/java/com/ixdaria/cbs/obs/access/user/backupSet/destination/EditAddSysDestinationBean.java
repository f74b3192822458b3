/*
 * A Struts form bean for adding a destination, wrapping a ListDestinationsBean and an
 * enableReadDesc flag. The constructor always passes RIGHT_BUTTONS (Add, Cancel, Help) to the
 * superclass; RIGHT_BUTTONS_NO_HELP is public and is not used within this class. reset clears the
 * superclass state first and then the nested destination list bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditAddSysDestinationBean extends EditTabsBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods( EditAddSysDestinationBean.class);

    private static final boolean USE_FORM = true;

    private static final TabInfo[] TAB_LABELS =
    {
    };

    private static final ButtonInfo[] LEFT_BUTTONS =
    {
    };
    private static final ButtonInfo[] MID_BUTTONS =
    {
    };
    /**
     * Each button pairs a label key and an icon with a trigger from EditAddSysDestination; Help
     * maps to noOpTrigger, so pressing it starts no add or cancel action.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS =
    {
        new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png",
            EditAddSysDestination.addDestinationTrigger),
        new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
            EditAddSysDestination.cancelDestinationTrigger),
        new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
            EditAddSysDestination.noOpTrigger)
    };
    /**
     * The same Add and Cancel buttons without Help, exposed for code that builds the button row
     * itself.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
    {
        new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png",
            EditAddSysDestination.addDestinationTrigger),
        new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
            EditAddSysDestination.cancelDestinationTrigger)
    };

    private ListDestinationsBean listDestinationsBean;

    private boolean enableReadDesc;

    public EditAddSysDestinationBean()
    {
        // The default bean starts with an empty ListDestinationsBean and reading descriptions
        // switched on.
        this( new ListDestinationsBean(), true); // enable description by default
    }

    public EditAddSysDestinationBean( ListDestinationsBean listDestinationsBean, boolean enableReadDesc)
    {
        super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.listDestinationsBean = listDestinationsBean;
        this.enableReadDesc = enableReadDesc;
    }

    @Override
    protected Method[] getSetterMethods( )
    {
        return SETTER_METHODS;
    }

    public ListDestinationsBean getListDestinations( )
    {
        return listDestinationsBean;
    }

    public void setListDestinations( ListDestinationsBean listDestinationsBean)
    {
        this.listDestinationsBean = listDestinationsBean;
    }

    public boolean isEnableReadDesc()
    {
        return enableReadDesc;
    }

    public void setEnableReadDesc( boolean enableReadDesc)
    {
        this.enableReadDesc = enableReadDesc;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request)
    {
        // The superclass is reset first and the nested bean second; the null check allows
        // setListDestinations(null) without breaking reset.
        super.reset( mapping, request);
        if ( listDestinationsBean != null)
        {
            listDestinationsBean.reset( mapping, request);
        }
    }
}
