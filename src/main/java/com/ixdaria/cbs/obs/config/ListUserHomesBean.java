/*
 * Struts list-table form for the user home table. It passes fixed buttons, views, an edit action
 * and privilege names to ListTableBean, and caches its reflected setters.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListUserHomesBean extends ListTableBean implements IConstant
{
    /**
     * Computed once per class load and returned by getSetterMethods.
     */
    private static final Method[] SETTER_METHODS              = initSetterMethods(ListUserHomesBean.class);

    public static final ButtonInfo CREATE_ROW_BUTTON          = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.CREATE_USER_HOME_TRIGGER);
    public static final ButtonInfo DELETE_ROW_BUTTON          = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.DELETE_USER_HOME_TRIGGER);
    /**
     * The null search button, view action and heading are passed to ListTableBean as they are.
     */
    private static final ButtonInfo SEARCH_ROW_BUTTON         = null;

    private static final String EDIT_ACTION                   = "/system/config/EditUserHome.do";
    private static final String EDIT_VIEW_ACTION              = null;
    private static final int EDIT_DIALOG_WIDTH                = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT               = Integer.MAX_VALUE;
    /**
     * One static empty list, so the same list object goes to every instance's constructor.
     */
    private static final List<UserHomeView> views             = new ArrayList(0);
    private static final String HEADING                       = null;
    private static final String CREATE_VIEW_PRIVILEGE         = "UserHomeViewPriv";
    private static final String EDIT_VIEW_PRIVILEGE           = "UserHomeEditPriv";

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListUserHomesBean()
    {
        // Arguments are positional, so their order must match ListTableBean's constructor; the
        // create and delete buttons lead, and the two privilege names come last.
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, UserHomeView.DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
    }
}
