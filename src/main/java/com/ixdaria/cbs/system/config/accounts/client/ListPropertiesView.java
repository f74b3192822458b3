// Written for this build: the views of the custom properties list (ListPropertiesBean) of the system-user branding pages; members from its caller (EditSysUser.listProperties/listPropertiesRow), columns, filters and region views after the 006 client.SysUserView (the v7 form of this list), with the status column and styled columns the 007 EditSysUser adds.
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$Region;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$SupportedLanguages;
import com.ixdaria.cbs.system.config.accounts.SystemPropertyValidator;

import java.util.ArrayList;

/**
 * Columns: hidden id (0), validation status (1), key (2), then one column per shown language
 * (3 on). The filter has two criteria, in this order: the group (branding information, installer
 * configuration, terms of use; the web console's list has no branding information) and the
 * region; EditSysUser reads the chosen values by these positions.
 */
public class ListPropertiesView extends View
{
	private final static String SYS_USER_COL = "jsp.system.config.sysUser.";

	public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", SYS_USER_COL + "ID", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(SYS_USER_COL + "ID", null));

	/** The validation status of the row's texts (SystemPropertyValidator.Result), shown as HTML. */
	public final static IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(1L, "Status", SYS_USER_COL + "Status", IConstant$DataType.STRING,
		null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo(SYS_USER_COL + "Status", null));

	/** The property key; the group and region filters compare against this column. */
	public final static IConstant$ColumnSpec nameColumn = createKeyColumnSpec(EMPTY_STYLE);

	/** All columns of the ALL region, in column order. */
	public final static IConstant$ColumnSpec[] ALL_COLUMN_SPECS = buildColumnSpecs(EditSysUserBean$Region.ALL);

