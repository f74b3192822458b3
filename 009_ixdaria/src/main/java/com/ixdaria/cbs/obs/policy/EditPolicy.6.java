package com.ixdaria.cbs.obs.policy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AdminLookup;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.profile.ContactListColumns;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.general.GroupListColumns;
import com.ixdaria.cbs.obs.policy.general.ListUserGroupsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EmailRptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$InvalidLoginBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Shared instance handed to getActionForward so the static triggers, typed on EditPolicy, have
	 * an object to run against.
	 */
	private static final EditPolicy defaultInstance = new EditPolicy(); // Create the instance only once

	/**
	 * Struts keeps one action instance per mapping, so this value lasts across requests. The
	 * refresh path without an ID reuses whatever mapping name the last edited policy set.
	 */
	private String forwardName = null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String userID = "", view = null;
		HttpSession session = request.getSession();
		EditPolicyBean editPolicyBean = (EditPolicyBean)form;

		try
		{
			/**
			 * Reject if system admin haven't logged in yet...
			 */
			Admin admin = (Admin)session.getAttribute("system");
			if (admin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// handle buttons in this page
			ActionForward af = getActionForward(defaultInstance, editPolicyBean, mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in the User Settings
			af = getUserSettingsActionForward(editPolicyBean.getUserSettings(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in the Backup Settings
			af = getBackupSetSettingsActionForward(editPolicyBean.getBsetSettings(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Default Values
			af = getDefValuesActionForward(editPolicyBean.getDefaultValues(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Preempted Values
			af = getPreValuesActionForward(editPolicyBean.getPreemptedValues(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// handle buttons in Preempted Backup Sets
			if (editPolicyBean.getPreemptedBSets() != null)
			{
				af = getActionForward(defaultInstance, editPolicyBean.getPreemptedBSets().getListPreemptedBSets(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
			}

			// handle buttons in Mobile Settings
			af = getMobileSettingsActionForward(editPolicyBean.getMobileSettings(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			/**
			 * Keep the error message for one request, then clear it
			 */
			if (editPolicyBean.isResetErrorMessage())
			{
				editPolicyBean.setErrorMessage("");
				editPolicyBean.setResetErrorMessage(false);
			}
			else
			{
				editPolicyBean.setResetErrorMessage(true);
			}

			/**
			 * Check for a specified Policy ID
			 */
			String policyID = request.getParameter("id");

			/**
			 * If no Policy ID is given, refresh the lists of the current bean...
			 */
			if (policyID == null)
			{
				Policy policy = new Policy();
				EditBackupSetBean editBackupSetBean = new EditBackupSetBean();
				EditBackupSet.setPrivileges(null, request, true, "OBM", policy, admin, editBackupSetBean);

				// list user settings
				listBccContacts(editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings());
				listQuota(request, editPolicyBean.getUserSettings());
				listAdvertisements(editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request, editPolicyBean.getUserSettings());

				// list backup settings
				listSysDests(editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request);
				listCustomDests(editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings());
				listBSetType(editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings());
				listCldBkpSrc(editPolicyBean.getBsetSettings().getCloudBackupSource().getEditCloudBackupSourceList(), request, editPolicyBean.getBsetSettings());

				// GUI Settings
				listGuiSettings(editPolicyBean.getGuiSettings(), request);

				// List default and preempted values and preempted backup sets
				listDefValues(editPolicyBean);
				listPreValues(editPolicyBean);
				listPreemptedBSets(editPolicyBean);

				// list mobile settings
				listMobileSysDests(editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request);
				listMobileCustomDests(editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request,
						editPolicyBean.getMobileSettings());

				// Falls back to "successBackupUser" until some request has edited a policy and set
				// forwardName.
				return getActionForward(mapping, forwardName == null ? "successBackupUser" : forwardName, request, response);
			}
			else /**
				 * A Policy ID is given, then go to edit the specified Policy...
				 */
			{
				view = request.getParameter("type");

				/**
				 * Reseller system users work with their effective owner
				 */
				String owner = "";
				if (admin.isResellerSysUser())
				{
					owner = admin.getEffectiveOwner();
				}

				// show access
				ShowAccessBean showAccessBean = (ShowAccessBean)session.getAttribute("ShowAccessBean");

				// Opening from the dashboard may happen with no ShowAccessBean in the session. In
				// that case a bean holding only this policy is built, so editPolicy can find the
				// policy by ID.
				if (Boolean.parseBoolean(request.getParameter("fromDashboard")))
				{
					session.setAttribute("fromDashboard", "Y");

					if (showAccessBean == null)
					{
						showAccessBean = new ShowAccessBean();
						ArrayList<EditPolicyBean> list = new ArrayList<EditPolicyBean>();
						showAccessBean.setEditPolicyBeanList(list);

						Policy policy = ServerContext.getPolicyManager().getPolicy(policyID);
						EditPolicyBean bean = new EditPolicyBean();
						new ShowAccess().editPolicy(policy, request, bean);
						list.add(bean);

						session.setAttribute("ShowAccessBean", showAccessBean);
						// Marks the session bean as built here rather than by the access page.
						session.setAttribute("tempShowAccessBean", "Y");
					}
				}

				// For an existing policy ID, showAccessBean must not be null. A null bean throws
				// inside editPolicy, and the request ends in the "failure" forward.
				editPolicy(policyID, owner, view, showAccessBean, request, editPolicyBean);
				setTabLabels(editPolicyBean);
				// Remembered on the instance so a later request without an ID returns to the same
				// mapping.
				forwardName = getMappingName(policyID, editPolicyBean.getGeneral().getType());
				return getActionForward(mapping, forwardName, request, response);
			}
		}
		catch (Throwable e)
		{
			// Any error, including one from the button handlers, is logged and turned into the
			// "failure" forward. userID is still empty at this point.
			e.printStackTrace();
			ServerContext.getSystemLog().log(e, "", userID, SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	private void listGuiSettings(EditGuiSettingsBean guiSettingsBean, HttpServletRequest request)
	{
		if (request == null || guiSettingsBean == null)
		{
			return;
		}

		// map each client type to its image URL
		Map<String, String> visualTypeMap = new HashMap<String, String>();
		// Built once per call so each privilege only needs a map lookup, rather than resolving a
		// URL for every client type it lists.
		for (User.ClientType clientType : User.ClientType.values())
		{
			visualTypeMap.put(clientType.name(), ShowBackupStatus.getClientTypeImageUrl(request, clientType.name()));
		}

		for (EditGuiSettingsBean$PrivilegeBean privilegeBean : guiSettingsBean.getPrivilegeList())
		{
			ArrayList<String> list = new ArrayList<String>();
			User.ClientType[] types = privilegeBean.getPrivilege().getClientTypes();
			for (User.ClientType clientType : types)
			{
				String temp = visualTypeMap.get(clientType.name());
				// Client types without an image URL are dropped, so the list can be shorter than
				// the privilege's client types.
				if (temp == null || "".equals(temp))
				{
					continue;
				}
				list.add(temp);
			}
			privilegeBean.setClientTypeImageUrlList(list);
		}
	}

	/**
	 * Set the label name for the tab row
	 */
	private void setTabLabels(EditPolicyBean epb)
	{
		if (epb == null || epb.getGeneral() == null)
		{
			return;
		}

		// An unrecognised policy type leaves the tabs as they were.
		if (Policy$Type.BACKUP_USER.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.getBackupUserTabLabels());
		}
		else if (Policy$Type.SYSTEM_USER.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.SYSTEM_USER_TAB_LABELS);
		}
		else if (Policy$Type.BILLING.getName().equals(epb.getGeneral().getType()))
		{
			epb.setTabs(EditPolicyBean.BILLING_TAB_LABELS);
		}
	}

	/**
	 * Edit the exist Policy object and any changes applied to there will be updated after submitting the page
	 * 
	 * @param policyID the Policy ID
	 * @param owner the Policy owner
	 * @param type The Policy type
	 * @param showAccessBean the ShowAccessBean instance
	 * @param request the HttpServletRequest instance
	 * @param editPolicyBean the EditPolicyBean instance
	 */
	private void editPolicy(String policyID, String owner, String type, ShowAccessBean showAccessBean, HttpServletRequest request,
			EditPolicyBean editPolicyBean)
	{
		// check the input variables
		if (policyID == null || request == null || editPolicyBean == null)
		{
			return;
		}

		// For a new policy, a fresh bean is copied over the form bean, so any state left from an
		// earlier edit is discarded before defaults are set.
		if (NEW_ROW_ID.equals(policyID))
		{
			// copy the values of a fresh bean to the editPolicyBean
			new EditPolicyBean().clone(editPolicyBean);

			// set the ID, owner and type of the new Policy
			editGeneral(owner, type, request, editPolicyBean.getGeneral());
			// editGeneral returns early when owner or the "type" parameter is null. In that case
			// the general settings keep the fresh defaults and no new ID is generated.
			editUserSettings(request, editPolicyBean.getUserSettings());
			editBackupSetSettings(request, editPolicyBean.getBsetSettings());
			editMobileSettings(request, editPolicyBean.getMobileSettings());
		}
		else
		{
			// The existing policy is taken from the session's ShowAccessBean, not reloaded from
			// the policy manager.
			EditPolicyBean epb = showAccessBean.getEditPolicyBean(policyID);
			if (epb == null)
			{
				// cannot find the bean, do nothing
				return;
			}
			epb.clone(editPolicyBean);
			listUserGroups(showAccessBean, editPolicyBean.getGeneral());

			// list user settings
			listBccContacts(editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings());
			listQuota(request, editPolicyBean.getUserSettings());
			listAdvertisements(editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request,
					editPolicyBean.getUserSettings());

			// list backup settings
			listSysDests(editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request);
			listCustomDests(editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings());
			listBSetType(editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings());
			listCldBkpSrc(editPolicyBean.getBsetSettings().getCloudBackupSource().getEditCloudBackupSourceList(), request,
					editPolicyBean.getBsetSettings());

			// GUI Settings
			listGuiSettings(editPolicyBean.getGuiSettings(), request);

			// List default and preempted values and preempted backup sets
			listDefValues(editPolicyBean);
			listPreValues(editPolicyBean);
			listPreemptedBSets(editPolicyBean);

			// list mobile settings
			listMobileSysDests(editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request);
			listMobileCustomDests(editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request,
					editPolicyBean.getMobileSettings());
		}

		// set the display mode
		editPolicyBean.setMode(NEW_ROW_ID.equals(policyID) ? "add" : "edit");

		setButtons(policyID, request, editPolicyBean);
	}

	/**
	 * List the UserGroup which contain the specified Policy ID
	 * 
	 * @param showAccessBean the "showAccessBean" instance
	 * @param editGeneralBean the EditGeneralBean instance
	 */
	private void listUserGroups(ShowAccessBean showAccessBean, EditGeneralBean editGeneralBean)
	{
		// Rows are rebuilt from scratch on every call. The existing table is cleared first so
		// groups are not listed twice.
		if (editGeneralBean == null)
		{
			return;
		}

		ListUserGroupsBean listUserGroupsBean = editGeneralBean.getListUserGroups();
		if (listUserGroupsBean == null)
		{
			listUserGroupsBean = new com.ixdaria.cbs.obs.policy.general.ListUserGroupsBean();
			editGeneralBean.setListUserGroups(listUserGroupsBean);
		}
		else
		{
			listUserGroupsBean.clearRows();
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		// Without a session bean, groups come from the user group manager. Otherwise they come
		// from the group beans held in the session.
		if (showAccessBean == null)
		{
			List<IKey> keyList = ServerContext.getUserGroupManager().getKeys();
			for (IKey key : keyList)
			{
				// Keys that are not UserGroup instances are skipped rather than cast.
				if (!(key instanceof UserGroup))
				{
					continue;
				}

				UserGroup ug = (UserGroup)key;
				if (!ug.getPolicyIDList().contains(editGeneralBean.getId()))
				{
					continue;
				}

				addUserGroupRows(ug.getGroupID(), ug.getGroupName(), ug.getOwner(), rows);
			}
		}
		else
		{
			for (EditUserGroupBean euf : showAccessBean.getEditUserGroupBeanList())
			{
				if (!euf.getPolicyIDList().contains(editGeneralBean.getId()))
				{
					continue;
				}

				addUserGroupRows(euf.getGroupID(), euf.getName(), euf.getOwner(), rows);
			}
		}

		// set to table
		listUserGroupsBean.setRows(rows);
	}

	private void addUserGroupRows(String groupID, String name, String owner, ArrayList<ListTableRow> rows)
	{
		// A row with any null field is skipped silently.
		if (groupID == null || name == null || owner == null || rows == null)
		{
			return;
		}

		ArrayList<ListTableColumn> list = new ArrayList<ListTableColumn>();
		list.add(new ListTableColumn(new IConstant$Column(GroupListColumns.ID, false, true), groupID));
		list.add(new ListTableColumn(new IConstant$Column(GroupListColumns.NAME, true, false), name));
		// An empty owner is shown as "--" instead of being looked up.
		list.add(new ListTableColumn(new IConstant$Column(GroupListColumns.OWNER, true, false), "".equals(owner) ? "--" : AdminLookup.getDisplayName(owner)));
		// groupID must be a decimal long. Anything else throws NumberFormatException out of the
		// listing.
		rows.add(new ListTableRow(list, Long.parseLong(groupID), false, false, false));
	}

	/**
	 * Initialize the general settings of a new Policy
	 * 
	 * @param owner what this Policy belongs to
	 * @param type the Policy type
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 */
	private void editGeneral(String owner, String type, HttpServletRequest request, EditGeneralBean editGeneralBean)
	{
		// check the input variables
		if (owner == null || type == null || request == null || editGeneralBean == null)
		{
			return;
		}

		// initialize
		editGeneralBean.setId(Key.generateID());
		editGeneralBean.setOwner(owner, "".equals(owner) ? "--" : AdminLookup.getDisplayName(owner));
		editGeneralBean.setType(type);
		editGeneralBean.setTypeList(ShowAccess.getTypeList(request));

		// A new policy starts with an empty user group table.
		ListUserGroupsBean listUserGroupsBean = new ListUserGroupsBean();
		editGeneralBean.setListUserGroups(listUserGroupsBean);
	}

	/**
	 * Get the next page according to the what is selected in the page.
	 * 
	 * @param userSettingsBean the EditUserSettingsBean instance
	 * @param mapping the ActionMapping instance
	 * @param request the HttpServletRequest instance
	 * @param response the HttpServletResponse instance
	 * @return the ActionForward
	 */
	private ActionForward getUserSettingsActionForward(EditUserSettingsBean userSettingsBean, ActionMapping mapping, HttpServletRequest request,
			HttpServletResponse response)
	{
		// Only the email report bean is null-checked. getAdvertisement() and getQuota() must
		// return non-null here.
		if (userSettingsBean == null || userSettingsBean.getEmailRpt() == null)
		{
			return null;
		}

		// email report contacts table
		ActionForward af = getActionForward(defaultInstance, userSettingsBean.getEmailRpt().getListContacts(), mapping, request, response);
		// Unlike execute, these checks test for null rather than isForward. The first non-null
		// forward from the tables is returned as is.
		if (af != null)
		{
			return af;
		}

		// advertisements table
		af = getActionForward(defaultInstance, userSettingsBean.getAdvertisement().getListAdvertisements(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		// user quota table
		af = getActionForward(defaultInstance, userSettingsBean.getQuota().getListUserQuotaBean(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		// share quota table
		af = getActionForward(defaultInstance, userSettingsBean.getQuota().getListShareQuotaBean(), mapping, request, response);
		if (af != null)
		{
			return af;
		}

		return null;
	}

	/**
	 * Edit the existing user object and any change applied to there will be updated after submitting the page
	 * 
	 * @param request the HttpServletRequest instance
	 * @param userSettingsBean the EditUserSettingsBean instance
	 */
	private void editUserSettings(HttpServletRequest request, EditUserSettingsBean userSettingsBean)
	{
		// check input variables
		if (request == null || userSettingsBean == null)
		{
			return;
		}

		// Only the selection lists are filled here. Values already in the beans are left alone.
		editInvalidLogin(userSettingsBean.getInvalidLogin());
		editEmailRpt(userSettingsBean.getEmailRpt());
		editPassword(userSettingsBean.getPassword());
	}

	/**
	 * Edit the exist invalid login bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param invalidLoginBean the EditUserSettingsBean.InvalidLoginBean instance
	 */
	private void editInvalidLogin(EditUserSettingsBean$InvalidLoginBean invalidLoginBean)
	{
		if (invalidLoginBean == null)
		{
			return;
		}
		invalidLoginBean.setMinList(ShowAccess.getInvalidLoginMinList());
		invalidLoginBean.setHourList(ShowAccess.getInvalidLoginHourList());
	}

	/**
	 * Edit the exist email report bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param emailRptBean the EditUserSettingsBean.EmailRptBean instance
	 */
	private void editEmailRpt(EditUserSettingsBean$EmailRptBean emailRptBean)
	{
		if (emailRptBean == null)
		{
			return;
		}
		// initialize the contact table and the selection lists
		emailRptBean.setListContacts(getNewListContactsBean());
		emailRptBean.setHourList(ShowAccess.getEmailRptHourList());
		emailRptBean.setMinList(ShowAccess.getEmailRptMinList());
		emailRptBean.setPercentageThresholdList(ShowAccess.getPercentageThresholdList());
		emailRptBean.setDayThresholdList(ShowAccess.getDayThresholdList());
	}

	/**
	 * Edit the exist password bean object and any change applied to there will be updated after submitting the page
	 * 
	 * @param passwordBean the EditUserSettingsBean.PasswordBean instance
	 */
	private void editPassword(EditUserSettingsBean$PasswordBean passwordBean)
	{
		if (passwordBean == null)
		{
			return;
		}
		passwordBean.setAgeList(ShowAccess.getPasswordAgeList());
	}

	/**
	 * trigger which create a new contact from the bcc contact table
	 */
	public static final ITrigger<EditPolicy> createBccContactTrigger = (obj, mapping, form, request, response) -> {

		// The query string is appended directly, so the "addUserSettingsBcc" forward path must not
		// already contain one. The same holds for "addMobileSettingsCustDest" below.
		ActionForward af = getActionForward(mapping, "addUserSettingsBcc", request, response);
		af.setPath(af.getPath() + "?id=0");
		return af;
	};

	/**
	 * trigger which creates a new custom destination in the mobile settings
	 */
	public static final ITrigger<EditPolicy> createMobileCustDestTrigger = (obj, mapping, form, request, response) -> {

		ActionForward af = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
		af.setPath(af.getPath() + "?id=0");
		return af;
	};

	private ListContactsBean getNewListContactsBean()
	{
		// A new table bean is built on each call, so rows from an earlier listing are never
		// carried over.
		ListContactsBean listContactsBean = new ListContactsBean();

		ButtonInfo createRowButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createBccContactTrigger);
		listContactsBean.setCreateRowButton(createRowButton);
		ButtonInfo deleteRowButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeEmailRptContacts);
		listContactsBean.setDeleteRowButton(deleteRowButton);
		listContactsBean.setEditAction("/obs/policy/userSettings/EditBccContact.do");
		return listContactsBean;
	}

	private void listBccContacts(List<EditContactBean> contactBeanList, EditUserSettingsBean editUserSettingsBean)
	{
		// input variables
		if (contactBeanList == null || editUserSettingsBean == null || editUserSettingsBean.getEmailRpt() == null)
		{
			return;
		}

		EditUserSettingsBean$EmailRptBean emailRptBean = editUserSettingsBean.getEmailRpt();
		// The contact table is replaced, not cleared, before its rows are rebuilt from
		// contactBeanList.
		ListContactsBean listContactsBean = getNewListContactsBean();
		emailRptBean.setListContacts(listContactsBean);

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditContactBean contact : contactBeanList)
		{
			ArrayList<ListTableColumn> contents = new ArrayList<ListTableColumn>();
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.CONTACT_ID, false, true), contact.getContactId()));
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.NAME, true, false), contact.getName()));
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.EMAIL, true, false), contact.getEmailBean().getEmail()));
			// The literal "Yes" and "No" are shown as is, without going through MessageLookup.
			contents.add(new ListTableColumn(new IConstant$Column(ContactListColumns.ENCRYPT, true, false), contact.getEmailBean().isEncrypt() ? "Yes" : "No"));

			// Contact IDs must parse as long values, and a null email bean on any contact throws.
			// Rows are marked with the last two flags, which addUserGroupRows leaves false.
			rows.add(new ListTableRow(contents, Long.parseLong(contact.getContactId()), false, true, true));
		}

		// set to list table
		listContactsBean.setRows(rows);
	}

	/**
	 * Return a ArrayList of the {@link SelectOption} of the allowed quota list.
	 */
	public static ArrayList<SelectOption> getQuotaOptionList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		SelectOption quota;

		// Float.toString gives "25.0", so both the label and the value read "25.0", not "25".
		// Stored values must match this form to preselect an option.
		quota = new SelectOption(Float.toString(25), Float.toString(25));
		list.add(quota);

		quota = new SelectOption(Float.toString(50), Float.toString(50));
		list.add(quota);

		quota = new SelectOption(Float.toString(100), Float.toString(100));
		list.add(quota);

		quota = new SelectOption(Float.toString(500), Float.toString(500));
		list.add(quota);

		// The last option has a localised label and the value "-1.0".
		quota = new SelectOption(MessageLookup.getMessage(request, "GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77"), Float.toString(-1));
		list.add(quota);

		return list;
	}

	/**
	 * Fill the quota settings and tables
	 * 
	 * @param request the HttpServletRequest instance
	 * @param editUserSettingsBean the EditUserSettingsBean instance
	 */
	private void listQuota(HttpServletRequest request, EditUserSettingsBean editUserSettingsBean)
	{
		if (editUserSettingsBean == null || editUserSettingsBean.getQuota() == null || request == null)
		{
			return;
		}

		EditUserSettingsBean$QuotaBean quotaBean = editUserSettingsBean.getQuota();

		// update the quota values
		try
		{
			// A failure while updating the quota values is ignored, so the unit list, option list
			// and tables below are still filled.
			updateQuota(quotaBean, false, request);
		}
		catch (Exception e)
		{
			// errors are ignored
		}

		quotaBean.setQuotaUnitList(ShowAccess.getQuotaUnitList(request));
		quotaBean.setQuotaOptionList(getQuotaOptionList(request));

		// quota tables
		listQuota(request, quotaBean, false);
		listQuota(request, quotaBean, true);
	}

}
