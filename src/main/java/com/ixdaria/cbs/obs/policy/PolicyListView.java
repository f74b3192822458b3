/*
 * Defines the column layout and a fixed set of public list views for policy records, all reading
 * the BOCResponseTable source. Three static column specs (ID, Name, Owner) are gathered into
 * columnSpecs, which getColumnsSpec hands to the View framework, and each preset view is built
 * from Column wrappers around those specs. getPresetViews, getDefaultViews and loadViews all
 * return the static presetViews array or the list built from it, so no database work happens here.
 * When the framework rebuilds a view, newView forwards to createView, which makes a new
 * PolicyListView on the same table.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.IConstant;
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
 * PolicyListView defines 3 list views: Backup User, System User
 * and Billing. They are configured as public views so they can be
 * shared among any.
 */
public class PolicyListView extends View
{

	/**
	 * Spec index 0 matches its position in columnSpecs; apart from index, names and label key, the
	 * HIDDEN component is the only setting that differs from the other two specs.
	 */
	public static final IConstant$ColumnSpec	idSpec																		=
			new IConstant$ColumnSpec( 0L,
			                          "ID",
			                          "jsp.obs.policy.ListPolicies.ID",
			                          IConstant$DataType.LONG,
			                          new IConstant$SortOrder[]
			{
			  IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
			},
			                          IConstant$Format.PLAIN,
			                          IConstant$UIComponent.HIDDEN,
			                          NUMBER_LOGICAL_COMPARATOR,
			                          null,
			                          null,
			                          new LabelInfo( "jsp.obs.policy.ListPolicies.ID", null ) );

	/**
	 * Index 1, the second slot of columnSpecs; the LabelInfo reuses the same message key given as
	 * the third argument.
	 */
	public static final IConstant$ColumnSpec	nameSpec																	=
			new IConstant$ColumnSpec( 1L,
			                          "Name",
			                          "jsp.obs.policy.ListPolicies.Name",
			                          IConstant$DataType.LONG,
			                          new IConstant$SortOrder[]
			{
			  IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
			},
			                          IConstant$Format.PLAIN,
			                          IConstant$UIComponent.TEXT,
			                          NUMBER_LOGICAL_COMPARATOR,
			                          null,
			                          null,
			                          new LabelInfo( "jsp.obs.policy.ListPolicies.Name", null ) );

	/**
	 * Index 2, the last slot of columnSpecs, built with the same sort orders, format and
	 * comparator as the other specs.
	 */
	public static final IConstant$ColumnSpec	ownerSpec																	=
			new IConstant$ColumnSpec( 2L,
			                          "Owner",
			                          "jsp.obs.policy.ListPolicies.Owner",
			                          IConstant$DataType.LONG,
			                          new IConstant$SortOrder[]
			{
			  IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
			},
			                          IConstant$Format.PLAIN,
			                          IConstant$UIComponent.TEXT,
			                          NUMBER_LOGICAL_COMPARATOR,
			                          null,
			                          null,
			                          new LabelInfo( "jsp.obs.policy.ListPolicies.Owner", null ) );

	/**
	 * The order follows the spec indexes 0, 1, 2, and the array must be declared after the specs,
	 * because static fields initialize in source order and an earlier position would capture null
	 * entries.
	 */
	public static final IConstant$ColumnSpec[]	columnSpecs																=
	{
	  idSpec,
	  nameSpec,
	  ownerSpec
	};

	/**
	 * Each preset takes a negated SEQ.next() as its id, uses PUBLIC_ACCESS, passes true for
	 * isDefault and isEditable, and lists the id column first, at position 0 with ascending order,
	 * before the name and owner columns.
	 */
	public static final PolicyListView			backupUserView															=
			new PolicyListView( -SEQ.next(),
			                    "Backup User",
			                    DEFAULT_ITEMS_PER_PAGE,
			                    null,
			                    "PUBLIC_ACCESS",
			                    true,
			                    true,
			                    new IConstant$Column( idSpec, false, true, 0, IConstant$SortOrder.ASCEND ),
			                    new IConstant$Column( nameSpec, true, false ),
			                    new IConstant$Column( ownerSpec, true, false ) );

