/*
 * Defines the column layout and the single system view used to list BOC responses read from
 * BOCResponseTable. Static column specs give each column its index, label key, data type, sort
 * orders and display component. allColumnSpecs hands five of them to the framework, and
 * allColumnsView wraps the same five in columns. The constructor fixes the SQL source to
 * BOCResponseTable, so every view built here, including those made through createView, reads that
 * table. getAllViews and getDefaultViews both return the shared allViews array.
 */
package com.ixdaria.cbs.obs.policy.preemptedBSets;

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
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$Platform;

import java.util.HashMap;

/**
 * The default view for the listing of BOC responses.
 */
public class BOCResponseView extends View
{
	/**
	 * Image lookup passed to typeColumnSpec so its IMAGE_MAP component can show a picture for each
	 * backup set type value. It is built once, at class load.
	 */
	public static final HashMap<String, String> backupSetTypeImages = IConstant$BackupSetType.getOnImages();


	/**
	 * Image lookup for platformColumnSpec, used the same way as backupSetTypeImages.
	 */
	public static final HashMap<String, String> platformImages = IConstant$Platform.getOnImages();

	/**
	 * Column 0 holds the numeric ID. It sorts both ways and is compared as a number through
	 * NUMBER_LOGICAL_COMPARATOR. Unlike the other specs, its name and label carry no resource key.
	 */
	public static final IConstant$ColumnSpec idColumnSpec3 = new IConstant$ColumnSpec(0,
																  "ID",
																  "",
																  IConstant$DataType.LONG,
																  new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																  IConstant$Format.PLAIN,
																  IConstant$UIComponent.TEXT,
																  NUMBER_LOGICAL_COMPARATOR,
																  null,
																  null, new LabelInfo("", null));

	public static final IConstant$ColumnSpec nameColumnSpec = new IConstant$ColumnSpec(1, "Name", "jsp.obs.policy.Name", IConstant$DataType.LONG,
		new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Name", null));

	/**
	 * Rendered as IMAGE_MAP, so the stored numeric type is shown through backupSetTypeImages,
	 * which the extra trailing argument supplies.
	 */
	public static final IConstant$ColumnSpec typeColumnSpec = new IConstant$ColumnSpec(2, "Type", "jsp.obs.policy.Type", IConstant$DataType.LONG,
		new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Type", null),
		                                                                backupSetTypeImages);

	public static final IConstant$ColumnSpec versionColumnSpec = new IConstant$ColumnSpec(3, "Version",
																	  "jsp.obs.policy.Version",
	                                                                  IConstant$DataType.LONG,
																	  new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																	  IConstant$Format.PLAIN,
																	  IConstant$UIComponent.TEXT,
	                                                                  NUMBER_LOGICAL_COMPARATOR,
																	  null,
																	  null, new LabelInfo("jsp.obs.policy.Version", null));

	public static final IConstant$ColumnSpec platformColumnSpec = new IConstant$ColumnSpec(4,
																	   "Platform",
																	   "jsp.obs.policy.Platform",
																	   IConstant$DataType.LONG,
																	   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																	   IConstant$Format.PLAIN,
																	   IConstant$UIComponent.IMAGE_MAP,
	                                                                   NUMBER_LOGICAL_COMPARATOR,
																	   null,
	                                                                   null,
	                                                                   new LabelInfo("jsp.obs.policy.Platform", null),
																	   platformImages);

	public static final IConstant$ColumnSpec applyColumnSpec = new IConstant$ColumnSpec(4,
																	"Apply",
																	"jsp.obs.policy.Apply",
																	IConstant$DataType.LONG,
																	new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.CHECKBOX,
																	NUMBER_LOGICAL_COMPARATOR, null, null,
																	new LabelInfo("jsp.obs.policy.Apply", null));


	/**
	 * The order here follows the spec indexes 0 to 4, and getColumnsSpec reports this array to the
	 * framework.
	 */
	public static final IConstant$ColumnSpec[] allColumnSpecs = {
		idColumnSpec3, nameColumnSpec, typeColumnSpec, versionColumnSpec, platformColumnSpec
	};


	/**
	 * The one predefined view: public access, all five columns, the default page size and no
	 * initial criteria. Its id is the negation of SEQ.next(). The ID column is built with the
	 * flags (false, true), while every other column uses (true, false).
	 */
	public static final BOCResponseView allColumnsView = new BOCResponseView(
		-SEQ.next(), "All Columns View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumnSpec3, false, true),
		new IConstant$Column(nameColumnSpec, true, false),
		new IConstant$Column(typeColumnSpec, true, false),
		new IConstant$Column(versionColumnSpec, true, false),
		new IConstant$Column(platformColumnSpec, true , false)
		);

	public static final BOCResponseView[] allViews = {
		allColumnsView };

	/**
	 * constructor of the view of the list of BOC responses
	 */
	public BOCResponseView(long id, String name, int itemsPerPage, IConstant$Criteria initialCriteria, String publicAccessPrivilege,
		boolean systemDefined, boolean oldView, IConstant$Column... columns)
	{
		// The table name is fixed here rather than taken from a parameter. It matches
		// getTableName, so both paths name BOCResponseTable.
		super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, initialCriteria, columns, publicAccessPrivilege,
			systemDefined, oldView);
	}


	public BOCResponseView[] getAllViews()
	{
		return allViews;
	}

	/**
	 *
	 * @return name of the table in the database where the BOC responses are stored.
	 */
	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	/**
	 *
	 * @return list of specs of each column of the table
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return allColumnSpecs;
	}



	/**
	 * create view for the list of BOC responses.
	 */
	@Override
	protected BOCResponseView createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria initialCriteria,
		String publicAccessPrivilege, boolean oldView, boolean systemDefined, IConstant$Criteria secondCriteria, IConstant$Column[] columns)
	{
		// Views rebuilt by the framework go through the public constructor, so the tableName and
		// secondCriteria arguments are not used and the table stays BOCResponseTable.
		return new BOCResponseView(id, name, itemsPerPage, initialCriteria, publicAccessPrivilege, oldView, systemDefined, columns);
	}

	/**
	 * get default view for list of BOC responses.
	 * @return array of View
	 */
	@Override
	public View[] getDefaultViews()
	{
		// Returns the same static array as getAllViews, so all callers share one array and the
		// single allColumnsView instance.
		return getAllViews();
	}
}
