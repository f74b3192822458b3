/*
 * Handles the Add button on the dialog that attaches system destinations to the backup set
 * settings of the policy being edited in the session. It walks the session beans down to the
 * destination options and snapshots the current system destination list. It rejects duplicate
 * names up front, then appends one entry per checked row after checking it against the
 * destinations already present. A failure puts the snapshot back and ends with null or an error
 * forward, so a partly applied selection is not left in the list.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class AddTrigger implements ITrigger<EditAddSysDestination>
{
	@Override
	public ActionForward execute(StrutsAction parent, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditAddSysDestinationBean addSysDestinationBean = (EditAddSysDestinationBean) form;
		// If any bean on the path from the session to the destination options is missing, the
		// request ends with null and nothing changes.
		EditPolicyBean PolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if ( PolicyBean == null )
		{
			return null;
		}

		EditBSetSettingsBean eBsetSettingsBean = PolicyBean.getBsetSettings();

		if ( eBsetSettingsBean == null )
		{
			return null;
		}

		DestOptBean destOpt = eBsetSettingsBean.getDestOpt();

		if ( destOpt == null )
		{
			return null;
		}

		ArrayList<SystemDestinationBean> listSystemDestination = destOpt.getSystemDestinationList();

		// A missing list is replaced by an empty one attached to destOpt, so the rows added below
		// land in the options.
		if ( listSystemDestination == null )
		{
			listSystemDestination = new ArrayList();
			destOpt.setSystemDestinationList(listSystemDestination);
		}

		// A shallow copy taken before any change; the failure paths reinstate it with
		// setSystemDestinationList.
		ArrayList<SystemDestinationBean> listTempDestination = new ArrayList();

		listTempDestination.addAll(listSystemDestination);

		try
		{
			ArrayList<ListTableRow> listTableRows = (ArrayList) addSysDestinationBean.getListDestinations().getRows();

			// Throws on a name clash before the loop adds anything, so the outer catch reports it
			// with no rollback needed.
			EditAddSysDestination.checkDupName(listTableRows, listSystemDestination, request);

			for ( ListTableRow listTableRow : listTableRows )
			{
				if ( !listTableRow.isChecked() )
				{
					continue;
				}

				ArrayList<AbstractDestination> dcls = new ArrayList();
				EditDestinationBean destBean = null;
				Object[] destBeans = CbsConfig.getInstance().getDestinations();
				int i = 0;

				// A linear search of the registry by id. For example, row id 12 becomes "12" and
				// must equal getDestId exactly.
				for ( int len = destBeans.length; i < len; ++i )
				{
					EditDestinationBean tempDestBean = (EditDestinationBean) destBeans[i];

					if ( tempDestBean.getDestId().equals(Long.toString(listTableRow.getId())) )
					{
						destBean = tempDestBean;

						break;
					}
				}

				// A checked row with no registry entry ends with null. Rows added earlier in this
				// loop are rolled back to the snapshot.
				if ( destBean == null )
				{
					destOpt.setSystemDestinationList(listTempDestination);

					return null;
				}

				// Collects the connection objects for every destination now in the options list,
				// matched by id against the registry, so the candidate can be compared with them.
				// Entries with no match, or whose destination resolves to null, are skipped.
				for ( SystemDestinationBean dstBean : destOpt.getSystemDestinationList() )
				{
					destBeans = CbsConfig.getInstance().getDestinations();
					i = 0;

					for ( int len = destBeans.length; i < len; ++i )
					{
						EditDestinationBean tempDestBean = (EditDestinationBean) destBeans[i];

						if ( tempDestBean.getDestId().equals(dstBean.getDestinationId()) )
						{
							AbstractDestination dest = ShowAccess.getDestination(tempDestBean);

							if ( dest != null )
							{
								dcls.add(dest);

								break;
							}
						}
					}
				}

				CloudStorage cloudManager = null;

				try
				{
					// Passes the collected destinations and the candidate to the duplicate check.
					// An exception here restores the snapshot and is rethrown to the outer catch.
					cloudManager = TestDestination.checkDuplicatedDestination(dcls, destBean, request, true);
				}
				catch ( Throwable e )
				{

					destOpt.setSystemDestinationList(listTempDestination);

					throw e;
				}
				finally
				{
					// The returned storage handle is shut down whether or not the check threw.
					if ( cloudManager != null )
					{
						cloudManager.shutdown();
					}
				}

				// The new entry uses the row id as a string, with both flags false and 0L.
				listSystemDestination.add(new SystemDestinationBean(false, Long.toString(listTableRow.getId()), 0L, false));
			}

			// Once every checked row is added, success goes through executeNAddHeader with the
			// policy edit page's URL and "ajaxOK".
			return EditAddSysDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
		}
		catch ( Throwable e )
		{
			// Any throwable, including one rethrown from the duplicate check, is logged as a GUI
			// configuration error and its message is returned in an error forward.
			ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);

			return AjaxForwards.errorForward(e.getMessage());
		}
	}
}
