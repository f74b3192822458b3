/*
 * Builds the first restore-wizard page for a Google Workspace backup set, where the user picks a
 * normal destination and, optionally, a Google Workspace document-copy destination. execute checks
 * the session for a system or end-user login and lets the shared button handling answer a pressed
 * button. It then sets the right-hand buttons and calls editRestoreFromDest, which copies username
 * and backupSetID from the request into the form bean and splits the set's destinations into two
 * lists. Next forwards to the source-type step with new=Y so that step starts fresh, and Cancel
 * returns to the edit-user page through an ajax header.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.GetEncryptionKeyFile;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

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

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GwsRestoreFrom extends RestoreFrom
{
	private final static GwsRestoreFrom instance = new GwsRestoreFrom();
	/**
	 * Forwards to the sourceType mapping with the user and backup set as parameters, and new=Y
	 * makes the next step's initialize treat the request as a fresh entry. The user name is
	 * URL-encoded, while the backup set ID is appended as is.
	 */
	public final static ITrigger<GwsRestoreFrom> nextTrigger = (action, mapping, form, request, response) ->
	{
		GwsRestoreFileBean formBean = (GwsRestoreFileBean)form;
		
		ActionForward actionForward = getActionForward(mapping, "sourceType", request, response);
		
		if (actionForward != null)
		{
			actionForward.setPath(actionForward.getPath() + "?username=" + UrlEncoder.encode(formBean.getUserName()) + "&backupSetID=" + formBean.getBackupSet() + "&new=Y");
		}
		
		return actionForward;
	};
	/**
	 * Leaves the wizard for the edit-user page, answering through executeNAddHeader with the
	 * ajaxCancel marker instead of a Struts forward.
	 */
	public final static ITrigger<GwsRestoreFrom> cancelTrigger = (action, mapping, form, request, response) ->
	{
		GwsRestoreFileBean formBean = (GwsRestoreFileBean)form;
		String url = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		
		SessionManager.e(request.getSession());
		
		return executeNAddHeader(request, response, url, "ajaxCancel");
	};
	/**
	 * Returns null, so pressing Help yields no forward from this action.
	 */
	public final static ITrigger<GwsRestoreFrom> helpTrigger = (action, mapping, form, request, response) ->
	{
		return null; 
	};
	
	private final static TabInfo[] emptyTabs = new TabInfo[] {};
	
	/**
	 * Picked by setButtons only when help is shown and the Help privilege is readable; otherwise
	 * buttonsWithoutHelp is used.
	 */
	@SuppressWarnings("unchecked")
	private final static ButtonInfo[] buttonsWithHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	@SuppressWarnings("unchecked")
	private final static ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	
	/**
	 * Returns the shared instance that execute passes to getActionForward for button handling.
	 */
	protected GwsRestoreFrom getSelf()
	{
		return instance;
	}
	
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		String message = "";
		HttpSession session = request.getSession();
		GwsRestoreFileBean formBean = (GwsRestoreFileBean)actionForm;
		LoginUser systemUser = (LoginUser)session.getAttribute("system");
		User user = (User)session.getAttribute("user");
		
		try
		{
			// Either a system login or an end-user login is enough; with neither, the request goes
			// to system-logon.
			if ((systemUser == null) && (user == null))
			{
				return getActionForward(actionMapping, "system-logon", request, response);
			}
			
			// When a button trigger produced a forward, that forward is returned. When it answered
			// over ajax, null tells Struts that no forward is needed.
			ActionForward redirectFwd = getActionForward(getSelf(), formBean, actionMapping, request, response);
			if (isForward(redirectFwd))
			{
				return redirectFwd;
			}
			else if (isAjax(redirectFwd))
			{
				return null;
			}
			
			// The policy is looked up only for an end user and stays null for a system user.
			setButtons(request, systemUser != null, user != null ? PolicyUtil.getPolicy(user, false) : null, formBean);
			
			return editRestoreFromDest(actionMapping, request, formBean, response);
		}
		catch (Throwable e)
		{
			formBean.setErrorMessage(e.getMessage());
			e.printStackTrace();
			
			ServerConfig.getSystemLogger().logError(e, message, "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}
	
	@SneakyThrows
	protected ActionForward editRestoreFromDest(ActionMapping mapping, HttpServletRequest request, GwsRestoreFileBean formBean, HttpServletResponse response)
	{
		List<DestinationBean> destinationBeans = null;
		List<SelectOption<String, String>> gwsDocCopyDestBeans = null;
		
		// Clears the previous error and destination. destID is set again below from the normal
		// destinations.
		formBean.setErrorMessage("");
		formBean.setDestID("");
		
		// Must run before the lookups below, since it fills userName and backupSet from the
		// request.
		initialize(request, formBean);
		
		// Get User
		User user = ServerConfig.removeUnsafeUserXmlValues().getUser(formBean.getUserName());
		formBean.setOwner(user.getOwner());
		
		// Get Backup Set
		BackupSet backupSet = user.getBackupSet(formBean.getBackupSet());
		formBean.setBackupSetName(backupSet.getName() + " (" + formBean.getBackupSet() + ")");
		
		List<AbstractDestination> destinationList = backupSet.getDestinationSettings().getDestinationList();
		if (destinationList != null && !destinationList.isEmpty())
		{
			destinationBeans = new ArrayList<>();
			gwsDocCopyDestBeans = new ArrayList<>();
			// Entry 0 is the "normal destination only" option with an empty value, so index 1 is
			// the first real document-copy destination.
			gwsDocCopyDestBeans.add(new SelectOption<>(ObxMessages.bundle.getMessage("RESTORE_WITH_NORMAL_DEST_ONLY", WebResources.getRequestLocale(request)), ""));
			
			Map<String, String> destIDtoCustomizedName = new HashMap<String, String>();
			for (AbstractDestination destination : destinationList)
			{
				// Converted through GetEncryptionKeyFile only when present; null or empty is
				// passed to the bean unchanged.
				String lastIndexUploadedBackupJobID = destination.getStatistics().getLastIndexUploadedBackupJobID();
				if ((lastIndexUploadedBackupJobID != null) && !"".equals(lastIndexUploadedBackupJobID))
				{
					lastIndexUploadedBackupJobID = GetEncryptionKeyFile.getLastIndexUploadedBackupJobID(lastIndexUploadedBackupJobID);
				}
				
				String imageURL = "";
				try
				{
					// A failed icon lookup leaves imageURL empty, and the destination is still
					// listed.
					imageURL = EditBackupReport.getCustDestTypeImageURL(destination.getID(), true, destination.getType(), request);
				}
				catch(IOException e)
				{
					// ignore if unable to get customized icon url
				}
				catch(SQLException e)
				{
					// ignore if unable to get customized icon url
				}
				
				Locale locale = WebResources.getRequestLocale(request);
				// Document-copy destinations go to the select list, labelled with their Google
				// account; every other type becomes a DestinationBean.
				if (destination instanceof GwsDocCopyDestination)
				{
					String displayName = destination.getName()
							+ " (" + "Google " + WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((GwsDocCopyDestination)destination).getUserDisplayName() + ")";
					gwsDocCopyDestBeans.add(new SelectOption<>(displayName, destination.getID()));
				}
				else
				{
					String langCode = WebResources.getLanguageCode(locale);
					String destName = EditUserProfileBean.getDestName(langCode, destination, null, destIDtoCustomizedName, EditUserProfileBean.getOwner(request));
					destinationBeans.add(new DestinationBean(false, imageURL, destination.getID(), destName, lastIndexUploadedBackupJobID, ""));
					// Overwritten for each normal destination, so the last one in list order ends
					// up preselected. For example, destinations A, G (document copy), B give
					// destID B.
					formBean.setDestID(destination.getID());
				}
			}
			formBean.setDestinationList(destinationBeans);
			formBean.setGwsDocCopyDestinationList(gwsDocCopyDestBeans);
			// Preselects the first document-copy destination when one exists. For example, two
			// document-copy destinations make a three-entry list, and index 1 is chosen.
			if (gwsDocCopyDestBeans.size() > 1)
			{
				formBean.setGwsDocCopyDestID(gwsDocCopyDestBeans.get(1).getValue());
			}
		}
		else
		{
			// Having no destinations at all is an error, and the exception propagates to the catch
			// in execute.
			throw new Exception(WebResources.getRequestMessage(request, "cbs.DestNotAvailable"));
		}
		
		formBean.setConfirmMessage("");
		
		ActionForward actionForward = getActionForward(mapping, "success", request, response);
		if (actionForward != null)
		{
			// Carries the incoming query string onto the success page, so parameters such as
			// username and backupSetID reach it.
			actionForward.setPath(actionForward.getPath() + "?" + request.getQueryString());
		}
		
		return actionForward;
	}
	
	/**
	 * Copies username and backupSetID only when non-empty, so a postback without them keeps the
	 * bean's values. A fresh entry (new=Y without prev=Y) resets restoreSite to false.
	 */
	protected void initialize(HttpServletRequest request, GwsRestoreFileBean formBean)
	{
		String username = request.getParameter("username");
		String backupSetID = request.getParameter("backupSetID");
		String prevParam = request.getParameter("prev");
		if ("Y".equals(request.getParameter("new")) && !"Y".equals(prevParam))
		{
			formBean.setRestoreSite(false);
		}
		
		if (username != null && !"".equals(username))
		{
			formBean.setUserName(username);
		}
		
		if (backupSetID != null && !"".equals(backupSetID))
		{
			formBean.setBackupSet(backupSetID);
		}
	}
	
	/**
	 * A null bean is ignored. This step shows no tabs.
	 */
	protected void setButtons(HttpServletRequest request, boolean isSysUser, Policy policy, GwsRestoreFileBean formBean)
	{
		if (formBean == null)
		{
			return;
		}
		
		formBean.setTabs(emptyTabs);
		
		formBean.setRightButtons(HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSysUser, policy, PrivilegeConstant$Privilege.Help.getID()) ? buttonsWithHelp : buttonsWithoutHelp);
	}
	
}
