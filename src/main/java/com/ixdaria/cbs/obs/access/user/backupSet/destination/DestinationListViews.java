/*
 * Defines the column catalogue and a fixed set of list views for a destination table, all read
 * from the single table name "BOCResponseTable". The static column specs are built first, and each
 * takes the next value of a shared counter as its ID. The views then pick subsets of those specs
 * as their columns. Two factory methods build per-request or per-style variants that reuse an
 * existing spec's ID, so they stand in for that column. The instance methods give the View base
 * the column catalogue, the table name, the default views and a factory for views built from the
 * base's arguments.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

public class DestinationListViews extends View implements IConstant
{

	/**
	 * Must stay above every column spec because static initialisers run in textual order. Each
	 * spec post-increments it, so idColumn gets 0, nameColumn 1, storageColumn 2, infoColumn 3,
	 * nameLongColumn 4, ownerColumn 5, rebuildColumn 6, restoreDrillColumn 7 and
	 * allowRestoreDrillColumn 8. Inserting a spec above another shifts the ID of every spec after
	 * it.
	 */
	private static long nextColumnId = 0;
	/**
	 * Row key column. It is a LONG that is never shown (HIDDEN) but can sort both ways. Every view
	 * below includes it, and it is the only column in each view given a sort order (ascending).
	 */
	public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(nextColumnId++,
			"ID",
			"jsp.obs.access.user.backupSets.destination.ID",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HIDDEN,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.destination.backupSets.ID",
					null));
	public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Name",
			"jsp.obs.access.user.backupSets.destination.Name",
			IConstant$DataType.STRING,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.backupSets.destination.Name",
					null));

	/**
	 * Holds a LONG value rendered as an image map, with images fixed once at class load from
	 * DestinationType.getImages(). getStorageColumn builds a per-request variant of it.
	 */
	public final static IConstant$ColumnSpec storageColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Destination Storage",
			"jsp.obs.access.user.backupSets.destination.DestinationStorage",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.IMAGE_MAP,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage",
					null),
			IConstant.DestinationType.getImages());
	public final static IConstant$ColumnSpec infoColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Info",
			"jsp.obs.access.user.backupSets.destination.Info",
			IConstant$DataType.STRING,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.backupSets.destination.Info",
					null));
	/**
	 * Shares nameColumn's key and label but is typed LONG and shown as plain text instead of HTML.
	 */
	public final static IConstant$ColumnSpec nameLongColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Name",
			"jsp.obs.access.user.backupSets.destination.Name",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.backupSets.destination.Name",
					null));
	/**
	 * Unlike the other specs it passes no comparator (null), and it reuses the system user Owner
	 * label key.
	 */
	public final static IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Owner",
			"jsp.system.config.sysUser.Owner",
			IConstant$DataType.STRING,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT,
			null,
			null,
			null,
			new LabelInfo("jsp.system.config.sysUser.Owner",
					null));

	public final static IConstant$ColumnSpec rebuildColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Rebuild",
			"jsp.obs.access.user.backupSets.destination.Rebuild",
			IConstant$DataType.STRING,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			null,
			new LabelInfo("jsp.obs.access.user.backupSets.destination.Rebuild",
					null));

	/**
	 * A single option whose value is "Y" and which fires onClick; it is the option list of
	 * allowRestoreDrillColumn. It is read when that spec is built, so it must stay declared above
	 * it.
	 */
	public final static ArrayList<SelectOption> emptySelectOptions = toArrayList(new SelectOption[]
	{ new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty",
			"Y",
			IEvents$Event.onClick) });

	/**
	 * Built with the longer constructor, in which the label comes before the select options. This
	 * spec is hidden and has no options, while allowRestoreDrillColumn below is a checkbox that
	 * uses emptySelectOptions.
	 */
	public final static IConstant$ColumnSpec restoreDrillColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Support Restore Drill",
			"jsp.obs.access.user.report.RestoreDrill",
			IConstant$DataType.BOOLEAN,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			false,
			IConstant$Format.PLAIN,
			IConstant$UIComponent.HIDDEN,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			new LabelInfo("jsp.obs.access.user.report.RestoreDrill",
					null),
			null,
			null,
			null);

	public final static IConstant$ColumnSpec allowRestoreDrillColumn = new IConstant$ColumnSpec(nextColumnId++,
			"Allow to run Restore Drill",
			"jsp.system.config.sysUser.Destination.AllowRestoreDrill",
			IConstant$DataType.BOOLEAN,
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			false,
			IConstant$Format.PLAIN,
			IConstant$UIComponent.CHECKBOX,
			NUMBER_LOGICAL_COMPARATOR,
			null,
			new LabelInfo("jsp.system.config.sysUser.Destination.AllowRestoreDrill",
					null),
			emptySelectOptions,
			null,
			null);

	/**
	 * The catalogue getColumnsSpec hands to the View base; it holds six of the specs above.
	 */
	public final static IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{ idColumn,
			nameColumn,
			storageColumn,
			infoColumn,
			ownerColumn,
			allowRestoreDrillColumn,
	};
	/**
	 * Base view with the hidden ID and the name column. Its id is the negated next SEQ value, the
	 * 5 fills the constructor's type slot, and the view is visible and editable under
	 * PUBLIC_ACCESS. It is the only entry in defaultViews and the default view of
	 * ListDestinationsBean.
	 */
	public final static DestinationListViews allView = new DestinationListViews(-SEQ.next(),
			"All",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false));

	/**
	 * Same as allView plus the info column. Several views share the name "All", so callers tell
	 * them apart by field, not by name.
	 */
	public final static DestinationListViews allInfoView = new DestinationListViews(-SEQ.next(),
			"All",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false),
			new IConstant$Column(infoColumn, true, false));

	/**
	 * The widest view here: name, storage image, info and owner beside the hidden ID.
	 */
	public final static DestinationListViews allFullView = new DestinationListViews(-SEQ.next(),
			"All",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false),
			new IConstant$Column(storageColumn,
					true,
					false),
			new IConstant$Column(infoColumn,
					true,
					false),
			new IConstant$Column(ownerColumn,
					true,
					false));

	/**
	 * Same columns as allView, under the name "SysDestination".
	 */
	public final static DestinationListViews sysDestinationView = new DestinationListViews(-SEQ.next(),
			"SysDestination",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false));

	/**
	 * The system destination columns plus the rebuild column, which is rendered as HTML.
	 */
	public final static DestinationListViews sysDestinationRebuildView = new DestinationListViews(-SEQ.next(),
			"SysDestinationWithRebuild",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false),
			new IConstant$Column(rebuildColumn,
					true,
					false));

	/**
	 * allView's columns plus the restore drill checkbox column.
	 */
	public final static DestinationListViews allRestoreDrillView = new DestinationListViews(-SEQ.next(),
			"All",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false),
			new IConstant$Column(allowRestoreDrillColumn,
					true,
					false));

	/**
	 * Same columns as allView, but with 6 in the type slot instead of 5.
	 */
	public final static DestinationListViews allAltView = new DestinationListViews(-SEQ.next(),
			"All",
			6,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false));

	/**
	 * Name, info and rebuild columns beside the hidden ID.
	 */
	public final static DestinationListViews customDestinationRebuildView = new DestinationListViews(-SEQ.next(),
			"CustomDestinationWithRebuild",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(idColumn,
					false,
					true,
					0,
					IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn,
					true,
					false),
			new IConstant$Column(infoColumn,
					true,
					false),
			new IConstant$Column(rebuildColumn,
					true,
					false));

	/**
	 * getDefaultViews returns this array through getViewArray.
	 */
	public final static DestinationListViews[] defaultViews = new DestinationListViews[]
	{ allView };

	public static IConstant$ColumnSpec getStorageColumn(HttpServletRequest request)
	{
		// Returns a spec with storageColumn's ID, so it replaces that column where used. It is
		// rendered as an inline image map whose images are resolved for the given request, and it
		// carries the Name label key.
		return new IConstant$ColumnSpec(storageColumn.getID(),
				"Name",
				"jsp.obs.access.user.backupSets.destination.Name",
				IConstant$DataType.LONG,
				new IConstant$SortOrder[]
				{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
				IConstant$Format.PLAIN,
				IConstant$UIComponent.INLINE_IMAGE_MAP,
				NUMBER_LOGICAL_COMPARATOR,
				null,
				null,
				new LabelInfo("jsp.obs.access.user.backupSets.destination.Name",
						null),
				IConstant.DestinationType.getImages(request));
	}

	public static IConstant$ColumnSpec getRestoreDrillColumn(IConstant$Style style)
	{
		// Builds a checkbox variant of allowRestoreDrillColumn with the same ID and the caller's
		// style. It passes no sort orders and uses the NULL_ constants for image map, privileges,
		// link info and select options.
		return new IConstant$ColumnSpec(allowRestoreDrillColumn.getID(),
				"Allow to run Restore Drill",
				"jsp.system.config.sysUser.Destination.AllowRestoreDrill",
				IConstant$DataType.BOOLEAN,
				null,
				false,
				IConstant$Format.PLAIN,
				IConstant$UIComponent.CHECKBOX,
				NUMBER_LOGICAL_COMPARATOR,
				null,
				null,
				new LabelInfo("jsp.system.config.sysUser.Destination.AllowRestoreDrill",
						null),
				NULL_IMAGE_MAP,
				NULL_PRIVILEGES,
				NULL_PRIVILEGES,
				NULL_LINK_INFO,
				NULL_SELECT_OPTIONS,
				style,
				true);
	}

	/**
	 * The type argument goes into the View's type position, while the table is always
	 * "BOCResponseTable", so every view of this class reads from the same source.
	 */
	public DestinationListViews(long id,
			String name,
			int type,
			IConstant$Criteria criteria,
			String accessName,
			boolean visible,
			boolean editable,
			IConstant$Column... columns)
	{
		super(id,
				name,
				new StringSQL("BOCResponseTable"),
				type,
				criteria,
				columns,
				accessName,
				visible,
				editable);
	}

	public DestinationListViews[] getViewArray()
	{
		return defaultViews;
	}

	/**
	 * Must match the name the constructor wraps in StringSQL.
	 */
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
	 * Rebuilds a view from the base's arguments. maxRow lands in the constructor's type slot and
	 * defaultGroupCriteria in its criteria slot. The table name always comes from the constructor
	 * rather than from tableName.
	 */
	protected DestinationListViews createView(long id,
			String name,
			String tableName,
			int maxRow,
			IConstant$Criteria defaultGroupCriteria,
			String accessName,
			boolean visible,
			boolean editable,
			IConstant$Criteria criteria,
			IConstant$Column[] columnSet)
	{
		return new DestinationListViews(id,
				name,
				maxRow,
				defaultGroupCriteria,
				accessName,
				visible,
				editable,
				columnSet);
	}

	/**
	 * Delegates to createView, so a subclass that overrides createView also changes what the View
	 * base gets here.
	 */
	protected View newView(long id,
			String name,
			String tableName,
			int maxRow,
			IConstant$Criteria defaultGroupCriteria,
			String accessName,
			boolean visible,
			boolean editable,
			IConstant$Criteria criteria,
			IConstant$Column[] columnSet)
	{
		return createView(id,
				name,
				tableName,
				maxRow,
				defaultGroupCriteria,
				accessName,
				visible,
				editable,
				criteria,
				columnSet);
	}

	/**
	 * Goes through getViewArray, so a subclass that overrides that method changes the defaults.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViewArray();
	}
}
