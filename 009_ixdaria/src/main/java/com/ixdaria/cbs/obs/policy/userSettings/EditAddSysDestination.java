/*
 * Handles the dialog that adds system destinations to the backup-set settings of the policy being
 * edited, which is kept in the session under "EditPolicyBean". execute checks for a logged-on
 * system session and lets the button triggers run first. Otherwise it fills the form's destination
 * list and picks a button set. The Add trigger rejects duplicate names among the checked rows. For
 * each row it then compares destination keys, including those of pooled members, against
 * destinations already assigned, runs TestDestination's duplicate check and appends the row. A
 * failed key or duplicate check restores the list snapshot taken before the loop.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;

public class EditAddSysDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination
{

	/**
	 * Instance passed with the form to getActionForward in execute; when that call yields a
	 * forward, execute returns it at once.
	 */
	public static final EditAddSysDestination INSTANCE2 = new EditAddSysDestination();

	/**
	 * Callback to process the Add button
	 */
	public static final ITrigger<EditAddSysDestination> ADD_TRIGGER =
		(action, mapping, form, request, response) -> {

			HttpSession session = request.getSession();
			EditAddSysDestinationBean tForm = (EditAddSysDestinationBean) form;

			// A missing policy, settings or destination options level makes the trigger return
			// null with nothing changed.
			EditPolicyBean policy = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			if (policy == null)
			{
				return null;
			}

			EditBSetSettingsBean setting = policy.getBsetSettings();
			if (setting == null)
			{
				return null;
			}

			EditBSetSettingsBean$DestOptBean destOption = setting.getDestOpt();
			if (destOption == null)
			{
				return null;
			}

			// A missing list is replaced by an empty one and stored back on the options, so the
			// rows appended below have a list to land on.
			List<SystemDestinationBean> systemDests = destOption.getSystemDestinationList();
			if (systemDests == null)
			{
				systemDests = new ArrayList<SystemDestinationBean>();
				destOption.setSystemDestinationList(systemDests);
			}

			// Shallow copy of the list as it stood before this request; putting it back on the
			// options drops every row appended earlier in this loop, because systemDests is
			// appended in place.
			ArrayList<SystemDestinationBean> tSystemDestinations = new ArrayList<SystemDestinationBean>();
			tSystemDestinations.addAll(systemDests);

			try
			{
				List<ListTableRow> rows = tForm.getListDestinations().getRows();

				// Name checks cover all checked rows before any row is added, so a duplicate name
				// fails the whole request with the list untouched.
				checkDupName(rows, systemDests, request);

				for (ListTableRow row : rows)
				{
					if (!row.isChecked())
						continue;

					ArrayList<AbstractDestination> tDestList = new ArrayList<AbstractDestination>();
					EditDestinationBean tCheckDestBean = null;
					// Matches the row's numeric id to a managed destination through its string ID;
					// for example, row id 42 matches ID "42".
					for (EditDestinationBean tDestBean : DestinationManager.getInstance().getDestinations())
					{
						if (tDestBean.getID().equals(Long.toString(row.getId())))
						{
							tCheckDestBean = tDestBean;
							break;
						}
					}

					// An id unknown to DestinationManager ends the request with no forward. Rows
					// already added in this loop are discarded by restoring the snapshot.
					if (tCheckDestBean == null)
					{
						destOption.setSystemDestinationList(tSystemDestinations);
						return null;
					}

					CloudSession cloudSession = null;
					// Rebuilt for each row from the options' current list. Existing destinations
					// are keyed with the duplicate check off, so overlaps among them are not
					// errors, and only those ShowAccess can resolve go into tDestList.
					HashMap<String, String> tDestKeysMap = new HashMap<String, String>();

					for (SystemDestinationBean sysDest : destOption.getSystemDestinationList())
					{
						for (EditDestinationBean tDestBean : DestinationManager.getInstance().getDestinations())
						{
							if (tDestBean.getID().equals(sysDest.getDestinationId()))
							{
								AbstractDestination dest = ShowAccess.getDestination(tDestBean, false, false);
								if (dest != null)
								{
									getDestKeys(request, tDestKeysMap, tDestBean, tDestBean.getName(), false);
									tDestList.add(dest);
									break;
								}
							}
						}
					}

					try
					{
						// The candidate is keyed with the duplicate check on, so a key it shares
						// with an existing destination or pooled member throws with that entry's
						// stored name; TestDestination then compares it against the resolved
						// destinations.
						getDestKeys(request, tDestKeysMap, tCheckDestBean, tCheckDestBean.getName(), true);

						cloudSession = TestDestination.checkDuplicatedDestination(tDestList, tCheckDestBean, request, true);
					}
					catch (Throwable e)
					{
						// Restores the snapshot before rethrowing, so the outer catch reports the
						// error with no partial additions on the options.
						destOption.setSystemDestinationList(tSystemDestinations);
						throw e;
					}
					finally
					{
						// Closes the cloud session held by the request's HttpSession only when the
						// duplicate check returned one.
						if (cloudSession != null)
						{
							SessionManager.closeCloudSession(request.getSession());
						}
					}
					
					// Only the row's id is stored here, with the third argument false, whereas
					// getSysDestList passes true for every destination.
					SystemDestinationBean bean = new SystemDestinationBean(false, Long.toString(row.getId()), false);
					systemDests.add(bean);
				}
				return EditAddSysDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
			}
			catch (Throwable tEx)
			{
				// Errors from checkDupName, getDestKeys or the duplicate test are logged as GUI
				// config errors and shown through an error forward carrying their message.
				ServerContext.getInstance().logMessageWithException(tEx.getMessage(), tEx, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(tEx.getMessage());
			}
		};

	/**
	 * Throws the DuplicatedDestination message when two checked rows share a name, or when a
	 * checked row's name equals that of a destination already in aSystemDestination. Ids that
	 * match no managed destination are skipped, and null or empty input returns without checking.
	 */
	private static void checkDupName(List<ListTableRow> aTableRowList,
                                    List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestination,
                                    HttpServletRequest aRequest) throws Exception
	{

		if (aTableRowList == null || aTableRowList.isEmpty() || aSystemDestination == null || aRequest == null)
			return;

		// Names of checked rows seen so far; for checked rows named A, B, A, the third row throws.
		ArrayList<String> tSysDestNames = new ArrayList<String>();
		for (ListTableRow row : aTableRowList)
		{
			if (!row.isChecked())
				continue;

			String destName = EditPolicy.getColData(row, DestinationListViews.nameColumn.getID());


			if (tSysDestNames.contains(destName))
			{
				throw new Exception(MessageLookup.getMessage(aRequest,
								  "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", destName));
			}
			tSysDestNames.add(destName);

			for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysBean : aSystemDestination)
			{
				EditDestinationBean  bean = EditAddSysDestination.getEditDestinationBean(sysBean.getDestinationId());
				if (bean != null && destName.equals(bean.getName()))
				{
					throw new Exception(
									  MessageLookup.getMessage(aRequest, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", destName));
				}
			}
		}
	}

	/**
	 * Collects the keys of the destination and of its pooled members; when checking for duplicates,
	 * fails on a key that is already present.
	 */
	@SneakyThrows
	public static void getDestKeys(HttpServletRequest aRequest, HashMap<String, String> aExistingDest,
								   EditDestinationBean aBean, String aDestName, boolean aIsCheckDup)
	{
		if (aBean == null)
		{
			return;
		}

		// Pooled destinations add no key of their own, only through their members below; the type
		// comparison ignores case.
		if(!StringUtil.isEqualIgnoreCase(aBean.getDestination(), DestinationType.POOLED.name()))
		{
			String tDestkey = EditAddSysDestination.getDestKey(aRequest, aBean);
			// The message names whichever entry first claimed the key, not the candidate; with the
			// check off, a repeated key is simply overwritten by the later name.
			if (aIsCheckDup && aExistingDest.containsKey(tDestkey))
			{
				throw new Exception(MessageLookup.getMessage(aRequest,
								  "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", aExistingDest.get(tDestkey)));
			}
			aExistingDest.put(tDestkey, aDestName);
		}
		
		PooledDestinationBean pooled = aBean.getPooledDestination();
		if (pooled != null)
		{
			for (EditDestinationBean bean : pooled.getEditDestinationBeanList())
			{
				// Member labels chain from the parent, so pool "P" with member "A" is recorded as
				// "P>A", and nested pools extend the chain again.
				EditAddSysDestination.getDestKeys(aRequest, aExistingDest, bean, aDestName + ">" + bean.getName(), aIsCheckDup);
			}
		}

	}
	
	/**
	 * The key is the destination type, a plus sign, and the text EditDestinationBean.getInfo gives
	 * for the bean, so two beans with equal type and info collide.
	 */
	private static String getDestKey(HttpServletRequest aRequest, EditDestinationBean aBean)
	{
		return aBean.getDestination() + "+" + EditDestinationBean.getInfo(aRequest, aBean);
	}	

	/**
	 * Linear scan of DestinationManager's collection; returns null for a null id or when no ID
	 * matches.
	 */
	private static EditDestinationBean getEditDestinationBean(String aDestId) {

		if (aDestId == null)
			return null;

		for(EditDestinationBean bean: DestinationManager.getInstance().getDestinationsCol())
		{
			if (aDestId.equals(bean.getID()))
			{
				return bean;
			}
		}
		return null;
	}

	/**
	 * Callback to process the Cancel button
	 */
	public static final ITrigger<EditAddSysDestination> CANCEL_TRIGGER =
		(action, mapping, form, request, response) -> EditAddSysDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	/**
	 * Callback to process the Help button
	 */
	public static final ITrigger<EditAddSysDestination> HELP_TRIGGER =
		(action, mapping, form, request, response) -> null;

	/**
	 * Used when HelpManager says help is shown; it holds the same Add and Cancel triggers as the
	 * no-help set plus Help, whose trigger returns null.
	 */
	public static final ButtonInfo ADD_BUTTONS_WITH_HELP[] =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
						   "images/btn_ico_add_72.png",
						   ADD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
						   "images/btn_ico_cancel_72.png",
						   CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
						   "images/btn_ico_help_72.png",
						   HELP_TRIGGER)
		};

	public static final ButtonInfo ADD_BUTTONS_NO_HELP[] =
		{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
						   "images/btn_ico_add_72.png",
						   ADD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
						   "images/btn_ico_cancel_72.png",
						   CANCEL_TRIGGER)
		};

	/**
	 * Requires the "system" session attribute and otherwise forwards to system-logon. A trigger's
	 * forward is returned as is, and without a policy the page forwards to success unfilled. Any
	 * Exception is printed, logged and turned into the failure forward.
	 */
	@Override
	public ActionForward execute(ActionMapping aMapping,
								 ActionForm aForm,
								 HttpServletRequest aRequest,
								 HttpServletResponse aResponse)
	{
		HttpSession tSession = aRequest.getSession();
		EditAddSysDestinationBean tForm = (EditAddSysDestinationBean) aForm;

		try
		{
			SystemSession sSession = (SystemSession) tSession.getAttribute("system");
			if (sSession == null)
			{
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}

			ActionForward tForward = getActionForward(INSTANCE2, tForm, aMapping, aRequest, aResponse);
			if (isForward(tForward))
			{
				return tForward;
			}

			EditPolicyBean tPolicy = (EditPolicyBean) tSession.getAttribute("EditPolicyBean");

			if (tPolicy == null)
			{
				return getActionForward(aMapping, "success", aRequest, aResponse);
			}

			// The system session object is passed on cast to Admin.
			editAddSysDestination(tPolicy.getBsetSettings(), aRequest, (Admin) sSession, tForm, tPolicy);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch (Exception tEx)
		{
			tEx.printStackTrace();

			ServerContext.getInstance().logException(tEx, "", "", SystemLog.Type.GUIConfigError);

			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * Returns without filling when the settings, destination options, request or form are missing.
	 * Otherwise it hands the current system destinations, a candidate bean for every managed
	 * destination and the options' custom destination list to the inherited overload, then sets
	 * the buttons.
	 */
	private void editAddSysDestination(EditBSetSettingsBean aBSetSettingsBean,
                                       HttpServletRequest aRequest, Admin aAdmin,
                                       EditAddSysDestinationBean aSysDestBean, EditPolicyBean aPolicyBean)
	{

		if (aBSetSettingsBean == null || aBSetSettingsBean.getDestOpt() == null || aRequest == null || aSysDestBean == null)
		{
			return;
		}

		List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinations = aBSetSettingsBean.getDestOpt().getSystemDestinationList();

		List<SystemDestinationBean> sysDestBeanList = getSysDestList();

		editAddSysDestination(systemDestinations, sysDestBeanList, null, aRequest, aSysDestBean, false, aAdmin, aPolicyBean, aBSetSettingsBean.getDestOpt().getEditCustomDestinationList());

		setButtons(aRequest, aSysDestBean);
	}

	/**
	 * Builds one bean per destination in DestinationManager's collection, in that order, each with
	 * the third argument true; the result is empty when no destinations exist.
	 */
	private List<SystemDestinationBean> getSysDestList()
	{
		List<SystemDestinationBean> result = new ArrayList<SystemDestinationBean>();
		SystemDestinationBean bean;

		for(EditDestinationBean dest : DestinationManager.getInstance().getDestinationsCol())
		{
			bean = new SystemDestinationBean(false, dest.getID(),true);
			result.add(bean);
		}

		return result;
	}

	private void setButtons(HttpServletRequest aRequest, EditAddSysDestinationBean aBean)
	{
		if (aBean == null)
		{
			return;
		}
		// The Help button appears only when HelpManager reports that help should be shown for this
		// request.
		if (HelpManager.isShowHelp(aRequest))
			aBean.setRightButtons(ADD_BUTTONS_WITH_HELP);
		else
			aBean.setRightButtons(ADD_BUTTONS_NO_HELP);
	}
}
