/*
 * Defines a table view over the BOCResponseTable source. It has four column specs: a hidden LONG
 * ID, a name, an email and an encrypt-email flag. One static "All" view lists every spec, and the
 * overrides below give the View base class its table name, spec array, default views and new
 * copies. Static fields build in declaration order: first the specs, then the columns array and
 * the all view that read them, and last defaultViews, which holds only that all view. The factory
 * override a passes its arguments to createView, which builds a fresh BocResponseView from them.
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

/**
 * Each instance is one configured view. The static all instance uses the negated result of
 * SEQ.next() as its id, a page size of 5, no filter, PUBLIC_ACCESS and true for both flags, and
 * lists the specs in number order. The ID column alone is built with the five-argument form,
 * adding 0 and ASCEND.
 */
public class BocResponseView
extends
    View
{
    /***********************************************
                     COLUMN SPECS
      NOTE: The ID is the first column in the view.
    ************************************************/

    public static final IConstant$ColumnSpec idColumn =
        new IConstant$ColumnSpec(
            0,
        	"ID",
        	"jsp.obs.access.user.ID",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
        	IConstant$Format.PLAIN,
        	IConstant$UIComponent.HIDDEN,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
                "jsp.obs.access.user.ID",
                null)
            );

    
    /**
     * Spec number 1 must match this spec's place in columns and in the all view, just after the
     * ID.
     */
    public static final IConstant$ColumnSpec nameColumn =
        new IConstant$ColumnSpec(
        	1,
        	"Name",
        	"jsp.obs.access.user.userProfile.contact.Name",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.userProfile.contact.Name",
       		null));

	
	/**
	 * Spec number 2, the same setup as the name spec apart from its name and keys.
	 */
	public static final IConstant$ColumnSpec emailColumn =
        new IConstant$ColumnSpec(
        	2,
        	"Email",
        	"jsp.obs.access.user.userProfile.contact.Email",
            IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.userProfile.contact.Email",
       		null));
	
	/**
	 * Spec number 3; unlike the three specs above, it is declared BOOLEAN.
	 */
	public static final IConstant$ColumnSpec encryptEmailColumn =
        new IConstant$ColumnSpec(
        	3,
        	"Encrypt Email",
        	"jsp.obs.access.user.userProfile.contact.EncryptEmail",
            IConstant$DataType.BOOLEAN,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
       	 	IConstant$Format.PLAIN,
        	IConstant$UIComponent.TEXT,
        	NUMBER_LOGICAL_COMPARATOR,
            null,
            null,
            new LabelInfo(
       	 		"jsp.obs.access.user.userProfile.contact.EncryptEmail",
       		null));
	

	/**
	 * Static fields initialize top to bottom, so every spec must be declared above this array and
	 * above the all view below, which both read them; a spec declared later would still be null
	 * here. The array order 0 to 3 matches the spec numbers.
	 */
	public static final IConstant$ColumnSpec[] columns = new IConstant$ColumnSpec[] {
        idColumn,
        nameColumn,
        emailColumn,
        encryptEmailColumn
    };
    /*********************************************************************
                                   ALL VIEW
        NOTE: The all view contains all the columns above
    *********************************************************************/
	public static final BocResponseView all = new BocResponseView(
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
        	nameColumn,
            true,
            false),
        new IConstant$Column(
        	emailColumn,
            true,
            false),
        new IConstant$Column(
        	encryptEmailColumn,
            true,
            false)
    );
    
    
    /**********************************************************
   						  DEFAULT VIEWS
     **********************************************************/
    public static final BocResponseView[] defaultViews = new BocResponseView[] {
    		all
    };
    

    /**********************************************************
                 CONSTRUCTOR AND UTILITY METHODS
     **********************************************************/

    // Constructor
    public BocResponseView(
        long id,
        String name,
        int pageSize,
        IConstant$Criteria filter,
        String requiredAccess,
        boolean enabled,
        boolean readOnly,
        IConstant$Column... columns)
    {
        // Every instance reads the fixed StringSQL source BOCResponseTable, whatever the caller
        // wants. getTableName returns the same literal, so the two must change together.
        super(
            id,
            name,
            new StringSQL("BOCResponseTable"),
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
    public BocResponseView[] getViews()
    {
        // Returns the shared static array itself, not a copy, so every caller sees the same
        // one-element array holding all.
        return defaultViews;
    }
    
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
    {
    	// Hands out the static columns array directly, so an edit by any caller would change it
    	// for every view. An instance's own IConstant$Column list is separate and may hold fewer
    	// columns.
    	return columns;
    }
    /*************************************************************
    				  BOILERPLATE FACTORY METHODS
     ************************************************************/
    protected BocResponseView createView(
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
        return new BocResponseView(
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
    	// Passes all ten arguments unchanged, so any change to createView also changes what a
    	// returns.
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
		// Same result as getViews: the one-element defaultViews array.
		return getViews();
	}
}
