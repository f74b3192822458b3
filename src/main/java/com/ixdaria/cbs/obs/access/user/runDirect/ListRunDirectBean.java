/*
 * List-table bean for the run-direct status table. Its Create button starts a run through
 * Index.startRunDirectTrigger, and one extra Stop button calls Index.stopRunDirectTrigger. Row
 * edits go to the showLog action. It uses the same view and edit privilege names as ListLogBean.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListRunDirectBean extends ListTableBean implements IConstant
{
    private static final Method SETTER_METHODS[] = initSetterMethods(ListRunDirectBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.startRunDirectTrigger);
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
    /**
     * Passed as the last constructor argument, after the privilege names, which ListLogBean's
     * constructor call does not have.
     */
    private static final ButtonInfo CUSTOM_BUTTONS[] = {new ButtonInfo("jsp.obs.usr.runDirect.Stop", "images/btn_stop.png", Index.stopRunDirectTrigger)};
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    /**
     * Row edits target the showLog action, while EDIT_VIEW_ACTION is an empty string rather than
     * null.
     */
    private static final String     EDIT_ACTION = "/obs/access/user/runDirect/showLog.do";
    private static final String     EDIT_VIEW_ACTION = "";
    private static final int        EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int        EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    /**
     * Static and empty, so every instance shares the same list.
     */
    private static final List<RunDirectStatusView> views = new ArrayList<RunDirectStatusView>(0);
    private static final String HEADING = null;
    private static final String CREATE_VIEW_PRIVILEGE = "RunDirectViewPriv";
    private static final String EDIT_VIEW_PRIVILEGE = "RunDirectEditPriv";

    public ListRunDirectBean()
    {
        // Same argument layout as ListLogBean's base call, with RunDirectStatusView.defaultView as
        // the view and CUSTOM_BUTTONS appended at the end.
        super(
            CREATE_ROW_BUTTON,
            DELETE_ROW_BUTTON,
            SEARCH_ROW_BUTTON,
            views,
            RunDirectStatusView.defaultView,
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
            EDIT_VIEW_PRIVILEGE,
            CUSTOM_BUTTONS
        );
    }
}
