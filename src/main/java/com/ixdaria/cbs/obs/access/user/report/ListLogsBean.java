package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * List table of one backup job's log lines (EditLog fills its rows, views, page and page count):
 * a plain list table bean like runDirect.ListLogBean, no row buttons and no edit action; the views
 * are the four level views of ListLogsView, the all-lines view being current until EditLog sets
 * another.
 */
public class ListLogsBean extends ListTableBean implements IConstant
{
    private static final Method SETTER_METHODS[] = initSetterMethods(ListLogsBean.class);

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

    public ListLogsBean()
    {
        super(
            CREATE_ROW_BUTTON,
            DELETE_ROW_BUTTON,
            SEARCH_ROW_BUTTON,
            ListLogsView.loadViews(null),
            ListLogsView.allView,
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
