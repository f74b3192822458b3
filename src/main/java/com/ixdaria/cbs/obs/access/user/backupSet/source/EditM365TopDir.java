/*
 * Struts action for the dialog where the user picks the top directory of a Microsoft 365 filter
 * from a source tree. execute first sends users who are not logged in to the logon page and then
 * runs any OK or Cancel trigger. Otherwise it builds the tree through loadTree and sets the
 * buttons. OK copies the tree's chosen path and virtual path into the filter bean. Cancel marks
 * the tree for reset, so the next load starts from an empty EditM365FilterTreeBean. State passes
 * through the filter form bean and through the session attributes EditUserBean, EditBackupSetBean
 * and EncryptionKey_ followed by the backup set id.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Folder; // Office365FolderType (in no file) = built Office365Folder: the folder kind Office365Attribute.getFolder returns and Office365DummyFolder implements
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.Office365SharePointBackupMgr; // Office365SourceBrowser (in no file) -> the manager getOffice365Session returns
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants$ExchangeShortcutAttribute;
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365FileNode (in no file) -> built CloudNode (same 5-arg folder form)
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Comparator;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditM365TopDir extends EditTabs<EditM365TopDir> implements IConstant
{

	public static final ITrigger<EditM365TopDir> okTrigger = (action, mapping, form, request, response) ->
	{
		EditM365FilterBean editM365FilterBean = (EditM365FilterBean) form;
		// With no form there is nothing to save, and a null forward is returned.
		if (editM365FilterBean == null) return null;

		try
		{
			// The path is the real location and the virtual path is the display form; both come
			// from the tree's current selection.
			String topDir = editM365FilterBean.getEditFilterTreeBean().getPath();
			String topDirVirtual = editM365FilterBean.getEditFilterTreeBean().getVirtualPath();

			editM365FilterBean.setTopDir(topDir);
			editM365FilterBean.setTopDirVirtual(topDirVirtual);
			editM365FilterBean.setReload(false);
		}
		catch(Exception e)
		{
			// Any failure while copying is logged as a GUI configuration error and returned as an
			// error forward carrying the exception message.
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.create(e.getMessage());
		}

		// Returns to the parent M365 filter page with an ajaxOK header instead of rendering this
		// dialog.
		return executeNAddHeader(request, response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditM365TopDir> cancelTrigger = (action, mapping, form, request, response) ->
	{
		EditM365FilterBean editM365FilterBean = (EditM365FilterBean) form;
		// The selection itself is left alone here; loadTree replaces the whole tree bean on the
		// next visit because of this flag.
		editM365FilterBean.setResetTree(true);

		return executeNAddHeader(request, response,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns a null forward, so the action does nothing for this trigger.
	 */
	public static final ITrigger<EditM365TopDir> noOpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Shared stateless instance handed to getActionForward, which uses it to dispatch triggers.
	 */
	private static final EditM365TopDir instance = new EditM365TopDir();

	@SuppressWarnings("unchecked")
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditM365FilterBean editM365FilterBean = (EditM365FilterBean)form;

		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User user = (User)session.getAttribute("user");

			// A request needs either a system (admin) session or a user session.
			if ((systemSession == null) && (user == null)) return getActionForward(mapping, "system-logon", request, response);

			// When a trigger produced a real forward, the tree is not rebuilt.
			ActionForward actionForward = getActionForward(instance, editM365FilterBean, mapping, request, response);
			if (isForward(actionForward)) return actionForward;

			// Admin logins have no user policy, so null is passed on and the privilege checks in
			// setButtons run without one.
			Policy policy = ((user == null) ? null : PolicyLoader.getPolicy(user, false));

			loadTree(request, user, editM365FilterBean, policy);

			setButtons(request, systemSession != null, policy, editM365FilterBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private static void loadTree(HttpServletRequest request, User user, EditM365FilterBean editM365FilterBean, Policy policy) 
	{
		// Read before anything else, so the later listing uses the path the page asked to reload.
		String relativePath = editM365FilterBean.getReloadPath();

		HttpSession session = request.getSession();
		EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
		// On an admin login the session holds no User, so the user being edited is looked up by
		// name.
		user = (user == null) ? ServerContext.getUserManager().getUser(editUserBean.getName()) : user;
		// Office365

		EditDestinationBean$Office365Bean$BackupScope backupScope = editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().getBackupScope();
		editBackupSetBean.getOthers().getEncryption();
		// The key is cached per backup set under EncryptionKey_ followed by the id; for id 42 the
		// attribute is EncryptionKey_42. The first request fills it from the form's key input.
		if(EditBackupSet.isAskEncryptionKey(editBackupSetBean))
		{
			String encryptionKey = (String)request.getSession().getAttribute("EncryptionKey_"+editBackupSetBean.getGeneral().getId());
			if(encryptionKey == null || encryptionKey.isEmpty())
			{
				encryptionKey = editM365FilterBean.getEncryptionKeyInput();
				request.getSession().setAttribute("EncryptionKey_"+editBackupSetBean.getGeneral().getId(), encryptionKey);
			}
			
			// Only with a non-empty key and an existing destination bean are the Office 365
			// settings applied to a clone of the stored backup set.
			if(encryptionKey != null && !encryptionKey.isEmpty() && editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean()!= null)
			{
				BackupSet obsBs = editBackupSetBean.getKey( request, editUserBean, (editBackupSetBean.getGeneral().getId())).clone();
				EditUser.editOffice365(obsBs.getApplicationSettings(), editBackupSetBean.getGeneral().getOffice365(), request, editUserBean.getClientType(), encryptionKey);
			}
		}
		
		// The edited bean is turned into a BackupSet so the Office 365 session is opened with the
		// settings currently on screen.
		BackupSet obsBackupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);
		Office365SharePointBackupMgr browser = SessionManager.getOffice365Session(user, request, obsBackupSet); // getSourceBrowser -> 009 getOffice365Session
		ServerContext.getCloudManager();

		// Lists the children of the synthetic root node built by getOffice365RootNode, starting
		// from an empty path.
		ArrayList sourceFiles = SourceExplorer.listChildren(browser, getOffice365RootNode(), "");

		// The reset must happen before the tree bean is read below, or a cancelled selection would
		// reappear.
		if (editM365FilterBean.isResetTree()) editM365FilterBean.setEditFilterTreeBean(new EditM365FilterTreeBean());
		// Cleared at once so only the first load after a Cancel starts a new tree.
		editM365FilterBean.setResetTree(false);

		ShowFileExplorerBean.TreeBean treeBean = editM365FilterBean.getEditFilterTreeBean().getAlternateLocationTree();
		// The filter is told whether the backup scope is LOGIN_USER and whether the type option is
		// MAILBOX_STANDARD_FOLDER; files are added under the top node returned by addTopNode.
		RestoreDestination.listFiles(addTopNode(treeBean), sourceFiles, relativePath, browser, obsBackupSet,
				treeBean, new SourceNodeFilter(EditDestinationBean$Office365Bean$BackupScope.LOGIN_USER.equals(backupScope), "MAILBOX_STANDARD_FOLDER".equals(editM365FilterBean.getTypeOption()), browser)); // browser.getSettings() -> the manager itself (it holds the settings)
		// Stores the filled tree back so the page and the OK trigger read the same tree.
		editM365FilterBean.getEditFilterTreeBean().setAlternateLocationTree(treeBean);
	}

	private static CloudNode getOffice365RootNode()
	{
		// Fixed root with the path "Office 365" and the label "Microsoft 365", typed as the
		// OFFICE365 dummy folder.
		return new CloudNode("Office 365", "Microsoft 365", "Microsoft 365", Office365DummyFolder.OFFICE365, true);
	}

	private static ShowFileExplorerBean.TreeBean addTopNode(ShowFileExplorerBean.TreeBean treeBean)
	{
		// A tree that already has nodes is returned as is, so repeated loads do not stack a second
		// Microsoft 365 top node.
		if ((treeBean != null) && (treeBean.getNodes().size() != 0)) {
			return treeBean;
		}

		// The label is HTML-escaped because it is rendered into the page.
		String name = StringEscapeUtils.escapeHtml4("Microsoft 365");

		ShowFileExplorerBean.TreeBean bean = new ShowFileExplorerBean.TreeBean( true, true,
				name, name, true, true, true, false, true, false,
				new ShowFileExplorerBean.FileBean("Office 365","Office 365"),
				true, SourceExplorer.getDefaultIcon(), null, null, null);

		// The new node is appended to the tree, and the node itself is returned so the listing is
		// placed beneath it.
		treeBean.getNodes().add(bean);
		return bean;
	}

	private void setButtons(HttpServletRequest request, boolean systemLogin, Policy policy, EditM365FilterBean editM365FilterBean)
	{
		if(editM365FilterBean == null) return;
		editM365FilterBean.setLeftButtons(EditM365FilterTreeBean.LEFT_BUTTONS);

		// Help is offered only when help display is on and the login may read the Help privilege.
		boolean isEnableHelp = HelpManager.isShowHelp(request)
				&& EditBackupSet.isEnableRead(systemLogin, policy, PrivilegeConstant$Privilege.Help.getID());

		if (isEnableHelp) 
		{ 
			editM365FilterBean.setRightButtons(EditM365FilterTreeBean.RIGHT_BUTTONS_EDIT);
		} 
		else 
		{
			editM365FilterBean.setRightButtons(EditM365FilterTreeBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

	public static String getVirtualPathForNode(CloudNode node)
	{
		// Nodes without an Office365Attribute have no virtual path and yield an empty string.
		if (node == null || node.getAttribute() == null) {
			return "";
		}

		Office365Attribute attribute = node.getAttribute() instanceof Office365Attribute o365Attribute ? o365Attribute : null; // built CloudNode.getAttribute is the FileAttribute base
		if (attribute == null) {
			return "";
		}

		Office365Folder folder = attribute.getFolder();
		// Only Exchange shortcut attributes that point at OneDrive, a personal site or a group
		// site resolve to their link target; every other node keeps its own path.
		if (attribute instanceof IOffice365Constants$ExchangeShortcutAttribute && (
				folder == Office365DummyFolder.ONEDRIVE ||
						folder == Office365DummyFolder.PERSONAL_SITE ||
						folder == Office365DummyFolder.GROUP_SITE))
		{
			return ((IOffice365Constants$ExchangeShortcutAttribute)attribute).getLinkTarget();
		}

		return node.getPath();
	}
	
	/**
	 * Orders source file nodes by name ignoring case, then in reverse natural order.
	 */
	@SuppressWarnings("unused")
	static Comparator<SourceFileNode> topDirComparator = (e1, e2) -> 
	{
		int result = e1.getEntry().getName().compareToIgnoreCase(e2.getEntry().getName());
		if (result != 0) return result;
		// Names equal ignoring case, such as "Docs" and "docs", fall back to the entries' own
		// compareTo with the arguments swapped.
		return e2.getEntry().compareTo(e1.getEntry());
	};

    // The names the top directory tree beans give the OK, Cancel and Help buttons.
    public static final ITrigger<EditM365TopDir> OK_TRIGGER = okTrigger;
    public static final ITrigger<EditM365TopDir> CANCEL_TRIGGER = cancelTrigger;
    /**
     * Help maps to the no-op trigger, so pressing it returns a null forward.
     */
    public static final ITrigger<EditM365TopDir> HELP_TRIGGER = noOpTrigger;
    // Orders the source tree's items by name ignoring case, as topDirComparator orders the top directories (SiteFilter.sortEntries).
    public static final Comparator<FileItem> ITEM_COMPARATOR = (e1, e2) -> e1.getName().compareToIgnoreCase(e2.getName());
}
