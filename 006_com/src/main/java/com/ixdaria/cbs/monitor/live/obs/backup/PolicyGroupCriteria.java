/*
 * Fills a filter criteria's choices from the policy groups held by ServerContext, not from fixed
 * values. Each call to loadFilterChoices keeps the first choice, normally the unfiltered one, and
 * appends one equality choice per group.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;

import java.sql.Connection;
import java.util.ArrayList;

final class PolicyGroupCriteria extends IConstant$Criteria {

	PolicyGroupCriteria(IConstant$ColumnSpec column, IConstant$FilterChoice... filterChoices) {
		super(column, filterChoices);
	}

	@Override
	public boolean loadFilterChoices(Connection conn) {
		// Keep the TRUE_CRITERIA group choice, remove others
		IConstant$FilterChoice tchoice = (IConstant$FilterChoice) this.filterChoices.get(0);
		// Clearing before adding back means repeated loads do not pile up duplicate group choices.
		this.filterChoices.clear();
		this.filterChoices.add(tchoice);
		try {
			ArrayList<PolicyGroup> groups = ServerContext.getInstance().getPolicyGroups();
			for (PolicyGroup group : groups) {
				this.filterChoices.add(new IConstant$FilterChoice(null, group.getGroupName(), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(group.getGroupID()),
						null));
			}
		} catch (Exception e) {
			// Errors are logged under BackupStatusError. Choices added before the failure stay in
			// place.
			CbsConfig.getInstance().logError("", e, SystemLog.Type.BackupStatusError);
		}
		// Returns true whether or not loading the groups succeeded.
		return true;
	}
}
