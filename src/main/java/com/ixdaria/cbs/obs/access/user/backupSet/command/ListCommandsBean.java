/*
 * Backs a list page of command rows. The constructor gives the superclass no create, delete or
 * search buttons, an empty view list, allView as the starting view, and the EditCommand action to
 * open when a row is edited.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListCommandsBean extends ListTableBean
{
    /**
     * Computed once when the class loads and then reused by every instance through
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListCommandsBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = null;

    private static final ButtonInfo DELETE_ROW_BUTTON = null;

    private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION = "/obs/access/user/backupSet/command/EditCommand.do";

    private static final String EDIT_VIEW_ACTION = null;

    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    public ListCommandsBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, BocResponseView.allView, 1,
                1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
    }

    /**
     * Although it is declared below the constructor, this static is initialised when the class
     * loads, before any instance exists, so the constructor receives an empty list rather than
     * null.
     */
    private static final List<BocResponseView> views = new ArrayList<BocResponseView>(0);
}
