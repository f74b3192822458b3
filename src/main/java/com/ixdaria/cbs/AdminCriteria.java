// Written for this build: the owner (admin) filter of the user lists; members taken from its callers
// (ListUsersView's owner filter, ViewHelper sets the signed-in admin, ShowBackupJob reads its type).
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.cbs.account.Admin;

import java.util.ArrayList;

/**
 * A filter criteria that carries the admin viewing the list (as UserGroupCriteria does for the
 * user-group filter): ViewHelper puts the session's admin on it, and the list pages read the
 * admin and its type (an Admin$Type name) to limit an admin that is neither ADMIN nor
 * READ_ONLY_ADMIN to the users it owns.
 */
public class AdminCriteria extends IConstant$Criteria
{
	private Admin admin;

	public AdminCriteria(IConstant$ColumnSpec columnSpec, IConstant$FilterChoice... choices)
	{
		super(columnSpec, choices);
	}

	public AdminCriteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator lc, IConstant$CriteriaParam cp1, IConstant$CriteriaParam cp2, Admin admin, ArrayList<IConstant$FilterChoice> list)
	{
		super(cs, lc, cp1, cp2, list);
		this.admin = admin;
	}

	public void setAdmin(Admin admin)
	{
		this.admin = admin;
	}

	public Admin getAdmin()
	{
		return admin;
	}

	/** The admin's type name (Admin.getUsrRole: an Admin$Type name), or null without an admin. */
	public String getAdminType()
	{
		return admin != null ? admin.getUsrRole() : null;
	}

	/**
	 * A copy of the params and choices (as the base's clone) that stays an AdminCriteria and shares
	 * the admin reference.
	 */
	@Override
	public IConstant$Criteria clone()
	{
		IConstant$Criteria copy = super.clone();
		return new AdminCriteria(copy.getColumnSpec(), copy.getLogicalComparator(), copy.getParam1(), copy.getParam2(), admin, copy.getFilterChoices());
	}
}
