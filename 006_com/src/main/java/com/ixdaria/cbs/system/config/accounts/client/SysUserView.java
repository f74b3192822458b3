/*
 * Defines the system user table views: fixed ID and Name columns, followed by one text column per
 * supported language, optionally narrowed to one region. buildColumns and buildColumnSpecs both
 * start from the two fixed specs and append the specs that languageColumnSpecs picks for a region.
 * The static block runs once at class load and builds twelve shared views, one for each pairing of
 * a region (or all regions) with either the branding criteria or the criteria without the branding
 * choice. viewFor maps a region and product to one of these views, and createView lets the base
 * View make more instances of this type.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean.Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean.Region;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean.SupportedLanguages;

import java.util.ArrayList;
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
import com.ixdaria.atl.jsp.IConstant$UIComponent;

/**
 * Views of the system user table, with one column per supported language.
 */
public class SysUserView extends View
{
    /**
     * Prefix shared by every column key and label key below, so a language column's key is this
     * prefix plus the language abbreviation.
     */
    private final static String SYS_USER_COL = "jsp.system.config.sysUser.";
    /**
     * Column index 0, sortable both ways, hidden in the UI and the only spec here given the number
     * comparator from the base class.
     */
    public final static IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(
            0L, "ID", SYS_USER_COL + "ID", IConstant$DataType.LONG,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null,
            null, new LabelInfo(SYS_USER_COL + "ID", null));
    /**
     * Column index 1, a plain text column whose key and label use "Key" while its name is "Name";
     * every criteria below filters on this column.
     */
    public final static IConstant$ColumnSpec NAME_COLUMN = new IConstant$ColumnSpec(
            1L, "Name", SYS_USER_COL + "Key", IConstant$DataType.STRING,
            new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
            null, null, null, new LabelInfo(SYS_USER_COL + "Key", null));
    /**
     * Specs for every language across all regions, built after ID_COLUMN and NAME_COLUMN because
     * static fields initialise in textual order; getColumnsSpec returns this array for every view,
     * whatever its region.
     */
    public final static IConstant$ColumnSpec[] ALL_COLUMN_SPECS = buildColumnSpecs(Region.ALL);

    public static IConstant$ColumnSpec[] buildColumnSpecs(Region region)
    {
        // The result is ID, then Name, then the language specs in enum order, so its length is two
        // plus the number of languages matching the region.
        ArrayList<IConstant$ColumnSpec> colSpecs = new ArrayList<>();
        colSpecs.add(ID_COLUMN);
        colSpecs.add(NAME_COLUMN);
        colSpecs.addAll(languageColumnSpecs(region));
        return colSpecs.toArray(new IConstant$ColumnSpec[colSpecs.size()]);
    }

    public static ArrayList<IConstant$ColumnSpec> languageColumnSpecs(Region region)
    {
        ArrayList<IConstant$ColumnSpec> ary = new ArrayList<>();
        // language columns follow the ID and name columns
        int i = 2;
        // Walks the languages in enum declaration order, so column order follows that order.
        for (SupportedLanguages lan : EditSysUserBean.SupportedLanguages.values())
        {
            // Region.ALL keeps every language; any other region keeps only languages whose
            // getRegion is that same constant.
            if ((Region.ALL == region) || (region == lan.getRegion()))
            {
                // The index counts only kept languages, so indexes stay contiguous from 2. For
                // example, if the third language in the enum is the first one in its region, a
                // regional list gives it index 2, while ALL_COLUMN_SPECS gives it index 4.
                ary.add(languageColumnSpec(i, lan));
                i++;
            }
        }
        return ary;
    }
    
    public static IConstant$ColumnSpec languageColumnSpec(int colIndex, EditSysUserBean.SupportedLanguages lan)
    {
        // The abbreviation serves as both the column name and the key suffix, so two languages
        // sharing an abbreviation would produce identical keys.
        return new IConstant$ColumnSpec(colIndex, lan.getAbbrev(), SYS_USER_COL + lan.getAbbrev(), IConstant$DataType.STRING,
                new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN,
                IConstant$UIComponent.TEXT, null, null,
                null, new LabelInfo(SYS_USER_COL + lan.getAbbrev(), null));
    }

