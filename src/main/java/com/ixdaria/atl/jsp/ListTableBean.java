package com.ixdaria.atl.jsp;

import jakarta.servlet.http.HttpSession;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Form bean of a list table page (listTable.jsp): the views the user can pick from and the
 * current one, the rows of the current page, paging, the row buttons (create, delete, search and
 * custom) with the trigger a button press posts (callTrigger), the edit action a row click opens
 * and the size of its dialog, and the create/edit view buttons when views can be edited.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ListTableBean extends JSONBean
{
    /** The setters JSON properties are applied to, for a list table used as it is (EditPolicy's tables); subclasses give their own. */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListTableBean.class);

    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private ButtonInfo createRowButton;
    private ButtonInfo deleteRowButton;
    private ButtonInfo searchRowButton;
    private ButtonInfo[] customButtons;
    private ButtonInfo createViewButton;
    private ButtonInfo editViewButton;
    private List<? extends View> views;
    private View currentView;
    private long selectViewId;
    private int currentPage;
    private int totalPages;
    private ArrayList<ListTableRow> rows;
    private String callTrigger;
    private String editAction;
    private String editViewAction;
    private int editWidth;
    private int editHeight;
    private String heading;
    private String createViewButtonPriv;
    private String editViewButtonPriv;
    private boolean draggable;
    private int iPageCounter;
    /** The legend listTable.jsp shows under the table: an image and its label per entry; none: no built list has one (the lists with a legend are in no part). */
    private LabelInfo[] imageKeys;

    public ListTableBean(ButtonInfo createRowButton, ButtonInfo deleteRowButton, ButtonInfo searchRowButton,
        List<? extends View> views, View currentView, int currentPage, int totalPages, List<ListTableRow> rows,
        String callTrigger, String editAction, String editViewAction, int editWidth, int editHeight)
    {
        this(createRowButton, deleteRowButton, searchRowButton, views, currentView, currentPage, totalPages, rows,
            callTrigger, editAction, editViewAction, editWidth, editHeight, null);
    }

    public ListTableBean(ButtonInfo createRowButton, ButtonInfo deleteRowButton, ButtonInfo searchRowButton,
        List<? extends View> views, View currentView, int currentPage, int totalPages, List<ListTableRow> rows,
        String callTrigger, String editAction, String editViewAction, int editWidth, int editHeight, String heading)
    {
        this(createRowButton, deleteRowButton, searchRowButton, views, currentView, currentPage, totalPages, rows,
            callTrigger, editAction, editViewAction, editWidth, editHeight, heading, null, null);
    }

    public ListTableBean(ButtonInfo createRowButton, ButtonInfo deleteRowButton, ButtonInfo searchRowButton,
        List<? extends View> views, View currentView, int currentPage, int totalPages, List<ListTableRow> rows,
        String callTrigger, String editAction, String editViewAction, int editWidth, int editHeight, String heading,
        String createViewButtonPriv, String editViewButtonPriv)
    {
        this(createRowButton, deleteRowButton, searchRowButton, views, currentView, currentPage, totalPages, rows,
            callTrigger, editAction, editViewAction, editWidth, editHeight, heading, createViewButtonPriv, editViewButtonPriv, null);
    }

    /**
     * A null rows list starts empty. The create and edit view buttons exist only when an edit view
     * action is given; they post the triggers IConstant.CREATE_VIEW_BUTTON_NAME and
     * IConstant.EDIT_VIEW_BUTTON_NAME.
     */
    public ListTableBean(ButtonInfo createRowButton, ButtonInfo deleteRowButton, ButtonInfo searchRowButton,
        List<? extends View> views, View currentView, int currentPage, int totalPages, List<ListTableRow> rows,
        String callTrigger, String editAction, String editViewAction, int editWidth, int editHeight, String heading,
        String createViewButtonPriv, String editViewButtonPriv, ButtonInfo[] customButtons)
    {
        this.createRowButton = createRowButton;
        this.deleteRowButton = deleteRowButton;
        this.searchRowButton = searchRowButton;
        this.views = views;
        setCurrentView(currentView);
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        setRows(rows);
        this.callTrigger = callTrigger;
        this.editAction = editAction;
        setEditViewAction(editViewAction);
        this.editWidth = editWidth;
        this.editHeight = editHeight;
        this.heading = heading;
        this.createViewButtonPriv = createViewButtonPriv;
        this.editViewButtonPriv = editViewButtonPriv;
        this.customButtons = customButtons;
    }

    /**
     * Loads the choices of the current view's filter criteria that do not need the database
     * (e.g. choices built from the user's locale). Beans whose filters depend on the user
     * override it.
     */
    public void loadUserFilterChoices()
    {
        if (currentView == null || !currentView.isFilterView())
            return;
        IConstant$Criteria criteria = currentView.getCriteria();
        if (criteria instanceof IConstant$GroupCriteria)
        {
            for (IConstant$Criteria crit : ((IConstant$GroupCriteria) criteria).getCriteria())
            {
                if (crit != null && crit.isFilter())
                    crit.loadFilterChoices(null);
            }
        }
        else
        {
            criteria.loadFilterChoices(null);
        }
    }

    /**
     * The values chosen in the current view's filter, by criterion position ("(1=1)" marks a
     * position with no choice; the list pages' isFilter checks read them so). Null when the
     * current view is no filter view of grouped criteria: then every row is shown. The body of
     * ListPropertiesBean.getFilterChoices, for every list bean.
     */
    public ArrayList<Object> getFilterChoices()
    {
        View view = getCurrentView();
        if (view == null || !view.isFilterView() || !(view.getCriteria() instanceof IConstant$GroupCriteria))
        {
            return null;
        }
        ArrayList<Object> choices = new ArrayList<Object>();
        for (IConstant$Criteria crit : ((IConstant$GroupCriteria) view.getCriteria()).getCriteria())
        {
            choices.add(crit.getParam1() != null ? crit.getParam1().getValue() : null);
        }
        return choices;
    }

    public String getCallTrigger()
    {
        return callTrigger;
    }

    public void setCallTrigger(String callTrigger)
    {
        this.callTrigger = callTrigger;
    }

    public ButtonInfo getCreateRowButton()
    {
        return createRowButton;
    }

    public void setCreateRowButton(ButtonInfo createRowButton)
    {
        this.createRowButton = createRowButton;
    }

    public ButtonInfo getDeleteRowButton()
    {
        return deleteRowButton;
    }

    public void setDeleteRowButton(ButtonInfo deleteRowButton)
    {
        this.deleteRowButton = deleteRowButton;
    }

    public ButtonInfo getSearchRowButton()
    {
        return searchRowButton;
    }

    public void setSearchRowButton(ButtonInfo searchRowButton)
    {
        this.searchRowButton = searchRowButton;
    }

    public ButtonInfo[] getCustomButtons()
    {
        return customButtons;
    }

    public void setCustomButtons(ButtonInfo[] customButtons)
    {
        this.customButtons = customButtons;
    }

    public ButtonInfo getCreateViewButton()
    {
        return createViewButton;
    }

    public ButtonInfo getEditViewButton()
    {
        return editViewButton;
    }

    public String getCreateViewButtonPriv()
    {
        return createViewButtonPriv;
    }

    public String getEditViewButtonPriv()
    {
        return editViewButtonPriv;
    }

    /**
     * Typed by the caller's view class, e.g. List&lt;SystemLogView&gt; views = bean.getViews().
     */
    public <V extends View> List<V> getViews()
    {
        return (List<V>) views;
    }

    public void setViews(List<? extends View> views)
    {
        this.views = views;
    }

    public View getCurrentView()
    {
        return currentView;
    }

    /**
     * Also selects the view in the view drop-down (selectViewId).
     */
    public void setCurrentView(View currentView)
    {
        this.currentView = currentView;
        if (currentView != null)
            this.selectViewId = currentView.getId();
    }

    /**
     * The id of the view picked in the view drop-down; it differs from the current view's id
     * after the user picked another view.
     */
    public long getSelectViewId()
    {
        return selectViewId;
    }

    public void setSelectViewId(long selectViewId)
    {
        this.selectViewId = selectViewId;
    }

    /**
     * 1-based.
     */
    public int getCurrentPage()
    {
        return currentPage;
    }

    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }

    public int getTotalPages()
    {
        return totalPages;
    }

    public void setTotalPages(int totalPages)
    {
        this.totalPages = totalPages;
    }

    public boolean isHasMorePages()
    {
        return currentPage < totalPages;
    }

    public ArrayList<ListTableRow> getRows()
    {
        return rows;
    }

    /**
     * An ArrayList is kept as it is, so rows the caller adds later show; another list is copied.
     */
    public void setRows(List<ListTableRow> rows)
    {
        this.rows = rows == null ? new ArrayList<ListTableRow>() : rows instanceof ArrayList ? (ArrayList<ListTableRow>) rows : new ArrayList<ListTableRow>(rows);
    }

    public void clearRows()
    {
        rows.clear();
    }

    /**
     * True when at least one row has a check box, so the header shows the select-all box.
     */
    public boolean isCheckable()
    {
        for (ListTableRow row : rows)
        {
            if (row.isCheckable())
                return true;
        }
        return false;
    }

    public boolean isDraggable()
    {
        return draggable;
    }

    public void setDraggable(boolean draggable)
    {
        this.draggable = draggable;
    }

    public String getEditAction()
    {
        return editAction;
    }

    public void setEditAction(String editAction)
    {
        this.editAction = editAction;
    }

    public String getEditViewAction()
    {
        return editViewAction;
    }

    public void setEditViewAction(String editViewAction)
    {
        this.editViewAction = editViewAction;
        if (editViewAction == null)
        {
            createViewButton = null;
            editViewButton = null;
        }
        else
        {
            createViewButton = new ButtonInfo(IConstant.CREATE_VIEW_BUTTON_NAME, null, null, false);
            editViewButton = new ButtonInfo(IConstant.EDIT_VIEW_BUTTON_NAME, null, null, false);
        }
    }

    public int getEditWidth()
    {
        return editWidth;
    }

    public void setEditWidth(int editWidth)
    {
        this.editWidth = editWidth;
    }

    public int getEditHeight()
    {
        return editHeight;
    }

    public void setEditHeight(int editHeight)
    {
        this.editHeight = editHeight;
    }

    /**
     * The edit action opens in an iframe dialog unless its size is IConstant.MAX_EDIT_DIALOG_WIDTH
     * or MAX_EDIT_DIALOG_HEIGHT, which open it as a page.
     */
    public boolean isUseIframe()
    {
        return editWidth != IConstant.MAX_EDIT_DIALOG_WIDTH && editHeight != IConstant.MAX_EDIT_DIALOG_HEIGHT;
    }

    /**
     * The resource key of the table heading; null or "" for none.
     */
    public String getHeading()
    {
        return heading;
    }

    public void setHeading(String heading)
    {
        this.heading = heading;
    }

    public LabelInfo[] getImageKeys()
    {
        return imageKeys;
    }

    public void setPageCounter(int inPageCounter)
    {
        iPageCounter = inPageCounter;
    }

    public int getPageCounter()
    {
        return iPageCounter;
    }

    /**
     * Same rule as EditTabsBean.isLatestPage: false only when this bean's page counter is below
     * the session's "SessionCounter", i.e. the page was rendered before another tab or request
     * changed the data; the Close, Help, Cancel, Next and Prev buttons always pass.
     */
    public boolean isLatestPage(HttpSession session, String inPageName)
    {
        AtomicInteger sessCounter = (AtomicInteger) session.getAttribute("SessionCounter");
        if (null == sessCounter)
            return true;

        if ("com.ixdaria.atl.jsp.LabelInfo.Close".equals(inPageName) ||
            "com.ixdaria.atl.jsp.LabelInfo.Help".equals(inPageName) ||
            "com.ixdaria.atl.jsp.LabelInfo.Cancel".equals(inPageName) ||
            "com.ixdaria.atl.jsp.LabelInfo.Next".equals(inPageName) ||
            "com.ixdaria.atl.jsp.LabelInfo.Prev".equals(inPageName))
            return true;

        return iPageCounter >= sessCounter.intValue();
    }
}
