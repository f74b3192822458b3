/*
 * Defines the columns, a filter and a default view for a paged list read from the
 * ListAllowedIPInServerTable source, for the View base class to use. Static fields initialize in
 * declaration order: the four column specs come first, then FILTER_CRITERIA and GROUP_CRITERIA
 * built on LOGIN_COLUMN, then DEFAULT_VIEW and the view lists built on the columns. The base class
 * reaches this type through getTableName, getColumnsSpec, getDefaultViews and createView.
 * createView rebuilds views through the public constructor, which passes the same StringSQL source
 * every time. getDefaultViews ends at the empty NO_VIEWS, so DEFAULT_VIEW is not among the views
 * it returns.
 */
package com.ixdaria.cbs.system.advanced.allowedIP;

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
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.LinkInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;

/**
 * View over the "ListAllowedIPInServerTable" source. The constructor's StringSQL and getTableName
 * repeat that name, so the two must stay equal.
 */
public class AllowedIPOnServerView extends View
{
	/**
	 * Column spec ids are 0 to 3 and must stay distinct when columns are added.
	 */
	public static final IConstant$ColumnSpec ID_COLUMN		= new IConstant$ColumnSpec(0L,
																	"ID",
																	"GLOBAL.General.ID",
																	IConstant$DataType.LONG,
																	new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT,
																	NUMBER_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.General.ID", null));
	/**
	 * LOGIN_COLUMN is not in COLUMNS_SPEC. It is referenced only as the column of FILTER_CRITERIA.
	 */
	public static final IConstant$ColumnSpec LOGIN_COLUMN		= new IConstant$ColumnSpec(1L,
																		"Login",
																		"GLOBAL.UserProfile.LoginName",
																		IConstant$DataType.LONG,
																		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																		false,
																		IConstant$Format.PLAIN,
																		IConstant$UIComponent.LINK,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		new LabelInfo("GLOBAL.UserProfile.LoginName", null),
																		new LinkInfo("javascript:void(0)", null, null, IEvents$Event.onClick),
																		null,
																		null,
																		EMPTY_STYLE);
	/**
	 * Like ID_COLUMN, it uses the shorter ColumnSpec constructor, a TEXT component and the numeric
	 * comparator. Its label key is the same string the edit page uses for its From caption, so
	 * changing the key here does not change that caption.
	 */
	public static final IConstant$ColumnSpec FROM_COLUMN		= new IConstant$ColumnSpec(2L,
																		"From",
																		"jsp.system.advanced.runtimeOptions.ipAllowed.From",
																		IConstant$DataType.LONG,
																		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																		IConstant$Format.PLAIN,
																		IConstant$UIComponent.TEXT,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("jsp.system.advanced.runtimeOptions.ipAllowed.From", null));
	/**
	 * Holds spec id 3, the highest in use, so a new column would take 4. Its label key matches the
	 * key of the To caption on the edit page.
	 */
	public static final IConstant$ColumnSpec TO_COLUMN		= new IConstant$ColumnSpec(	3L,
																		"To",
																		"jsp.system.advanced.runtimeOptions.ipAllowed.To",
																		IConstant$DataType.LONG,
																		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																		IConstant$Format.PLAIN,
																		IConstant$UIComponent.TEXT,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("jsp.system.advanced.runtimeOptions.ipAllowed.To", null));

	/**
	 * getColumnsSpec returns exactly these three specs: ID, FROM and TO.
	 */
	public static final IConstant$ColumnSpec[] COLUMNS_SPEC = {	ID_COLUMN,
														FROM_COLUMN,
														TO_COLUMN
													};

	/**
	 * The first choice passes TRUE_CRITERIA as both parameters. Each later choice compares EQUALS
	 * against one CriteriaParam, either "OBM" or "ACB", with null as the second parameter. It is
	 * declared below LOGIN_COLUMN because static fields initialize from top to bottom.
	 */
	private static final IConstant$Criteria FILTER_CRITERIA =
		new IConstant$Criteria(	LOGIN_COLUMN,
						new IConstant$FilterChoice("jsp.system.utility.debug.ProductType",
											IConstant$LogicalComparator.EQUALS,
											TRUE_CRITERIA,
											TRUE_CRITERIA),
						new IConstant$FilterChoice("GLOBAL.Software.OfflineBackupServer",
											IConstant$LogicalComparator.EQUALS,
											new IConstant$CriteriaParam("OBM"),
											null),
						new IConstant$FilterChoice("GLOBAL.Software.ReplicationServer",
											IConstant$LogicalComparator.EQUALS,
											new IConstant$CriteriaParam("ACB"),
											null),
						new IConstant$FilterChoice("GLOBAL.Software.Redirector",
											IConstant$LogicalComparator.EQUALS,
											new IConstant$CriteriaParam("ACB"),
											null),
						new IConstant$FilterChoice("jsp.system.utility.debug.Common",
											IConstant$LogicalComparator.EQUALS,
											new IConstant$CriteriaParam("ACB"),
											null),
						new IConstant$FilterChoice("jsp.system.utility.debug.All",
											IConstant$LogicalComparator.EQUALS,
											new IConstant$CriteriaParam("ACB"),
											null));

	/**
	 * Wraps FILTER_CRITERIA alone under AND, so the group has a single operand. It must stay below
	 * FILTER_CRITERIA for the same ordering reason.
	 */
	private static final IConstant$GroupCriteria GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, FILTER_CRITERIA);

