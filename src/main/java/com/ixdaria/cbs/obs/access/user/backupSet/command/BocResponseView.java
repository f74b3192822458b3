/*
 * Describes the columns and the single built-in view of a list backed by the BOCResponseTable
 * table. Four static column specs, numbered 0 to 3, are gathered into columnsSpec and wrapped by
 * allView, which shows Name, Working Directory and Command and keeps ID hidden. The framework
 * reaches these through getColumnsSpec, getDefaultViews and createView. Static fields are
 * initialised in textual order, so the specs must stay declared above allView, and allView above
 * defaultViews, or the later field would be built from nulls.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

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

public class BocResponseView extends View
{
    /**
     * Key column at index 0; allView includes it, but it uses the HIDDEN component rather than
     * TEXT, so it is never drawn as a visible cell.
     */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(
                    0L, "ID", "jsp.obs.access.user.backupSets.commandLineTool.ID", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
                    NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.ID", null));

    public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(
                    1L, "Name", "jsp.obs.access.user.backupSets.commandLineTool.Name", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                    NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.Name", null));

    public static final IConstant$ColumnSpec workingDirColumn = new IConstant$ColumnSpec(
                    2L, "Working Directory", "jsp.obs.access.user.backupSets.commandLineTool.WorkingDir", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                    NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.WorkingDir", null));

    public static final IConstant$ColumnSpec commandColumn = new IConstant$ColumnSpec(
                    3L, "Command", "jsp.obs.access.user.backupSets.commandLineTool.Command", IConstant$DataType.LONG,
                    new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
                    NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.Command", null));

    /**
     * The array order matches the indexes 0 to 3 given in each spec, and getColumnsSpec returns
     * this same array to the framework.
     */
    public static final IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[] { idColumn, nameColumn, workingDirColumn,
                                                                        commandColumn };

    /**
     * The id is the negated next value of SEQ. Only the ID column is built with the longer Column
     * constructor and an explicit ascending sort order, so the list starts sorted by ID ascending;
     * the other three columns take no sort order.
     */
    public static final BocResponseView allView = new BocResponseView(-SEQ.next(),
                    "All", // Caption
                    5, // Layout
                    null, // Criteria
                    "PUBLIC_ACCESS", // Privilege/permission expression
                    true, // Has access
                    true, // Show in the combobox
                    // Columns
                    new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(nameColumn, true, false),
                    new IConstant$Column(workingDirColumn, true, false), new IConstant$Column(commandColumn, true, false));

    /**
     * A single shared static array: getDefaultViews hands out this same instance, so changing its
     * contents changes the default views for every caller.
     */
    public static final BocResponseView[] defaultViews = { allView };

    public BocResponseView[] getViews11()
    {
        return defaultViews;
    }

    /**
     * The source SQL given to View names the same table that getTableName returns; changing one
     * without the other would make the two disagree.
     */
    public BocResponseView(long id, String caption, int layout, IConstant$Criteria where, String privilegeExpression,
                    boolean hasAccess, boolean showInCombobox, IConstant$Column... columns)
    {
        super(id, caption, new StringSQL("BOCResponseTable"), layout, where, columns, privilegeExpression,
              hasAccess, showInCombobox);
    }

    //  Override methods starts
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }

    /**
     * Builds the copy with this class's constructor. The name argument becomes the new view's
     * caption, and the caption and criteria arguments are not used.
     */
    protected BocResponseView newView(long id, String name, String caption, int layout, IConstant$Criteria filterCriteria,
                    String privilegeExpression, boolean hasAccess, boolean showInCombobox, IConstant$Criteria criteria,
                    IConstant$Column[] columns)
    {
        return new BocResponseView(id, name, layout, filterCriteria, privilegeExpression, hasAccess, showInCombobox,
                        columns);
    }

    /**
     * Routes the framework's view creation through newView, so every view it derives is a
     * BocResponseView with this class's column specs.
     */
    @Override
    protected View createView(long id, String name, String caption, int layout, IConstant$Criteria filterCriteria,
                    String privilegeExpression, boolean hasAccess, boolean showInCombobox, IConstant$Criteria criteria,
                    IConstant$Column[] columns)
    {
        return newView(id, name, caption, layout, filterCriteria, privilegeExpression, hasAccess, showInCombobox,
                        criteria, columns);
    }

    /**
     * Returns defaultViews through getViews11, so the framework sees exactly one view, allView.
     */
    @Override
    public View[] getDefaultViews()
    {
        return getViews11();
    }
    //  Override methods ends
}
