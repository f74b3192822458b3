package com.ixdaria.cbs.system.advanced.allowedIP;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.CriteriaParam;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.FilterChoice;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.GroupCriteria;
import com.ixdaria.atl.jsp.IConstant.LogicalComparator;
import com.ixdaria.atl.jsp.IConstant.LogicalOperator;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.IEvents.Event;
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
	public static final ColumnSpec ID_COLUMN		= new ColumnSpec(0L,
																	"ID",
																	"GLOBAL.General.ID",
																	DataType.LONG,
																	new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND},
																	Format.PLAIN,
																	UIComponent.TEXT,
																	NUMBER_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("GLOBAL.General.ID", null));
	/**
	 * LOGIN_COLUMN is not in COLUMNS_SPEC. It is referenced only as the column of FILTER_CRITERIA.
	 */
	public static final ColumnSpec LOGIN_COLUMN		= new ColumnSpec(1L,
																		"Login",
																		"GLOBAL.UserProfile.LoginName",
																		DataType.LONG,
																		new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND},
																		false,
																		Format.PLAIN,
																		UIComponent.LINK,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		new LabelInfo("GLOBAL.UserProfile.LoginName", null),
																		new LinkInfo("javascript:void(0)", null, null, Event.onClick),
																		null,
																		null,
																		EMPTY_STYLE);
	public static final ColumnSpec FROM_COLUMN		= new ColumnSpec(2L,
																		"From",
																		"jsp.system.advanced.runtimeOptions.ipAllowed.From",
																		DataType.LONG,
																		new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND},
																		Format.PLAIN,
																		UIComponent.TEXT,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("jsp.system.advanced.runtimeOptions.ipAllowed.From", null));
	public static final ColumnSpec TO_COLUMN		= new ColumnSpec(	3L,
																		"To",
																		"jsp.system.advanced.runtimeOptions.ipAllowed.To",
																		DataType.LONG,
																		new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND},
																		Format.PLAIN,
																		UIComponent.TEXT,
																		NUMBER_LOGICAL_COMPARATOR,
																		null,
																		null,
																		new LabelInfo("jsp.system.advanced.runtimeOptions.ipAllowed.To", null));

	/**
	 * getColumnsSpec returns exactly these three specs: ID, FROM and TO.
	 */
	public static final ColumnSpec[] COLUMNS_SPEC = {	ID_COLUMN,
														FROM_COLUMN,
														TO_COLUMN
													};

	private static final Criteria FILTER_CRITERIA =
		new Criteria(	LOGIN_COLUMN,
						new FilterChoice("jsp.system.utility.debug.ProductType",
											LogicalComparator.EQUALS,
											TRUE_CRITERIA,
											TRUE_CRITERIA),
						new FilterChoice("GLOBAL.Software.OfflineBackupServer",
											LogicalComparator.EQUALS,
											new CriteriaParam("OBM"),
											null),
						new FilterChoice("GLOBAL.Software.ReplicationServer",
											LogicalComparator.EQUALS,
											new CriteriaParam("ACB"),
											null),
						new FilterChoice("GLOBAL.Software.Redirector",
											LogicalComparator.EQUALS,
											new CriteriaParam("ACB"),
											null),
						new FilterChoice("jsp.system.utility.debug.Common",
											LogicalComparator.EQUALS,
											new CriteriaParam("ACB"),
											null),
						new FilterChoice("jsp.system.utility.debug.All",
											LogicalComparator.EQUALS,
											new CriteriaParam("ACB"),
											null));

	private static final GroupCriteria GROUP_CRITERIA = new GroupCriteria(LogicalOperator.AND, FILTER_CRITERIA);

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
									new Column(ID_COLUMN, false, true),
									new Column(FROM_COLUMN, true, false),
									new Column(TO_COLUMN, true, false));

	/**
	 * Always empty. getViewArray, and through it getDefaultViews, therefore return no views.
	 */
	public static final AllowedIPOnServerView[] NO_VIEWS = {};

	public static final ArrayList<AllowedIPOnServerView> VIEW_LIST = View.toArrayList(NO_VIEWS);

	/**
	 * Takes no description or group criteria. Every view shares the same StringSQL source.
	 */
	public AllowedIPOnServerView(long id,
									String name,
									int viewRows,
									Criteria criteria,
									String publicAccess,
									boolean isDistinctCriteria,
									boolean isStoredProc,
									Column... columns)
	{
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
	public ColumnSpec[] getColumnsSpec()
	{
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
												Criteria criteria,
												String publicAccess,
												boolean isDistinctCriteria,
												boolean isStoredProc,
												Criteria groupCriteria,
												Column[] columns)
	{
		return new AllowedIPOnServerView(id,
											name,
											viewRows,
											criteria,
											publicAccess,
											isDistinctCriteria,
											isStoredProc,
											columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViewArray();
	}
}
