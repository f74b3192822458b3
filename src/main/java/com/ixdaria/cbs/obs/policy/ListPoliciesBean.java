/*
 * Configures the policy list table. The constructor hands ListTableBean create and delete row
 * buttons, no search button, an empty view list with PolicyListView.backupUserView as the view,
 * the edit-policy action URL, the privilege names and a Duplicate custom button. addRows lets
 * callers extend the table's rows after construction.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.ShowAccess;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListPoliciesBean extends ListTableBean implements IConstant
{

    /**
     * Resolved once, when the class loads, and returned by getSetterMethods on every call.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListPoliciesBean.class);

    public static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", ShowAccess.CREATE_ACTION);

    public static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", ShowAccess.DELETE_ACTION);

    private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION = "/obs/policy/EditPolicy.do";

    private static final String EDIT_VIEW_ACTION = null;

    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    /**
     * A single static empty list, so every instance is given the same list object.
     */
    private static final List<PolicyListView> views = new ArrayList<PolicyListView>(0);

    private static final String HEADING = "";

    /**
     * CREATE_VIEW_PRIVILEGE and EDIT_VIEW_PRIVILEGE each hold their own name as the value passed
     * to the superclass.
     */
    private static final String CREATE_VIEW_PRIVILEGE = "CREATE_VIEW_PRIVILEGE";

    private static final String EDIT_VIEW_PRIVILEGE = "EDIT_VIEW_PRIVILEGE";

    private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Duplicate", "images/ico_24_clone.png", ShowAccess.DUPLICATE_ACTION, false)
    };

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListPoliciesBean()
    {
        // Every setting comes from static constants, so every list starts with the same buttons,
        // edit target and heading; the Create, Delete and Duplicate buttons use ShowAccess action
        // constants.
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, PolicyListView.backupUserView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE, CUSTOM_BUTTONS);
    }

    /** Appends a section's rows to the table (EditUser fills one bean section by section). */
    public void addRows(ArrayList<ListTableRow> newRows)
    {
        getRows().addAll(newRows);
    }

}
