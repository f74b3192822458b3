/*
 * Serves the dialog for adding or editing one cloud backup source in the policy kept in the
 * session under "EditPolicyBean". execute requires a logged-on SystemSession and lets EditTabs
 * dispatch to a trigger. Otherwise, given an "id" parameter, it loads the form from the stored
 * source whose hash code equals the id, or, for NEW_ROW_ID, from a fresh bean preset to the first
 * offered destination, and then picks the add or edit buttons. On submit, OK_TRIGGER moves
 * credentials from the policy's destination options into the provider sub-bean for the chosen
 * destination. It then adds the form as a new source or hands it to the stored source for that
 * destination. OK and Cancel both answer with an ajax header aimed at the policy page.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditCloudBackupSource extends EditTabs<EditCloudBackupSource> implements IConstant
{
	public static final EditCloudBackupSource INSTANCE = new EditCloudBackupSource();

	/**
	 * Any missing link on the way from the session policy to the cloud source holder returns null
	 * and changes nothing.
	 */
	public static final ITrigger<EditCloudBackupSource> OK_TRIGGER = new ITrigger<EditCloudBackupSource>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
		{
			try
			{
				// ### COMMON ###
				HttpSession session = request.getSession();

				EditCloudBackupSourceBean theBean = (EditCloudBackupSourceBean) actionForm;

				// Get the policy for modification...
				EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
				if (policyBean == null)
					return null;

				// ### VALIDATE ###
				EditBSetSettingsBean bset = policyBean.getBsetSettings();
				if (bset == null)
				{
					return null;
				}

				EditBSetSettingsBean$CloudBackupSourceBean cloudBackupSourceBean = bset.getCloudBackupSource();
				if (cloudBackupSourceBean == null)
				{
					return null;
				}

				// Credentials are applied before saving, so the stored clone or the updated entry
				// carries them.
				applyDestOpt(bset.getDestOpt(), theBean);

				// ### SAVE ###
				EditCloudBackupSourceBean targetBean = cloudBackupSourceBean.getEditCloudBackupSource(theBean.getDestination());
				if (targetBean == null)
				{ // Add New
					// Cloud.valueOf throws IllegalArgumentException for a destination that is not
					// an enum constant name; the catch below logs it and returns an error forward
					// built from its message.
					theBean.setResKey(EditUser.getDestinationResKey(com.ixdaria.afc.cloud.IConstant$Cloud.valueOf(theBean.getDestination())));
					// A clone of the form bean is stored, not the Struts form instance itself.
					cloudBackupSourceBean.getEditCloudBackupSourceList().add(theBean.clone());
				}
				else
				{ // Modify Existing
					theBean.clone(targetBean);
				}

				return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
			}
			catch (Throwable t)
			{
				// Unlike execute, failures here go to ErrorForwards with the exception message
				// instead of to the "failure" mapping.
				ServerContext.getInstance().logErrorMessage(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(t.getMessage());
			}
		}

		// Dispatches on the destination name. For example, "GDrive" leads to
		// applyGDriveCredentials, which updates the sub-bean from getGd(). A destination outside
		// the five named ones is left untouched.
		private void applyDestOpt(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || !isSupportedDestination(bsetCloudBackupSourceBean))
				return;

			if (com.ixdaria.afc.cloud.IConstant$Cloud.Dropbox.name().equals(bsetCloudBackupSourceBean.getDestination()))
				applyDropboxCredentials(destOptBean, bsetCloudBackupSourceBean);
			else if (com.ixdaria.afc.cloud.IConstant$Cloud.GDrive.name().equals(bsetCloudBackupSourceBean.getDestination()))
				applyGDriveCredentials(destOptBean, bsetCloudBackupSourceBean);
			else if (com.ixdaria.afc.cloud.IConstant$Cloud.CloudDrive.name().equals(bsetCloudBackupSourceBean.getDestination()))
				applyAmazonCloudDriveCredentials(destOptBean, bsetCloudBackupSourceBean);
			else if (com.ixdaria.afc.cloud.IConstant$Cloud.OneDrive.name().equals(bsetCloudBackupSourceBean.getDestination()))
				applyOneDriveCredentials(destOptBean, bsetCloudBackupSourceBean);
			else if (com.ixdaria.afc.cloud.IConstant$Cloud.OneDrive4Biz.name().equals(bsetCloudBackupSourceBean.getDestination()))
				applyOneDrive4BizCredentials(destOptBean, bsetCloudBackupSourceBean);
		}

		private boolean isSupportedDestination(EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (bsetCloudBackupSourceBean == null)
			{
				return false;
			}
			// True only for the five destinations that applyDestOpt dispatches on. A null bean
			// gives false, so applyDestOpt never reads a destination from null.
			return com.ixdaria.afc.cloud.IConstant$Cloud.GDrive.name().equals(bsetCloudBackupSourceBean.getDestination()) ||
						 com.ixdaria.afc.cloud.IConstant$Cloud.CloudDrive.name().equals(bsetCloudBackupSourceBean.getDestination()) ||
						 com.ixdaria.afc.cloud.IConstant$Cloud.OneDrive.name().equals(bsetCloudBackupSourceBean.getDestination()) ||
						 com.ixdaria.afc.cloud.IConstant$Cloud.OneDrive4Biz.name().equals(bsetCloudBackupSourceBean.getDestination()) ||
						 com.ixdaria.afc.cloud.IConstant$Cloud.Dropbox.name().equals(bsetCloudBackupSourceBean.getDestination());
		}

		// Each apply helper does the same for one provider: it casts the matching sub-bean, skips
		// when the sub-bean is absent, and lets it take its credentials from the destination
		// options. A cast that does not match throws ClassCastException, which ends in the
		// trigger's catch.
		private void applyDropboxCredentials(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || bsetCloudBackupSourceBean == null)
				return;

			EditCloudBackupSourceBean$DropboxBean dropboxBean = (EditCloudBackupSourceBean$DropboxBean) bsetCloudBackupSourceBean.getDropbox();
			if (dropboxBean == null)
				return;

			dropboxBean.updateCredentialsFromPage(destOptBean);
		}

		private void applyGDriveCredentials(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || bsetCloudBackupSourceBean == null)
				return;

			EditCloudBackupSourceBean$GDriveBean gdriveBean = (EditCloudBackupSourceBean$GDriveBean) bsetCloudBackupSourceBean.getGd();
			if (gdriveBean == null)
				return;

			gdriveBean.updateCredentialsFromPage(destOptBean);
		}

		private void applyAmazonCloudDriveCredentials(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || bsetCloudBackupSourceBean == null)
				return;

			EditCloudBackupSourceBean$AmazonCloudDriveBean cloudDriveBean = (EditCloudBackupSourceBean$AmazonCloudDriveBean) bsetCloudBackupSourceBean.getAmazonCloudDrive();
			if (cloudDriveBean == null)
				return;

			cloudDriveBean.updateCredentialsFromPage(destOptBean);
		}

		private void applyOneDriveCredentials(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || bsetCloudBackupSourceBean == null)
				return;

			EditCloudBackupSourceBean$OneDriveBean oneDriveBean = (EditCloudBackupSourceBean$OneDriveBean) bsetCloudBackupSourceBean.getOneDrive();
			if (oneDriveBean == null)
				return;

			oneDriveBean.updateCredentialsFromPage(destOptBean);
		}

		private void applyOneDrive4BizCredentials(EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bsetCloudBackupSourceBean)
		{
			if (destOptBean == null || bsetCloudBackupSourceBean == null)
				return;

			EditCloudBackupSourceBean$OneDrive4BizBean oneDrive4BizBean = (EditCloudBackupSourceBean$OneDrive4BizBean) bsetCloudBackupSourceBean.getOneDrive4Biz();
			if (oneDrive4BizBean == null)
				return;

			oneDrive4BizBean.updateCredentialsFromPage(destOptBean);
		}
	};

	/**
	 * Leaves the policy unchanged and answers with an "ajaxCancel" header for the policy page URL.
	 */
	public static final ITrigger<EditCloudBackupSource> CANCEL_TRIGGER = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");

	public static final ITrigger<EditCloudBackupSource> NOOP_TRIGGER = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		// ### COMMON ###
		HttpSession session = request.getSession();
		EditCloudBackupSourceBean theBean = (EditCloudBackupSourceBean) actionForm;
		try
		{
			SystemSession sysSession = (SystemSession) session.getAttribute("system");
			if (sysSession == null)
				return getActionForward(mapping, "system-logon", request, response);

			// ### TAB ###
			ActionForward actionForward = getActionForward(EditCloudBackupSource.INSTANCE, theBean, mapping, request, response);
			// A forward from EditTabs is returned as is, before any form loading or button setup.
			if (isForward(actionForward))
			{
				return actionForward;
			}

			// ### COMMON ###
			String rowId = request.getParameter("id");

			// Get the policy for modification...
			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			// Without an id or a session policy, the page is shown with the form as it arrived,
			// and no buttons are set.
			if (rowId == null || policyBean == null)
				return getActionForward(mapping, "success", request, response);

			// ### EDIT ###
			editCloudBackupSource(policyBean, rowId, request, theBean);
			setButtons(rowId, theBean, request);

			// ### ENTER ###
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();

			ServerContext.getInstance().logError(e , "", "", SystemLog.Type.GUIConfigError);

			// ### OTHER ###
			return getActionForward(mapping, "failure", request, response);
		}
	}

	// ------------------------------------------
	// ### COMMON LOGIC ###
	// ------------------------------------------

	private void editCloudBackupSource(EditPolicyBean policyBean, String rowId, HttpServletRequest request, EditCloudBackupSourceBean theBean)
	{
		// policyBean is not checked here, because execute has already returned when it is null.
		if (rowId == null || "".equals(rowId) || request == null || theBean == null)
		{
			return;
		}

		EditCloudBackupSourceBean result = null;
		// Chained without null checks, so missing backup set settings or a missing cloud holder
		// throw, and execute answers with the "failure" forward.
		ArrayList<EditCloudBackupSourceBean> cloudBackupSourceList = policyBean.getBsetSettings().getCloudBackupSource().getEditCloudBackupSourceList();

		// For example, id "123456" selects the stored source whose hashCode() is 123456. A
		// non-numeric id makes parseInt throw NumberFormatException, which also ends in "failure",
		// but only when the list is not empty, since the id is parsed inside the loop. An id that
		// matches no source leaves the form unchanged.
		if(!NEW_ROW_ID.equals(rowId))
		{ // Edit: the row id is the hash code of the existing source bean
			for (EditCloudBackupSourceBean source : cloudBackupSourceList)
			{
				if(source.hashCode() == Integer.parseInt(rowId))
				{
					result = source;
					break;
				}
			}
		}
		else
		{
			// The stored sources are passed along with the flags. An empty result means no
			// destination can be offered, and the form is left as it arrived.
			ArrayList<SelectOption> selectOptionList = EditUser.getDestinationList(request, false, true, false,false, cloudBackupSourceList,  false, false, false);
			if (selectOptionList.isEmpty())
				return;

			// The first option is preselected. The new bean gets a fresh sub-bean for each of the
			// five providers, so whichever destination is later chosen has one for applyDestOpt to
			// fill, and it is marked "add".
			SelectOption defaultOption = selectOptionList.get(0);
			result = new EditCloudBackupSourceBean(EditUser.getDestinationResKey(com.ixdaria.afc.cloud.IConstant$Cloud.valueOf(defaultOption.getValue())),
																														 defaultOption.getValue(), selectOptionList,
																														 new EditCloudBackupSourceBean$GDriveBean(), new EditCloudBackupSourceBean$OneDriveBean(),
																														 new EditCloudBackupSourceBean$OneDrive4BizBean(), new EditCloudBackupSourceBean$DropboxBean(),
																														 new EditCloudBackupSourceBean$AmazonCloudDriveBean(),
																														 "add");
		}

		if (result == null)
			return;

		// Both branches end here and load the chosen bean into the form.
		result.clone(theBean);
	}

	// ------------------------------------------
	// ### COMMON BUTTON LOGIC ###
	// ------------------------------------------

	private void setButtons(String rowId, EditCloudBackupSourceBean theBean, HttpServletRequest request)
	{
		// Four button sets are possible: add or edit depending on whether the id is NEW_ROW_ID,
		// each with or without help as HelpManager.isShowHelp decides.
		if (theBean == null)
		{
			return;
		}
		else if(NEW_ROW_ID.equals(rowId))
		{
			if (HelpManager.isShowHelp(request))
			{
				theBean.setRightButtons(EditCloudBackupSourceBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				theBean.setRightButtons(EditCloudBackupSourceBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else if (HelpManager.isShowHelp(request))
		{
			theBean.setRightButtons(EditCloudBackupSourceBean.RIGHT_BUTTONS_EDIT);
		}
		else
		{
			theBean.setRightButtons(EditCloudBackupSourceBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
}
