// Written for this build: the OBS licence page's supported language table (id, language, enabled mark); members from their callers (EditLicense.setSupportLanguageTable/addSupportLanguageRow), laid out as ClientModuleView and mfa.PhoneListView.
package com.ixdaria.cbs.system.lic.obs;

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
 * The supported language table: a hidden id, the localised language name and a check or cross mark (HTML) for whether the licence enables it.
 */
public class SupportLangView extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0, "ID", "jsp.system.accessAccount.user.report.ID", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.ID", null));

	public static final IConstant$ColumnSpec languageColumnSpec = new IConstant$ColumnSpec(1, "Language", "GLOBAL.UserProfile.Language", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Language", null));
	public static final IConstant$ColumnSpec enabledColumnSpec = new IConstant$ColumnSpec(2, "Enabled", "jsp.system.serverConfig.license.Enabled", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo("jsp.system.serverConfig.license.Enabled", null));

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { idColumnSpec, languageColumnSpec, enabledColumnSpec };

	public static final SupportLangView defaultView = new SupportLangView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(idColumnSpec, false, true), new IConstant$Column(languageColumnSpec, true, false), new IConstant$Column(enabledColumnSpec, true, false));

	/** The table's views (EditLicense sets them on the table). */
	public static final List<SupportLangView> views = new ArrayList<SupportLangView>(List.of(defaultView));

	private static final SupportLangView[] emptyViews = new SupportLangView[] {};

	public SupportLangView(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("SupportLanguageTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "SupportLanguageTable";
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
		return new SupportLangView(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