	/** The key column in the given cell style (the row's worst validation result). */
	public static IConstant$ColumnSpec createKeyColumnSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(2L, "Name", SYS_USER_COL + "Key", IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(SYS_USER_COL + "Key", null), null, null, null, NULL_LINK_INFO,
			NULL_SELECT_OPTIONS, style, true);
	}

	/** A language's text column (the language code names it and its label). */
	public static IConstant$ColumnSpec createLanguageColumnSpec(int colIndex, EditSysUserBean$SupportedLanguages lang, IConstant$Style style)
	{
		return new IConstant$ColumnSpec(colIndex, lang.getAbbrev(), SYS_USER_COL + lang.getAbbrev(), IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, null, null, null, new LabelInfo(SYS_USER_COL + lang.getAbbrev(), null), null, null, null, NULL_LINK_INFO,
			NULL_SELECT_OPTIONS, style, true);
	}

	/** Like createLanguageColumnSpec, for a boolean-only property: an HTML cell and no format. */
	public static IConstant$ColumnSpec createBooleanColumnSpec(int colIndex, EditSysUserBean$SupportedLanguages lang, IConstant$Style style)
	{
		return new IConstant$ColumnSpec(colIndex, lang.getAbbrev(), SYS_USER_COL + lang.getAbbrev(), IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, null, IConstant$UIComponent.HTML, null,
			null, null, new LabelInfo(SYS_USER_COL + lang.getAbbrev(), null), null, null, null, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/** The text of the status column: empty for a passed or unchecked row, else the result's label. */
	public static String statusText(SystemPropertyValidator.Result result)
	{
		if (result == null || result == SystemPropertyValidator.Result.PASSED || result == SystemPropertyValidator.Result.UNKNOWN)
		{
			return "";
		}
		return "<span title=\"" + result.name() + "\">" + (result == SystemPropertyValidator.Result.ERROR ? "&#x2717;" : "!") + "</span>";
	}

	/** id, status, key, then the region's language columns numbered from 3. */
	public static IConstant$ColumnSpec[] buildColumnSpecs(EditSysUserBean$Region region)
	{
		ArrayList<IConstant$ColumnSpec> colSpecs = new ArrayList<IConstant$ColumnSpec>();
		colSpecs.add(idColumn);
		colSpecs.add(statusColumn);
		colSpecs.add(nameColumn);
		int i = 3;
		for (EditSysUserBean$SupportedLanguages lang : EditSysUserBean$SupportedLanguages.getLangList(region))
		{
			colSpecs.add(createLanguageColumnSpec(i++, lang, EMPTY_STYLE));
		}
		return colSpecs.toArray(new IConstant$ColumnSpec[colSpecs.size()]);
	}

	/** The columns of a region's view, in step with buildColumnSpecs; the id column is hidden. */
	public static IConstant$Column[] createLayout(EditSysUserBean$Region region)
	{
		ArrayList<IConstant$Column> columns = new ArrayList<IConstant$Column>();
		for (IConstant$ColumnSpec spec : buildColumnSpecs(region))
		{
			columns.add(spec == idColumn ? new IConstant$Column(spec, false, true) : new IConstant$Column(spec, true, false));
		}
		return columns.toArray(new IConstant$Column[columns.size()]);
	}

	private static IConstant$FilterChoice groupChoice(String label, CustomPropertiesBean$Group group)
	{
		return new IConstant$FilterChoice(SYS_USER_COL + label, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(group.getName()), null);
	}

	private static IConstant$FilterChoice regionChoice(String label, EditSysUserBean$Region region)
	{
		return new IConstant$FilterChoice(SYS_USER_COL + "region." + label, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(region.getName()),
			null);
	}

	/** A new filter each time, so a view's chosen values are its own (EditSysUser copies the user's choices into it). */
	private static IConstant$GroupCriteria createCriteria(Product product)
	{
		IConstant$FilterChoice all = new IConstant$FilterChoice(SYS_USER_COL + "Group", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA);
		IConstant$Criteria group = Product.CBS == product
			? new IConstant$Criteria(nameColumn, all, groupChoice("InstallerConfiguration", CustomPropertiesBean$Group.INSTALLER_CONF),
				groupChoice("TermsOfUse", CustomPropertiesBean$Group.TERMS_OF_USE))
			: new IConstant$Criteria(nameColumn, all, groupChoice("BrandingInformation", CustomPropertiesBean$Group.BRANDING_INFO),
				groupChoice("InstallerConfiguration", CustomPropertiesBean$Group.INSTALLER_CONF), groupChoice("TermsOfUse", CustomPropertiesBean$Group.TERMS_OF_USE));
		IConstant$Criteria region = new IConstant$Criteria(nameColumn,
			new IConstant$FilterChoice(SYS_USER_COL + "Region", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
			regionChoice("WesternEurope", EditSysUserBean$Region.WESTERN_EUROPE), regionChoice("NorthernEurope", EditSysUserBean$Region.NORTHERN_EUROPE),
			regionChoice("EasternEurope", EditSysUserBean$Region.EASTERN_EUROPE), regionChoice("MiddleEast", EditSysUserBean$Region.MIDDLE_EAST),
			regionChoice("AsiaPacific", EditSysUserBean$Region.ASIA_PACIFIC));
		return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, group, region);
	}

	/** The view of a region's languages with the product's group filter (a null region shows all). */
	public static ListPropertiesView createView(EditSysUserBean$Region region, Product product)
	{
		return new ListPropertiesView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, createCriteria(product), "PUBLIC_ACCESS", true, true,
			createLayout(region != null ? region : EditSysUserBean$Region.ALL));
	}

	/** No saved views: the list shows the view createView builds. */
	public final static ListPropertiesView[] EMPTY_VIEWS = new ListPropertiesView[0];
	public final static ArrayList<ListPropertiesView> views = toArrayList(EMPTY_VIEWS);

	public ListPropertiesView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("SysUserTable"), itemsPerPage, criteria, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "SysUserTable";
	}

	/** The full ALL-region set, whatever region the view shows. */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return ALL_COLUMN_SPECS;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ListPropertiesView(id, name, itemsPerPage, criteria, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return EMPTY_VIEWS;
	}
}
