/*
 * Supplies the choices for a receiver filter: each call to loadFilterChoices keeps the current
 * first choice, rebuilds the rest from the replication manager's receiver list, and sorts the
 * result. Each receiver choice shows its login name, with the alias in parentheses when one is
 * set, and matches on the receiver id as text. isMatch accepts every row, and clone builds a new
 * instance from the parts of the superclass clone.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ReceiverFilterCriteria extends IConstant$Criteria
{

	public ReceiverFilterCriteria(IConstant$ColumnSpec inputColumnSpec, IConstant$FilterChoice... inputFilterChoices)
	{
		super(inputColumnSpec, inputFilterChoices);
	}

	public ReceiverFilterCriteria(IConstant$ColumnSpec inputColumnSpec, IConstant$LogicalComparator inputLogicalComparator,
								  IConstant$CriteriaParam inputParam1, IConstant$CriteriaParam inputParam2,
								  ArrayList<IConstant$FilterChoice> inputFilterChoices)
	{
		super(inputColumnSpec, inputLogicalComparator, inputParam1, inputParam2, inputFilterChoices);
	}

	/**
	 * Synchronized so two reloads on the same instance cannot interleave their clear and add steps
	 * on the shared filterChoices list.
	 */
	@Override
	public synchronized boolean loadFilterChoices(Connection con)
	{
		List<EditReceiverBean> rpsList;
		String loginName;

		// Keep only the first filter choice, the receiver choices are rebuilt below.
		IConstant$FilterChoice anyFilterChoice = filterChoices.get(0);

		// An empty filterChoices list makes the get(0) above throw before the try block is
		// reached, so nothing is cleared or logged.
		filterChoices.clear();
		filterChoices.add(anyFilterChoice);

		try
		{
			// A failure at any point in the try block is only logged, so the list keeps the first
			// choice plus any receivers added before the failure, and the method still sorts and
			// returns true.
			rpsList = ReplicationManager.getReceiverList().getReceivers();

			for (Iterator<EditReceiverBean> it = rpsList.iterator(); it.hasNext();)
			{
				EditReceiverBean rpsBean = it.next();

				loginName = rpsBean.getLoginName();

				// For login backup1 and alias SiteA the label is backup1(SiteA); a null or empty
				// alias leaves the bare login name.
				if (rpsBean.getAlias() != null && rpsBean.getAlias().length() > 0)
					loginName += "(" + rpsBean.getAlias() + ")";

				// The parameter is the receiver id in decimal, so id 42 becomes "42" and is
				// compared with EQUALS.
				IConstant$FilterChoice rpsFilterChoice = new IConstant$FilterChoice(null, loginName, IConstant$LogicalComparator.EQUALS,
																new IConstant$CriteriaParam(Long.toString(rpsBean.getId())), null);
				filterChoices.add(rpsFilterChoice);
			}
		}
		catch(Exception exx)
		{
			ReplicationManager.getSystemLog().logException(exx, SystemLog.Type.GUIConfigError, -1L);
		}

		// The kept first choice is sorted together with the receivers, so its final position
		// depends on the comparator.
		Collections.sort(filterChoices, SortComparators.filterChoiceCriteriaParamComparator);
		return true;
	}

	// Description: return true to enable filter
	@Override
	public boolean isMatch(List<ListTableColumn> listTableColumns, String viewTimeZoneId)
	{
		return true;
	}

	/**
	 * The column spec, comparator, parameters and choices come from super.clone() and go unchanged
	 * into the five-argument constructor, so the result is always a ReceiverFilterCriteria.
	 */
	@Override
	public ReceiverFilterCriteria clone()
	{
		IConstant$Criteria clonedCriteria = super.clone();

		IConstant$ColumnSpec clonedColumnSpec = clonedCriteria.getColumnSpec();
		IConstant$LogicalComparator clonedLogicalComparator = clonedCriteria.getLogicalComparator();
		IConstant$CriteriaParam clonedParam1 = clonedCriteria.getParam1();
		IConstant$CriteriaParam clonedParam2 = clonedCriteria.getParam2();
		ArrayList clonedFilterChoices = clonedCriteria.getFilterChoices();

		return new ReceiverFilterCriteria(clonedColumnSpec, clonedLogicalComparator, clonedParam1, clonedParam2,
									   	  clonedFilterChoices);
	}
}
