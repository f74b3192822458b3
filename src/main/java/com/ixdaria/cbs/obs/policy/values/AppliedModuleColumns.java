package com.ixdaria.cbs.obs.policy.values;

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
import java.util.HashMap;

/**
 * Columns and views of the policy value tables (EditPolicy's applied module lists: names,
 * modules, destinations, in-file delta, temporary directories, ...). Every row EditPolicy builds
 * for them (getValueRow) holds a hidden ID, the NAME and the applied module type image; the
 * versioned module lists (VMware and the other versioned modules) add a fourth VALUE cell with
 * the display version. Written from EditPolicy's row building, on the policy view pattern
 * (AdvertisementView, PolicyListView). EditPolicy's second spelling AppliedModileColumns names
 * the same columns and is pointed here.
 */
public class AppliedModuleColumns extends View
{
	/** Backup set type images for the type column of the shared views. */
	public static final HashMap<String, String> backupSetTypeImages = IConstant$BackupSetType.getOnImages();

	public static final IConstant$ColumnSpec ID = new IConstant$ColumnSpec(0L, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));

	public static final IConstant$ColumnSpec NAME = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.policy.Name", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Name", null));

	/** Type column of the views; rows use typeColumn with the images of their own modules. */
	public static final IConstant$ColumnSpec TYPE = typeColumn(backupSetTypeImages);

	/** Fourth cell of the versioned lists: the value given with the row (the display version). */
	public static final IConstant$ColumnSpec VALUE = new IConstant$ColumnSpec(3L, "Value", "jsp.obs.policy.Version", IConstant$DataType.STRING,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Version", null));

	public static final IConstant$ColumnSpec[] allColumnSpecs = new IConstant$ColumnSpec[] { ID, NAME, TYPE, VALUE };

	/**
	 * The type column (id 2) shown through the given image map (IConstant$BackupSetType.getImageMap
	 * of the row's applied modules).
	 */
	public static IConstant$ColumnSpec typeColumn(HashMap<String, String> images)
	{
		return new IConstant$ColumnSpec(2L, "Type", "jsp.obs.policy.Type", IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
			IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.Type", null),
			images);
	}

	private static AppliedModuleColumns moduleView(String name)
	{
		return new AppliedModuleColumns(-SEQ.next(), name, DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
			new IConstant$Column(ID, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(NAME, true, false), new IConstant$Column(TYPE, true, false));
	}

	/** ID, NAME, type: the lists whose rows come from getValueRow(bean). */
	public static final AppliedModuleColumns COLUMNS = moduleView("Applied Modules");
	public static final AppliedModuleColumns MODULE_COLUMNS = COLUMNS;
	public static final AppliedModuleColumns MODULES_COLUMNS = COLUMNS;
	public static final AppliedModuleColumns APPLIED_MODULE_COLUMNS = COLUMNS;
	public static final AppliedModuleColumns APPLIED_MODULES_COLUMNS = COLUMNS;
	public static final AppliedModuleColumns FILE_VIEWER_COLUMNS = COLUMNS;
	public static final AppliedModuleColumns NAMES = COLUMNS;
	public static final AppliedModuleColumns LOTUS_DOMINO = COLUMNS;

	/** ID, NAME, type, VALUE: the lists whose rows come from getValueRow(bean, displayVersion). */
	public static final AppliedModuleColumns VERSIONED_MODULE_COLUMNS = new AppliedModuleColumns(-SEQ.next(), "Versioned Applied Modules", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(NAME, true, false), new IConstant$Column(TYPE, true, false), new IConstant$Column(VALUE, true, false));

	public static final AppliedModuleColumns defaultViews[] = new AppliedModuleColumns[] { COLUMNS, VERSIONED_MODULE_COLUMNS };

	public AppliedModuleColumns(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, access, distinctOnly, sortable);
	}

	public String getTableName()
	{
		return "BOCResponseTable";
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return allColumnSpecs;
	}

	protected AppliedModuleColumns createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		return new AppliedModuleColumns(id, name, itemsPerPage, criteria, access, distinctOnly, sortable, columns);
	}

	public View[] getDefaultViews()
	{
		return defaultViews;
	}
}
