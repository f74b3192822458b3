package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * List table of the user's utilities reports (the reports tab of the user page; EditUser fills its rows,
 * views, page and page count). In no file: written as a plain list table bean like its
 * siblings (runDirect.ListLogBean): no row buttons and no edit action; the views are
 * the one view of ListUtilitiesReportView (today), which is also the current view until EditUser sets another.
 */
public class ListUtilitiesReportsBean extends ListTableBean implements IConstant
{
    private static final Method SETTER_METHODS[] = initSetterMethods(ListUtilitiesReportsBean.class);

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
    private static final List<ListUtilitiesReportView> views = Arrays.asList(ListUtilitiesReportView.TODAY);

    public ListUtilitiesReportsBean()
    {
        super(
            CREATE_ROW_BUTTON,
            DELETE_ROW_BUTTON,
            SEARCH_ROW_BUTTON,
            views,
            ListUtilitiesReportView.TODAY,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            EDIT_ACTION,
            EDIT_VIEW_ACTION,
            EDIT_DIALOG_WIDTH,
            EDIT_DIALOG_HEIGHT
        );
    }
}
