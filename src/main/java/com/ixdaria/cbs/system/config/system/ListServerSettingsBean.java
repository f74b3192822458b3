// Written for this build: list-table bean on the tree's ListTableBean pattern; members taken from its callers (EditConfigBean, system.config.Index, EditSysUser, EditConnectorSettingsBean).
package com.ixdaria.cbs.system.config.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.config.Index;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Web-server (connector) settings table. On the GENERAL page the create and delete buttons post
 * Index's add/delete triggers; the BRANDING list is filled from the branded user's connectors and
 * has no row buttons. No file names an edit action or view privileges for it, so those stay null.
 */
public class ListServerSettingsBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListServerSettingsBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.addServerSettingTrigger);
    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.deleteWebServerTrigger);
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /** No view class of this table is in the tree yet; the caller sets the views. */
    private static final com.ixdaria.atl.jsp.View DEFAULT_VIEW = null;

    private ListServerSettingsBean$Location location;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListServerSettingsBean()
    {
        this(ListServerSettingsBean$Location.GENERAL);
    }

    public ListServerSettingsBean(ListServerSettingsBean$Location location)
    {
        super(getCreateButton(location), getDeleteButton(location), SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null,
            EMPTY_CALL_TRIGGER, getEditAction(location), EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
        this.location = location;
    }

    public static ButtonInfo getCreateButton(ListServerSettingsBean$Location location)
    {
        return ListServerSettingsBean$Location.GENERAL == location ? CREATE_ROW_BUTTON : null;
    }

    public static ButtonInfo getDeleteButton(ListServerSettingsBean$Location location)
    {
        return ListServerSettingsBean$Location.GENERAL == location ? DELETE_ROW_BUTTON : null;
    }

    /**
     * No file names the edit action of this table.
     */
    public static String getEditAction(ListServerSettingsBean$Location location)
    {
        return null;
    }

    public ListServerSettingsBean$Location getLocation()
    {
        return location;
    }
}
