/*
 * Serves the form that adds or edits one destination of a backup set whose editing state lives in
 * the HTTP session under EditBackupSetBean. execute checks for a system or user login, then
 * dispatches triggers on the form and on its pooled-member table. Next it handles convert and
 * createPool requests that turn a single destination into a pool. Finally it copies the selected
 * destination, or a freshly defaulted one, into the form bean and picks its buttons. The save
 * trigger writes the form back into the session's destination list. Static helpers build a
 * concrete AbstractDestination from a form bean per storage type and derive numbered default names
 * such as AmazonS3-1.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.IConstant.GCSLocationType;
import com.ixdaria.sharepoint.GcsStorageClass;
import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo; // the access info the built CTYunDestination takes (CtYunAccessInfo is its S3-client twin)
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.GwsAccessInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo; // FileLocation(encryptKey, topDir) -> LocalAccessInfo(encryptKey, topDir): the access info LocalDestination takes
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.GDriveLegacyAccessInfo; // GwsDocCopyAccessInfo (in no file) = built GDriveLegacyAccessInfo, the access info the built GwsDocCopyDestination takes (008 twin: same 6 args)
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.sharepoint.Region;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
// DropboxDestination.MigrationStatus is the built MigrationState (the type of DropboxDestination's migration-status members)
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.util.netshare.NetShareConstants;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The class is passed to EditTabs as its own type parameter, so the ITrigger fields below receive
 * this action as their first argument. Constants such as NEW_ROW_ID are used unqualified here and
 * come through the superclass or the two IConstant interfaces.
 */
