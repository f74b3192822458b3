/*
 * Defines a list view over the UserInfo table with four columns, id, companyId, loginName and
 * notes, plus a static helper that deletes one user's row. The string constants serve both as
 * database column names and as the second argument of the column specs. NEW_VIEW_TEMPLATE and
 * USER_INFO_VIEW are built in static initialisers, and DEFAULT_VIEWS relies on USER_INFO_VIEW
 * already existing. The framework rebuilds views through newView, which forwards to createView and
 * the constructor, and the constructor always targets UserInfo.
 */
package com.ixdaria.obs.www.system.bill;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class UserInfoView extends View
{
	public static final String ID = "id";
	public static final String COMPANY_ID = "companyId";
	public static final String LOGIN_NAME = "loginName";
	public static final String NOTES = "notes";

	public static final IConstant$ColumnSpec USER_ID_COL_SPEC = new IConstant$ColumnSpec(0, ID, "com.ixdaria.obs.www.system.bill.UserInfoView.Id", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.UserInfoView.Id", null));

	public static final IConstant$ColumnSpec COMPANY_ID_COL_SPEC = new IConstant$ColumnSpec(1, COMPANY_ID, "com.ixdaria.obs.www.system.bill.UserInfoView.companyId", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.UserInfoView.companyId", null));

	public static final IConstant$ColumnSpec LOGIN_NAME_COL_SPEC = new IConstant$ColumnSpec(2, LOGIN_NAME, "com.ixdaria.obs.www.system.bill.UserInfoView.loginName", IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.UserInfoView.loginName", null));

	public static final IConstant$ColumnSpec NOTES_COL_SPEC = new IConstant$ColumnSpec(3, NOTES, "com.ixdaria.obs.www.system.bill.UserInfoView.notes", IConstant$DataType.STRING,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("com.ixdaria.obs.www.system.bill.UserInfoView.notes", null));

	/**
	 * Order must match each spec's index 0 to 3.
	 */
	public static final IConstant$ColumnSpec COLS_SPEC[] = {USER_ID_COL_SPEC, COMPANY_ID_COL_SPEC, LOGIN_NAME_COL_SPEC, NOTES_COL_SPEC};

	public static final String USER_INFO_TABLE_NAME = "UserInfo";

	/**
	 * The id column is built with sort order ASCEND and the value 1; every column has true as its
	 * first flag.
	 */
	public static final UserInfoView NEW_VIEW_TEMPLATE =
			new UserInfoView(0L, "New View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", false, false, null,
												new IConstant$Column(USER_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
												new IConstant$Column(COMPANY_ID_COL_SPEC, true, false),
												new IConstant$Column(LOGIN_NAME_COL_SPEC, true, false),
												new IConstant$Column(NOTES_COL_SPEC, true, false));

	/**
	 * Uses the negated value of SEQ.next() as its id and Integer.MAX_VALUE items per page, and
	 * unlike the template it has false as companyId's first flag.
	 */
	public static final UserInfoView USER_INFO_VIEW =
			new UserInfoView(-SEQ.next(), "User Info (Sort by id)", Integer.MAX_VALUE, null, "PUBLIC_ACCESS", true, true, null,
												new IConstant$Column(USER_ID_COL_SPEC, true, true, 1, IConstant$SortOrder.ASCEND),
												new IConstant$Column(COMPANY_ID_COL_SPEC, false, false),
												new IConstant$Column(LOGIN_NAME_COL_SPEC, true, false),
												new IConstant$Column(NOTES_COL_SPEC, true, false));

	/*
	 * DEFAULT_VIEWS must be defined after USER_INFO_VIEW
	 */
	public static final UserInfoView DEFAULT_VIEWS[] = {USER_INFO_VIEW};

	/**
	 * One shared StringSQL serves deleteUserInfo, while each instance gets its own from the
	 * constructor.
	 */
	private static final StringSQL userInfoTable = new StringSQL(USER_INFO_TABLE_NAME);

	public UserInfoView(long pId, String pName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode, boolean pAutoRefresh,
			boolean pDisplayHeader, IConstant$Criteria pDefaultCriteria, IConstant$Column ... pColumnList)
	{
		super(pId, pName, new StringSQL(USER_INFO_TABLE_NAME), pItemsPerPage, pFilterCriteria, pColumnList, pViewAccessMode, pAutoRefresh, pDisplayHeader);
	}

	public static ArrayList<UserInfoView> getAllViews(Connection pConn)
	{
		UserInfoView vo = new UserInfoView(0L, null, 0, null, null, false, false, null);
		return vo.getViews(pConn);
	}

	public static void deleteUserInfo(Connection pConn, long userId) throws AtlException, SQLException
	{
		// The long id is passed as text, so userId 42 becomes the criteria value "42" against the
		// id column.
		IConstant$GroupCriteria gc = new IConstant$GroupCriteria(new IConstant$Criteria(USER_ID_COL_SPEC, Long.toString(userId)));

		try
		{
			userInfoTable.delete(pConn, gc);
		}
		catch (SQLException e)
		{
			// The new exception keeps the original SQLException as its cause, so the database
			// error remains reachable.
			throw new SQLException("[PricingView.deletePricing] Failed to delete pricing.", e);
		}
	}

	public UserInfoView[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}

	public String getTableName()
	{
		return USER_INFO_TABLE_NAME;
	}

	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	protected UserInfoView createView(long pId, String pName, String pTableName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode,
			boolean pAutoRefresh, boolean pDisplayHeader, IConstant$Criteria pDefaultCriteria, IConstant$Column pColumnList[])
	{
		// pTableName is dropped because the constructor always uses USER_INFO_TABLE_NAME.
		return new UserInfoView(pId, pName, pItemsPerPage, pFilterCriteria, pViewAccessMode, pAutoRefresh, pDisplayHeader, pDefaultCriteria, pColumnList);
	}

	@Override
	protected View newView(long pId, String pViewName, String pViewTableName, int pItemsPerPage, IConstant$Criteria pFilterCriteria, String pViewAccessMode, boolean pAutoRefresh,
			boolean pDisplayHeader, IConstant$Criteria pGroupCriteria, IConstant$Column pColumnList[])
	{
		// Forwards to createView so the framework gets a UserInfoView.
		return createView(pId, pViewName, pViewTableName, pItemsPerPage, pFilterCriteria, pViewAccessMode, pAutoRefresh, pDisplayHeader, pGroupCriteria, pColumnList);
	}
}
