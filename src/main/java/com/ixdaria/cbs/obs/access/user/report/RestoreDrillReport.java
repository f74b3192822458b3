/*
 * Builds the list views read from the ListRestoreDrillReport source: eleven column specs, one
 * preset view, and the factory hooks that View calls to make more. The specs come first because
 * the preset and columnsSpec refer to them, and static fields are set in textual order. The
 * reports array is empty, so getReports, getDefaultViews and listReports yield no views, and
 * todayReport is not among them. createView goes through createReport, so every view made for this
 * class gets the same source and spec set.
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

public class RestoreDrillReport extends View implements IConstant 
{
    /**
     * Spec 0 is the hidden LONG row key: each row keeps it, but it is not shown as a column.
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
     * Spec 1, like spec 4, is not in columnsSpec. The preset passes it as the linked third
     * argument for both backup set columns, the image one and the label one.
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
     * Spec 2 takes its images from IConstant$BackupSetType.getOnImages() once, at class
     * initialization.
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
     * Spec 5 reads the destination images once, without a request. createDestinationImageColumn
     * builds a spec with the same id whose images come from the request.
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
     * Specs 7 to 9 are LONG values shown as text and compared as numbers. Their label keys come
     * from jsp.cbs.obs.report, not from jsp.obs.access.user.report like the others.
     */
    public static final IConstant$ColumnSpec durationColumn = new IConstant$ColumnSpec
    (
        7L, 
        "Duration", 
        "jsp.cbs.obs.report.Duration", 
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
            "jsp.cbs.obs.report.Duration",
            null
        )
    );
    public static final IConstant$ColumnSpec jobVerifiedTillColumn = new IConstant$ColumnSpec
    (
        8L, 
        "Job Verified Till", 
        "jsp.cbs.obs.report.JobVerifiedTill", 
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
            "jsp.cbs.obs.report.JobVerifiedTill",
            null
        )
    );
    public static final IConstant$ColumnSpec sizeColumn = new IConstant$ColumnSpec
    (
        9L, 
        "Size", 
        "jsp.cbs.obs.report.Size", 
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
            "jsp.cbs.obs.report.Size",
            null
        )
    );
    /**
     * Status is the only STRING spec. It is drawn by the HTML component and sorted with
     * STRING_LOGICAL_COMPARATOR, so ordering follows string comparison; the type, component and
     * comparator are chosen together here.
     */
    public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec
    (
        10L, 
        "Status", 
        "jsp.obs.access.user.report.Status", 
        IConstant$DataType.STRING, 
        new IConstant$SortOrder[] 
        {
            IConstant$SortOrder.ASCEND, 
            IConstant$SortOrder.DESCEND
        }, 
        IConstant$Format.PLAIN, 
        IConstant$UIComponent.HTML, 
        STRING_LOGICAL_COMPARATOR,
        null,
        null,
        new LabelInfo
        (
            "jsp.obs.access.user.report.Status",
            null
        )
    );
    /**
     * Nine of the eleven specs, in display order. Specs 1 and 4 are left out because they appear
     * only as linked specs inside the preset's columns. getColumnsSpec returns this same array.
     */
    public static final IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[] 
    {
        idColumn, 
        backupSetImageColumn,
        backupSetLabelColumn,
        destinationImageColumn,
        destinationLabelColumn,
        durationColumn,
        jobVerifiedTillColumn,
        sizeColumn,
        statusColumn
    };
    
    /**
     * Returns a new spec on each call, with images from
     * IConstant.DestinationType.getImages(request). It keeps id 5 and the labels, type and
     * comparator of spec 5, and uses INLINE_IMAGE_MAP instead of IMAGE_MAP.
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
     * The one preset. Its key is the negated SEQ.next(), and it has null criteria,
     * DEFAULT_ITEMS_PER_PAGE rows, PUBLIC_ACCESS, both flags true and nine columns. Only the id
     * column takes false then true; the backup set and destination columns link to specs 1 and 4.
     */
    public static final RestoreDrillReport todayReport = new RestoreDrillReport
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
            durationColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            jobVerifiedTillColumn,
            true,
            false
        ),
        new IConstant$Column
        (
            sizeColumn,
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
     * Holds no presets, so getDefaultViews returns a zero-length array and listReports an empty
     * list. Any preset named here must be declared above this field, since static fields are set
     * in textual order.
     */
    public static final RestoreDrillReport[] reports = new RestoreDrillReport[]
    {
    };
    
    /**
     * Hands the arguments to View, adding a StringSQL naming ListRestoreDrillReport as the source
     * and null as the last argument.
     */
    public RestoreDrillReport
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
        // Keep this literal equal to the one getTableName returns.
        super
        (
            primaryKey, 
            name, 
            labelHeader, 
            new StringSQL("ListRestoreDrillReport"), 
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
     * Returns the shared, empty static array itself.
     */
    public RestoreDrillReport[] getReports()
    {
        return reports;
    }
    
    @Override
    public String getTableName()
    {
        return "ListRestoreDrillReport";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }
    
    /**
     * Builds a new report with the given settings. actionFilter is not passed on, since the
     * constructor has no parameter for it. Because the method is protected and overridable, a
     * subclass can change what createView builds.
     */
    protected RestoreDrillReport createReport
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
            new RestoreDrillReport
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
     * Returns a new, modifiable ArrayList copied from reports, which here is empty. Changes to the
     * list leave the static array alone.
     */
    public static ArrayList<RestoreDrillReport> listReports
    (
        Connection connection
    )
    {
        return (new ArrayList<>(Arrays.asList(reports)));
    }
    
    /**
     * Delegates to createReport, so views built through this hook are RestoreDrillReport instances
     * over the same source.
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
     * Through getReports, yields the zero-length reports array typed as View[].
     */
    @Override
    public View[] getDefaultViews()
    {
        return getReports();
    }
}
