/*
 * Criterion that carries a user name, share path and shared-backup user policy on top of the
 * superclass's column, comparator, parameters and choices. It loads no choices and rejects every
 * row in isMatch. update replaces the three extra values, and clone hands the same three
 * references to the new instance.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class SharedPolicyCriteria extends IConstant$Criteria
{
	/**
	 * Set by the constructor and by update and copied by clone; nothing else in this class reads
	 * them.
	 */
	private String userName;
	private String sharePath;
	private SharedBackupUserPolicy policy;

	public SharedPolicyCriteria(IConstant$ColumnSpec inputColumnSpec, IConstant$LogicalComparator inputLogicalComparator,
								IConstant$CriteriaParam inputParam1, IConstant$CriteriaParam inputParam2,
								ArrayList<IConstant$FilterChoice> inputFilterChoices, String inputUserName,
								String inputSharePath, SharedBackupUserPolicy inputPolicy)
	{
		super(inputColumnSpec, inputLogicalComparator, inputParam1, inputParam2, inputFilterChoices);

		userName = inputUserName;
		sharePath = inputSharePath;
		policy = inputPolicy;
	}

	/**
	 * Replaces only the three extra fields; the superclass state is left as it is.
	 */
	public void update(String inputUserName, String inputSharePath, SharedBackupUserPolicy inputPolicy)
	{
		userName = inputUserName;
		sharePath = inputSharePath;
		policy = inputPolicy;
	}

	/**
	 * Nothing to load; the connection is ignored and success is reported.
	 */
	@Override
	public boolean loadFilterChoices(Connection con)
	{
		return true;
	}

	// Description: return true to enable filter
	@Override
	public boolean isMatch(List<ListTableColumn> listTableColumns, String viewTimeZoneId)
	{
		return false;
	}

	/**
	 * The clone shares the policy object by reference, so changes made inside that object show in
	 * both; a later update on either replaces only its own fields.
	 */
	@Override
	public SharedPolicyCriteria clone()
	{
		IConstant$Criteria clonedCriteria = super.clone();

		IConstant$ColumnSpec clonedColumnSpec = clonedCriteria.getColumnSpec();
		IConstant$LogicalComparator clonedLogicalComparator = clonedCriteria.getLogicalComparator();
		IConstant$CriteriaParam clonedParam1 = clonedCriteria.getParam1();
		IConstant$CriteriaParam clonedParam2 = clonedCriteria.getParam2();
		ArrayList clonedFilterChoices = clonedCriteria.getFilterChoices();

		return new SharedPolicyCriteria(clonedColumnSpec, clonedLogicalComparator, clonedParam1, clonedParam2,
									   	clonedFilterChoices, userName, sharePath, policy);
	}
}
