/*
 * Builds the list views read from the BOCResponseTable source: nine column specs, six preset views
 * made from them, and the factory hooks that View calls to make more. Static fields are set up in
 * textual order, so the column specs come first, then the presets that use them, then the reports
 * array that gathers the presets. The class overrides getTableName, getColumnsSpec,
 * getDefaultViews and createView from View, and createView goes through createReport, so every
 * view it builds gets the same source and spec set. The presets, columnsSpec and reports are
 * shared static state and are handed out without copying, except through listReports.
 */
package com.ixdaria.cbs.obs.access.user.report;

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
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

public class BocResponseReport extends View implements IConstant 
{
    /**
     * Spec 0 is the row key. It is carried as a LONG and drawn with the HIDDEN component, so each
     * row keeps its id without showing it as a column.
     */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec
    (
        0L, 
        "ID", 
        "jsp.obs.access.user.report.ID", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.HIDDEN, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.BackupSet",
            null
        )
    );
    /**
     * Spec 1 is the plain text backup set column. It is left out of columnsSpec. Instead, each
     * preset passes it as the third argument of the IConstant$Column for both the backup set image
     * and label columns, which ties those two columns to it.
     */
    public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec
    (
        1L, 
        "Backup Set", 
        "jsp.obs.access.user.report.BackupSet", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.BackupSet",
            null
        )
    );
    /**
     * Spec 2 shows the backup set value through IMAGE_MAP, with the image set from
     * IConstant$BackupSetType.getOnImages() passed as the extra trailing argument. That set is
     * fetched once, when the class is initialized, not per request.
     */
    public static final IConstant$ColumnSpec backupSetImageColumn = new IConstant$ColumnSpec
    (
        2L, 
        "Backup Set", 
        "jsp.obs.access.user.report.BackupSet", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.IMAGE_MAP, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.BackupSet",
            null
        ),
        IConstant$BackupSetType.getOnImages()
    );
    /**
     * Spec 3 is the text partner of spec 2. It matches spec 1 in type, comparator and label keys,
     * and differs from it only in its id.
     */
    public static final IConstant$ColumnSpec backupSetLabelColumn = new IConstant$ColumnSpec
    (
        3L, 
        "Backup Set", 
        "jsp.obs.access.user.report.BackupSet", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.BackupSet",
            null
        )
    );
    /**
     * Spec 4 is the destination column that, like spec 1, stays out of columnsSpec. The presets
     * pass it as the linked spec for specs 5 and 6.
     */
    public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec
    (
        4L, 
        "Destination", 
        "jsp.obs.access.user.report.Destination", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Destination",
            null
        )
    );
    /**
     * Spec 5 reads IConstant.DestinationType.getImages() once at class load, without a request.
     * createDestinationImageColumn builds a variant with the same id whose images depend on the
     * request.
     */
    public static final IConstant$ColumnSpec destinationImageColumn = new IConstant$ColumnSpec
    (
        5L, 
        "Destination", 
        "jsp.obs.access.user.report.Destination", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.IMAGE_MAP, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Destination",
            null
        ),
        IConstant.DestinationType.getImages()
    );
    public static final IConstant$ColumnSpec destinationLabelColumn = new IConstant$ColumnSpec
    (
        6L, 
        "Destination", 
        "jsp.obs.access.user.report.Destination", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Destination",
            null
        )
    );
    /**
     * Spec 7 is a LONG shown as text and ordered with NUMBER_LOGICAL_COMPARATOR. Both its label
     * key and its LabelInfo use the Job entry.
     */
    public static final IConstant$ColumnSpec completionColumn = new IConstant$ColumnSpec
    (
        7L, 
        "Completion", 
        "jsp.obs.access.user.report.Job", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Job",
            null
        )
    );
    /**
     * Spec 8 is numeric as well, so sorting by status compares the stored values as numbers.
     */
    public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec
    (
        8L, 
        "Status", 
        "jsp.obs.access.user.report.Status", 
        IConstant$DataType.LONG, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.TEXT, 
        NUMBER_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Status",
            null
        )
    );
    /**
     * Holds seven of the nine specs, in display order. Specs 1 and 4 are omitted because they
     * appear only as linked specs inside the preset columns. getColumnsSpec returns this same
     * array, so a write into it would change it for every view.
     */
    public static final IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[] 
    {
        idColumn, 
        backupSetImageColumn,
        backupSetLabelColumn,
        destinationImageColumn,
        destinationLabelColumn,
        completionColumn,
        statusColumn
    };
    
    /**
     * Builds a new spec on each call instead of reusing destinationImageColumn, because the image
     * set comes from IConstant.DestinationType.getImages(request) and so may differ per request.
     * It keeps id 5, labels, type and comparator, and differs from spec 5 only in the
     * INLINE_IMAGE_MAP component and the request-based images.
     */
    public static IConstant$ColumnSpec createDestinationImageColumn
    (
        HttpServletRequest request
    )
    {
        return
        (
            new IConstant$ColumnSpec
            (
                5L, 
                "Destination", 
                "jsp.obs.access.user.report.Destination", 
                IConstant$DataType.LONG, 
                new IConstant$SortOrder[] 
                {
                    IConstant$SortOrder.ASCEND, 
                    IConstant$SortOrder.DESCEND
                }, 
                IConstant$Format.PLAIN, 
                IConstant$UIComponent.INLINE_IMAGE_MAP, 
                NUMBER_LOGICAL_COMPARATOR,
                null,
                null,
                new LabelInfo
                (
                    "jsp.obs.access.user.report.Destination",
                    null
                ),
                IConstant.DestinationType.getImages(request)
            )
        );
    }
    
    /**
     * Each preset takes its primary key as the negation of SEQ.next(), read once at class load in
     * the order the presets are declared. The six presets differ only in name and label key. Each
     * has null criteria, DEFAULT_ITEMS_PER_PAGE rows, PUBLIC_ACCESS, both flags true, and the same
     * seven columns. The id column gets false then true, where the other columns get true followed
     * by either a linked spec or false.
     */
    public static final BocResponseReport todayReport = new BocResponseReport
    (
        -SEQ.next(), 
        "Today", 
        "GLOBAL.DateTime.Today",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    /**
     * Same settings as todayReport, with its own SEQ.next() value negated for the key.
     */
    public static final BocResponseReport yesterdayReport = new BocResponseReport
    (
        -SEQ.next(), 
        "Yesterday", 
        "GLOBAL.DateTime.Yesterday",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    /**
     * From this preset on, the label keys come from jsp.system.dashboard instead of
     * GLOBAL.DateTime.
     */
    public static final BocResponseReport thisWeekReport = new BocResponseReport
    (
        -SEQ.next(), 
        "This Week", 
        "jsp.system.dashboard.ThisWeek",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    public static final BocResponseReport lastWeekReport = new BocResponseReport
    (
        -SEQ.next(), 
        "Last Week", 
        "jsp.system.dashboard.LastWeek",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    public static final BocResponseReport thisMonthReport = new BocResponseReport
    (
        -SEQ.next(), 
        "This Month", 
        "jsp.system.dashboard.ThisMonth",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    public static final BocResponseReport lastMonthReport = new BocResponseReport
    (
        -SEQ.next(), 
        "Last Month", 
        "jsp.system.dashboard.LastMonth",
		DEFAULT_ITEMS_PER_PAGE,
		null, // criteria
		"PUBLIC_ACCESS", 
		true, 
        true,
        new IConstant$Column
        (
            idColumn,
            false,
            true
        ),
        new IConstant$Column
        (
            backupSetImageColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            backupSetLabelColumn,
            true,
            backupSetColumn
        ),
        new IConstant$Column
        (
            destinationImageColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            destinationLabelColumn,
            true,
            destinationColumn
        ),
        new IConstant$Column
        (
            completionColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            statusColumn,
            true,
            false
        )
    );
    /**
     * Collects the six presets in display order. It has to stay below them: static fields are set
     * in textual order, so if the array came first it would capture nulls.
     */
    public static final BocResponseReport[] reports = new BocResponseReport[]
    {
        todayReport,
        yesterdayReport,
        thisWeekReport,
        lastWeekReport,
        thisMonthReport,
        lastMonthReport
    };
    
    /**
     * Passes the arguments through to View unchanged. It adds a StringSQL naming BOCResponseTable
     * as the query source and null for View's last argument.
     */
    public BocResponseReport
    (
        long primaryKey, 
        String name,
        String labelHeader,
		int rowsPerPage, 
		IConstant$Criteria criteria,
		String accessType, 
		boolean distinct, 
        boolean viewable, 
        IConstant$Column... columns
    )
    {
        // This source name must match the literal that getTableName returns.
        super
        (
            primaryKey, 
            name, 
            labelHeader, 
            new StringSQL("BOCResponseTable"), 
            rowsPerPage, 
            criteria,
            columns, 
            accessType, 
            distinct, 
            viewable,
            null
        );
    }
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public BocResponseReport[] getReports()
    {
        return reports;
    }
    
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
     * Builds a new report with the given settings. The constructor has no matching parameter, so
     * actionFilter is not passed on. The method is protected and not final, so a subclass can
     * change what createView produces.
     */
    protected BocResponseReport createReport
    (
        long primaryKey, 
        String name,
        String labelHeader,
		int rowsPerPage, 
		IConstant$Criteria criteria,
		String accessType, 
		boolean distinct,
        boolean viewable,
		IConstant$Criteria actionFilter, 
        IConstant$Column[] columns
    )
    {
        return 
        (
            new BocResponseReport
            (
                primaryKey, 
                name, 
                labelHeader, 
                rowsPerPage, 
                criteria,
                accessType, 
                distinct, 
                viewable, 
                columns
            )
        );
    }
    
    /**
     * Wraps reports in a new ArrayList, so callers can add or remove entries without touching the
     * static array. The report objects inside are still the shared presets.
     */
    public static ArrayList<BocResponseReport> listReports
    (
        Connection connection
    )
    {
        return (new ArrayList<>(Arrays.asList(reports)));
    }
    
    /**
     * Delegates to createReport, so every view built through this hook is a BocResponseReport over
     * the same source and specs.
     */
    @Override
    protected View createView
    (
        long primaryKey, 
        String name,
        String labelHeader,
		int rowsPerPage, 
		IConstant$Criteria criteria,
		String accessType, 
		boolean distinct,
        boolean viewable,
		IConstant$Criteria actionFilter, 
        IConstant$Column[] columns
    )
    {
        return 
        (
            createReport
            (
                primaryKey, 
                name, 
                labelHeader, 
                rowsPerPage, 
                criteria,
                accessType, 
                distinct, 
                viewable, 
                actionFilter, 
                columns
            )
        );
    }
    
    /**
     * Returns the six presets through getReports, as the same BocResponseReport[] array typed as
     * View[].
     */
    @Override
    public View[] getDefaultViews()
    {
        return getReports();
    }
}