    public static IConstant$ColumnSpec htmlLanguageColumnSpec(int colIndex, EditSysUserBean.SupportedLanguages lan)
    {
        // Same as languageColumnSpec except that the format is null and the UI component is HTML
        // rather than plain text.
        return new IConstant$ColumnSpec(colIndex, lan.getAbbrev(), SYS_USER_COL + lan.getAbbrev(), IConstant$DataType.STRING,
                new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, null,
                IConstant$UIComponent.HTML, null, null,
                null, new LabelInfo(SYS_USER_COL + lan.getAbbrev(), null));
    }

    /**
     * Filter choices on the Name column: the first carries TRUE_CRITERIA in both parameter slots,
     * and the rest compare the name for equality with one group's name, with a null second
     * parameter.
     */
    private final static IConstant$Criteria BRANDING_CRITERIA =
            new IConstant$Criteria(NAME_COLUMN,
                    new IConstant$FilterChoice(SYS_USER_COL + "Group",
                            IConstant$LogicalComparator.EQUALS,
                            TRUE_CRITERIA,
                            TRUE_CRITERIA),
                    new IConstant$FilterChoice(SYS_USER_COL + "BrandingInformation",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Group.BRANDING_INFO.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "InstallerConfiguration",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Group.INSTALLER_CONF.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "TermsOfUse",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Group.TERMS_OF_USE.getName()),
                            null));

    /**
     * Same pattern as the group criteria, with one equality choice per region name, for five
     * regions in all; Region.ALL has no choice of its own.
     */
    private final static IConstant$Criteria REGION_CRITERIA =
            new IConstant$Criteria(NAME_COLUMN,
                    new IConstant$FilterChoice(SYS_USER_COL + "Region",
                            IConstant$LogicalComparator.EQUALS,
                            TRUE_CRITERIA,
                            TRUE_CRITERIA),
                    new IConstant$FilterChoice(SYS_USER_COL + "region.WesternEurope",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(EditSysUserBean.Region.WESTERN_EUROPE.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "region.NorthernEurope",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(EditSysUserBean.Region.NORTHERN_EUROPE.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "region.EasternEurope",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(EditSysUserBean.Region.EASTERN_EUROPE.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "region.MiddleEast",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Region.MIDDLE_EAST.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "region.AsiaPacific",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Region.ASIA_PACIFIC.getName()),
                            null));

    /**
     * Identical to BRANDING_CRITERIA except that the BrandingInformation choice is absent; this is
     * the only difference between the CBS views and the other views.
     */
    private final static IConstant$Criteria NO_BRANDING_CRITERIA =
            new IConstant$Criteria(NAME_COLUMN,
                    new IConstant$FilterChoice(SYS_USER_COL + "Group",
                            IConstant$LogicalComparator.EQUALS,
                            TRUE_CRITERIA,
                            TRUE_CRITERIA),
                    new IConstant$FilterChoice(SYS_USER_COL + "InstallerConfiguration",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Group.INSTALLER_CONF.getName()),
                            null),
                    new IConstant$FilterChoice(SYS_USER_COL + "TermsOfUse",
                            IConstant$LogicalComparator.EQUALS,
                            new IConstant$CriteriaParam(Group.TERMS_OF_USE.getName()),
                            null));

    /**
     * Both criteria sets are combined with AND; every non-CBS view shares this single instance.
     */
    private final static IConstant$GroupCriteria BRANDING_REGION_CRITERIA =
            new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
                    BRANDING_CRITERIA,
                    REGION_CRITERIA);

    /**
     * Shared by every CBS view; it is the same AND combination as above, built on the criteria
     * without branding.
     */
    private final static IConstant$GroupCriteria NO_BRANDING_REGION_CRITERIA =
            new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
                    NO_BRANDING_CRITERIA,
                    REGION_CRITERIA);

    /**
     * Set only in the static block below; the fields are not final, so any code can reassign them
     * after class load.
     */
    public static SysUserView DEFAULT_VIEW;
    public static SysUserView WESTERN_EUROPE_VIEW;
    public static SysUserView NORTHERN_EUROPE_VIEW;
    public static SysUserView EASTERN_EUROPE_VIEW;
    public static SysUserView MIDDLE_EAST_VIEW;
    public static SysUserView ASIA_PACIFIC_VIEW;

    public static SysUserView CBS_DEFAULT_VIEW;
    public static SysUserView CBS_WESTERN_EUROPE_VIEW;
    public static SysUserView CBS_NORTHERN_EUROPE_VIEW;
    public static SysUserView CBS_EASTERN_EUROPE_VIEW;
    public static SysUserView CBS_MIDDLE_EAST_VIEW;
    public static SysUserView CBS_ASIA_PACIFIC_VIEW;

    /**
     * This block must stay after the criteria fields: if it ran before them, the views would
     * receive null criteria, because static initialisers run in textual order.
     */
    static
    {
        // Each view takes its id from the negated value of the inherited SEQ, an empty name, the
        // inherited default page size, "PUBLIC_ACCESS" as its default sort order, and true for
        // both visibility flags; the views differ only in criteria and region.
        DEFAULT_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.ALL));

        WESTERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.WESTERN_EUROPE));

        NORTHERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.NORTHERN_EUROPE));

        EASTERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.EASTERN_EUROPE));

        MIDDLE_EAST_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(Region.MIDDLE_EAST));

        ASIA_PACIFIC_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(Region.ASIA_PACIFIC));

        // The CBS views repeat the six regional views above, swapping in
        // NO_BRANDING_REGION_CRITERIA.
        CBS_DEFAULT_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.ALL));

        CBS_WESTERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.WESTERN_EUROPE));

        CBS_NORTHERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.NORTHERN_EUROPE));

        CBS_EASTERN_EUROPE_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(EditSysUserBean.Region.EASTERN_EUROPE));

        CBS_MIDDLE_EAST_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(Region.MIDDLE_EAST));

        CBS_ASIA_PACIFIC_VIEW = new SysUserView(-SEQ.next(),
                "",
                DEFAULT_ITEMS_PER_LOG_PAGE,
                NO_BRANDING_REGION_CRITERIA,
                "PUBLIC_ACCESS",
                true,
                true,
                buildColumns(Region.ASIA_PACIFIC));
    }

    /**
     * Returns one of the twelve shared instances rather than a new view, so callers that change
     * the result change it for every other caller.
     */
    public static SysUserView viewFor(EditSysUserBean.Region region, Product product)
    {
        // A null region is handled here before any comparison, so it gets the default view rather
        // than reaching the filtering in languageColumnSpecs.
        if (region == null 
                || Region.ALL == region)
        {
            // Only Product.CBS selects a CBS view; every other product, including null, gets the
            // branding variant.
            return ((Product.CBS == product) ? CBS_DEFAULT_VIEW : DEFAULT_VIEW);
        }

        if (Region.WESTERN_EUROPE == region)
        {
            return ((Product.CBS == product) ? CBS_WESTERN_EUROPE_VIEW : WESTERN_EUROPE_VIEW);
        }

        if (Region.NORTHERN_EUROPE == region)
        {
            return ((Product.CBS == product) ? CBS_NORTHERN_EUROPE_VIEW : NORTHERN_EUROPE_VIEW);
        }

        if (Region.EASTERN_EUROPE == region)
        {
            return ((Product.CBS == product) ? CBS_EASTERN_EUROPE_VIEW : EASTERN_EUROPE_VIEW);
        }

        if (Region.MIDDLE_EAST == region)
        {
            return ((Product.CBS == product) ? CBS_MIDDLE_EAST_VIEW : MIDDLE_EAST_VIEW);
        }

        if (Region.ASIA_PACIFIC == region)
        {
            return ((Product.CBS == product) ? CBS_ASIA_PACIFIC_VIEW : ASIA_PACIFIC_VIEW);
        }

        // Reached for any region not tested above, which falls back to the all-region view just as
        // ALL does.
        return ((Product.CBS == product) ? CBS_DEFAULT_VIEW : DEFAULT_VIEW);
    }

    /**
     * Mirrors buildColumnSpecs but wraps each spec in a Column, so the two methods must keep the
     * same order: ID, Name, then languages.
     */
    public static IConstant$Column[] buildColumns(EditSysUserBean.Region region)
    {
        ArrayList<IConstant$Column> columns = new ArrayList<IConstant$Column>();
        // The ID column gets the two flags opposite to every other column: false, true instead of
        // true, false.
        columns.add(new IConstant$Column(ID_COLUMN, false, true));
        columns.add(new IConstant$Column(NAME_COLUMN, true, false));
        ArrayList<IConstant$ColumnSpec> ary = languageColumnSpecs(region);
        for (IConstant$ColumnSpec cs : ary)
        {
            // Every language column gets the same flags as the Name column.
            columns.add(new IConstant$Column(cs, true, false));
        }
        return columns.toArray(new IConstant$Column[columns.size()]);
    }

    /**
     * Zero-length array shared by every caller of getEmptyViews and getDefaultViews.
     */
    public final static SysUserView[] EMPTY_VIEWS = new SysUserView[0];
    /**
     * Built from EMPTY_VIEWS by the inherited toArrayList, after the static block has already
     * created the views.
     */
    public final static ArrayList<SysUserView> EMPTY_VIEW_LIST = toArrayList(EMPTY_VIEWS);

    public SysUserView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String defaultSortOrder, boolean visibleOnTabView, boolean visibleOnAdvSearch, IConstant$Column... columns)
    {
        // The table is fixed as "SysUserTable" and must match getTableName. Arguments are
        // reordered for the base constructor, with columns placed before defaultSortOrder.
        super(id, name, new StringSQL("SysUserTable"), itemsPerPage, criteria, columns, defaultSortOrder, visibleOnTabView, visibleOnAdvSearch);
    }

    public SysUserView[] getEmptyViews()
    {
        return EMPTY_VIEWS;
    }

    @Override
    public String getTableName()
    {
        return "SysUserTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        // Returns the all-language specs even for a regional view, so they can list more language
        // columns than the view's own columns.
        return ALL_COLUMN_SPECS;
    }

    /**
     * A factory method for creating a view of the same type.
     */
    @Override
    protected View createView(long perPageID, String adminId, String name, int itemsPerPage, IConstant$Criteria criteria, String defaultSortOrder, boolean visibleOnTabView, boolean visibleOnAdvSearch, IConstant$Criteria filter, IConstant$Column[] columns)
    {
        // Delegates to newView, which declares the narrower SysUserView return type.
        return newView(perPageID, adminId, name, itemsPerPage, criteria, defaultSortOrder, visibleOnTabView, visibleOnAdvSearch, filter, columns);
    }

    protected SysUserView newView(long perPageID, String adminId, String name, int itemsPerPage, IConstant$Criteria criteria, String defaultSortOrder, boolean visibleOnTabView, boolean visibleOnAdvSearch, IConstant$Criteria filter, IConstant$Column[] columns)
    {
        // Builds the view through the public constructor, so it gets the same table and column
        // handling as the static views.
        return new SysUserView(perPageID, adminId, itemsPerPage, criteria, defaultSortOrder, visibleOnTabView, visibleOnAdvSearch, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // This type supplies no default views; the shared empty array is returned every time.
        return getEmptyViews();
    }

}
