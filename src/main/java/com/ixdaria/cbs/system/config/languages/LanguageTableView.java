// Written for this build: the language table of the language settings page; members from their callers (system.config.Index language rows), laid out as the tree's list views (e.g. mfa.PhoneListView).
package com.ixdaria.cbs.system.config.languages;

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

import java.util.ArrayList;
import java.util.List;

/**
 * One row per language: hidden index, the language name, and a hidden column carrying the language value.
 */
public class LanguageTableView extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	public static final IConstant$ColumnSpec LANGUAGE_COLUMN = new IConstant$ColumnSpec(1, "Language", "GLOBAL.UserProfile.Language", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Language", null));
	public static final IConstant$ColumnSpec BLANK_COLUMN = new IConstant$ColumnSpec(2, "Value", "jsp.system.config.language.Value", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.language.Value", null));

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { ID_COLUMN, LANGUAGE_COLUMN, BLANK_COLUMN };

	/** The table's one view: every column in order, the hidden ones hidden. */
	public static final LanguageTableView defaultView = new LanguageTableView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID_COLUMN, false, true),
		new IConstant$Column(LANGUAGE_COLUMN, true, false),
		new IConstant$Column(BLANK_COLUMN, false, false));

	/** The table's views (the page sets them on its list bean). */
	public static final List<LanguageTableView> VIEW_LIST = new ArrayList<LanguageTableView>(List.of(defaultView));

	private static final LanguageTableView[] emptyViews = new LanguageTableView[] {};

	public LanguageTableView(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("LanguageTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "LanguageTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new LanguageTableView(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
