/*
 * Defines a table view over the PerDestinationQuota source. Its specs cover an ID, a destination
 * key, a destination storage image, a destination and a quota amount with its unit. Two extra LONG
 * specs appear in this file only as the third argument of four all-view columns. The static all
 * view is built after the specs, because static fields initialize top to bottom, and it is the
 * only entry of defaultViews. getStorageImageColumnSpec builds a request-specific variant of the
 * image spec on each call. The overrides below give the base class its table name, spec array,
 * default views and fresh copies, with a forwarding to createView.
 */
package com.ixdaria.cbs.obs.access.user.profile;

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

import javax.servlet.http.HttpServletRequest;

/**
 * Implements IConstant as well as extending View. The all instance uses the negated result of
 * SEQ.next() as its id, a page size of 5, no filter, PUBLIC_ACCESS and true for both flags. It
 * pairs the image and destination columns with destinationLongColumn and the quota and unit
 * columns with quotaLongColumn.
 */
public class PerDestinationQuotaView
extends
    View implements IConstant
{
    /***********************************************
                     COLUMN SPECS
      NOTE: The ID is the first column in the view.
    ************************************************/

    public static final IConstant$ColumnSpec idColumn =
        new IConstant$ColumnSpec(
            0,
        	"ID",
        	"jsp.obs.access.user.backupClientSettings.quota.ID",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        	IConstant$Format.PLAIN,
        	IConstant$UIComponent.HIDDEN,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
                "jsp.obs.access.user.backupClientSettings.quota.ID",
                null)
            );
   
    /**
     * A STRING key with a STRING comparator. In the all view, only this column and the ID get
     * false as the second argument. It shares its message and label key with both image specs
     * below, so editing that text affects all three.
     */
    public static final IConstant$ColumnSpec destinationKeyColumn =
            new IConstant$ColumnSpec(
            	1,
            	"Destination Key",
            	"jsp.obs.access.user.backupSets.destination.DestinationStorage",
                IConstant$DataType.STRING,
                new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
           	 	IConstant$Format.PLAIN,
            	IConstant$UIComponent.HIDDEN,
            	STRING_LOGICAL_COMPARATOR,
                null,
                null,
                new LabelInfo(
           	 		"jsp.obs.access.user.backupSets.destination.DestinationStorage",
           		null));
   
	/**
	 * The image set is read from DestinationType.getImages() once, when the class initializes, and
	 * is then kept in this one shared spec. For images that depend on the request, use
	 * getStorageImageColumnSpec.
	 */
	public static final IConstant$ColumnSpec destinationStorageImageColumn =
        new IConstant$ColumnSpec(
        	2,
        	"Destination Storage Image",
        	"jsp.obs.access.user.backupSets.destination.DestinationStorage",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.IMAGE_MAP,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupSets.destination.DestinationStorage",
       		null),
            IConstant.DestinationType.getImages());
	
	/**
	 * Builds a new spec on each call and caches nothing. It has the same number 2, name and keys
	 * as destinationStorageImageColumn, but uses INLINE_IMAGE_MAP and the images that
	 * DestinationType.getImages(request) gives for this request. The result is in neither columns
	 * nor the all view, so callers must place it themselves.
	 */
	public static IConstant$ColumnSpec getStorageImageColumnSpec(HttpServletRequest request){
		// All arguments but the component and the image source must stay equal to
		// destinationStorageImageColumn's, so that the two specs describe the same column number
		// 2.
		return new IConstant$ColumnSpec(
				2,
				"Destination Storage Image",
	        	"jsp.obs.access.user.backupSets.destination.DestinationStorage",
	            IConstant$DataType.LONG,
	            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
	       	 	IConstant$Format.PLAIN,
	        	IConstant$UIComponent.INLINE_IMAGE_MAP,
	        	NUMBER_LOGICAL_COMPARATOR,
	            null,
	            null,
	            new LabelInfo(
	       	 		"jsp.obs.access.user.backupSets.destination.DestinationStorage",
	       		null),
	            IConstant.DestinationType.getImages(request));
	}
	
	/**
	 * This is spec number 3, yet columns lists it before the number 2 image spec, so array
	 * position and spec number differ for these two.
	 */
	public static final IConstant$ColumnSpec destinationColumn =
        new IConstant$ColumnSpec(
        	3,
        	"Destination",
        	"jsp.obs.access.user.backupClientSettings.quota.Destination",
            IConstant$DataType.STRING,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupClientSettings.quota.Destination",
       		null));
		 
	// Secondary spec referenced by the all view's destination columns; not listed in columns.
	public static final IConstant$ColumnSpec destinationLongColumn =
        new IConstant$ColumnSpec(
        	4,
        	"Destination",
        	"jsp.obs.access.user.backupClientSettings.quota.Destination",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupClientSettings.quota.Destination",
       		null));
	
	/**
	 * FLOAT values shown in a TEXT_FIELD. In the all view it is paired with quotaLongColumn, as
	 * the unit column is.
	 */
	public static final IConstant$ColumnSpec quotaColumn =
        new IConstant$ColumnSpec(
        	5,
        	"Quota",
        	"jsp.obs.access.user.backupClientSettings.quota.Quota",
            IConstant$DataType.FLOAT,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT_FIELD,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupClientSettings.quota.Quota",
       		null));
	
	/**
	 * The unit is a LONG shown as a DROP_DOWN. Its label key is the quota's, while its own message
	 * key ends in QuotaUnit.
	 */
	public static final IConstant$ColumnSpec quotaUnitColumn =
        new IConstant$ColumnSpec(
        	6,
        	"QuotaUnit",
        	"jsp.obs.access.user.backupClientSettings.quota.QuotaUnit",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.DROP_DOWN,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupClientSettings.quota.Quota",
       		null));
	
	// Secondary spec referenced by the all view's quota columns; not listed in columns.
	public static final IConstant$ColumnSpec quotaLongColumn =
            new IConstant$ColumnSpec(
        	7,
        	"Quota",
        	"jsp.obs.access.user.backupClientSettings.quota.Quota",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.backupClientSettings.quota.Quota",
       		null));
	
	/**
	 * Holds six entries and leaves out destinationLongColumn and quotaLongColumn. By spec number
	 * the order runs 0, 1, 3, 2, 5, 6. getColumnsSpec returns this array itself, so a caller that
	 * edits it changes it for every view.
	 */
	public static final IConstant$ColumnSpec[] columns = new IConstant$ColumnSpec[] {
        idColumn,
        destinationKeyColumn,
        destinationColumn,
        destinationStorageImageColumn,
        quotaColumn,
        quotaUnitColumn
    };
	
	
    /*********************************************************************
                                   ALL VIEW
        NOTE: The all view contains all the columns above
    *********************************************************************/
	public static final PerDestinationQuotaView all = new PerDestinationQuotaView(
        	-SEQ.next(),
            "All",
            5,
            null,
            "PUBLIC_ACCESS",
            true,
            true,
            new IConstant$Column(
            	idColumn,
                false,
                true,
                0,
                IConstant$SortOrder.ASCEND),
            new IConstant$Column(
            	destinationKeyColumn,
                false,
                false),
            new IConstant$Column(
            		destinationStorageImageColumn,
                true,
                destinationLongColumn),
            new IConstant$Column(
            		destinationColumn,
                true,
                destinationLongColumn),
            new IConstant$Column(
                	quotaColumn,
                true,
                quotaLongColumn),
            new IConstant$Column(
                quotaUnitColumn,
                true,
                quotaLongColumn)
    );
    
    
    /**********************************************************
   						  DEFAULT VIEWS
     **********************************************************/
    public static final PerDestinationQuotaView[] defaultViews = new PerDestinationQuotaView[] {
    		all
    };
    

    /**********************************************************
                 CONSTRUCTOR AND UTILITY METHODS
     **********************************************************/

    // Constructor
    public PerDestinationQuotaView(
        long id,
        String name,
        int pageSize,
        IConstant$Criteria filter,
        String requiredAccess,
        boolean enabled,
        boolean readOnly,
        IConstant$Column... columns)
    {
        // Every instance reads the fixed StringSQL source PerDestinationQuota, whatever the caller
        // wants. getTableName returns the same literal, so the two must change together.
        super(
            id,
            name,
            new StringSQL("PerDestinationQuota"),
            pageSize,
            filter,
            columns,
            requiredAccess,
            enabled,
            readOnly);
    }

    /*****************************************************************************
                                        BOILERPLATE
     ******************************************************************************/
    public PerDestinationQuotaView[] getViews()
    {
        // Returns the shared static array itself, not a copy; it holds only the all view.
        return defaultViews;
    }
    
    @Override
    public String getTableName()
    {
        // Must equal the StringSQL literal given in the constructor.
        return "PerDestinationQuota";
    }

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
    {
    	// Gives the six-entry spec list; an instance's own IConstant$Column list is set apart from
    	// it, through the constructor.
    	return columns;
    }
    /*************************************************************
    				  BOILERPLATE FACTORY METHODS
     ************************************************************/
    protected PerDestinationQuotaView createView(
        long id,
        String name,
        String sqlName,
        int pageSize,
        IConstant$Criteria filter,
        String requiredAccess,
        boolean enabled,
        boolean readOnly,
        IConstant$Criteria goTo,
        IConstant$Column[] columns)
    {
        // Of the ten arguments, sqlName and goTo are not passed on. The copy always gets the
        // constructor's fixed source, and any goTo criteria is dropped.
        return new PerDestinationQuotaView(
        	id,
        	name,
        	pageSize,
        	filter,
        	requiredAccess,
        	enabled,
        	readOnly,
        	columns);
    }

    /**
     * Overrides View.a, and only forwards.
     */
    @Override
    protected View a(
    	long id,
        String name,
        String sqlName,
        int pageSize,
        IConstant$Criteria filter,
        String requiredAccess,
        boolean enabled,
        boolean readOnly,
        IConstant$Criteria goTo,
        IConstant$Column[] columns)
    {
    	// Passes all ten arguments unchanged, so changing createView also changes what a returns.
    	return createView(
    		id,
    		name,
            sqlName,
            pageSize,
            filter,
            requiredAccess,
            enabled,
            readOnly,
            goTo,
            columns);
    }
    
	@Override
	public View[] getDefaultViews() {
		// Same result as getViews: the one-element defaultViews array holding all.
		return getViews();
	}
}