	/**
	 * Same column set and flags as backupUserView; only the name differs, and its id comes from
	 * the next SEQ call.
	 */
	public static final PolicyListView			systemUserView															=
			new PolicyListView( -SEQ.next(),
			                    "System User",
			                    DEFAULT_ITEMS_PER_PAGE,
			                    null,
			                    "PUBLIC_ACCESS",
			                    true,
			                    true,
			                    new IConstant$Column( idSpec, false, true, 0, IConstant$SortOrder.ASCEND ),
			                    new IConstant$Column( nameSpec, true, false ),
			                    new IConstant$Column( ownerSpec, true, false ) );

	/**
	 * Built the same way as the two views above, with its own SEQ-based id.
	 */
	public static final PolicyListView			billingView																=
			new PolicyListView( -SEQ.next(),
			                    "Billing",
			                    DEFAULT_ITEMS_PER_PAGE,
			                    null,
			                    "PUBLIC_ACCESS",
			                    true,
			                    true,
			                    new IConstant$Column( idSpec, false, true, 0, IConstant$SortOrder.ASCEND ),
			                    new IConstant$Column( nameSpec, true, false ),
			                    new IConstant$Column( ownerSpec, true, false ) );

	/**
	 * Backs getPresetViews and getDefaultViews directly and loadViews through presetViewList; a
	 * view reaches those lookups only if it is placed in this array.
	 */
	public static final PolicyListView[]		presetViews																=
			new PolicyListView[]
			{
			};
	/**
	 * Must stay after presetViews: static fields initialize in source order, so declaring it first
	 * would pass null to toArrayList.
	 */
	public static final ArrayList<PolicyListView>	presetViewList																=
			toArrayList( PolicyListView.presetViews );

	public PolicyListView( long viewId,
	                       String viewName,
	                       int itemsPerPage,
	                       IConstant$Criteria filterCriteria,
	                       String accessType,
	                       boolean isDefault,
	                       boolean isEditable,
	                       IConstant$Column... columns )
	{
		// The table source is fixed to BOCResponseTable for every instance; getTableName returns
		// the same literal, so both must change together.
		super( viewId, viewName, new StringSQL( "BOCResponseTable" ), itemsPerPage, filterCriteria, columns, accessType, isDefault, isEditable );
	}

	public PolicyListView[] getPresetViews()
	{
		return presetViews;
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * Drops the table and predefCriteria arguments: the new view always reads BOCResponseTable
	 * through the constructor, and no predefined criteria are carried over.
	 */
	protected PolicyListView createView( long viewId,
	                                     String name,
	                                     String table,
	                                     int itemsPerPage,
	                                     IConstant$Criteria filterStmt,
	                                     String accessType,
	                                     boolean isDefault,
	                                     boolean isEditable,
	                                     IConstant$Criteria predefCriteria,
	                                     IConstant$Column[] columns )
	{
		return new PolicyListView( viewId, name, itemsPerPage, filterStmt, accessType, isDefault, isEditable, columns );
	}

	/**
	 * The connection is not used; every caller gets the same shared static list, so changes made
	 * to it are seen by all later callers.
	 */
	public static ArrayList<PolicyListView> loadViews( Connection connection )
	{
		return presetViewList;
	}

	/**
	 * Sends the base class's factory call to createView, so views rebuilt by View are
	 * PolicyListView instances.
	 */
	// the 007 View has no newView hook; kept as the factory forwarder to createView
	protected View newView( long viewId, String viewName, String tableName, int itemsPerPage, IConstant$Criteria filterCriteria, String accessType, boolean isDefault, boolean isEditable, IConstant$Criteria predefCriteria, IConstant$Column[] columns )
	{
		return createView( viewId, viewName, tableName, itemsPerPage, filterCriteria, accessType, isDefault, isEditable, predefCriteria, columns );
	}

	/**
	 * Returns the PolicyListView array as View[], which Java array covariance allows; storing a
	 * View of another class into it would throw ArrayStoreException.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getPresetViews();
	}
}