	/**
	 * Criteria is null, so this view applies no filter. FILTER_CRITERIA is not used here. The
	 * columns are ID, FROM and TO, in that order.
	 */
	public static final AllowedIPOnServerView DEFAULT_VIEW =
		new AllowedIPOnServerView(-SEQ.next(),
									"Default",
									DEFAULT_ITEMS_PER_LOG_PAGE,
									null,
									"PUBLIC_ACCESS",
									true,
									true,
									new IConstant$Column(ID_COLUMN, false, true),
									new IConstant$Column(FROM_COLUMN, true, false),
									new IConstant$Column(TO_COLUMN, true, false));

	/**
	 * Always empty. getViewArray, and through it getDefaultViews, therefore return no views.
	 */
	public static final AllowedIPOnServerView[] NO_VIEWS = {};

	/**
	 * Built from NO_VIEWS during class initialization, so it must stay declared after that array.
	 */
	public static final ArrayList<AllowedIPOnServerView> VIEW_LIST = View.toArrayList(NO_VIEWS);

	/**
	 * Takes no description or group criteria. Every view shares the same StringSQL source.
	 */
	public AllowedIPOnServerView(long id,
									String name,
									int viewRows,
									IConstant$Criteria criteria,
									String publicAccess,
									boolean isDistinctCriteria,
									boolean isStoredProc,
									IConstant$Column... columns)
	{
		// The superclass takes the StringSQL third and the columns before publicAccess, an order
		// unlike this constructor's parameters, so the arguments are rearranged here.
		super(	id,
				name,
				new StringSQL("ListAllowedIPInServerTable"),
				viewRows,
				criteria,
				columns,
				publicAccess,
				isDistinctCriteria,
				isStoredProc);
	}

	/**
	 * Not an override. It returns the one static array on every call, and because that array has
	 * length zero, callers cannot change it through this reference.
	 */
	public AllowedIPOnServerView[] getViewArray()
	{
		return NO_VIEWS;
	}

	@Override
	public String getTableName()
	{
		return "ListAllowedIPInServerTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the public COLUMNS_SPEC array itself, so writing into the result changes the
		// columns that every view of this type reports.
		return COLUMNS_SPEC;
	}

	/**
	 * description and groupCriteria are dropped because the constructor has no place for them, so
	 * views rebuilt here lose both.
	 */
	@Override
	protected AllowedIPOnServerView createView(	long id,
												String name,
												String description,
												int viewRows,
												IConstant$Criteria criteria,
												String publicAccess,
												boolean isDistinctCriteria,
												boolean isStoredProc,
												IConstant$Criteria groupCriteria,
												IConstant$Column[] columns)
	{
		// The columns array passes straight to the varargs parameter, so the constructor receives
		// that same array, not a copy.
		return new AllowedIPOnServerView(id,
											name,
											viewRows,
											criteria,
											publicAccess,
											isDistinctCriteria,
											isStoredProc,
											columns);
	}

	/**
	 * The View[] return type accepts the AllowedIPOnServerView[] from getViewArray because Java
	 * arrays are covariant.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViewArray();
	}
}
