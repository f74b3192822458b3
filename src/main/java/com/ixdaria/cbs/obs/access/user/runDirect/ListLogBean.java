/*
 * List-table bean for the replication log view. It gives the base table fixed settings: no create,
 * delete or search button, no edit action and no heading, with ReplicationLogView.defaultView as
 * the view shown.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListLogBean extends ListTableBean implements IConstant
{
    private static final Method SETTER_METHODS[] = initSetterMethods(ListLogBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    private static final String     EDIT_ACTION = null;
    private static final String     EDIT_VIEW_ACTION = null;
    private static final int        EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int        EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /**
     * Static and empty, so every instance hands the same zero-length list to the base class.
     */
    private static final List<ReplicationLogView> views = new ArrayList<ReplicationLogView>(0);
    private static final String HEADING = null;
    /**
     * Both privilege names go to the base constructor and are the same two names that
     * ListRunDirectBean passes.
     */
    private static final String CREATE_VIEW_PRIVILEGE = "RunDirectViewPriv";
    private static final String EDIT_VIEW_PRIVILEGE = "RunDirectEditPriv";

    public ListLogBean()
    {
        // Arguments follow the base constructor's order; the values 1, 1 and null and
        // EMPTY_CALL_TRIGGER are passed through unchanged.
        super(
            CREATE_ROW_BUTTON,
            DELETE_ROW_BUTTON,
            SEARCH_ROW_BUTTON,
            views,
            ReplicationLogView.defaultView,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER, 

            EDIT_ACTION,
            EDIT_VIEW_ACTION,
            EDIT_DIALOG_WIDTH,
            EDIT_DIALOG_HEIGHT,
            HEADING,
            CREATE_VIEW_PRIVILEGE,
            EDIT_VIEW_PRIVILEGE
        );
    }
}
