/*
 * Filter criterion whose choices are the user groups visible to one admin. loadFilterChoices
 * rebuilds the choice list from the user group store and keeps its first choice. clone copies
 * params and choices, so a copy can be changed without affecting the source. The admin comes from
 * the constructor or setAdmin, and loadFilterChoices reads it to decide which groups are in scope.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserGroupCriteria extends IConstant$Criteria
{
	/**
	 * The first constructor leaves this null until setAdmin is called.
	 */
	private Admin admin;

	public UserGroupCriteria(IConstant$ColumnSpec columnSpec, IConstant$FilterChoice... choices)
	{
		super(columnSpec, choices);
	}

	public UserGroupCriteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator lc, IConstant$CriteriaParam cp1, IConstant$CriteriaParam cp2, Admin admin, ArrayList<IConstant$FilterChoice> list)
	{
		super(cs, lc, cp1, cp2, list);
		this.admin = admin;
	}

	public void setAdmin(Admin admin)
	{
		this.admin = admin;
	}

	/**
	 * Expects at least one existing choice and keeps it as the blank entry, which is then sorted
	 * with the rest. System-user groups are skipped. Other groups are added when they are in the
	 * admin's scope or when their ID is "1". Any exception is logged, the list keeps whatever was
	 * added before it, and the result is true in every case.
	 */
	@Override
	public boolean loadFilterChoices(Connection c)
	{
		// save the blank filter choice
		IConstant$FilterChoice fcBlank = filterChoices.get(0);

		// remove all filter choices
		filterChoices.clear();

		// add back the blank filter choice
		filterChoices.add(fcBlank);

		// query list of user group name
		try
		{
			// get list of user groups
			List<? extends UserGroup> userGroups = ServerConfig.getUserGroupManager().getUserGroups(); // the user group store (UserGroupSetting), as 007 SystemLogView lists the groups

			for (UserGroup userGroup : userGroups)
			{
				// ignore system user groups in filter
				if (User.Type.SYSTEM_USER == userGroup.getUserType())
					continue;

				String ugOwner = userGroup.getOwner();

				if (!AccountManager.isOutOfScope(admin, ugOwner) || userGroup.getGroupID().equals("1"))
				{
					filterChoices.add(new IConstant$FilterChoice(null, userGroup.getGroupName(), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(userGroup.getGroupID()), null));
				}
			}

			// sort the filter choices
			Collections.sort(filterChoices, SortComparators.filterChoiceDynamicLabelComparator); // the 007 comparators (as SystemLogView sorts its group choices)
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
		}

		return true;
	}

	/**
	 * Copies both params and each filter choice through their own clone. The column spec,
	 * comparator and admin are shared with the source. A null choice list stays null in the copy.
	 */
	@Override
	public IConstant$Criteria clone()
	{
		IConstant$ColumnSpec cs = getColumnSpec();
		IConstant$LogicalComparator lc = getLogicalComparator();
		IConstant$CriteriaParam cp1 = getParam1();

		if (cp1 != null)
		{
			cp1 = cp1.clone();
		}

		IConstant$CriteriaParam cp2 = getParam2();

		if (cp2 != null)
		{
			cp2 = cp2.clone();
		}

		ArrayList<IConstant$FilterChoice> list = getFilterChoices();
		if (list == null)
		{
			return new UserGroupCriteria(cs, lc, cp1, cp2, admin, list);
		}
		else
		{
			ArrayList<IConstant$FilterChoice> copy = new ArrayList<IConstant$FilterChoice>(list.size());

			for (IConstant$FilterChoice choice : list)
			{
				copy.add(choice.clone());
			}

			return new UserGroupCriteria(cs, lc, cp1, cp2, admin, copy);
		}
	}
}
