/*
 * Edits the GDrive document-copy destinations of a backup set that is held in the session under
 * "EditBackupSetBean". The inherited editDestination hook finds the listed entry by ID in the
 * set's gwsDocCopyDestList, or builds a new one for NEW_ROW_ID, and copies it onto the form bean.
 * setButtons then attaches the Add or OK button set. okTrigger writes the submitted form back into
 * that list, running encryptToken on the GD token first whenever the set is not in "add" mode.
 * Both triggers forward to the add-wizard page or the edit-backup-set page depending on that same
 * mode.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings.KeyType;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

public class EditGwsDocCopyDestination extends EditDestination
{
	/**
	 * Returns null without touching anything when the session has no backup set bean or the set
	 * has no destinations bean; a missing document-copy list is created and attached to the set
	 * first. A form ID with no match in the list appends a clone of the form as a new entry. A
	 * matching ID writes the form's values onto the existing entry in place, so its position in
	 * the list is kept.
	 */
	public static final ITrigger<EditDestination> okTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditDestinationBean editDestination = (EditDestinationBean) form;
		EditBackupSetBean editBackupSet = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		if (editBackupSet == null)
		{
			return null;
		}
		EditDestinationsBean editDestinations = editBackupSet.getDestinations();
		if (editDestinations == null)
		{
			return null;
		}

		List<EditDestinationBean> destinationList = editDestinations.getGwsDocCopyDestList();
		if (destinationList == null)
		{
			destinationList = new ArrayList<EditDestinationBean>();
			editDestinations.setGwsDocCopyDestList(destinationList);
		}

		try
		{
			EditDestinationBean originalDestination = getEditDestinationBean(editDestination.getID(), editDestinations.getGwsDocCopyDestList());
			if (originalDestination == null)
			{
				// In "add" mode the token is left as entered; otherwise a new entry always has its
				// token converted.
				if (!"add".equals(editBackupSet.getMode())) {
					encryptToken(session, editDestination, editBackupSet); 
				}
				destinationList.add(editDestination.clone());
			}
			else
			{
				if (!"add".equals(editBackupSet.getMode())) {
					// An existing entry's token is converted only when it differs from the stored
					// one, so an untouched token is not run through the conversion a second time.
					if (!originalDestination.getGd().getToken().equals(editDestination.getGd().getToken())) {
						encryptToken(session, editDestination, editBackupSet);
					}
				}
				
				editDestination.clone(originalDestination);
			}
			EditBackupSet.setLeaveWarning(request, response, true);
			editDestinations.setReload(false);
		}
		catch (Throwable t)
		{
			// This also catches the exception encryptToken throws when no key can be found,
			// turning it into an error forward instead of saving.
			ServerConfig.getSystemLogger().logError(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.error(t.getMessage());
		}
		// Mode "add" returns to the add-wizard destination page and any other mode returns to the
		// edit-backup-set page, with "ajaxOK" added as the header value.
		return executeNAddHeader(request, response,
				"add".equals(editBackupSet.getMode()) ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl()
						: IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl(), "ajaxOK");
	};

	/**
	 * Saves nothing. When the session has no backup set bean, the form's referer decides the
	 * target instead: a referer of "add" goes to the wizard page.
	 */
	public static final ITrigger<EditDestination> cancelTrigger2 = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditDestinationBean bean = (EditDestinationBean) form;
		EditBackupSetBean editBackupSet = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		return executeNAddHeader(request, response,
				"add".equals(editBackupSet != null ? editBackupSet.getMode() : bean.getReferer()) ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl()
						: IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl(), "ajaxCancel");
	};

	/**
	 * The help variants add a third button bound to noopTrigger; setButtons chooses between the
	 * four arrays.
	 */
	public static final ButtonInfo[] editButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger2), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", noopTrigger) };

	public static final ButtonInfo[] addButtonsWithHelp = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger2), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", noopTrigger) };

	/**
	 * Unlike the other three sets, Cancel here uses the inherited EditDestination.cancelTrigger
	 * rather than cancelTrigger2.
	 */
	public static final ButtonInfo[] editButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditDestination.cancelTrigger) };

	public static final ButtonInfo[] addButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger2) };

	/**
	 * Leaves the bean untouched when admin is null or empty, when the request or bean is null, or
	 * when the bean lacks its S3 or GCS sub-bean. The destination is always fixed to GDrive.
	 */
	@Override
	protected void editNewDestination(String admin, boolean allowAddDefaultDestination, String type, List<EditDestinationBean> destinations, List<EditCustomDestinationBean> customDestinations, HttpServletRequest request, boolean showType, EditDestinationBean editDestination)
	{
		if (admin == null || "".equals(admin) || request == null || editDestination == null || editDestination.getS3() == null || editDestination.getGcs() == null)
		{
			return;
		}

		editDestination.setDestination(IConstant$Cloud.GDrive.name());

		editDestination.setParentBeanName(type);
		// Marks the destination as pooled only when admin is exactly "pool".
		editDestination.setInPool("pool".equals(admin));
		editDestination.setName(getDefaultDestName(destinations, editDestination.getDestination(), request));
		editDestination.setType(admin);
		List<SelectOption> destinationList = new ArrayList<SelectOption>();
		EditUser.addDestinationOption(null, IConstant$Cloud.GDrive, request, true, destinationList);
		editDestination.setDestinationList(destinationList);

		// Builds one default name per destination option, in the same order as destinationList;
		// here that is a single name for the GDrive option.
		List<String> defaultNameList = new ArrayList<String>();
		for (SelectOption selectOption : editDestination.getDestinationList())
		{
			defaultNameList.add(getDefaultDestName(destinations, selectOption.getValue(), request));
		}
		editDestination.setDefaultNameList(defaultNameList);

		editDestination.setShowDiv("single");
		editDestination.setShowType(true);

		editDestination.setHostKey(""); // unselect certificate
		editDestination.setTrustedCertificateList(new ArrayList<java.security.cert.X509Certificate>());
	}

	/**
	 * Delegates to the private overload with the set's document-copy list, so all lookups and
	 * additions use that list rather than any other destination list.
	 */
	@Override
	protected void editDestination(EditBackupSetBean editBackupSet, String id, HttpServletRequest request, String admin, boolean requestAllowAddDefaultDestination, String type, boolean hasCloud, boolean isStorageWArchiveAsADrive, BackupDestinationSettings destinationSettings, EditDestinationBean editDestination)
	{
		if (editBackupSet == null || editBackupSet.getDestinations() == null || id == null || request == null || editDestination == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = editBackupSet.getDestinations();
		if (editDestinationsBean == null)
		{
			return;
		}

		List<EditDestinationBean> destinationList = editDestinationsBean.getGwsDocCopyDestList();
		editDestination(destinationList, id, request, admin, requestAllowAddDefaultDestination, type, editDestination);
	}

	/**
	 * Returns with the form unchanged for an ID that matches no entry. NEW_ROW_ID builds a fresh
	 * bean in "add" mode, which is not put into the list here; okTrigger adds it when the form is
	 * submitted.
	 */
	private void editDestination(List<EditDestinationBean> destinationList, String id, HttpServletRequest request, String admin, boolean requestAllowAddDefaultDestination, String type, EditDestinationBean editDestination)
	{
		if (destinationList == null || id == null || request == null || editDestination == null)
		{
			return;
		}

		EditDestinationBean actualEditDestination = null;
		if (!NEW_ROW_ID.equals(id))
		{
			// Linear search that keeps the first entry whose ID equals the requested one.
			for (EditDestinationBean bean : destinationList)
			{
				if (!bean.getID().equals(id))
				{
					continue;
				}

				actualEditDestination = bean;
				break;
			}
		}
		else
		{
			actualEditDestination = new EditDestinationBean();
			actualEditDestination.setMode("add");
			actualEditDestination.setParentBeanName(type);

			editNewDestination(admin, requestAllowAddDefaultDestination, type, destinationList, null, request, false, actualEditDestination);
		}

		if (actualEditDestination == null)
		{
			return;
		}

		actualEditDestination.setMode(NEW_ROW_ID.equals(id) ? "add" : "edit");
		actualEditDestination.setGwsDocCopyDestType(true);
		boolean readOnly = actualEditDestination.isReadOnly();
		// Privileges are set from the entry's read-only flag together with the session's
		// "GRANTED_PRIVILEGES" collection.
		setPrivilege(readOnly, (Collection<com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));

		// Copies the entry onto the form bean, so edits made on the form do not reach the listed
		// entry until okTrigger writes them back.
		actualEditDestination.clone(editDestination);

		// These two settings are applied after the copy so that values carried over from the entry
		// cannot override them.
		editDestination.setIsUserDest(false);

		List<SelectOption> destinationList2 = new ArrayList<SelectOption>();
		EditUser.addDestinationOption(null, IConstant$Cloud.GDrive, request, true, destinationList2);
		editDestination.setDestinationList(destinationList2);
	}

	/**
	 * A new row gets no left buttons and the Add set; an existing row gets
	 * EditDestinationBean.LEFT_BUTTONS and the OK set. The help variant is used only when help
	 * display is on and the Help privilege is readable under the policy.
	 */
	@Override
	protected void setButtons(String id, HttpServletRequest request, boolean hasCloud, Policy policy, EditDestinationBean editDestinationBean)
	{
		if (id == null || editDestinationBean == null)
		{
			return;
		}

		editDestinationBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditDestinationBean.LEFT_BUTTONS);
		boolean canViewHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(hasCloud, policy, PrivilegeConstant$Privilege.Help.getID());
		if (NEW_ROW_ID.equals(id))
		{
			if (canViewHelp)
				editDestinationBean.setRightButtons(addButtonsWithHelp);
			else
				editDestinationBean.setRightButtons(addButtons);
		}
		else
		{
			if (canViewHelp)
				editDestinationBean.setRightButtons(editButtonsWithHelp);
			else
				editDestinationBean.setRightButtons(editButtons);
		}
	}

	/**
	 * Returns null for a null or empty ID, otherwise the first entry with an equal ID. Comparing
	 * from the id side means an entry with a null ID is simply skipped.
	 */
	private static EditDestinationBean getEditDestinationBean(String id, List<EditDestinationBean> list)
	{
		if (id == null || "".equals(id))
		{
			return null;
		}

		for (EditDestinationBean bean : list)
		{
			if (id.equals(bean.getID()))
			{
				return bean;
			}
		}
		return null;
	}

	@SneakyThrows
	public static void encryptToken(HttpSession session, EditDestinationBean editDestinationBean, EditBackupSetBean editBackupSet) {
		if (editDestinationBean.getGd() == null) {
			return;
		}
        
		String encryptionKeyInput = null;
        // For server-run sets, the set's own key is used, decrypted unless its type is plain text;
        // with no key set, User.DEFAULT_ENCRYPTION_KEY is used.
        if (editBackupSet.getGeneral().isServerRun()) {
            EditOthersBean$EncryptionBean encryptionBean = editBackupSet.getOthers().getEncryption();
            if (encryptionBean.getKey() != null && !"".equals(encryptionBean.getKey())) {
                if(!EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionBean.getKeyType())) {
                    encryptionKeyInput = SessionManager.passwordConverter.decrypt(User.DEFAULT_ENCRYPTION_KEY, encryptionBean.getKey());
                } else {
                    encryptionKeyInput = encryptionBean.getKey();
                }
            } else {
                encryptionKeyInput = User.DEFAULT_ENCRYPTION_KEY;
            }
        } else if (EditBackupSet.isAskEncryptionKey(editBackupSet)) {
        	// For sets that ask for a key, the key is cached per backup set ID in the session.
        	encryptionKeyInput = (String) session.getAttribute("EncryptionKey_" + editBackupSet.getGeneral().getId());
			// When the cache has no key, the key typed on the form is used and stored, so later
			// saves in the same session reuse it without asking again.
			if (encryptionKeyInput == null || encryptionKeyInput.isEmpty()) {
				encryptionKeyInput = editDestinationBean.getEncryptionKeyInput();
				session.setAttribute("EncryptionKey_" + editBackupSet.getGeneral().getId(), encryptionKeyInput);
			}
        }
        
        // A set that is neither server-run nor asking for a key leaves the key null and ends here,
        // as does an empty form key.
        if (encryptionKeyInput == null || encryptionKeyInput.isEmpty()) {
        	throw new Exception("[EditGwsDocCopyDestination.encryptToken] Cannot get encryption key input.");
        }

        EditDestinationBean$GDBean gd = editDestinationBean.getGd();
        // Replaces the token on the form bean with the result of User.convert under the resolved
        // key.
        gd.setToken(User.convert(SessionManager.passwordConverter, true, encryptionKeyInput, gd.getToken()));
            
	}

}
