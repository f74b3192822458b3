package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Billing contacts of a user group (EditUserGroup): add opens the contact page, delete removes the checked contacts, a row opens the contact.
 * Written on the tree's ListTableBean pattern (ListUserGroupsBean, ListRepBSetBean): its row
 * buttons are the triggers of its page, the rows and views are set by the page that fills it.
 */
public class ListBillingContactBean extends ListTableBean implements IConstant
{
    private static final Method[] SETTER_METHODS = initSetterMethods(ListBillingContactBean.class);

    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUserGroup.addBillingContactTrigger);

    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUserGroup.removeBillingContactTrigger);

    private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION = "/obs/access/userGroup/EditBillingContact.do";

    private static final String EDIT_VIEW_ACTION = null;

    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    /** No view class of this table is in the tree; the page sets views when it fills the rows. */
    private static final com.ixdaria.atl.jsp.View DEFAULT_VIEW = null;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public ListBillingContactBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
            EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }

}
