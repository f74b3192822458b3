// Written for this build from its callers (cbs.system.config.Index admin contact table, EditSysUser sub-admin payments table, EditSysUser$1 user home rows): the configuration pages' table views by the names those callers use, each the view or column of the built table class that lays out the same rows (names from the uses).
package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.cbs.system.config.accounts.profile.SubadminPaymentsView;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;

import java.util.ArrayList;
import java.util.List;

public class ObsConfigViews
{
	/** The sub-admin payments (receipts) table: its rows are built on SubadminPaymentsView's columns. */
	public static final List<SubadminPaymentsView> views = new ArrayList<SubadminPaymentsView>(List.of(SubadminPaymentsView.defaultInstance));

	/** The admin contact table: its rows are built on AdminContactColumns' columns. */
	public static final List<AdminContactColumns> adminContactViews = AdminContactColumns.VIEWS;

	/** The column of a user home row that holds the user home's path (UserHomeView's directory column). */
	public static final IConstant$ColumnSpec USER_HOME_COLUMN = UserHomeView.PATH_COLUMN;

	private ObsConfigViews()
	{
	}
}
