/*
 * Struts action that prepares the first page of a Google Workspace restore: it checks the session,
 * validates the user, picks the button set and fills the form bean with the backup set's
 * destinations. Document-copy destinations go into a separate drop-down headed by a "normal
 * destination only" entry, and all other destinations go into the normal destination list. Next
 * forwards to the "sourceType" page with the user and backup set in the query, Cancel shuts down
 * the restore session and returns to the edit-user page through an ajax header, and Help does
 * nothing. The triggers and button arrays are static and shared by every request.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ParamEncoder;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.GetEncryptionKeyFile;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GwsRestoreFrom extends RestoreFrom
{
	/**
	 * getSelf hands this single instance to the user validation in execute.
	 */
	private static final GwsRestoreFrom sharedInstance = new GwsRestoreFrom();
	
	public static final ITrigger<GwsRestoreFrom> nextTrigger = (action, mapping, form, request, response) ->
	{
		GwsRestoreFileBean bean = (GwsRestoreFileBean) form;
		
		ActionForward forward = action.getActionForward(mapping, "sourceType", request, response);
		if (forward != null)
		{
			// The username goes through ParamEncoder, the backup set ID is appended as is, and
			// new=Y is added to the query.
			forward.setPath(forward.getPath() + "?username=" + ParamEncoder.encode(bean.getUserName()) + "&backupSetID=" + bean.getBackupSet() + "&new=Y");
		}
		
		return forward;
	};
	
	public static final ITrigger<GwsRestoreFrom> cancelTrigger = (action, mapping, form, request, response) ->
	{
		GwsRestoreFileBean bean = (GwsRestoreFileBean) form;
		
		String nextTabLink = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		// The restore session state is shut down before the ajax cancel header sends the browser
		// to the edit-user page.
		SessionManager.shutdownRestoreSetInSession(request.getSession());
		
		return executeNAddHeader(request, response, nextTabLink, "ajaxCancel");
	};
	
	/**
	 * Returns a null forward, so pressing Help triggers no navigation.
	 */
	public static final ITrigger<GwsRestoreFrom> helpTrigger = (action, mapping, form, request, response) -> null;
	
	private static final TabInfo[] noTabs = new TabInfo[0];
	
	/**
	 * Chosen by setButtons when help is enabled for the request and allowed by privilege.
	 */
	private static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",   "images/btn_ico_next_72.png",   nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   helpTrigger),
	};
	
	private static final ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",   "images/btn_ico_next_72.png",   nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};
	
	@Override
	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
	{
		String debugStr = "";
		
		HttpSession session = request.getSession();
		GwsRestoreFileBean bean = (GwsRestoreFileBean) form;
		SystemSession sysSession = (SystemSession) session.getAttribute("system");
		
		User user = (User) session.getAttribute("user");
		try
		{
			// Sends the request to logon only when both the system session and the user are
			// missing; either one is enough to go on.
			if (sysSession == null && user == null)
				return getActionForward(mapping, "system-logon", request, response);
			
			// A real forward from validation is returned at once; an ajax result means the
			// response was already written, so null is returned.
			ActionForward validateUserActForward = getActionForward(getSelf(), bean, mapping, request, response);
			if (isForward(validateUserActForward))
			{
				return validateUserActForward;
			}
			else if (isAjax(validateUserActForward))
			{
				return null;
			}
			
			Policy policy = null;
			
			// Only a user login loads a policy; a system login passes null with sysAccess true.
			if (user != null)
			{
				policy = PolicyLoader.getPolicy(user, false);
			}
			
			setButtons(request, sysSession != null, policy, bean);
			
			return editRestoreFromDest(mapping, request, bean, response);
		}
		catch (Throwable e)
		{
			// Every throwable, including those rethrown unchanged by editRestoreFromDest, ends
			// here: its message goes on the bean, it is logged and the "failure" forward is used.
			bean.setErrorMessage(e.getMessage());
			e.printStackTrace();
			// Record the error in the system log
			ServerContext.getSystemLogManager().log(e, debugStr, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	protected ActionForward editRestoreFromDest(ActionMapping mapping,
	                                            HttpServletRequest request,
	                                            GwsRestoreFileBean bean,
	                                            HttpServletResponse response)
	{
		try
		{
			bean.setErrorMessage("");
			// Request parameters overwrite the bean's username and backup set before they are used
			// in the lookups below.
			initialize(request, bean);
			User user = ServerContext.getUserManager().getUser(bean.getUserName());
			bean.setOwner(user.getOwner());
			
			BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
			// For example a set named "Daily" with ID "123" is shown as "Daily (123)".
			bean.setBackupSetName(backupSet.getName() + " (" + bean.getBackupSet() + ")");
			
			// GWS Document Copy Destinations are listed apart from the normal destinations.
			List dsList = backupSet.getDestinationSettings().getDestinationList();
			// With no destinations the localized message is thrown and reaches the bean as its
			// error message through execute.
			if (dsList == null || dsList.isEmpty())
				throw new Exception(MessageLookup.getMessage(request, "cbs.DestNotAvailable"));
			
			List<DestinationBean> destBeanList = new ArrayList();
			List<SelectOption> docCopyDestList = new ArrayList();
			// This entry with an empty value is always first, so the list holds at least one
			// option.
			docCopyDestList.add(new SelectOption(CoreMessages.MessageBundle.getMessage("RESTORE_WITH_NORMAL_DEST_ONLY", MessageLookup.getLocale(request)), ""));
			// Shared across the whole loop and passed to every getDestName call.
			Map userMap = new HashMap();
			
			for (Object o : dsList)
			{
				AbstractDestination destination = (AbstractDestination) o;
				
				String backupJobID = destination.getStatistics().getLastIndexUploadedBackupJobID();
				// Only a non-empty job ID is converted; null or "" is kept as it is.
				if (backupJobID != null && !"".equals(backupJobID))
					backupJobID = GetEncryptionKeyFile.getLastIndexUploadedBackupJobID(backupJobID);
				
				String imageURL = "";
				try
				{
					// If the image URL lookup throws IOException or SQLException, imageURL stays
					// "" and the destination is still listed.
					imageURL = EditBackupReport.getCustDestTypeImageURL(destination.getID(), true, destination.getType(), request);
				}
				catch (IOException e)
				{}
				catch (SQLException e)
				{}
				
				Locale locale = MessageLookup.getLocale(request);
				
				// GWS Document Copy Destination.
				if (destination instanceof GwsDocCopyDestination)
				{
					// The option text is the destination name followed, in parentheses, by
					// "Google", a localized account label and the account's display name; the
					// option value is the destination ID.
					String optionText = destination.getName() + " (Google " + MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((GwsDocCopyDestination) destination).getUserDisplayName() + ")";
					docCopyDestList.add(new SelectOption(optionText, destination.getID()));
				}
				else
				{
					String owner = EditUserProfileBean.getOwner(request);
					String fullDestName = EditUserProfileBean.getDestName(locale.toString(), destination, null, userMap, owner);
					
					DestinationBean destinationBean = new DestinationBean(false, imageURL, destination.getID(),
					                                                      fullDestName, backupJobID, "");
					destBeanList.add(destinationBean);
				}
			}
			
			bean.setDestinationList(destBeanList);
			// A destination already chosen is kept; otherwise the first normal destination becomes
			// the default, if there is one.
			if ((bean.getDestID() == null || bean.getDestID().isEmpty()) && !destBeanList.isEmpty())
				bean.setDestID(destBeanList.get(0).getId());
			
			bean.setGwsDocCopyDestinationList(docCopyDestList);
			// More than one option means at least one document-copy destination exists, and the
			// first of them is preselected, replacing any earlier choice.
			if (docCopyDestList.size() > 1)
				bean.setGwsDocCopyDestID(docCopyDestList.get(1).getValue());
			
			bean.setConfirmMessage("");
			
			ActionForward forward = getActionForward(mapping, "success", request, response);
			// Carries the incoming query string over to the success page.
			if (forward != null && request.getQueryString() != null)
			{
				forward.setPath(forward.getPath() + "?" + request.getQueryString());
			}
			return forward;
		}
		catch (Throwable t)
		{
			// Rethrows t unchanged for execute to handle; the returned value is never used.
			throw sneakyThrow(t);
		}
	}
	
	protected void initialize(HttpServletRequest request, GwsRestoreFileBean bean)
	{
		String username = request.getParameter("username");
		String backupSetID = request.getParameter("backupSetID");
		String prev = request.getParameter("prev");
		
		// restoreSite is reset only on a fresh entry (new=Y) that is not a return from a later
		// page (prev=Y).
		if ("Y".equals(request.getParameter("new")) && !"Y".equals(prev))
		{
			bean.setRestoreSite(false);
		}
		
		// A missing or empty parameter leaves the bean's current value in place.
		if (username != null && !"".equals(username))
		{
			bean.setUserName(username);
		}
		
		if (backupSetID != null && !"".equals(backupSetID))
		{
			bean.setBackupSet(backupSetID);
		}
	}
	
	protected void setButtons(HttpServletRequest request, boolean sysAccess, Policy policy, GwsRestoreFileBean bean)
	{
		// With no bean there is nothing to set, so no tabs or buttons change.
		if (bean == null)
		{
			return;
		}
		
		bean.setTabs(noTabs);
		
		// Help is shown only when HelpManager enables it for the request and the Help privilege is
		// readable for this login.
		boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(sysAccess, policy, PrivilegeConstant$Privilege.Help.getID());
		bean.setRightButtons(isShowHelp ? buttonsWithHelp
		                                : buttonsWithoutHelp);
	}
	
	protected GwsRestoreFrom getSelf()
	{
		return sharedInstance;
	}
	
	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so a checked throwable leaves without being
		// declared or wrapped.
		throw (T) thrown;
	}
}