public class EditDestination extends EditTabs<EditDestination> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Shared action object handed to getActionForward when triggers are dispatched. execute passes
	 * this field rather than this, so every trigger sees the same instance.
	 */
	private static final EditDestination instance = new EditDestination();

	// trigger
	public static final ITrigger<EditDestination> saveTrigger = (that, mapping, form, request, response) -> {
		// Runs on save and merges the submitted form bean into the backup set's destination list.
		// An ID not found in the list is appended as a clone. A found entry is overwritten by
		// cloning the form into it, after a Local destination's path and credentials are checked.
		HttpSession session = request.getSession();

		// get EditDestinationBean
		EditDestinationBean bean = (EditDestinationBean) form;

		// get EditBackupSetBean, EditDestinationsBean and list inside
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

		// Missing session state ends the save with null before anything in the session is changed.
		if (editBackupSetBean == null)
			return null;

		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();

		if (editDestinationsBean == null)
			return null;

		List<EditDestinationBean> destBeanList = editDestinationsBean.getEditDestinationBeanList();

		// A missing list is created and stored back on the destinations bean, so the add branch
		// below has a list to append to.
		if (destBeanList == null)
		{
			editDestinationsBean.setEditDestinationBeanList(destBeanList = new ArrayList<EditDestinationBean>());
		}

		// update destination list
		try
		{
			// Lookup is by the form's ID. A null result means the destination is new to this
			// backup set.
			EditDestinationBean editDestinationBean = editDestinationsBean.getEditDestinationBean(bean.getID());

			// add
			if (editDestinationBean == null)
			{
				// A new bean of type pool gets the Pooled storage name, because the code that
				// detects pools compares getDestination against Pooled.
				if ("pool".equals(bean.getType()))
					bean.setDestination(IConstant$Cloud.Pooled.name());

				// A clone of the form is appended rather than the form object. Only existing
				// entries go through the Local path check below; an added one skips it.
				destBeanList.add(bean.clone());
			}
			else
			{
				// check the local destination path and update the network resource
				if (IConstant$Cloud.Local.name().equals(bean.getDestination()))
				{
					// Empty credentials are what updateNetworkResource receives when the share
					// needs none.
					String username = "";
					String password = "";

					EditDestinationBean$LocalBean editDestinationLocalBean = bean.getLocal();
					// tmp holds the Local settings currently saved on the list entry and is used
					// only to compare passwords.
					EditDestinationBean$LocalBean tmp = editDestinationBean.getLocal();
					String topDir = editDestinationLocalBean.getTopDir();

					com.ixdaria.obx.util.netshare.NetShareConstants$Protocol connectorType = editDestinationLocalBean.getProtocol();

					// validateTopDir checks the path against the backup set type, OS and connector
					// protocol. If it throws, the catch below logs the error and returns an error
					// forward, and the list entry is left as it was, because the copy into it
					// happens later.
					DbsManager.validateTopDir(editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getOs(), connectorType, topDir);

					if (editDestinationLocalBean.isRequireCredential())
					{
						username = editDestinationLocalBean.getUsername();
						password = editDestinationLocalBean.getPassword();

						// The password is encrypted only when no Local settings are saved yet or
						// the submitted password differs from the saved one. A value that comes
						// back unchanged, already encrypted, is therefore not encrypted a second
						// time.
						if (tmp == null || !StringUtil.isEqual(tmp.getPassword(), password))
						{
							password = EditBackupSet.encryptCredential(password);
							editDestinationLocalBean.setPassword(password);
						}
					}

					// Registers the share on the backup set bean with the values prepared above,
					// so the password passed on is the encrypted one whenever it was changed.
					EditBackupSet.updateNetworkResource(editBackupSetBean, editDestinationLocalBean.getType(), topDir, username, password, false, editDestinationLocalBean.getVersion());
				}

				// edit
				bean.clone(editDestinationBean);
			}

			// Set only after the add or the edit has succeeded. A failure above jumps to the catch
			// and skips it.
			EditBackupSet.setLeaveWarning(request, response, true);

			// indicate reload is False
			editDestinationsBean.setReload(false);
		}
		catch (Throwable t)
		{
			// Any failure, including a rejected top directory, is logged as a GUI configuration
			// error, and its message is shown through an error forward.
			ServerConfig.getSystemLogger().logError(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);

			return ErrorForwards.getErrorForward(t.getMessage());
		}

		// The referer recorded by handleReferer picks the target. The value add returns to the
		// add-wizard destination step, and any other value returns to the backup set editor.
		// ajaxOK is the header value sent with it.
		return executeNAddHeader(request, response, "add".equals(bean.getReferer()) ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl() : IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl(), "ajaxOK");
	};

	/**
	 * Discards the form without touching the session. The reply goes to the same target save would
	 * choose, with ajaxCancel as the header value.
	 */
	public static final ITrigger<EditDestination> cancelTrigger = (that, mapping, form, request, response) -> {
		// get EditDestinationBean
		EditDestinationBean bean = (EditDestinationBean) form;

		return executeNAddHeader(request, response, "add".equals(bean.getReferer()) ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl() : IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl(), "ajaxCancel");
	};

	/**
	 * Has no side effects and returns null.
	 */
	public static final ITrigger<EditDestination> noopTrigger = (that, mapping, form, request, response) -> {
		return null;
	};

	public EditDestination()
	{
	}

	/**
	 * Entry point for each request, and the order of steps matters. The login check comes first,
	 * then trigger dispatch on the form, then on the pooled-member table, then convert or
	 * createPool handling. Only after that is the destination loaded into the form, so a trigger
	 * that forwards ends the request before the form is refilled from the session.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// get EditDestinationBean
		EditDestinationBean bean = (EditDestinationBean) form;

		try
		{
			LoginUser loginUser = (LoginUser) session.getAttribute("system");
			User user = (User) session.getAttribute("user");

			// Either a system login or a user login in the session is enough. With neither, the
			// request goes to the logon mapping.
			if (loginUser == null && user == null)
				return getActionForward(mapping, "system-logon", request, response);

			// isForward tells whether the posted trigger produced a forward that should end the
			// request.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);

			if (isForward(actionForward))
				return actionForward;

			// The pooled-member table carries its own buttons, such as the create button bound to
			// addPooledDestTrigger, so its triggers are dispatched separately.
			if (bean.getPooledDestination() != null)
			{
				actionForward = getActionForward(instance, bean.getPooledDestination().getListPooledDestinations(), mapping, request, response);

				if (isForward(actionForward))
					return actionForward;
			}

			// get EditBackupSetBean, EditDestinationsBean and list inside
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

			// Without a backup set or its destinations bean in the session, there is nothing to
			// load and the page is shown as it is.
			if (editBackupSetBean == null || editBackupSetBean.getDestinations() == null)
				return getActionForward(mapping, "success", request, response);

			// The id parameter names the destination to edit, or NEW_ROW_ID for a new one.
			// getActionForwardBean may replace it.
			String itemID = request.getParameter("id");

			// isSystemDest is true exactly when the backup set's custom-destination list has a
			// create-row button.
			boolean isSystemDest = editBackupSetBean.getDestinations().getListCustomDestinations().getCreateRowButton() != null;

			// A non-null result either carries a forward, meaning no id was given and the page is
			// shown as it is, or it carries the ID of the pool just made by convert or createPool.
			// That ID replaces the id parameter, so the new pool is what gets loaded. A null ID
			// makes editDestination and setButtons return early.
			ForwardMessage forwardResult = getActionForwardBean(isSystemDest, editBackupSetBean.getDestinations().getEditDestinationBeanList(), request, response, mapping, bean);

			if (forwardResult != null)
			{
				if (forwardResult.getForward() != null)
					return forwardResult.getForward();

				itemID = forwardResult.getMessage(); // ForwardResult -> built ForwardMessage (006 twin: forward + destination id in the message slot)
			}

			// Records add or edit as the referer from the URL. It throws when the path has fewer
			// than two segments, and the catch below turns that into the failure forward.
			handleReferer(request, bean);

			// The settings derived from the effective policy decide which custom destination types
			// are offered and whether the convert-to-pool button shows.
			BackupDestinationSettings destinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(EditAddSysDestination.getEffectivePolicy((EditUserBean) session.getAttribute("EditUserBean")));
			// isUserDest is the inverse of the backup set's preempted flag, so a preempted backup
			// set does not allow user destinations.
			editDestination(editBackupSetBean, itemID, request, "single", true, "EditBackupSetBean", isSystemDest, !editBackupSetBean.getGeneral().isPreempted(), destinationSettings, bean);

			//Load Local List of Protocol Options
			Locale locale = WebResources.getRequestLocale(request);
			// Replaces the protocol options that setCloudStorageDefaultValue loaded without a
			// type. This call passes the backup set's type, OS and the destination scope.
			bean.getLocal().loadOptionList(locale, editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getOs(), com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings.Destination);

			// A policy is looked up only for a user login. A system-only login passes true and a
			// null policy.
			setButtons(itemID, request, loginUser != null, user == null ? null : PolicyUtil.getPolicy(user, false), bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any error while preparing the form is printed, logged and mapped to the failure
			// forward.
			t.printStackTrace();
			ServerConfig.getSystemLogger().logException(t, "", "", SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Looks only at the last two path segments. When the last is EditDestination.do, a preceding
	 * addWizard gives add and any other segment gives edit, so segments ending addWizard,
	 * EditDestination.do give add. Other endings leave the referer unchanged.
	 */
	private void handleReferer(HttpServletRequest request, EditDestinationBean bean)
	{
		String asRefererServletPath[] = CbsWebUtil.getPathSegments(request);

		if (asRefererServletPath == null || asRefererServletPath.length < 2)
			throw new RuntimeException("[EditDestination.execute] Invalid asRefererServletPath: " + StringUtil.merge(asRefererServletPath, "/"));

		if ("EditDestination.do".equals(asRefererServletPath[asRefererServletPath.length - 1]))
			bean.setReferer("addWizard".equals(asRefererServletPath[asRefererServletPath.length - 2]) ? "add" : "edit");
	}

	/**
	 * Returns a ForwardMessage in three cases and null otherwise. convert=Y is checked before
	 * createPool=Y, and either returns the new pool ID with no forward. A missing id parameter
	 * returns the success forward. A null result lets execute load the destination named by id.
	 */
	protected ForwardMessage getActionForwardBean(boolean isSystemDest, List<EditDestinationBean> destinationList, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping, EditDestinationBean bean)
	{
		String convert = request.getParameter("convert");
		String createPool = request.getParameter("createPool");

		String itemID = request.getParameter("id");

		if ("Y".equals(convert))
		{
			String destinationID = convert2PooledDestination(destinationList, bean.getID(), request);

			return new ForwardMessage(null, destinationID);
		}
		else if ("Y".equals(createPool))
		{
			String destinationID = createNewPooledDestination(destinationList, bean.getID(), request);

			return new ForwardMessage(null, destinationID);
		}

		if (itemID == null)
		{
			// With no id, nothing is loaded from the session. The form keeps its content, and its
			// own single or pool type picks the visible div.
			bean.setShowDiv(bean.getType());

			EditDestinationBean$PooledDestinationBean pooledDestinationBean = bean.getPooledDestination();

			if (pooledDestinationBean == null)
				return new ForwardMessage(getActionForward(mapping, "success", request, response), "");

			// Rebuilds the member table from the pool form's own member list, since no list entry
			// is loaded in this case.
			listPooledDestinations(isSystemDest, pooledDestinationBean.getEditDestinationBeanList(), request, bean);

			return new ForwardMessage(getActionForward(mapping, "success", request, response), "");
		}

		return null;
	}

	/**
	 * True only when the settings exist, are enabled and allow Pooled as a custom destination
	 * type.
	 */
	private boolean isShowConvertPoolButton(BackupDestinationSettings bsetSettings)
	{
		return bsetSettings != null && bsetSettings.isEnable() && bsetSettings.isCustomDestEnabled(IConstant$Cloud.Pooled);
	}
	/**
	 * Edit destination
	 *
	 * @param editBackupSetBean
	 *            EditBackupSetBean
	 * @param id
	 *            ID of the selected destination
	 * @param request
	 *            HttpServletRequest
	 * @param showDivName
	 *            Type of a new destination, e.g. single or pool
	 * @param showType
	 *            True if destination type should be shown, otherwise False
	 * @param parentBeanName
	 *            Parent bean name
	 * @param isUserDest
	 *            True if user destination is allowed, otherwise False
	 */
	protected void editDestination(EditBackupSetBean editBackupSetBean, String id, HttpServletRequest request, String showDivName, boolean showType, String parentBeanName, boolean isSystemDest, boolean isUserDest, BackupDestinationSettings bsetSettings, EditDestinationBean bean)
	{
		// Resolves the allowed custom destinations and the convert-button flag from the settings,
		// then delegates to the list overload with a null type list. A new row therefore starts
		// with no storage type chosen and an empty default name.
		if (editBackupSetBean == null || editBackupSetBean.getDestinations() == null || id == null || request == null || bean == null)
			return;

		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();

		// return if editDestinationsBean is null
		if (editDestinationsBean == null)
			return;

		editDestination(editDestinationsBean.getEditDestinationBeanList(), id, request, showDivName, showType, parentBeanName, isSystemDest, getEditCustDestBeanList(bsetSettings, request, editBackupSetBean, request.getSession()), isUserDest, isShowConvertPoolButton(bsetSettings), bean, null);
	}

	/**
	 * Picks where the allowed custom destinations come from. A preempted backup set reads them
	 * from EditPolicyBean in the session and ignores bsetSettings. Any other backup set uses
	 * bsetSettings with EditUserBean. Missing arguments give an empty list.
	 */
	protected List<EditCustomDestinationBean> getEditCustDestBeanList(BackupDestinationSettings bsetSettings, HttpServletRequest request, EditBackupSetBean editBackupSetBean, HttpSession session)
	{
		if (request == null || editBackupSetBean == null || session == null)
			return new ArrayList<EditCustomDestinationBean>();

		// a preempted backup set takes its destinations from EditPolicyBean
		if (editBackupSetBean.getGeneral().isPreempted())
			return getEditCustDestBeanList((EditPolicyBean) session.getAttribute("EditPolicyBean"));

		EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");

		return getEditCustDestBeanList(bsetSettings, request, editUserBean);
	}

	protected List<EditCustomDestinationBean> getEditCustDestBeanList(EditPolicyBean editPolicyBean)
	{
		// Gives the policy's custom destination list only when its destination option is enabled.
		// A missing policy or option, or a disabled one, gives an empty list.
		if (editPolicyBean == null || editPolicyBean.getUserSettings() == null || editPolicyBean.getBsetSettings().getDestOpt() == null)
			return new ArrayList<EditCustomDestinationBean>();

		EditBSetSettingsBean$DestOptBean destOptBean = editPolicyBean.getBsetSettings().getDestOpt();

		return destOptBean.isEnable() ? destOptBean.getEditCustomDestinationList() : new LinkedList<EditCustomDestinationBean>();
	}

	/**
	 * With settings disabled, only the first ObsDestination in the settings list is kept. For
	 * example, a list of S3, OBS-a and OBS-b yields one bean for OBS-a. Enabled settings convert
	 * the whole list, and any missing input gives an empty list.
	 */
	private ArrayList<EditCustomDestinationBean> getEditCustDestBeanList(BackupDestinationSettings bsetSettings, HttpServletRequest request, EditUserBean editUserBean)
	{
		ArrayList<EditCustomDestinationBean> custDestBeans = new ArrayList<EditCustomDestinationBean>();

		if (bsetSettings != null && request != null && editUserBean != null && editUserBean.getUserProfile() != null)
		{
			// settings not enabled, use the first OBS destination only (if there is any)
			if (!bsetSettings.isEnable())
			{
				// find the first OBS destination
				for (Iterator<CloudDestination> it = bsetSettings.getCustomDestinationList().iterator(); it.hasNext(); )
				{
					CloudDestination anyDest = it.next();

					if (anyDest instanceof ObsDestination)
					{
						custDestBeans.add(ShowAccess.getEditCustomDestinationBean(request, anyDest));
						break; // only the 1st one
					}
				}

				return custDestBeans;
			}
			else
			{
				return ShowAccess.getEditCustomDestinationBeanList(request, bsetSettings.getCustomDestinationList());
			}
		}
		else
		{
			return custDestBeans; // return empty list
		}
	}

	/**
	 * Edit destination
	 *
	 * @param destBeanList
	 *            List of destination bean to be saved
	 * @param id
	 *            ID of the selected destination, if id == NEW_ROW_ID, new row is to be added
	 * @param request
	 *            HttpServletRequest
	 * @param showDivName
	 *            Type of a new destination, e.g. single or pool
	 * @param showType
	 *            True if destination type should be shown, otherwise False
	 * @param parentBeanName
	 *            Parent bean name
	 * @param bean
	 *            Bean that receives the destination to be edited
	 */
	protected void editDestination(List<EditDestinationBean> destBeanList, String id, HttpServletRequest request, String showDivName, boolean showType, String parentBeanName, boolean isSystemDest, List<EditCustomDestinationBean> custDestBeanList, boolean isUserDest, boolean showConvertPoolButton, EditDestinationBean bean, ArrayList<SelectOption> destTypeList)
	{
		// Loads the entry whose ID equals id, or for NEW_ROW_ID builds a new bean with defaults,
		// then copies it into the form bean. An unknown id leaves the form untouched. The member
		// table, the user flag and the destination list are set only when the bean has a
		// PooledDestinationBean.
		if (destBeanList == null || id == null || request == null || bean == null)
			return;

		EditDestinationBean editDestinationBean = null;

		if (!NEW_ROW_ID.equals(id))
		{
			// find the selected destination
			for (Iterator<EditDestinationBean> iter = destBeanList.iterator(); iter.hasNext(); )
			{
				EditDestinationBean destBean = iter.next();
				// Every entry must have a non-null ID, since getID() is dereferenced. IDs are
				// compared as exact strings.
				if (destBean.getID().equals(id))
				{
					editDestinationBean = destBean;
					break;
				}
			}
		}
		else // new destination
		{
			editDestinationBean = new EditDestinationBean();
			editDestinationBean.setMode("add");
			// The first option of a supplied type list becomes the starting storage type. It must
			// be set before editNewDestination, which derives the default name from that type.
			if (destTypeList != null && destTypeList.size() > 0)
				editDestinationBean.setDestination(destTypeList.get(0).getValue());
			editDestinationBean.setParentBeanName(parentBeanName);

			editNewDestination(showDivName, showType, parentBeanName, destBeanList, custDestBeanList, request, showConvertPoolButton, editDestinationBean);
		}

		if (editDestinationBean == null)
			return;

		// For an existing entry this writes edit mode onto the list entry itself, not only onto
		// the form.
		editDestinationBean.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");
		// Adjusts the DestinationSettings privilege object held in the session in place, making it
		// read-only or writable to match the bean.
		setPrivilege(editDestinationBean.isReadOnly(), (Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		// Copies the found or new bean into the form bean passed in. Everything after this point
		// updates the form bean.
		editDestinationBean.clone(bean);

		// prepare pooled list
		EditDestinationBean$PooledDestinationBean pooledDestinationBean = editDestinationBean.getPooledDestination();

		if (pooledDestinationBean == null)
			return;

		listPooledDestinations(isSystemDest, pooledDestinationBean.getEditDestinationBeanList(), request, bean);

		bean.setIsUserDest(isUserDest);
		// The second argument is true only for a system destination when showDivName is not pool.
		// No custom destination list is passed here, unlike in editNewDestination.
		bean.setDestinationList(EditUser.getDestinationList(request, bean.isSysDest() && !"pool".equals(showDivName), bean.isInPool(), false, true, null, false, true));
	}

	/**
	 * Fills a new bean with what the add form needs: pool flag, ID, default names for its own
	 * type, for a pool and for each offered type, per-cloud defaults, an empty member table and
	 * display flags. A null or empty showDivName, or a missing S3 or GCS sub-bean, leaves it
	 * unfilled.
	 */
	protected void editNewDestination(String showDivName, boolean showType, String parentBeanName, List<EditDestinationBean> destBeanList, List<EditCustomDestinationBean> custDestBeanList, HttpServletRequest request, boolean showConvertPoolButton, EditDestinationBean bean)
	{
		if (showDivName == null || "".equals(showDivName) || request == null || bean == null || bean.getS3() == null || bean.getGcs() == null)
			return;

		bean.setParentBeanName(parentBeanName);
		// showDivName pool marks the new bean as a pool member. Any other value marks it as a
		// standalone destination.
		bean.setInPool("pool".equals(showDivName));

		if (bean.isSysDest())
		{
			// A system destination gets a leading minus on whatever ID the bean started with, so
			// 123 becomes -123.
			bean.setID("-" + bean.getID());
		}

		// Uses the storage type chosen so far. With none chosen, getDefaultDestName returns an
		// empty name.
		bean.setName(getDefaultDestName(destBeanList, bean.getDestination(), request));
		// Yields DestinationPool-1 unless that name is already in the list, in which case the next
		// free number is used.
		bean.setDefaultPooledName(getDefaultDestName(destBeanList, IConstant$Cloud.Pooled.name(), request));
		bean.setType(showDivName);
		bean.setDestinationList(EditUser.getDestinationList(request, bean.isSysDest() && !"pool".equals(showDivName), bean.isInPool(), false, true, custDestBeanList, false, true));

		ArrayList<String> defaultNameList = new ArrayList<String>();

		// Yields one default name per offered option except cloud drive ones. Once an option is
		// skipped, defaultNameList is shorter than the destination list.
		for (SelectOption destSO : bean.getDestinationList())
		{
			if (CloudDestinationSupport.isCloudDrive(destSO.getValue())) // isExcluded -> isCloudDrive: the one type the class rejects (checkCloudType: discontinued)
				continue;

			String defaultName = getDefaultDestName(destBeanList, destSO.getValue(), request);
			defaultNameList.add(defaultName);
		}

		bean.setDefaultNameList(defaultNameList);

		// false starts Dropbox with the personal scope.
		setCloudStorageDefaultValue(request, bean, false);

		// set pooled destination default value
		ListDestinationsBean listDestinationsBean = new ListDestinationsBean();
		listDestinationsBean.setSysDest(bean.isSysDest());

		// Only the single view gets a create button, an edit action and an empty row list for pool
		// members. In other views the table has only its system flag set.
		if ("single".equals(showDivName))
		{
			listDestinationsBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", getAddPooledDestTrigger()));
			listDestinationsBean.setDeleteRowButton(null);
			listDestinationsBean.setEditAction(getPooledDestEditAction());
			listDestinationsBean.setPooledDest(true);
			listDestinationsBean.setRows(new ArrayList<ListTableRow>());
		}

		bean.getPooledDestination().setListPooledDestinations(listDestinationsBean);

		// The visible div is single for every new bean, even when showDivName was pool. That value
		// only set the pool flag and the type above.
		bean.setShowDiv("single");
		// See isShowType: the type selector is hidden unless Pooled is among the allowed custom
		// destinations.
		bean.setShowType(isShowType(showType, custDestBeanList));
		bean.setHostKey("");
		bean.setTrustedCertificateList(new ArrayList<X509Certificate>());
		bean.setShowConvertPoolButton(showConvertPoolButton);
	}

	/**
	 * Resets per-cloud fields to defaults for the request locale. It fills location and storage
	 * class lists, preselects the first location for Aliyun and Wasabi, and picks STANDARD class
	 * for S3 and GCS. It clears bucket names and loads region lists for Azure, OneDrive for
	 * Business and Rackspace. The Aliyun and Wasabi location lists must be non-empty because
	 * get(0) is read. S3 gets no preselected location.
	 */
	public static void setCloudStorageDefaultValue(HttpServletRequest request, EditDestinationBean bean, boolean loginMember)
	{
		Locale locale = WebResources.getRequestLocale(request);

		bean.getAliyun().setLocationList(EditUser.getAliyunLocationList(locale));
		bean.getAliyun().setLocation(bean.getAliyun().getLocationList().get(0).getValue());
		bean.getAliyun().setBucketName("");

		bean.getS3().setLocationList(EditUser.getS3LocationList(locale));
		bean.getS3().setStorageClassList(EditUser.getS3StorageClassList(locale));
		bean.getS3().setStorageClass(S3StorageClass.STANDARD.name());
		bean.getS3().setBucketName("");

		bean.getWasabi().setLocationList(EditUser.getWasabiLocationList(locale));
		bean.getWasabi().setLocation(bean.getWasabi().getLocationList().get(0).getValue());
		bean.getWasabi().setBucketName("");

		bean.getGcs().setLocationTypeList(EditUser.getGCSLocationTypeList(locale));
		// GCS locations depend on the location type, so the type is set to REGION before its
		// location list is built.
		bean.getGcs().setLocationType(GCSLocationType.REGION.getLocationType());
		bean.getGcs().setLocationList(EditUser.getGCSLocationList(locale, bean.getGcs().getLocationType()));
		bean.getGcs().setStorageClassList(EditUser.getGcsStorageClassList(bean));
		bean.getGcs().setStorageClass(GcsStorageClass.STANDARD.name());
		bean.getGcs().setBucketName("");

		bean.getAzure().setRegionList(EditUser.getAzureRegionList(request));

		bean.getOneDrive4Biz().setRegionList(EditUser.getOneDrive4BizRegionList(request));

		bean.getRackspace().setRegionList(EditUser.getRackspaceRegionList(request));

		bean.getAwsCompatible().setBucketName("");

		// loginMember true gives the login-member scope, and false gives the personal scope.
		bean.getDropbox().setScope(loginMember ? Scope.LOGIN_MEMBER : Scope.PERSONAL);

		// Loads options without a backup set type. execute reloads them with the type and OS of
		// the backup set.
		bean.getLocal().loadOptionList(locale, null);
	}

	/**
	 * Returns showType only when the list holds a Pooled entry, and false otherwise. A null list
	 * leaves showType as given, while an empty list gives false. For example, S3 and Pooled with
	 * true gives true, and S3 alone gives false.
	 */
	private boolean isShowType(boolean showType, List<EditCustomDestinationBean> custDestBeanList)
	{
		if (custDestBeanList == null)
			return showType;

		boolean isPooledAllowed = false;
		for (EditCustomDestinationBean dest : custDestBeanList)
		{
			if (IConstant$Cloud.Pooled.name().equals(dest.getDestination()))
			{
				isPooledAllowed = true;
				break;
			}
		}

		return isPooledAllowed ? showType : false;
	}

	/**
	 * Tries numbered names from 1 upward and returns the first not used anywhere in destList,
	 * including pool members. For example, type S3 with AmazonS3-1 taken gives AmazonS3-2. A null
	 * list or an empty type gives an empty string.
	 */
	public static String getDefaultDestName(List<EditDestinationBean> destList, String destName, HttpServletRequest request)
	{
		// baseName keeps the type, because destName is overwritten by each candidate in the loop.
		final String baseName = destName;

		if (destList == null || destName == null || "".equals(destName))
			return "";

		int i = 1;

		do
		{
			destName = getDestinationName(baseName, i++, request);
		}
		while (isDestNameInUse(destList, null, destName));

		return destName;
	}

	private static boolean isDestNameInUse(List<EditDestinationBean> destList, String id, String destName)
	{
		// The candidate is trimmed before comparing, but stored names are compared exactly as they
		// are. A blank candidate never counts as in use, which also ends the loop in
		// getDefaultDestName.
		if (destList == null || destList.isEmpty() || destName == null || "".equals(destName = destName.trim()))
			return false;

		if (id != null)
			id = id.trim();

		for (EditDestinationBean editDestinationBean : destList)
		{
			// A pool's members are searched first, and then the pool's own name is compared below,
			// so both count as taken.
			if ("pool".equals(editDestinationBean.getType()))
			{
				EditDestinationBean$PooledDestinationBean pooledDestinationBean = editDestinationBean.getPooledDestination();

				// A pool without pooled data has no members to check.
				if (pooledDestinationBean != null && isDestNameInUse(pooledDestinationBean.getEditDestinationBeanList(), id, destName))
					return true;
			}

			// The entry whose ID equals id is skipped, so renaming an entry to its own name is not
			// a clash. With no id, every entry is compared.
			if (id == null || "".equals(id) || !id.equals(editDestinationBean.getID()))
			{
				if (destName.equals(editDestinationBean.getName()))
					return true;
			}
		}

		return false;
	}

	/**
	 * Builds the member table on the form bean's PooledDestinationBean, creating one if absent.
	 * Each row shows ID, storage icon, name and info. Every member ID must parse as a long, so a
	 * minus-prefixed ID such as -5001 works but a non-numeric one throws NumberFormatException.
	 */
	private void listPooledDestinations(boolean isSystemDest, List<EditDestinationBean> destList, HttpServletRequest request, EditDestinationBean bean)
	{
		if (destList == null || request == null || bean == null)
			return;

		EditDestinationBean$PooledDestinationBean pooledDestinationBean = bean.getPooledDestination();

		if (pooledDestinationBean == null)
		{
			pooledDestinationBean = new EditDestinationBean$PooledDestinationBean();
			bean.setPooledDestination(pooledDestinationBean);
		}

		ListDestinationsBean listBean = new ListDestinationsBean();
		listBean.setSysDest(bean.isSysDest());

		// Only the system destination view offers a create button, and that button is tied to the
		// DestinationSettings read and write privileges.
		if (isSystemDest)
			listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", getAddPooledDestTrigger(), true, PrivilegeConstant$Privilege.DestinationSettings.getReadName(), PrivilegeConstant$Privilege.DestinationSettings.getWriteName()));
		else
			listBean.setCreateRowButton(null);

		listBean.setCurrentView(DestinationListViews.allInfoView);
		listBean.setDeleteRowButton(null);
		listBean.setEditAction(getPooledDestEditAction());

		List<ListTableRow> list = new LinkedList<ListTableRow>();

		for (EditDestinationBean e : destList)
		{
			List<ListTableColumn> columns = new LinkedList<ListTableColumn>();

			columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(DestinationListViews.idColumn, false, true), Long.valueOf(Long.parseLong(e.getID()))));
			// In a system destination form, every member shows the predefined-destination icon.
			// Otherwise the icon follows the member's storage type.
			columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn),
					bean.isSysDest() ? DestinationType.PREDEFINED_DEST.getId() : DestinationType.getImageId(e.getDestination())));
			columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), e.getName()));
			columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(DestinationListViews.infoColumn, true, false), EditDestinationBean.getInfo(request, e)));

			list.add(new ListTableRow(columns, Long.parseLong(e.getID()), false, false, true));
		}

		listBean.setRows(list);

		pooledDestinationBean.setListPooledDestinations(listBean);
	}

	/**
	 * Turns an existing single destination into a pool in place. The entry keeps its list position
	 * but gets a newly generated ID, a default pool name and the Pooled type. A clone of its
	 * earlier settings becomes the pool's only member. Returns the new ID, or null when id is
	 * empty, not found or already a pool.
	 */
	private String convert2PooledDestination(List<EditDestinationBean> destList, String id, HttpServletRequest request)
	{
		if (destList == null || id == null || "".equals(id))
			return null;

		// get selected destination
		for (EditDestinationBean editDestinationBean : destList)
		{
			if (editDestinationBean.getID().equals(id))
			{
				if (IConstant$Cloud.Pooled.name().equals(editDestinationBean.getDestination()))
					return null;

				EditDestinationBean clonedBean = editDestinationBean.clone();
				// The clone is marked as a pool member in edit mode. Its ID is not changed here.
				clonedBean.setInPool(true);

				clonedBean.setMode("edit");
				clonedBean.setType("pool");

				// set pooled destination
				EditDestinationBean$PooledDestinationBean pooledDestinationBean = new EditDestinationBean$PooledDestinationBean();
				// Records the ID the destination had before conversion, which must be numeric.
				pooledDestinationBean.setPrePoolableDestinationID(Long.parseLong(id));
				pooledDestinationBean.getEditDestinationBeanList().add(clonedBean);
				editDestinationBean.setPooledDestination(pooledDestinationBean);

				// The ID is replaced only after the clone and the old ID were taken, so both still
				// refer to the destination's previous identity.
				editDestinationBean.setID(Key.generateID());
				// The converted entry is still in the list under its old name when the pool name
				// is chosen.
				editDestinationBean.setName(getDefaultDestName(destList, IConstant$Cloud.Pooled.name(), request));
				editDestinationBean.setType("pool");
				editDestinationBean.setShowType(false);
				editDestinationBean.setDestination(IConstant$Cloud.Pooled.name());
				editDestinationBean.setShowDiv("pool");
				editDestinationBean.setConvertedToPool(true);

				// indicate reload is False
				editDestinationBean.setReload(false);
				return editDestinationBean.getID();
			}
		}

		return null;
	}

	/**
	 * Unlike conversion, this leaves the selected destination in place and appends a new pool
	 * entry whose only member is a clone of it. Returns the new pool's ID, or null when id is
	 * empty, not found or already a pool.
	 */
	private String createNewPooledDestination(List<EditDestinationBean> destList, String id, HttpServletRequest request)
	{
		if (destList == null || id == null || "".equals(id))
			return null;

		// get selected destination
		for (EditDestinationBean editDestinationBean : destList)
		{
			if (editDestinationBean.getID().equals(id))
			{
				if (IConstant$Cloud.Pooled.name().equals(editDestinationBean.getDestination()))
					return null;

				EditDestinationBean newDestinationBean = new EditDestinationBean();
				// The new pool's ID is whatever ID the fresh bean starts with, prefixed by a minus
				// sign.
				newDestinationBean.setID("-" + newDestinationBean.getID());
				newDestinationBean.setName(getDefaultDestName(destList, IConstant$Cloud.Pooled.name(), request));
				newDestinationBean.setType("pool");
				newDestinationBean.setShowType(true);
				newDestinationBean.setDestination(IConstant$Cloud.Pooled.name());
				newDestinationBean.setShowDiv("pool");
				newDestinationBean.setParentBeanName("ShowConfigurationIndexBean");

				EditDestinationBean$PooledDestinationBean pooledDestinationBean = new EditDestinationBean$PooledDestinationBean();

				EditDestinationBean clonedDestination = editDestinationBean.clone();
				// The member ID is the pool ID with 1 appended, parsed and printed again as a
				// long, so pool -500 gets member -5001. A non-numeric pool ID throws
				// NumberFormatException.
				clonedDestination.setID(Long.toString(Long.parseLong(newDestinationBean.getID() + "1")));
				clonedDestination.setType("pool");
				clonedDestination.setInPool(true);
				clonedDestination.setMode("edit");
				clonedDestination.setShowType(false);

				// set pooled destination
				pooledDestinationBean.getEditDestinationBeanList().add(clonedDestination);
				newDestinationBean.setPooledDestination(pooledDestinationBean);
				newDestinationBean.setShowConvertPoolButton(false);
				newDestinationBean.setOwner(editDestinationBean.getOwner());

				// The pool is appended at the end of the caller's list, which is the backup set's
				// list in execute.
				destList.add(newDestinationBean);

				return newDestinationBean.getID();
			}
		}
		return null;
	}

	/**
	 * Forwards to the addPooledDestination mapping with ?id=0 appended to its path. A null forward
	 * is returned unchanged.
	 */
	public static ITrigger<EditDestination> addPooledDestTrigger = (that, mapping, form, request, response) -> {
		ActionForward actionForward = getActionForward(mapping, "addPooledDestination", request, response);

		if (actionForward != null)
		{
			// append the id parameter
			final String newStr = "?id=0";
			actionForward.setPath(actionForward.getPath() + newStr);
		}
		return actionForward;
	};

	/**
	 * Overridable hook supplying the trigger for the create button in both pooled-member tables
	 * built here.
	 */
	protected ITrigger<? extends EditDestination> getAddPooledDestTrigger()
	{
		return addPooledDestTrigger;
	}

	/**
	 * Overridable hook supplying the edit action for rows of the pooled-member tables built here.
	 */
	protected String getPooledDestEditAction()
	{
		return "/obs/access/user/backupSet/destination/EditPooledDestination.do";
	}

	/**
	 * Left buttons appear only when editing an existing row. The right set depends on add versus
	 * edit and on whether help is visible, giving four combinations. A null itemID or bean leaves
	 * the buttons unset.
	 */
	protected void setButtons(String itemID, HttpServletRequest request, boolean isSystemUser, Policy policy, EditDestinationBean bean)
	{
		if (itemID == null || bean == null)
			return;

		bean.setLeftButtons(NEW_ROW_ID.equals(itemID) ? null : EditDestinationBean.LEFT_BUTTONS);

		// Help shows when HelpManager allows it for the request and the Help privilege is readable
		// for this login and policy.
		boolean isHelpVisible = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemUser, policy, PrivilegeConstant$Privilege.Help.getID());
		if (NEW_ROW_ID.equals(itemID))
		{
			if (isHelpVisible)
				bean.setRightButtons(EditDestinationBean.RIGHT_BUTTONS_ADD);
			else
				bean.setRightButtons(EditDestinationBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			if (isHelpVisible)
				bean.setRightButtons(EditDestinationBean.RIGHT_BUTTONS_EDIT);
			else
				bean.setRightButtons(EditDestinationBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

	/**
	 * Builds a destination object from the form bean according to its storage type, reading
	 * credentials from the matching sub-bean. Returns null for a pool when isUser is false, for a
	 * missing type, for RPS without its sub-bean, and for any type not listed. Blank
	 * AWS-compatible, OpenStack, FTP and SFTP ports become 0. Other port text must be numeric or
	 * NumberFormatException is thrown.
	 */
	public static AbstractDestination getDestination(EditDestinationBean destinationBean, boolean isUser, String appName, List<X509Certificate> trustedCertificateList, String sftpEncryptKey, boolean useCustomApp)
	{
		AbstractDestination dest = null;

		// a pooled destination is only returned when isUser is set
		if ("pool".equals(destinationBean.getType()) && !isUser)
			return null;

		String type = destinationBean.getDestination();

		if (type == null || "".equals(type))
			return null;

		if (IConstant$Cloud.Local.name().equals(type))
		{
			EditDestinationBean$LocalBean localBean = destinationBean.getLocal();
			// Local gets an empty encrypt key and only the top directory, plus the instant-restore
			// and migration flags.
			dest = new LocalDestination(destinationBean.getID(), destinationBean.getName(), new LocalAccessInfo("", localBean.getTopDir()), localBean.isInstantRestoreEnabled(), false, new Statistics(), "", destinationBean.isV6Index2Migrate());
		}
		else if (IConstant$Cloud.S3.name().equals(type))
		{
			EditDestinationBean$S3Bean s3Bean = destinationBean.getS3();
			// A bean with no S3 location uses region us-east-1.
			String region = s3Bean.getLocation() == null ? "us-east-1" : s3Bean.getLocation();
			dest = new AmazonS3Destination(destinationBean.getID(), destinationBean.getName(), new S3AccessInfo(s3Bean.getAccessKey(), s3Bean.getSecretKey(), null, null, appName, region, s3Bean.getStorageClass(), s3Bean.isImmutable()), s3Bean.isProxy());
		}
		else if (IConstant$Cloud.Aliyun.name().equals(type))
		{
			EditDestinationBean$AliyunBean aliyunBean = destinationBean.getAliyun();
			dest = new AliyunDestination(destinationBean.getID(), destinationBean.getName(), new AliyunAccessInfo(aliyunBean.getAccessKey(), aliyunBean.getSecretKey(), aliyunBean.getBucketName(), aliyunBean.getLocation(), "", null), aliyunBean.isProxy());
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(type))
		{
			EditDestinationBean$AWSCompatibleBean s3CompatibleCloudBean = destinationBean.getAwsCompatible();
			// SignatureVersion.valueOf throws IllegalArgumentException when the bean's text names
			// no constant.
			dest = new com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination(destinationBean.getID(), destinationBean.getName(), new IAccessInfo.S3CompatibleCloud(s3CompatibleCloudBean.getHost(), s3CompatibleCloudBean.getPort() == null || "".equals(s3CompatibleCloudBean.getPort()) ? 0 : Integer.parseInt(s3CompatibleCloudBean.getPort()), s3CompatibleCloudBean.getAccessKey(), s3CompatibleCloudBean.getSecretKey(),
					null, null, s3CompatibleCloudBean.isSsl(), s3CompatibleCloudBean.getBucketName(), s3CompatibleCloudBean.getLocation(), trustedCertificateList, s3CompatibleCloudBean.isTrustAllCerts(), IAccessInfo.S3CompatibleCloud.SignatureVersion.valueOf(s3CompatibleCloudBean.getSignatureVersion()), s3CompatibleCloudBean.getSignatureRegion(), s3CompatibleCloudBean.isImmutable(), "", null), s3CompatibleCloudBean.isProxy());
		}
		else if (IConstant$Cloud.GCS.name().equals(type))
		{
			EditDestinationBean$GCSBean googleCloudStorageBean = destinationBean.getGcs();
			dest = new GoogleCloudStorageDestination(destinationBean.getID(), destinationBean.getName(), new GcsAccessInfo(googleCloudStorageBean.getAccessKey(), googleCloudStorageBean.getSecret(), null, null, appName, googleCloudStorageBean.getLocation(), googleCloudStorageBean.getStorageClass(), googleCloudStorageBean.isImmutable(), "", null), googleCloudStorageBean.isProxy());
		}
		else if (IConstant$Cloud.GDrive.name().equals(type))
		{
			EditDestinationBean$GDBean googleDriveBean = destinationBean.getGd();
			// The top directory comes from the default backup destination settings for this cloud,
			// not from the bean.
			String topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings());

			if (destinationBean.isGwsDocCopyDestType())
			{
				// The document-copy variant stores under a fixed subfolder, so a top directory of
				// X becomes X/Google Workspace Document Copy.
				topDir = topDir + "/Google Workspace Document Copy";
				dest = new GwsDocCopyDestination(destinationBean.getID(), destinationBean.getName(), googleDriveBean.getUserId(), googleDriveBean.getUserDisplayName(), new GDriveLegacyAccessInfo(googleDriveBean.getClientId(), googleDriveBean.getClientSecret(), googleDriveBean.getToken(), topDir, "", null), googleDriveBean.isProxy());
				((GwsDocCopyDestination) dest).setToken(googleDriveBean.getToken());
			}
			else
			{
				dest = new GoogleDriveDestination(destinationBean.getID(), destinationBean.getName(), googleDriveBean.getUserId(), googleDriveBean.getUserDisplayName(), new GDriveAccessInfo(googleDriveBean.getClientId(), googleDriveBean.getClientSecret(), googleDriveBean.getToken(), topDir, "", null), googleDriveBean.isProxy());
				((GoogleDriveDestination) dest).setToken(googleDriveBean.getToken());
			}
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(type))
		{
			EditDestinationBean$AmazonCloudDriveBean amazonCloudDriveBean = destinationBean.getAmazonCloudDrive();
			// The client ID and secret come from customizable constants at index 1 when
			// useCustomApp is set and index 0 otherwise. OneDrive, Dropbox, FTP and SFTP pick
			// their constants the same way.
			dest = new com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination(destinationBean.getID(), destinationBean.getName(), amazonCloudDriveBean.getUserId(), amazonCloudDriveBean.getUserDisplayName(), new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(useCustomApp ? 1 : 0), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(useCustomApp ? 1 : 0), amazonCloudDriveBean.getToken(),
					BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null), amazonCloudDriveBean.isProxy());
			((com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination) dest).setToken(amazonCloudDriveBean.getToken());
		}
		else if (IConstant$Cloud.Azure.name().equals(type))
		{
			EditDestinationBean$AzureBean azureBean = destinationBean.getAzure();
			dest = new WindowsAzureDestination(destinationBean.getID(), destinationBean.getName(), new AzureAccessInfo(azureBean.getStorageAccountName(), azureBean.getAccessKey(), azureBean.getSasToken(), null, azureBean.getRegion(), appName, azureBean.isImmutable(), "", null), azureBean.isProxy());
		}
		else if (IConstant$Cloud.OneDrive.name().equals(type))
		{
			EditDestinationBean$OneDriveBean oneDriveBean = destinationBean.getOneDrive();
			// A blank appName is replaced by the default top directory. That value becomes
			// OneDrive's folder when the bean's own top directory is empty. appName must not be
			// null here, since length() is called on it.
			if (appName.length() == 0)
				appName = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings());
			dest = new OneDriveDestination(destinationBean.getID(), destinationBean.getName(), oneDriveBean.getUserId(), oneDriveBean.getUserDisplayName(), new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(useCustomApp ? 1 : 0), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(useCustomApp ? 1 : 0), oneDriveBean.getToken(), oneDriveBean.getTopDir().length() == 0 ? appName : oneDriveBean.getTopDir(), "", null), oneDriveBean.isProxy());
			((OneDriveDestination) dest).setToken(oneDriveBean.getToken());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(type))
		{
			EditDestinationBean$OneDrive4BizBean oneDrive4BizBean = destinationBean.getOneDrive4Biz();
			// The China region selects the China client ID. The top directory is also computed for
			// the bean's region.
			dest = new OneDrive4BizDestination(destinationBean.getID(), destinationBean.getName(), oneDrive4BizBean.getUserId(), oneDrive4BizBean.getUserDisplayName(), new OneDrive4BizAccessInfo(Region.parse(oneDrive4BizBean.getRegion()) == Region.CHINA ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(useCustomApp ? 1 : 0) : IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(useCustomApp ? 1 : 0), null,
					oneDrive4BizBean.getToken(), oneDrive4BizBean.getRegion(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings(), oneDrive4BizBean.getRegion()), "", null), oneDrive4BizBean.isProxy());
			((OneDriveDestination) dest).setToken(oneDrive4BizBean.getToken());
		}
		else if (IConstant$Cloud.Rackspace.name().equals(type))
		{
			EditDestinationBean$RackspaceBean rackspaceBean = destinationBean.getRackspace();
			dest = new RackspaceDestination(destinationBean.getID(), destinationBean.getName(), new RackspaceAccessInfo(rackspaceBean.getUsername(), rackspaceBean.getApiKey(), appName, "", rackspaceBean.getRegion()), rackspaceBean.isProxy());
		}
		else if (IConstant$Cloud.OpenStack.name().equals(type))
		{
			EditDestinationBean$OpenstackBean openstackBean = destinationBean.getOpenstack();
			// The trusted certificates are passed as a new list copied from the argument, or an
			// empty list when it is null.
			dest = new OpenStackDestination(destinationBean.getID(), destinationBean.getName(), new OpenStackAccessInfo(openstackBean.getHost(), openstackBean.getPort() == null || "".equals(openstackBean.getPort()) ? 0 : Integer.parseInt(openstackBean.getPort()), openstackBean.getUsername(), openstackBean.getPassword(), openstackBean.getProject(), openstackBean.getRegion(), openstackBean.isSsl(), openstackBean.getContainer(), null, null, trustedCertificateList == null ? new ArrayList<X509Certificate>() : new ArrayList<X509Certificate>(trustedCertificateList)), openstackBean.isProxy());
			// The first project in the list sets the tenant name. An empty project list leaves it
			// unset.
			if (openstackBean.getProjectList().size() > 0)
			{
				((OpenStackDestination) dest).setTenantName(openstackBean.getProjectList().get(0).getKey());
			}
		}
		else if (IConstant$Cloud.CTYun.name().equals(type))
		{
			EditDestinationBean$CTYunBean awsCloudBean = destinationBean.getCtYun();
			dest = new CTYunDestination(destinationBean.getID(), destinationBean.getName(), new CtyunAccessInfo(awsCloudBean.getAccessKey(), awsCloudBean.getAccessSecretKey(), awsCloudBean.getBucketName(), "", ""), awsCloudBean.isProxy());
		}
		else if (IConstant$Cloud.Dropbox.name().equals(type))
		{
			EditDestinationBean$DropboxBean dropboxBean = destinationBean.getDropbox();
			String dropboxKey;
			String dropboxSecret;

			// Four key pairs are possible: team scope or any other scope, each at the custom-app
			// index 1 or the default index 0.
			if (useCustomApp)
			{
				if (dropboxBean.getScope() == Scope.ENTIRE_TEAM)
				{
					dropboxKey = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1);
					dropboxSecret = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(1);
				}
				else
				{
					dropboxKey = IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1);
					dropboxSecret = IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(1);
				}
			}
			else
			{
				if (dropboxBean.getScope() == Scope.ENTIRE_TEAM)
				{
					dropboxKey = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(0);
					dropboxSecret = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(0);
				}
				else
				{
					dropboxKey = IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0);
					dropboxSecret = IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(0);
				}
			}
			// Starts with migration state NONE and a zero Long, with the top directory taken from
			// the default settings.
			dest = new DropboxDestination(destinationBean.getID(), destinationBean.getName(), dropboxBean.getUserId(), dropboxBean.getUserDisplayName(), MigrationState.NONE, new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), dropboxBean.getAccessToken(), dropboxBean.getRefreshToken(), Long.valueOf(0), dropboxKey, dropboxSecret, dropboxBean.getScope(), "", null), dropboxBean.isProxy());
			((DropboxDestination) dest).setAccessToken(dropboxBean.getAccessToken());
			((DropboxDestination) dest).setRefreshToken(dropboxBean.getRefreshToken());
		}
		else if (IConstant$Cloud.FTP.name().equals(type))
		{
			EditDestinationBean$FTPBean ftpBean = destinationBean.getFtp();
			// FTP takes only the first trusted certificate, or null when there is none. An empty
			// top directory falls back to the app name constant.
			dest = new FtpDestination(destinationBean.getID(), destinationBean.getName(), new FtpAccessInfo(ftpBean.getHost(), ftpBean.getPort() == null || "".equals(ftpBean.getPort()) ? 0 : Integer.parseInt(ftpBean.getPort()), ftpBean.getUsername(), ftpBean.getPassword(), ftpBean.isSsl(), trustedCertificateList == null || trustedCertificateList.size() == 0 ? null : trustedCertificateList.get(0), ftpBean.getTopDir().length() == 0 ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(useCustomApp ? 1 : 0) : ftpBean.getTopDir(), ""), ftpBean.isProxy());
		}
		else if (IConstant$Cloud.SFTP.name().equals(type))
		{
			EditDestinationBean$SFTPBean sftpBean = destinationBean.getSftp();
			// SFTP is the only type that uses the sftpEncryptKey argument.
			dest = new SftpDestination(destinationBean.getID(), destinationBean.getName(), new SftpAccessInfo(sftpBean.getHost(), sftpBean.getPort() == null || "".equals(sftpBean.getPort()) ? 0 : Integer.parseInt(sftpBean.getPort()), sftpBean.getUsername(), sftpBean.getPassword(), sftpEncryptKey, sftpBean.getTopDir().length() == 0 ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(useCustomApp ? 1 : 0) : sftpBean.getTopDir(), ""), sftpBean.isProxy());
		}
		else if (IConstant$Cloud.OBS.name().equals(type))
		{
			// OBS points at this server's local connector, whose port text must parse as an
			// integer. findLocalConnector is called once for the address and once for the port.
			dest = new com.ixdaria.obx.cxp.cloud.ObsDestination(destinationBean.getID(), destinationBean.getName(), new ObsConfig(ReqInfo2.findLocalConnector(true).getAddress(), Integer.parseInt(ReqInfo2.findLocalConnector(true).getPort()), "", "", "", "", false, "", "", destinationBean.getObs().isImmutable()), false, new Statistics(), "", destinationBean.isV6Index2Migrate(), "", destinationBean.getDataMigrationStatus(), destinationBean.isDataMigrationMappingMergedToIndex(), 0L);
			((com.ixdaria.obx.cxp.cloud.ObsDestination) dest).setRunDirectEnabled(destinationBean.getObs().isRunDirectEnabled());
		}
		else if (IConstant$Cloud.RPS.name().equals(type))
		{
			EditDestinationBean$RPSBean rpsDestinationBean = destinationBean.getRps();
			// Without RPS settings on the bean, no destination is built.
			if (rpsDestinationBean == null)
				return null;

			List<String> userHomes = new ArrayList<String>();
			// Every configured user home path is passed to the RPS access info. The port is parsed
			// with no blank check.
			for (EditServerConfigForm$HomeBean homeBean : ServerConfig.getServerSettings().getUserHomes())
				userHomes.add(homeBean.getPath());

			dest = new RpsDestination(destinationBean.getID(), destinationBean.getName(), new RpsAccessInfo(rpsDestinationBean.getHost(), Integer.parseInt(rpsDestinationBean.getPort()), rpsDestinationBean.getUsername(), rpsDestinationBean.getPassword(), rpsDestinationBean.isSsl(), rpsDestinationBean.getTopDir(), "/rps/obs7", userHomes), rpsDestinationBean.isImmutable(), rpsDestinationBean.isProxy(), new Statistics(), "");
		}
		else if (IConstant$Cloud.Exchange.name().equals(type))
		{

			EditDestinationBean$Office365Bean office365Bean = destinationBean.getOffice365();
			// Exchange selects all five object types every time: mail, contacts, calendars, tasks
			// and notes.
			List<IConstant$ExchangeObjectType> selectedObjectTypes = new ArrayList<IConstant$ExchangeObjectType>(Arrays.asList(IConstant$ExchangeObjectType.Mail, IConstant$ExchangeObjectType.Contact, IConstant$ExchangeObjectType.Calendar, IConstant$ExchangeObjectType.Task, IConstant$ExchangeObjectType.Note));

			ProxyInfo proxy = EditUser.getProxyInfo(false, office365Bean);
			// The client ID constant is read at index 0 whatever useCustomApp says.
			dest = new Office365ExchangeOnlineDestination(destinationBean.getID(), destinationBean.getName(), new AppCredentials(office365Bean.getUsername(), "", "", IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(0), "", office365Bean.getGraphRefreshToken(), office365Bean.getModernRefreshToken(), office365Bean.getAppClientId(), office365Bean.getAppClientSecret(), office365Bean.getAppCertPrivateKey(), office365Bean.getAppCertThumbprint(),
					office365Bean.getRegion(), selectedObjectTypes, office365Bean.isO365AdminOperationAllowed(), office365Bean.isUnlicensedUserExcluded(), office365Bean.isPersonalAccount(), office365Bean.getListAllUsersStatus(), office365Bean.getListAllSitesStatus(), "", proxy), office365Bean.isProxy());
		}
		else if (IConstant$Cloud.Wasabi.name().equals(type))
		{
			EditDestinationBean$WasabiBean wasabiBean = destinationBean.getWasabi();
			dest = new WasabiDestination(destinationBean.getID(), destinationBean.getName(), new WasabiAccessInfo(wasabiBean.getAccessKey(), wasabiBean.getSecretKey(), null, null, wasabiBean.isSsl(), wasabiBean.getBucketName(), wasabiBean.getLocation(), wasabiBean.isImmutable(), "", null), wasabiBean.isProxy());
		}
		else if (IConstant$Cloud.Backblaze.name().equals(destinationBean.getDestination()))
		{
			EditDestinationBean$BackblazeBean backblazeBean = destinationBean.getBackblaze();

			// The app name from the default settings is passed next to the appName argument.
			dest = new BackblazeDestination(destinationBean.getID(), destinationBean.getName(), new BackblazeAccessInfo(backblazeBean.getKeyId(), backblazeBean.getApplicationKey(), null, null, BackupDestinationSettings.getAppName(true, AdvertisementDefaults.createDefaultBackupDestinationSettings()), appName, backblazeBean.isImmutable()), backblazeBean.isProxy());
		}
		else if (IConstant$Cloud.GWS.name().equals(type))
		{
			EditDestinationBean$GWSBean gwsDestinationBean = destinationBean.getGws();
			AppSettings appSettings = gwsDestinationBean.getAppSettings();

			ProxyInfo proxyInfo = EditUser.getProxyInfo(false, gwsDestinationBean);

			GwsAccessInfo googleAccessInfo;

			// Organization scope builds service-account access from the token and email. Any other
			// scope uses OAuth with the app settings' client ID and secret.
			if ((gwsDestinationBean).getBackupScope() == EditDestinationBean$GWSBean$BackupScope.ORGANIZATION)
				googleAccessInfo = new GwsServiceAccountAccessInfo(gwsDestinationBean.getToken(), gwsDestinationBean.getEmail(), proxyInfo);
			else // default
				googleAccessInfo = new GwsOAuthAccessInfo(appSettings.getClientId(), appSettings.getClientSecret(), gwsDestinationBean.getToken(), gwsDestinationBean.getEmail(), proxyInfo);

			dest = new GoogleWorkspaceSource(destinationBean.getID(), destinationBean.getName(), googleAccessInfo, gwsDestinationBean.isProxy(), new Statistics(), "");
		}

		// Still null here when the type matched none of the branches above.
		return dest;
	}

	/**
	 * Gives one option per RackspaceLocation in enum order, each with the location code as value.
	 * A location whose display name throws is left out of the list.
	 */
	public static List<SelectOption> getRackspaceRegionList(HttpServletRequest request)
	{
		List<SelectOption> regionList = new LinkedList<SelectOption>();

		for (RackspaceLocation e : RackspaceLocation.values())
		{
			try
			{
				String value = e.getLocation();
				String display = getRackspaceContainerRegionDisplayName(request, e);

				regionList.add(new SelectOption(display, value));
			}
			catch (Throwable t)
			{

			}
		}

		return regionList;
	}

	/**
	 * Builds the label as region, a dash, then city, with the location code in brackets, all from
	 * the request's message resources. Constants without a case fall back to toString, and null
	 * throws.
	 */
	public static String getRackspaceContainerRegionDisplayName(HttpServletRequest request, RackspaceLocation rackspaceContainerRegion)
	{
		if (rackspaceContainerRegion == null)
			throw new RuntimeException("[TestDestination.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");

		switch (rackspaceContainerRegion)
		{
			case LOCATION_NORTHERN_VIRGINIA:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.NorthernVirginia") + " (" + RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";

			case LOCATION_DALLAS_FT_WORTH:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Dallas") + " (" + RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";

			case LOCATION_CHICAGO:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Chicago") + " (" + RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";

			case LOCATION_LONDON:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Europe") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.London") + " (" + RackspaceLocation.LOCATION_LONDON.getLocation() + ")";

			case LOCATION_HONG_KONG:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.HongKong") + " (" + RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";

			case LOCATION_SYDNEY:
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " +
						WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Sydney") + " (" + RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";

			default:
				return rackspaceContainerRegion.toString();
		}
	}

	/**
	 * Maps a storage type to a name stem, for example S3 to AmazonS3 and Pooled to
	 * DestinationPool. OBS uses the localised resource text, and other types keep their type name.
	 * getName then strips spaces and appends the index, so S3 with index 2 gives AmazonS3-2.
	 */
	public static String getDestinationName(String fullName, int defaultIndex, HttpServletRequest request)
	{
		String name;

		if (IConstant$Cloud.S3.name().equals(fullName))
			name = "AmazonS3";
		else if (IConstant$Cloud.GCS.name().equals(fullName))
			name = "GoogleCloudStorage";
		else if (IConstant$Cloud.GDrive.name().equals(fullName))
			name = "GoogleDrive";
		else if (IConstant$Cloud.CloudDrive.name().equals(fullName))
			name = "AmazonCloudDrive";
		else if (IConstant$Cloud.Azure.name().equals(fullName))
			name = "MicrosoftAzure";
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(fullName))
			name = "OneDriveForBusiness";
		else if (IConstant$Cloud.OBS.name().equals(fullName))
			name = WebResources.getRequestMessage(request, EditUser.getDestinationResKey(fullName));
		else if (IConstant$Cloud.Pooled.name().equals(fullName))
			name = "DestinationPool";
		else
			name = fullName;

		return getName(name, defaultIndex);
	}

	/**
	 * A null or blank name is returned unchanged, and an index below 1 throws. Only spaces are
	 * removed, so My Dest with index 3 gives MyDest-3.
	 */
	private static String getName(String name, int i)
	{
		if (name == null || "".equals(name.trim()))
			return name;

		if (i < 1)
			throw new IllegalArgumentException("[EditDestination.getName] Invalid index offset: " + i);

		return StringUtil.StringReplace(name, " ", "") + "-" + i;
	}

	/**
	 * Changes the first granted privilege whose ID matches DestinationSettings in place, disabling
	 * its write flag for read-only and enabling it otherwise. A null collection or no match
	 * changes nothing.
	 */
	protected void setPrivilege(boolean isReadOnly, Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege> grantedPrtvileges)
	{
		if (grantedPrtvileges == null)
			return;

		for (com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege p : grantedPrtvileges)
		{
			if (PrivilegeConstant$Privilege.DestinationSettings.getID().equals(p.getID()))
			{
				if (isReadOnly)
					p.setWriteDisable();
				else
					p.setWriteEnable();
				break;
			}
		}
	}
}
