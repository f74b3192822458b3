/*
 * Defines the column layout and the single built-in view for a paged list of backup sets read from
 * the table BOCResponseTable. Each column spec fixes a position, a label key, the allowed sort
 * orders and a renderer. The type and platform columns show icons looked up in image maps instead
 * of text. The overridden factory and getter methods make the base View class build and list views
 * as instances of this class.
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
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;

import java.util.HashMap;

public class PreemptedBSetListColumns extends View
{
	/**
	 * Image map for the type column, loaded once at class initialisation. It must be declared
	 * before typeColumn, because static fields initialise in source order and typeColumn would
	 * otherwise receive null.
	 */
	public static final HashMap<String, String> backupSetTypeImages = IConstant$BackupSetType.getOnImages();
	/**
	 * Image map for the platform column; it is declared ahead of platformColumn for the same
	 * initialisation-order reason.
	 */
	public static final HashMap<String, String> platformImages = IConstant.Platform.getOnImages();
	
	/**
	 * The first argument is the column's position. The ID column has an empty label key, so it
	 * carries no translated heading.
	 */
	public static final IConstant$ColumnSpec idColumn =
			new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	
	public static final IConstant$ColumnSpec nameColumn =
			new IConstant$ColumnSpec(1, "Name", "jsp.obs.policy.Name", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
						   new LabelInfo("jsp.obs.policy.Name", null));
	
	/**
	 * Rendered as an IMAGE_MAP, so the stored number is shown through backupSetTypeImages rather
	 * than as plain text.
	 */
	public static final IConstant$ColumnSpec typeColumn =
			new IConstant$ColumnSpec(2, "Type", "jsp.obs.policy.Type", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
						   new LabelInfo("jsp.obs.policy.Type", null), backupSetTypeImages);
	
	public static final IConstant$ColumnSpec versionColumn =
			new IConstant$ColumnSpec(3, "Version", "jsp.obs.policy.Version", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
						   new LabelInfo("jsp.obs.policy.Version", null));
	
	public static final IConstant$ColumnSpec platformColumn =
			new IConstant$ColumnSpec(4, "Platform", "jsp.obs.policy.Platform", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
						   new LabelInfo("jsp.obs.policy.Platform", null), platformImages);
	
	public static final IConstant$ColumnSpec applyColumn =
			new IConstant$ColumnSpec(4, "Apply", "jsp.obs.policy.Apply", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
						   IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null,
						   new LabelInfo("jsp.obs.policy.Apply", null));
	
	/**
	 * These are the specs returned by getColumnsSpec: five columns at positions 0 to 4, in order.
	 */
	public static final IConstant$ColumnSpec columnSpecs[] = {idColumn,
													nameColumn,
													typeColumn,
													versionColumn,
													platformColumn};
	
	/**
	 * The single built-in view, created at class load with the next sequence value negated as its
	 * id, the default page size, no criteria and public access. The two true flags are passed on
	 * as isSystem and isSubscribed. The ID column gets the opposite pair of column flags from the
	 * other four.
	 */
	public static final PreemptedBSetListColumns allColumnsView = new PreemptedBSetListColumns(-SEQ.next(),
																	   "All Columns View",
																	   DEFAULT_ITEMS_PER_PAGE,
																	   null,
																	   "PUBLIC_ACCESS",
																	   true,
																	   true,
																	   new IConstant$Column(idColumn, false, true),
																	   new IConstant$Column(nameColumn, true, false),
																	   new IConstant$Column(typeColumn, true, false),
																	   new IConstant$Column(versionColumn, true, false),
																	   new IConstant$Column(platformColumn, true, false));
	
	/**
	 * Returned by getAllViews and therefore by getDefaultViews. It must follow allColumnsView, or
	 * static initialisation would store null in the array.
	 */
	public static final PreemptedBSetListColumns allViews[] = { allColumnsView };
	
	public PreemptedBSetListColumns(long id,
									 String name,
									 int itemsPerPage,
									 IConstant$Criteria criteria,
									 String accessRight,
									 boolean isSystem,
									 boolean isSubscribed,
									 IConstant$Column... columns)
	{
		// Every instance reads from the same table. The name given to StringSQL must stay equal to
		// the one getTableName returns.
		super(id,
			  name,
			  new StringSQL("BOCResponseTable"),
			  itemsPerPage,
			  criteria,
			  columns,
			  accessRight,
			  isSystem,
			  isSubscribed);
	}
	
	public PreemptedBSetListColumns[] getAllViews()
	{
		return allViews;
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
	 * Builds a view of this class from the given id, name, page size, criteria, access right,
	 * flags and columns.
	 */
	protected PreemptedBSetListColumns createPreemptedView(long id,
												  String name,
												  String tableName,
												  int itemsPerPage,
												  IConstant$Criteria criteria,
												  String accessRight,
												  boolean isSystem,
												  boolean isSubscribed,
												  IConstant$Criteria subscribed,
												  IConstant$Column[] columns)
	{
		return new PreemptedBSetListColumns(id, name, itemsPerPage, criteria, accessRight, isSystem, isSubscribed, columns);
	}
	
	/**
	 * Routes the base class's view factory to createPreemptedView, so any view the base View class
	 * creates through this hook is a PreemptedBSetListColumns.
	 */
	@Override
	protected View createView(long id,
												  String name,
												  String tableName,
												  int itemsPerPage,
												  IConstant$Criteria criteria,
												  String accessRight,
												  boolean isSystem,
												  boolean isSubscribed,
												  IConstant$Criteria subscribed,
												  IConstant$Column[] columns)
	{
		return createPreemptedView(id, name, tableName, itemsPerPage, criteria, accessRight, isSystem, isSubscribed, subscribed, columns);
	}

	/**
	 * The default views are the one-element allViews array, so callers always get allColumnsView.
	 */
	@Override
	public View []getDefaultViews() {
		return getAllViews();
	}

}
