/*
 * Describes the receiver table for the view framework through static column specifications, a
 * default "New View" and a one-entry preset list built from them. View supplies paging, criteria
 * and column handling, while this class answers the table name, the column specs and the default
 * views. It builds new instances through the createView override, which delegates to createView36
 * so every copy is a ReceiverView. Static fields initialize in textual order, so the column specs
 * must stay declared before defaultView and packageHistoryView, and packageHistoryView before
 * presetViews, or those initializers would read null.
 */
package com.ixdaria.cbs.rps.config.receiver;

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

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Column specs and views are shared static constants, so every ReceiverView instance reports the
 * same specs and presets; only the constructor arguments differ per instance.
 */
public class ReceiverView extends View
{
    /**
     * Spec arguments in order: position, key, label resource, data type, allowed sort orders,
     * format, UI component, comparator, two nulls and a LabelInfo reusing the label key. Every
     * spec here allows both sort orders with plain text display; this one alone is LONG and uses
     * the number comparator.
     */
    public static final IConstant$ColumnSpec noColumn = new IConstant$ColumnSpec(0L, "no", "jsp.rps.config.ReceiverView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.No", null));

    public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(1L, "loginName", "jsp.rps.config.ReceiverView.LoginName", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.LoginName", null));
    
    public static final IConstant$ColumnSpec bindIpColumn = new IConstant$ColumnSpec(2L, "bindIp", "jsp.rps.config.ReceiverView.BindIp", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BindIp", null));

    public static final IConstant$ColumnSpec enableColumn = new IConstant$ColumnSpec(3L, "enable", "jsp.rps.config.ReceiverView.Enable", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Enable", null));
    
    /**
     * Its key is "version" while its label resource names BeforeV7, so lookups by key and by label
     * use different names.
     */
    public static final IConstant$ColumnSpec beforeV7Column = new IConstant$ColumnSpec(4L, "version", "jsp.rps.config.ReceiverView.BeforeV7", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.BeforeV7", null));

    /**
     * Shares position 3 and the key "enable" with enableColumn, differing only in its label
     * resource and in being typed STRING.
     */
    public static final IConstant$ColumnSpec enableBeforeV7Column = new IConstant$ColumnSpec(3L, "enable", "jsp.rps.config.ReceiverView.EnableBeforeV7", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.EnableBeforeV7", null));

    /**
     * Its key is "subtotal"; code that finds this column by key must use that string.
     */
    public static final IConstant$ColumnSpec compressionColumn = new IConstant$ColumnSpec(5L, "subtotal", "jsp.rps.config.ReceiverView.Compression", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.rps.config.ReceiverView.Compression", null));
        
    /**
     * Returned as is by getColumnsSpec, in position order 0 to 5; enableBeforeV7Column is not
     * listed here, though both views below include a column for it.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {noColumn, loginNameColumn, bindIpColumn, enableColumn, beforeV7Column, compressionColumn};

    public ReceiverView(long _id,
                        String _name,
                        int _itemsPerPage,
                        IConstant$Criteria _criteria,
                        String _publicAccess,
                        boolean _excludeOwnView,
                        boolean _excludeHiddenView,
                        IConstant$Criteria _hiddenCriteria,
                        IConstant$Column... _columns)
    {
        // The table SQL is a new StringSQL over the same "ReceiverView" text that getTableName
        // returns, so the two must be changed together.
        super(_id, _name, new StringSQL("ReceiverView"), _itemsPerPage, _criteria, _columns, _publicAccess, _excludeOwnView, _excludeHiddenView);
    }

    public ReceiverView[] getPresetViews()
    {
        // Hands out the shared static array itself, so writing into the result changes what every
        // later caller sees.
        return presetViews;
    }

    public static ArrayList<ReceiverView> loadViews(Connection conn)
    {
    	// A fresh empty list on each call; conn is not read, so no stored views come from here.
    	return new ArrayList<ReceiverView>();
    }

    @Override
    public String getTableName()
    {
        return "ReceiverView";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
    	return columnSpecs;
    }

    protected ReceiverView createView36(long _id,
                                        String _name,
                                        String _labelRes,
                                        int _itemsPerPage,
                                        IConstant$Criteria _criteria,
                                        String _publicAccess,
                                        boolean _excludeOwnView,
                                        boolean _excludeHiddenView,
                                        IConstant$Criteria _hiddenCriteria,
                                        IConstant$Column[] _columns)
    {
        // _labelRes is not passed on because the constructor takes no label; the ReceiverView
        // return type gives callers in this class the subtype.
        return new ReceiverView(_id, _name, _itemsPerPage, _criteria, _publicAccess, _excludeOwnView, _excludeHiddenView, _hiddenCriteria, _columns);
    }

    @Override
    protected View createView(long _id,
                              String _name,
                              String _labelRes,
                              int _itemsPerPage,
                              IConstant$Criteria _criteria,
                              String _publicAccess,
                              boolean _excludeOwnView,
                              boolean _excludeHiddenView,
                              IConstant$Criteria _hiddenCriteria,
                              IConstant$Column[] _columns)
    {
        // Routing through createView36 keeps the constructor call in one place while View receives
        // the result as its own type.
        return createView36(_id, _name, _labelRes, _itemsPerPage, _criteria, _publicAccess, _excludeOwnView, _excludeHiddenView, _hiddenCriteria, _columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // The defaults are the presets, so only packageHistoryView is returned; defaultView is not
        // in that array.
        return getPresetViews();
    }

    /**
     * Template view with id 0: page size from View's DEFAULT_ITEMS_PER_PAGE, no criteria,
     * "PUBLIC_ACCESS" and both exclude flags false. The no column is the only one given a sort
     * order (ascending, with the extra argument 1); the other six use the three-argument form with
     * true, false.
     */
    public static final ReceiverView defaultView = new ReceiverView(0L,
                                                                    "New View",
                                                                    DEFAULT_ITEMS_PER_PAGE,
                                                                    null,
                                                                    "PUBLIC_ACCESS",
                                                                    false,
                                                                    false,
                                                                    null,
                                                                    new IConstant$Column(noColumn, false, true, 1, IConstant$SortOrder.ASCEND),
                                                                    new IConstant$Column(loginNameColumn, true, false),
                                                                    new IConstant$Column(bindIpColumn, true, false),
                                                                    new IConstant$Column(enableColumn, true, false),
                                                                    new IConstant$Column(beforeV7Column, true, false),
                                                                    new IConstant$Column(enableBeforeV7Column, true, false),
                                                                    new IConstant$Column(compressionColumn, true, false));

    /**
     * Differs from defaultView in its id, the negated SEQ.next() value, in a page size of
     * Integer.MAX_VALUE and in both exclude flags being true; its seven columns match.
     */
    public static final ReceiverView packageHistoryView = new ReceiverView(-SEQ.next(),
                                                                           "Package History",
                                                                           Integer.MAX_VALUE,
                                                                           null,
                                                                           "PUBLIC_ACCESS",
                                                                           true,
                                                                           true,
                                                                           null,
                                                                           new IConstant$Column(noColumn, false, true, 1, IConstant$SortOrder.ASCEND),
                                                                           new IConstant$Column(loginNameColumn, true, false),
                                                                           new IConstant$Column(bindIpColumn, true, false),
                                                                           new IConstant$Column(enableColumn, true, false),
                                                                           new IConstant$Column(beforeV7Column, true, false),
                                                                           new IConstant$Column(enableBeforeV7Column, true, false),
                                                                           new IConstant$Column(compressionColumn, true, false));

    /**
     * Must stay below packageHistoryView, since an initializer run first would store null in its
     * single slot.
     */
    public static final ReceiverView[] presetViews = new ReceiverView[]
    {
        packageHistoryView
    };

    private static final StringSQL tableSql = new StringSQL("ReceiverView");
}
