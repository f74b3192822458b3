/*
 * Form bean for a paged file list with no create, delete or search buttons and an empty view list.
 * It adds a remembered previous page and a flag that can force the more-pages indicator on.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListFileBean extends ListTableBean implements IConstant
{
    /**
     * Setter methods are resolved once per class and handed out by getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListFileBean.class);

    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * Starts at page 1.
     */
    private int previousPage = 1;

    /**
     * Set when the listing could not count the files (a negative total, ListRestoreSource): more
     * pages may follow whatever the page count says.
     */
    private boolean hasMorePages;

    public void setHasMorePages(boolean hasMorePages)
    {
        this.hasMorePages = hasMorePages;
    }

    /**
     * The flag can only add pages: when it is false, the base table's own answer is returned.
     */
    @Override
    public boolean isHasMorePages()
    {
        return hasMorePages || super.isHasMorePages();
    }

    private static final ButtonInfo CREATE_ROW_BUTTON = null;

    private static final ButtonInfo DELETE_ROW_BUTTON = null;

    private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION = "";

    private static final String EDIT_VIEW_ACTION = null;

    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

    private static final List<CloudFileListView> views = new ArrayList<CloudFileListView>(0);

    private static final String HEADING = null;

    private static final String CREATE_VIEW_PRIVILEGE = "ListFileViewPriv";

    private static final String EDIT_VIEW_PRIVILEGE = "ListFileEditViewPriv";

    public int getPreviousPage()
    {
        return previousPage;
    }

    public void setPreviousPage(int previousPage)
    {
        this.previousPage = previousPage;
    }

    /**
     * All table settings come from the static constants above, with CloudFileListView.fileListView
     * as the view and EMPTY_CALL_TRIGGER as the trigger.
     */
    public ListFileBean()
    {
        super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, CloudFileListView.fileListView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION,
                EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
    }

}
