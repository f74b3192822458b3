/*
 * Handles the page that adds or edits one custom backup destination row inside a policy's
 * backup-set settings, which are held in the session under "EditPolicyBean". execute loads the
 * chosen row, or a new row for the first allowed destination, into the form bean and picks the
 * button set. saveTrigger writes the form back into the destination list and pushes non-customized
 * cloud credentials into the matching cloud backup source. cancelTrigger only sends the browser
 * back to the policy edit page. Both execute and saveTrigger read and change the same session
 * policy bean.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;

public class EditCustomDestination extends EditTabs<EditCustomDestination> implements IConstant
{
	public static final EditCustomDestination instance = new EditCustomDestination();
	
	@Override
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditCustomDestinationBean editUDBean = (EditCustomDestinationBean)form;
		
		try
		{
			// A missing "system" attribute means no one is logged on, so the request goes to the
			// logon page before any form handling.
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if(systemSession == null)
				return getActionForward(mapping, "system-logon", request, response);
			
			// If the inherited dispatch returns a forward, it is returned as is and the row is not
			// reloaded into the form.
			ActionForward forward = getActionForward(instance, editUDBean, mapping, request, response);
			if(isForward(forward))
				return forward;

			String ID = request.getParameter("id");
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			// Without an id parameter or a policy bean in the session, the form stays as posted
			// and the success page is still shown.
			if(ID != null && editPolicyBean != null)
			{
				editCustomDestination(editPolicyBean, ID, request, editUDBean);
				setButtons(ID, editUDBean, request);
			}
	
			return getActionForward(mapping, "success", request, response);
		}
		catch(Throwable t)
		{
			// Any Throwable, including a bad numeric id or an unknown destination name, ends here:
			// it is logged as a GUI configuration error and the failure page is shown.
			t.printStackTrace();
			ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Saves the posted form into the policy's destination list. It returns null, with nothing
	 * saved, when the policy bean, its backup-set settings or its destination options are missing.
	 */
	static public final ITrigger<EditCustomDestination> saveTrigger = new ITrigger<EditCustomDestination>()
	{
		@Override
		public ActionForward execute(
			StrutsAction<?> action,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditCustomDestinationBean udBean = (EditCustomDestinationBean)form;
			EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
			if(editPolicyBean == null)
				return null;
			
			EditBSetSettingsBean bSetSettings = editPolicyBean.getBsetSettings();
			if(bSetSettings == null)
				return null;
			
			EditBSetSettingsBean$DestOptBean destOptBean = bSetSettings.getDestOpt();
			if(destOptBean == null)
				return null;

			// Credentials are cleaned and synced before the form is stored, so the stored row
			// already has the cleared values.
			syncCloudSource(bSetSettings.getCloudBackupSource(), udBean);
			// Looks up an existing row by destination name; null means this destination is not yet
			// in the list.
			EditCustomDestinationBean cdBean = destOptBean.getEditCustomDestination(udBean.getDestination());
			udBean.setEnable(true);
			// valueOf throws IllegalArgumentException when the destination is not the name of a
			// Cloud constant.
			udBean.setResKey(EditUser.getDestinationResKey(IConstant$Cloud.valueOf(udBean.getDestination())));
			
			// A new destination is appended as udBean.clone(); an existing row receives the form's
			// values through the same clone(target) call that execute uses to load a row into the
			// form.
			if(cdBean == null)
				destOptBean.getEditCustomDestinationList().add(udBean.clone());
			else
				udBean.clone(cdBean);
			
			// Replies with the policy edit page URL and an "ajaxOK" header value instead of a
			// normal forward.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), 
				"ajaxOK");
		}
		
		// Clears non-customized credentials and copies them to the matching cloud backup source
		private void syncCloudSource(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			// GCS counts as a cloud destination but has no branch below, so nothing is synced for
			// it.
			if(!isCloudDestination(udBean))
				return;
			
			if(IConstant$Cloud.Dropbox.name().equals(udBean.getDestination()))
				syncDropbox(cBSBean, udBean);
			else if(IConstant$Cloud.GDrive.name().equals(udBean.getDestination()))
				syncGDrive(cBSBean, udBean);
			else if(IConstant$Cloud.CloudDrive.name().equals(udBean.getDestination()))
				syncCloudDrive(cBSBean, udBean);
			else if(IConstant$Cloud.OneDrive.name().equals(udBean.getDestination()))
				syncOneDrive(cBSBean, udBean);
			else if(IConstant$Cloud.OneDrive4Biz.name().equals(udBean.getDestination()))
				syncOneDrive4Biz(cBSBean, udBean);
		}
		
		private boolean isCloudDestination(EditCustomDestinationBean udBean)
		{
			if(udBean == null) 
				return false;
			else
				return  IConstant$Cloud.GDrive.name().equals(udBean.getDestination()) ||
						IConstant$Cloud.GCS.name().equals(udBean.getDestination()) ||
						IConstant$Cloud.CloudDrive.name().equals(udBean.getDestination()) ||
						IConstant$Cloud.OneDrive.name().equals(udBean.getDestination()) ||
						IConstant$Cloud.OneDrive4Biz.name().equals(udBean.getDestination()) ||
						IConstant$Cloud.Dropbox.name().equals(udBean.getDestination());
		}
		
		// Example: if the user turns customize off, the key and secret become "" and a
		// non-customized Dropbox source also gets "". If the user keeps a custom key, a
		// non-customized source takes that key. A customized source is never touched.
		private void syncDropbox(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			if(cBSBean == null || udBean == null) return;
			
			EditCustomDestinationBean$DropboxBean duBean = udBean.getDropbox();
			if(duBean == null) return;
			
			EditCloudBackupSourceBean scBean = cBSBean.getEditCloudBackupSource(IConstant$Cloud.Dropbox.name());
			EditCustomDestinationBean$DropboxBean dscBean = scBean != null ? scBean.getDropbox() : null;
			if(!duBean.isCustomize())
			{
				duBean.setApplicationKey("");
				duBean.setApplicationSecret("");
			}
				
			if(dscBean != null && !dscBean.isCustomize())
			{
				dscBean.setApplicationKey(duBean.getApplicationKey());
				dscBean.setApplicationSecret(duBean.getApplicationSecret());
			}
		}
		
		// Same rule as Dropbox, with client ID, client secret and redirect URI as the fields.
		private void syncGDrive(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			if(cBSBean == null || udBean == null) return;
			
			EditCustomDestinationBean$GDriveBean gdBean = udBean.getGd();
			if(gdBean == null) return;
			
			EditCloudBackupSourceBean scBean = cBSBean.getEditCloudBackupSource(IConstant$Cloud.GDrive.name());
			EditCustomDestinationBean$GDriveBean sgdBean = scBean != null ? scBean.getGd() : null;
			
			if(!gdBean.isCustomize())
			{
				gdBean.setClientID("");
				gdBean.setClientSecret("");
				gdBean.setRedirectURI("");
			}
			
			if(sgdBean != null && !sgdBean.isCustomize())
			{
				sgdBean.setClientID(gdBean.getClientID());
				sgdBean.setClientSecret(gdBean.getClientSecret());
				sgdBean.setRedirectURI(gdBean.getRedirectURI());
			}
		}
		
		// Same rule as Dropbox, applied to the client ID, client secret and redirect URI.
		private void syncCloudDrive(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			if(cBSBean == null || udBean == null) return;
			
			EditCustomDestinationBean$AmazonCloudDriveBean datBean = udBean.getAmazonCloudDrive();
			if(datBean == null) return;
			
			EditCloudBackupSourceBean scBean = cBSBean.getEditCloudBackupSource(IConstant$Cloud.CloudDrive.name());
			EditCustomDestinationBean$AmazonCloudDriveBean sdatBean = scBean != null ? scBean.getAmazonCloudDrive() : null; 
			
			if(!datBean.isCustomize())
			{
				datBean.setClientID("");
				datBean.setClientSecret("");
				datBean.setRedirectURI("");
			}
			
			if(sdatBean != null && !sdatBean.isCustomize())
			{
				sdatBean.setClientID(datBean.getClientID());
				sdatBean.setClientSecret(datBean.getClientSecret());
				sdatBean.setRedirectURI(datBean.getRedirectURI());
			}
		}
		
		// Same rule as Dropbox, applied to the client ID, client secret and redirect URI.
		private void syncOneDrive(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			if(cBSBean == null || udBean == null) return;
			
			EditCustomDestinationBean$OneDriveBean oudBean = udBean.getOneDrive();
			if(oudBean == null) return;
			
			EditCloudBackupSourceBean scBean = cBSBean.getEditCloudBackupSource(IConstant$Cloud.OneDrive.name());
			EditCustomDestinationBean$OneDriveBean soudBean = scBean != null ? scBean.getOneDrive() : null; 
			
			if(!oudBean.isCustomize())
			{
				oudBean.setClientID("");
				oudBean.setClientSecret("");
				oudBean.setRedirectURI("");
			}
			
			if(soudBean != null && !soudBean.isCustomize())
			{
				soudBean.setClientID(oudBean.getClientID());
				soudBean.setClientSecret(oudBean.getClientSecret());
				soudBean.setRedirectURI(oudBean.getRedirectURI());
			}
		}
		
		// The global and China settings each have their own customize flag, so each pair is
		// cleared and synced on its own. Only the client ID and redirect URI are handled here.
		private void syncOneDrive4Biz(EditBSetSettingsBean$CloudBackupSourceBean cBSBean, EditCustomDestinationBean udBean)
		{
			if(cBSBean == null || udBean == null) return;
			
			EditCustomDestinationBean$OneDrive4BizBean oud4Biz = udBean.getOneDrive4Biz();
			if(oud4Biz == null) return;
			
			EditCloudBackupSourceBean scBean = cBSBean.getEditCloudBackupSource(IConstant$Cloud.OneDrive4Biz.name());
			EditCustomDestinationBean$OneDrive4BizBean soud4Biz = scBean != null ? scBean.getOneDrive4Biz() : null; 
			
			if(!oud4Biz.isCustomizeGlobal())
			{
				oud4Biz.setGlobalClientID("");
				oud4Biz.setGlobalRedirectURI("");
			}
			
			if(soud4Biz != null && !soud4Biz.isCustomizeGlobal())
			{
				soud4Biz.setGlobalClientID(oud4Biz.getGlobalClientID());
				soud4Biz.setGlobalRedirectURI(oud4Biz.getGlobalRedirectURI());
			}
			
			if(!oud4Biz.isCustomizeChina())
			{
				oud4Biz.setChinaClientID("");
				oud4Biz.setChinaRedirectURI("");
			}
			
			if(soud4Biz != null && !soud4Biz.isCustomizeChina())
			{
				soud4Biz.setChinaClientID(oud4Biz.getChinaClientID());
				soud4Biz.setChinaRedirectURI(oud4Biz.getChinaRedirectURI());
			}
		}
	};
	
	/**
	 * Discards the form and tells the browser to go back to the policy edit page with an
	 * "ajaxCancel" header value.
	 */
	static public final ITrigger<EditCustomDestination> cancelTrigger = new ITrigger<EditCustomDestination>()
	{
		@Override
		public ActionForward execute(
			StrutsAction<?> action,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		{
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), 
				"ajaxCancel");
		}
	};
	
	/**
	 * Returns null, which means no forward and no action.
	 */
	static public final ITrigger<EditCustomDestination> emptyTrigger = new ITrigger<EditCustomDestination>()
	{
		@Override
		public ActionForward execute(
			StrutsAction<?> action,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		{
			return null;
		}
	};
	
	/**
	 * Removes, in place, every option whose value the admin's destination settings do not allow.
	 * Iterator.remove avoids a ConcurrentModificationException while looping. A null admin or null
	 * list leaves everything unchanged.
	 */
	public static void reviseDestList(Admin admin, ArrayList<SelectOption> destList)
	{
		if(admin == null || destList == null)
			return;
		
		Admin$DestinationSettings destinationSettings = admin.getDestinationSettings();
		
		Iterator<SelectOption> destListIterator = destList.iterator();
		while(destListIterator.hasNext())
		{
			SelectOption destOption = destListIterator.next();
			if(!destinationSettings.isDestAllowed(destOption.getValue()))
			{
				destListIterator.remove();
			}
		}
	}
	
	// ID is either NEW_ROW_ID or the hash code of an existing destination row
	private void editCustomDestination(EditPolicyBean editPolicyBean, String ID, 
		HttpServletRequest request, EditCustomDestinationBean editUDBean)
	{
		if(ID == null || "".equals(ID) || request == null || editUDBean == null)
			return;
		
		EditCustomDestinationBean cdBean = null;
		// Requires the backup-set settings and their destination options to be non-null; execute
		// checks only the policy bean.
		List<EditCustomDestinationBean> editCustomDestinationList = editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList();
		if(!NEW_ROW_ID.equals(ID))
		{
			Iterator<EditCustomDestinationBean> cdIterator = editCustomDestinationList.iterator();
			while(cdIterator.hasNext())
			{
				EditCustomDestinationBean cBean = cdIterator.next();
				// The id must be the decimal hashCode of a row. A non-numeric id throws
				// NumberFormatException. If no row matches, cdBean stays null and the form is left
				// unchanged.
				if(cBean.hashCode() != Integer.parseInt(ID))
					continue;
				
				cdBean = cBean;
				break;
			}
		}
		else
		{
			// A new row offers only destinations the policy owner's admin may use. For example, if
			// filtering leaves [GDrive, Dropbox], the new bean defaults to GDrive with empty
			// sub-beans and mode "add". An empty list loads nothing.
			ArrayList<SelectOption> destList = EditUser.getDestinationList(request, 
				false, false, false, false, editCustomDestinationList, false, true);
			
			String owner = editPolicyBean.getGeneral().getOwner();			
			Admin admin = AccountManager.getAdmin(owner);
			
			reviseDestList(admin, destList);
			
			if(destList.isEmpty()) 
				return;
			
			SelectOption destOption = destList.get(0);
			cdBean = new EditCustomDestinationBean(
				EditUser.getDestinationResKey(IConstant$Cloud.valueOf(destOption.getValue())), 
				destOption.getValue(), destList, new EditCustomDestinationBean$GDriveBean(),
					new EditCustomDestinationBean$OneDriveBean(), 
					new EditCustomDestinationBean$OneDrive4BizBean(),
					new EditCustomDestinationBean$DropboxBean(), 
					new EditCustomDestinationBean$AmazonCloudDriveBean(), "add", false, true, false);
		}
		
		if(cdBean == null) 
			return;
		
		// Copies the selected or new row into the form bean that the page renders.
		cdBean.clone(editUDBean);
	}

	/**
	 * Picks one of four button sets: add or edit, depending on whether ID is NEW_ROW_ID, each with
	 * or without help according to HelpManager.
	 */
	private void setButtons(String ID, EditCustomDestinationBean bean, 
		HttpServletRequest request)
	{
		if(bean == null)
			return;

		if(NEW_ROW_ID.equals(ID))
		{
			if(HelpManager.isShowHelp(request))
				bean.setRightButtons(EditCustomDestinationBean.RIGHT_BUTTONS_ADD);
			else
				bean.setRightButtons(EditCustomDestinationBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			if(HelpManager.isShowHelp(request))
				bean.setRightButtons(EditCustomDestinationBean.RIGHT_BUTTONS_EDIT);
			else
				bean.setRightButtons(EditCustomDestinationBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

}
