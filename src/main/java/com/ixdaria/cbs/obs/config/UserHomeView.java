package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;

/**
 * View over "UserHomeTable" with an ID column and columns for directory, current ratio and maximum
 * ratio.
 */
public class UserHomeView extends View
{
    /**
     * The only column with sort orders and a comparator; it is hidden in the UI.
     */
    public static final IConstant$ColumnSpec idColumn           = new IConstant$ColumnSpec(0L, "ID", "jsp.system.accessAccount.user.report.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, UserHomeView.NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.ID", null));
    public static final IConstant$ColumnSpec directoryColumn    = new IConstant$ColumnSpec(1L, "Directory", "GLOBAL.BackupSet.Directory", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.BackupSet.Directory", null));
    public static final IConstant$ColumnSpec currentRatioColumn = new IConstant$ColumnSpec(2L, "CurrentRatio", "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.CurrentRatio", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.CurrentRatio", null));
    /**
     * Shares spec id 2 with currentRatioColumn.
     */
    public static final IConstant$ColumnSpec maxRatioColumn     = new IConstant$ColumnSpec(2L, "MaxRatio", "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.MaxRatio", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.MaxRatio", null));
    /**
     * Order here is the order returned by getColumnsSpec.
     */
    public static final IConstant$ColumnSpec[] allColumns       = { idColumn, directoryColumn, currentRatioColumn, maxRatioColumn };

    /**
     * Static fields are set up in the order they appear in the file, so the column specs must stay
     * above this line. If they moved below it, the qualified references would read null. The id is
     * negative because the sequence value is negated.
     */
    public static final UserHomeView DEFAULT_VIEW     = new UserHomeView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(UserHomeView.idColumn, false, true),
            new IConstant$Column(UserHomeView.directoryColumn, true, false),
            new IConstant$Column(UserHomeView.currentRatioColumn, true, false),
            new IConstant$Column(UserHomeView.maxRatioColumn, true, false)
    );

    public static final UserHomeView[] EMPTY_VIEWS    = new UserHomeView[0];
    /**
     * Shared static list built from the empty array.
     */
    public static final ArrayList<UserHomeView> EMPTY_VIEW_LIST = toArrayList(EMPTY_VIEWS);

    public UserHomeView(long id, String name, int iItemsPerPage, IConstant$Criteria filter, String access, boolean bDefaultEnabled, boolean bEditable, IConstant$Column... columns)
    {
        // The table name here must stay equal to the literal in getTableName.
        super(id, name, new StringSQL("UserHomeTable"), iItemsPerPage, filter, columns, access, bDefaultEnabled, bEditable);
    }

    public UserHomeView[] getEmptyViews()
    {
        return EMPTY_VIEWS;
    }

    @Override
    public String getTableName()
    {
        return "UserHomeTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return allColumns;
    }

    /**
     * The nls and logical arguments are ignored; the new view gets no logical criteria.
     */
    protected UserHomeView createView(long id, String name, String nls, int iItemsPerPage, IConstant$Criteria filter, String access, boolean bDefaultEnabled, boolean bEditable, IConstant$Criteria logical, IConstant$Column[] columns)
    {
        return new UserHomeView(id, name, iItemsPerPage, filter, access, bDefaultEnabled, bEditable, columns);
    }

    protected View instantiateView(long id, String name, String nls, int iItemsPerPage, IConstant$Criteria filter, String access, boolean bDefaultEnabled, boolean bEditable, IConstant$Criteria logical, IConstant$Column[] columns)
    {
        return this.createView(id, name, nls, iItemsPerPage, filter, access, bDefaultEnabled, bEditable, logical, columns);
    }

    /**
     * Returns an empty array, so this view adds no default views; DEFAULT_VIEW is passed to the
     * list bean directly.
     */
    @Override
    public View[] getDefaultViews()
    {
        return this.getEmptyViews();
    }

    // The names obs.config.Index lists user homes with: path = directory, current QPS = current
    // ratio, quota = maximum ratio (the DEFAULT_VIEW columns in order); no predefined views.
    public static final IConstant$ColumnSpec ID_COLUMN = idColumn;
    public static final IConstant$ColumnSpec PATH_COLUMN = directoryColumn;
    public static final IConstant$ColumnSpec QPS_COLUMN = currentRatioColumn;
    public static final IConstant$ColumnSpec QUOTA_COLUMN = maxRatioColumn;
    public static final ArrayList<UserHomeView> VIEWS = EMPTY_VIEW_LIST;
}
