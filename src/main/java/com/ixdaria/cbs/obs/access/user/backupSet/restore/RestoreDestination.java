/*
 * Runs the restore-destination step of a web restore wizard. Struts calls execute, which requires
 * a system session or a logged-on user and first hands the request to the inherited
 * getActionForward. Otherwise it fills the form bean with one button row and, for cloud-file sets,
 * an alternate-location folder tree built by loadAlternateLocationExplorer, setTree, addTopNode
 * and the recursive listFiles. Tree nodes persist in the destination bean and are found again by
 * findTargetNode, so expansion, focus and checked state carry over between requests. The restore
 * button may reroute Office 365 or Dropbox Business alternate restores to their own pages;
 * otherwise restore validates the selection and starts the job with the AlternateInfo and user
 * options built from the bean. Office 365 and cloud sessions held in the HTTP session are closed
 * after each restore attempt and on cancel.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SharePointObjectType;
import com.ixdaria.ani.util.Filterable$Basic;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.SourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.SourceFileNode;
import com.ixdaria.cbs.obs.access.user.backupSet.source.SourceNodeFilter;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.DebugFlags; // cbs.Config (in no file) -> the web restore debug flag DebugFlags.restoreDebug
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
// 009 source-explorer family (in no file) on the built listing types: Office365FileNode -> CloudNode (same 5-arg folder form),
// Office365SourceBrowser / Office365BackupSource -> Office365BackupMgr (the manager SessionManager.getOffice365Session opens),
// BackupSource -> Object (an Office365BackupMgr or the CloudStorage itself; BackupSetStorage(bs, cs) -> cs), SharePoint node title -> display name
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo; // PathMappingInfo (in no file) = built DropboxBusinessAlternateInfo: the Dropbox Business original->target path map
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.Office365UserAlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365SiteAlternateInfo;
import com.ixdaria.obx.core.restore.file.UserOptionsBase; // RestoreOptions (in no file) = built UserOptionsBase, base of the RestoreLocation.*.UserOptions that RestoreLocation.getUserOptions returns
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * All fields are static, so nothing is kept per request on the action; request state lives in the
 * RestoreFileBean form and the HTTP session, and both constant interfaces let their constants be
 * used unqualified.
 */
public class RestoreDestination extends EditTabs<RestoreDestination> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Shared instance that execute passes to the inherited getActionForward; with no instance
	 * fields it carries no per-request state.
	 */
	private final static RestoreDestination actionInstance = new RestoreDestination();

	/**
	 * Prev button: looks up the mapping's source forward and appends the query parameter prev=Y to
	 * its path.
	 */
	public final static ITrigger<RestoreDestination> prevTrigger = (action, mapping, form, request, response) -> {

		ActionForward aaf = getActionForward(mapping, "source", request, response);

		// Only a non-null forward gets the parameter; a null one is returned unchanged.
		if (aaf != null)
			aaf.setPath(aaf.getPath() + "?prev=Y");
		return aaf;
	};

	/**
	 * Restore or Next button. Office 365 alternate restores return the alternateSite forward and
	 * Dropbox Business alternate restores return dropboxAlternate, in both cases without starting
	 * a job; every other case calls restore and then leaves the wizard. Any exception becomes an
	 * error forward carrying its message.
	 */
	public final static ITrigger<RestoreDestination> restoreTrigger = (action, mapping, form, request, response) -> {

		ActionForward af;
		RestoreFileBean bean = (RestoreFileBean) form;

		try
		{
			User user = ServerContext.getUserManager().getUser(bean.getUserName());
			BackupSet bs = user.getBackupSet(bean.getBackupSet());
			// Office 365 sets whose alternate location is shown get the set's own account settings
			// copied into the page's Office 365 bean and, for an alternate restore, the extra site
			// page.
			if (bs.isOffice365())
			{
				if (!bean.getRestoreDestination().isHideAlternateLocation())
				{
				    // Skipped when the chosen alternate location is ALTERNATE_AC; otherwise the
				    // set's Exchange Online destination, if any, fills the alternative location's
				    // Office 365 bean.
				    if (!RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(bean.getRestoreDestination().getAlternateLocation()))
				    {
					    EditDestinationBean$Office365Bean office365Bean = bean.getRestoreDestination().getAlternativeLocationBean().getOffice365();
					    Office365ExchangeOnlineDestination od = bs.getOffice365ExchangeOnlineDestination();
					    if(od != null) {
							// The password conversion runs on the result of clone(), so the object
							// the backup set returned is not itself handed to the converter.
							od = od.clone();
							SessionManager.convertDestinationPasswords(od, bs.getTokenEncryptionKey());
						    EditUser.convertOffice365Dest2Bean(od, request, office365Bean);
					    }
					}
					// An Office 365 alternate restore ends here with the alternateSite forward and
					// does not reach restore.
					if(bean.getRestoreDestination().restoreLocationType() == RestoreLocation.TYPE.ALTERNATE){
						if (!bean.getRestoreDestination().isHideAlternateLocation())
							return getActionForward(mapping, "alternateSite", request, response);
					}
				}
			}


			RestoreDestinationBean destinationBean = bean.getRestoreDestination();
			// Cloud-file sets restoring to an alternate location with Dropbox Business scope
			// return the dropboxAlternate forward; other cloud types fall through and restore to
			// the single alternate path.
			if (bs.isCloudFileType()
					&& destinationBean.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
			{
				if (destinationBean.isDropboxBusiness())
				{
					return getActionForward(mapping, "dropboxAlternate", request, response);
				}
			}

			// The message holds the mode, checksum and overwrite choices, plus the alternate path
			// only for an alternate-location restore, logged as system info.
			if (DebugFlags.restoreDebug) // Diagnostic option
			{
				ServerContext.getSystemLog().logMessage("[RestoreDestination.TRIGGER_RESTORE] Restore Mode = " + bean.getRestoreDestination().getRestoreMode() + 
                    (" Verify Checksum = " + destinationBean.isVerifyDeltaFileChecksum()) +
                    (" Overwrite File = " + destinationBean.isOverwriteFile()) +
                    (destinationBean.isAlternateLocationType() ? " Alternate Location = " + bean.getRestoreDestination().getAlternateLocationPath() : ""), "", "", SystemLog.Type.SystemInfo);
			}

			// restore throws when no destination is defined, when nothing is selected, or when the
			// start fails; the catch below turns any of these into an error forward.
			restore(request, bean);

			// A submit answers with a redirect to EditUser.do; otherwise executeNAddHeader answers
			// with ajaxCancel against the edit-user parent URL.
			String uid = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
			if (bean.isSubmit())
				af = new ActionForward("/obs/access/user/EditUser.do", true);
			else
				af = executeNAddHeader(request, response, uid, "ajaxCancel");
		}
		catch (Exception e)
		{
			// Only the message is kept; the exception itself is not logged here.
			af = ErrorForwards.getErrorForward(e.getMessage());
		}

		return af;
	};
	/**
	 * Cancel closes the Office 365 session, the cloud session and the restore set kept in the HTTP
	 * session, in that order, then returns to the edit-user parent just as a non-submit restore
	 * does.
	 */
	public final static ITrigger<RestoreDestination> cancelTrigger = (action, mapping, form, request, response) -> {
		String uid = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		SessionManager.closeOffice365Session(request.getSession());
		SessionManager.closeCloudSession(request.getSession());
		SessionManager.shutdownRestoreSetInSession(request.getSession());
		return executeNAddHeader(request, response, uid, "ajaxCancel");
	};
	/**
	 * Help returns no forward of its own.
	 */
	public final static ITrigger<RestoreDestination> helpTrigger = (action, mapping, form, request, response) -> null;
	/**
	 * The four button rows differ in two ways: the help rows add a Help button, and the next rows
	 * label the restore trigger Next instead of Restore; setButtons picks one row per request.
	 */
	private final static ButtonInfo[] restoreHelpButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private final static ButtonInfo[] nextHelpButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private final static ButtonInfo[] restoreButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private final static ButtonInfo[] nextButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Makes sure the session holds a RestoreFileBean under restoreFileExplorer, creating and
	 * storing an empty one on first use; a null session or bean leaves the session untouched.
	 */
	private static <B extends AbstractAlternateBean> void setSession(HttpSession session, RestoreFileBean<B> bean)
	{
		if (session == null || bean == null)
			return;

		RestoreFileBean r = (RestoreFileBean) session.getAttribute("restoreFileExplorer");

		if (r == null)
		{
			r = new RestoreFileBean();
			session.setAttribute("restoreFileExplorer", r);
		}

		r.clone(r);
	}

	@SneakyThrows
	private static void validateRestore(HttpServletRequest request, RestoreFileBean<? extends AbstractAlternateBean> bean, RestoreSet rs, User user, BackupSet bs)
	{
		if (bean == null || bs == null)
			return;

		// An empty selected-source list stops the restore with the localized SelectSourceMessage
		// before any restore-set or session work.
		boolean isSourceSelected = bean.getListIndexFile().getSelectedSource().size() != 0;
		if (!isSourceSelected)
			throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));

		// For a site restore that is not to an alternate location, the set's Office 365 session
		// checks the site collections selected in the restore set; alternate restores skip the
		// check.
		if (bean.isRestoreSite() && !bean.getRestoreDestination().isAlternateLocationType())
		{
			// verify the site collection path still exist
			SessionManager.getOffice365Session(user, request, bs).checkSelectedSiteCollectionsExist(rs); // MS365AlternateSite (in no file) -> the session's Office 365 manager of the set (009 SessionManager), its original-site check
		}
	}

	/**
	 * Starts the restore job for the bean's selection. A missing user or backup set makes it
	 * return silently. The first destination's ID is used to fetch the session's RestoreSet, which
	 * validateRestore checks before the filter and target path are built. If the job fails to
	 * start, the restore set is closed and the same exception is rethrown. The Office 365 and
	 * cloud sessions are closed whether the start succeeds or fails.
	 */
	public static void restore(HttpServletRequest request, RestoreFileBean<? extends AbstractAlternateBean> bean)
	{
		HttpSession session = request.getSession();

		// Runs before the user lookup, so the explorer attribute exists even when the method
		// returns early.
		setSession(session, bean);

		User user = ServerContext.getUserManager().getUser(bean.getUserName());
		BackupSet bs;

		if (user == null)
			return;

		bs = user.getBackupSet(bean.getBackupSet());
		if (bs == null)
			return;

		String destID = "";

		// A null or empty destination list is an error; otherwise only the first destination's ID
		// is used to find the restore selection.
		List<AbstractDestination> dl = bs.getDestinationSettings().getDestinationList();
		if (dl == null || dl.isEmpty())
			throw new RuntimeException("[RestoreDestination.restore] No destination defined.");

		destID = dl.get(0).getID();
		// The session's selection is cast to RestoreSet; validation runs against it before
		// takeRestoreSelection, so a failed validation leaves the session's selection untouched.
		RestoreSet rs = (RestoreSet) SessionManager.getRestoreSelection(user, bs, destID, request);

		validateRestore(request, bean, rs, user, bs);

		try
		{
			// From here on, any exception closes the restore set in the catch below before being
			// rethrown.
			SessionManager.takeRestoreSelection(request, session, false);

			// The list-index bean supplies the filter pattern and the job name; a job equal to
			// ALL_FILES is passed to startRestore as its all-files flag.
			ListIndexFileBean listIndexFileBean = (ListIndexFileBean) bean.getListIndexFile();

			// The first argument is true only for a site collection source.
			// RestoreFilter (in no file) -> built Office365FilterSet of the same (site collections, debug view, restore set) form;
			// its pattern/type/target slots take the page's filter (the built set applies them only when a pattern is given).
			boolean siteCollections = RestoreSet$SourceType.SITE_COLLECTIONS == rs.getSourceType();
			// A null and an empty pattern are treated the same and pick the short constructor; a
			// non-empty pattern also passes the page's filter type and target, with null in the
			// fourth slot.
			String filterPattern = listIndexFileBean.getFilterPattern();
			Office365FilterSet filter = filterPattern == null || filterPattern.isEmpty()
					? new Office365FilterSet(siteCollections, DebugFlags.restoreDebug, rs)
					: new Office365FilterSet(filterPattern, ListRestoreSource.getFilterType(listIndexFileBean), ListRestoreSource.getFilterTarget(listIndexFileBean), null, siteCollections, DebugFlags.restoreDebug, rs);

			// The target path depends on the location type: RAW writes under the user's temp
			// directory, so backup set ID 42 gives tempDir/Restore-42; ALTERNATE takes the page's
			// alternate path; any other type gets an empty string.
			String targetLocation = "";
			if (bean.getRestoreDestination().restoreLocationType() == RestoreLocation.TYPE.RAW)
				targetLocation = new File(user.getTempDir(), "Restore-" + bs.getID()).getAbsolutePath();
			else if (bean.getRestoreDestination().restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
				targetLocation = bean.getRestoreDestination().getAlternateLocationPath();

			// @formatter:off
			ServerContext.getRestoreManager().startRestore(
					user,
					bs,
					rs,
					bean.getRestoreDestination().restoreLocationType(),
					targetLocation,
					ListIndexFileBean$Job.ALL_FILES.getName().equals(bean.getListIndexFile().getJob()),
					bean.getRestoreDestination().isOverwriteFile(),
					bean.getRestoreDestination().isVerifyDeltaFileChecksum(),
					getAlternateInfo(bean),
			        getUserOptions(bean),
					null,
					filter);
			// @formatter:on
		}
		catch (Exception e)
		{

			// Closing here releases the restore set when the start fails; a failed close is only
			// logged, so the original exception still reaches the caller.
			try
			{
				SessionManager.closeRestoreSelection(rs, false);
			}
			catch (IOException ioe)
			{
				ServerContext.getSystemLog().logError("[RestoreDestination.restore] Unable to shutdown restore set", ioe, "", "", SystemLog.Type.SystemError);
			}

			throw e;
		}
		finally
		{
			// Runs on both paths, so neither session outlives the restore request; the restore set
			// is closed only on the failure path above.
			SessionManager.closeOffice365Session(request.getSession());
			SessionManager.closeCloudSession(request.getSession());
		}
	}

	/**
	 * Builds the job's alternate-location details, or returns null for a non-alternate restore or
	 * for an alternate restore that is neither mail-level Office 365 nor Dropbox Business. The
	 * mail-level branch copies the Office 365 bean's user name, both refresh tokens, region, proxy
	 * flag and region app ID into a site or user info object. The Dropbox Business branch maps
	 * each original path to its target path.
	 */
	public static AlternateInfo getAlternateInfo(RestoreFileBean<? extends AbstractAlternateBean> bean)
	{
		RestoreDestinationBean restoreDestinationBean = bean.getRestoreDestination();
		if (restoreDestinationBean != null && restoreDestinationBean.isAlternateLocationType())
		{
			if (restoreDestinationBean.isShowMailLevelLocation())
			{
				EditDestinationBean$Office365Bean office365Bean = restoreDestinationBean.getAlternativeLocationBean().getOffice365();
				// Site restores always use the alternate path chosen on the page.
				if (bean.isRestoreSite())
				{
					Office365SiteAlternateInfo siteBackup = new Office365SiteAlternateInfo();
					siteBackup.setPath(restoreDestinationBean.getAlternateLocationPath());
					siteBackup.setUsername(office365Bean.getUsername());
					siteBackup.setGraphRefreshToken(office365Bean.getGraphRefreshToken());
					siteBackup.setModernRefreshToken(office365Bean.getModernRefreshToken());
					siteBackup.setRegion(office365Bean.getRegion());
					siteBackup.setProxy(office365Bean.isProxy());
					siteBackup.setRegionAppId(office365Bean.getRegionApp().appId);
					return siteBackup;
				}
				else
				{
					Office365UserAlternateInfo userBackup = new Office365UserAlternateInfo();
					// When the alternate location is hidden, the path comes from the account
					// instead: user name u1 gives Office 365/Users/u1.
					userBackup.setPath(restoreDestinationBean.isHideAlternateLocation() ? "Office 365/Users/" + office365Bean.getUsername() : restoreDestinationBean.getAlternateLocationPath());
					userBackup.setUsername(office365Bean.getUsername());
					userBackup.setGraphRefreshToken(office365Bean.getGraphRefreshToken());
					userBackup.setModernRefreshToken(office365Bean.getModernRefreshToken());
					userBackup.setRegion(office365Bean.getRegion());
					userBackup.setProxy(office365Bean.isProxy());
					userBackup.setRegionAppId(office365Bean.getRegionApp().appId);
					return userBackup;
				}
			}
			else if (restoreDestinationBean.isDropboxBusiness())
			{
				// Keys are original paths, so two alternate beans with the same original path
				// leave only the later target in the map.
				Map<String, String> pathMappings = new HashMap<String, String>();
				for (AbstractAlternateBean altBean : bean.getRestoreDestination().getAlternateBean())
					pathMappings.put(altBean.getOriginalPath(), altBean.getTargetPath());

				return new DropboxBusinessAlternateInfo(pathMappings);
			}
		}
		return null;
	}

	/**
	 * Returns null unless a mail-level location is shown, which setAlternateLocation turns off for
	 * every cloud-file set. Site restores take their operation mode from the page's restore mode
	 * through Mode.getInstance; all other restores use MERGE_IF_EXIST.
	 */
	public static UserOptionsBase getUserOptions(RestoreFileBean<? extends AbstractAlternateBean> bean)
	{
		if (!bean.getRestoreDestination().isShowMailLevelLocation())
			return null;

		RestoreLocation.Office365SharePointOnline.UserOptions userOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();

		userOptions.setOperationMode(bean.isRestoreSite() ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(bean.getRestoreDestination().getRestoreMode()) : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);

		return userOptions;
	}

	/**
	 * An Ajax answer from the inherited trigger handling makes this return null, and any other
	 * forward it yields is returned at once. Otherwise the buttons and destination bean are
	 * prepared and the success page is shown. Any Throwable is printed, logged as a GUI config
	 * error and mapped to the failure forward.
	 */
	@Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String userName = "";
		ActionForward actionForward = null;
		HttpSession session = request.getSession();
		RestoreFileBean bean = (RestoreFileBean) form;
		SystemSession systemSession = (SystemSession) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try
		{
			if (systemSession == null && user == null)
				return getActionForward(mapping, "system-logon", request, response);

			actionForward = getActionForward(actionInstance, bean, mapping, request, response);
			if (isForward(actionForward))
				return actionForward;

			if (isAjax(actionForward))
				return null;

			// The user policy is loaded only when a user is logged on; a system session alone
			// passes null.
			setButtons(request, systemSession != null, user != null ? PolicyLoader.getUserPolicy(user, false) : null, bean);

			EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
			// Group policy comes from the profile groups of the EditUserBean in the session, not
			// from the logged-on user; if that bean is absent the resulting exception ends in the
			// failure forward.
			editRestoreDestination(request, PolicyLoader.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false), bean, editUserBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			ServerContext.getSystemLog().logException(ex, userName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Sets the tab labels and one of four button rows. The help rows are used only when help is
	 * shown for the request and the Help privilege is readable under the policy. The Next rows are
	 * used for site restores.
	 */
	private void setButtons(HttpServletRequest request, boolean inSystem, Policy policy, RestoreFileBean<AbstractAlternateBean> bean)
	{
		if (bean == null)
			return;

		bean.setTabs(ListIndexFileBean.TAB_LABELS);

		boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(inSystem, policy, PrivilegeConstant$Privilege.Help.getID());
		if (showHelp) // show help if available
			bean.setRightButtons(bean.isRestoreSite() ? nextHelpButtons : restoreHelpButtons);
		else
			bean.setRightButtons(bean.isRestoreSite() ? nextButtons : restoreButtons);
	}

	// @formatter:off
	private void editRestoreDestination(HttpServletRequest request, 
									    Policy policy,
									    RestoreFileBean<AbstractAlternateBean> bean, 
									    EditUserBean editUserBean)
	{
		// A bean without a destination bean gets a new empty one so setAlternateLocation has
		// somewhere to write.
		if (bean.getRestoreDestination() == null)
			bean.setRestoreDestination(new RestoreDestinationBean<AbstractAlternateBean>());

		setAlternateLocation(request, policy, bean, editUserBean);
	}
	// @formatter:on

	@lombok.SneakyThrows(java.io.UnsupportedEncodingException.class)
	protected void setAlternateLocation(HttpServletRequest request, Policy policy, RestoreFileBean<AbstractAlternateBean> bean, EditUserBean editUserBean)
	{
		// The owner is always copied to the bean. Beyond that, only cloud-file sets with
		// CloudFileSettings are prepared here; other sets, Office 365 included, leave the
		// destination bean as it is.
		User user = ServerContext.getUserManager().getUser(bean.getUserName());
		bean.setOwner(user.getOwner());
		BackupSet bs = user.getBackupSet(bean.getBackupSet());
		if (bs == null)
			return;

		AbstractApplicationSettings setting = bs.getApplicationSettings();
		CloudStorage cs = null;

		if (bs.isCloudFileType() && setting instanceof CloudFileSettings)
		{
			// The destination is cloned and its passwords converted with the set's token
			// encryption key before cloud storage is opened for the request, so the conversion
			// works on the cloned object rather than the set's settings.
			AbstractDestination dest = ((CloudFileSettings) setting).getDestination().clone();
			User.convertSettingPasswords(SessionManager.passwordConverter, false, bs.getTokenEncryptionKey(), dest);
			cs = SessionManager.getCloudStorageForRequest(dest, request, true, null, true, policy, user.getClientType());
			CloudStorage bss = cs; // BackupSetStorage(bs, cs) (in no file): the listing source is the set's cloud storage

			RestoreDestinationBean destinationBean = bean.getRestoreDestination();
			destinationBean.setSourceType(dest.getType());
			// Cloud-file sources never show the mail-level location, so getUserOptions returns
			// null for them and getAlternateInfo skips its Office 365 branch.
			destinationBean.setShowMailLevelLocation(false);

			// cater for Dropbox Business source scope
			boolean isAlternate = !IConstant$Cloud.Dropbox.name().equals(dest.getType());
			if (!isAlternate)
			{
				Scope scope = bs.getDropboxSourceScope();
				if (scope != null && scope.isBusiness())
				{
					destinationBean.setDropboxBusiness(true);
				}
				else
				{
					isAlternate = true;
				}
			}

			if (isAlternate)
				loadAlternateLocationExplorer(bean, request, bss, bs, null);
		}
	}

	/**
	 * This will initialize the source tree.
	 * 
	 * @param bean
	 *            this RestoreFileBean<AbstractAlternateBean>
	 * @param request
	 *            this HttpServletRequest
	 * @param backupSource
	 *            this BackupSource
	 */
	public static void loadAlternateLocationExplorer(RestoreFileBean<AbstractAlternateBean> bean, HttpServletRequest request, Object backupSource, BackupSet bs, List<SharePointObjectType> objectTypeList)
	{
		// A null bean is ignored. The reload path from the destination bean becomes the selected
		// ID in setTree. An Office365BackupMgr source is listed from a synthetic Office 365 root
		// node; any other source is listed from a null parent with an empty path.
		if (bean == null)
			return;

		CloudNode parentNode;
		ArrayList<SourceFileNode> srcNodes;
		ServerContext.getExplorerManager();

		String ID = bean.getRestoreDestination().getReloadPath();
		parentNode = backupSource instanceof Office365BackupMgr ? getOffice365RootNode((Office365BackupMgr) backupSource) : null;
		srcNodes = SourceExplorer.listNodes(backupSource, parentNode, "");

		setTree(bean, request, srcNodes, ID, backupSource, bs);
	}

	/**
	 * Builds the root as a folder node with an empty path, and with alias and name both set to
	 * Office 365.
	 */
	private static CloudNode getOffice365RootNode(Office365BackupMgr officeSource) 
	{
		String alias = "Office 365"; // getClient().getSettings().getRootName(): the built manager's root folder name
		String name = alias;
		return new CloudNode("", alias, name, Office365DummyFolder.OFFICE365, true);		
	}

	/**
	 * Prepare tree before displaying it to the JSP page.
	 *
	 * @param bean this RestoreFileBean<AbstractAlternateBean> instance.
	 * @param srcNodes the source nodes to add to the tree.
	 * @param selectedID the ID path of the node.
	 */
	private static void setTree(RestoreFileBean<AbstractAlternateBean> bean, HttpServletRequest request, ArrayList<SourceFileNode> srcNodes, String selectedID, Object backupSource, BackupSet bs)
	{
		// The tree stored in the destination bean is reused, so nodes made on earlier requests
		// keep their state. addTopNode returns either the root itself (Office 365) or the
		// destination node, and new nodes are attached under it before the tree is stored back.
		ShowFileExplorerBean.TreeBean root = bean.getRestoreDestination().getAlternateLocationTree();

		ShowFileExplorerBean.TreeBean topNode = addTopNode(request, root, selectedID, bs, bean.getPageName());

		// Add tree nodes to the top node.
		listFiles(topNode, srcNodes, selectedID, backupSource, bs, root, null);
		bean.getRestoreDestination().setAlternateLocationTree(root);
	}

	/**
	 * Depth-first search of the whole tree for the node whose FileBean path equals targetPath,
	 * returning the first match in preorder or null. For example, an empty path finds the
	 * destination node made by addTopNode.
	 */
	private static ShowFileExplorerBean.TreeBean findTargetNode(ShowFileExplorerBean.TreeBean root, String targetPath)
	{
		ShowFileExplorerBean.TreeBean target = null;
		for (ShowFileExplorerBean.TreeBean node : root.getNodes())
		{
			if (node != null && node.getFileInfo().getPath().equals(targetPath))
				return node;
			target = findTargetNode(node, targetPath);
			if (target != null)
				return target;
		}

		return target;
	}

	/**
	 * Office 365 sets hang their nodes directly on the root, and sets without CloudFileSettings
	 * get null. Otherwise the destination node, keyed by an empty path, is created once: expanded,
	 * labelled with the localized destination name, and disabled unless the page is the FILE
	 * explorer.
	 */
	private static ShowFileExplorerBean.TreeBean addTopNode(HttpServletRequest request, ShowFileExplorerBean.TreeBean root, String selectedID, BackupSet bs, String pageName)
	{

		if (bs.isOffice365())
			return root;
		else if (!(bs.getApplicationSettings() instanceof CloudFileSettings))
			return null;

		CloudFileSettings setting = (CloudFileSettings) bs.getApplicationSettings();
		String destinationLabel = MessageLookup.getMessage(request, EditUser.getDestinationResKey(setting.getDestination()));

		// add the destination as the top level node
		ShowFileExplorerBean.TreeBean topnode = findTargetNode(root, "");
		if (topnode == null)
		{
			// to add the only topNode
			ShowFileExplorerBean.FileBean rootFileBean = new ShowFileExplorerBean.FileBean("", "");

			// The label is HTML-escaped for both the node text and its value, as listFiles does
			// for the other nodes.
			String encodedDestinationLabel = StringEscapeUtils.escapeHtml4(destinationLabel);
			// @formatter:off
			topnode = new ShowFileExplorerBean.TreeBean(true, // isRestoreLocation
								   true,
								   encodedDestinationLabel, 
								   encodedDestinationLabel,
								   true, 
	                               true, // expanded = true means its nodes are shown, false = hidden 
								   false, // lastClicked
								   true, 
	                               !RestoreFileBean.ExplorerType.FILE.name().equals(pageName), // disabled
								   false, // partial
	                               rootFileBean, 
	                               false, // fileindexmode
	                               com.ixdaria.cbs.IConstant.DestinationType.getRootIcon(IConstant$Cloud.valueOf(setting.getDestination().getType())), // type; rootFolder icon
	                               null, // fileObject no file
	                               null, // no Office 365 node
	                               null); // bitLockerInfo no bit locker here
			// @formatter:on
			root.getNodes().add(topnode);
		}
		else
		{

			// The destination node's key is empty, so an empty selected ID means this node was
			// chosen: its expansion flips and it takes focus, while any other ID takes focus away.
			if ("".equals(selectedID))
			{
				topnode.setExpanded(!topnode.isExpanded());
				topnode.setOnFocus(true);
			}
			else
			{
				topnode.setOnFocus(false);
			}
		}

		return topnode;
	}

	// a node is a site restore location when the source accepts it as a site
	private static boolean isSiteRestoreLocation(Office365BackupMgr backupSource, CloudNode officeNode)
	{
		// A node counts as a site target only when the manager reports its path accessible. A null
		// node or any exception from the check yields false, so the node is marked as not a
		// restore location and tree building goes on.
		if (officeNode == null)
			return false;

		try
		{
			return backupSource.isAccessible(officeNode.getPath()); // getSite(node) (throws when no site) -> the built site access check
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Recursively go thru the file source to get the child files.
	 * 
	 * @param node the tree node to add the child nodes to
	 * @param root the root of the whole tree
	 * @param currentID the ID path of the selected node
	 */
	public static void listFiles(ShowFileExplorerBean.TreeBean node, ArrayList<SourceFileNode> srcNodes, String currentID, Object backupSource, BackupSet bs, ShowFileExplorerBean.TreeBean root, SourceNodeFilter filter)
	{
		
		// Recursively adds folder nodes from srcNodes under node. Files are skipped; Office 365
		// nodes are kept only when a filter is given and does not exclude them; a path repeated
		// within one listing is skipped. A node already in the tree is reused, and it toggles and
		// gains focus when its path equals the selected ID. Checked and partial state are
		// refreshed from the backup set on every pass.
		HashSet<String> existingName = new HashSet<String>();
		ArrayList<SourceFileNode> childNodes;

		// Not to list the files, to add the nodes as directory only
		for (SourceFileNode srcNode : srcNodes)
		{
			if (srcNode.getFileObject().getFileSystemObjectType().isFile())
				continue;
			
			// Office 365 nodes are listed only when the filter accepts them
			if (bs.isOffice365() && (filter == null || filter.isExcluded(srcNode.getPath())))
				continue;

			// skip duplicated paths
			if (!existingName.add(srcNode.getPath()))
				continue;
			
			CloudNode officeFile = srcNode.getOffice365Node();
			// The alias is the tree key: the Office 365 node's path, or else the source path, run
			// through toNodePath, URL-encoded and HTML-escaped; findTargetNode looks nodes up by
			// this same string.
			String alias = StringEscapeUtils.escapeHtml4(UrlEncoder.encode(SourceExplorer.toNodePath(officeFile != null ? officeFile.getPath() : srcNode.getPath())));
			String name = officeFile != null && officeFile.getAttribute() instanceof SharePointAttribute ? officeFile.getDisplayName() : srcNode.getPath();			
			
			ShowFileExplorerBean.TreeBean currentNode = findTargetNode(root, alias);
			
			// For a new node, the restore-location flag is true for every non-Office 365 set, and
			// for Office 365 only when isSiteRestoreLocation accepts the node. The node is
			// expandable only for an expandable directory and starts expanded when the filter, or
			// its absence, allows. Its FileBean holds the alias as key and, for Office 365 nodes,
			// the raw source path.
			if (currentNode == null)
			{
				// @formatter:off
				currentNode = new ShowFileExplorerBean.TreeBean(!bs.isOffice365() || isSiteRestoreLocation((Office365BackupMgr) backupSource, officeFile), // isRestoreLocation, for Office 365 only sites
										   ((srcNode.getFileObject().getFileSystemObjectType().isDir() & srcNode.isExpandable())),
										   StringEscapeUtils.escapeHtml4(SourceExplorer.getDisplayName(srcNode, bs.getCloudFileSourceType())), // text,
										   StringEscapeUtils.escapeHtml4(UrlEncoder.encode(srcNode.getPath())), // value, 
										   true, // hasMenu
										   srcNode.getFileObject().getFileSystemObjectType().isDir() && ( filter == null || filter.isExpanded(srcNode.getPath()) ), // expanded = true means its nodes are shown, false = hidden 
 									   	   false, // lastClicked
 									   	   bs.isSelected(new Filterable$Basic(srcNode.getPath(), srcNode.getFileObject().getFileSystemObjectType().isDir()), false), // checked; true/false = checked/unchecked
 									   	   false, // disabled; true/false = disabled/enabled
										   bs.isPartial(srcNode.getPath()), // partial; true/false = partial/fully
										   new ShowFileExplorerBean.FileBean(alias, officeFile != null ? srcNode.getPath() : alias), // fileInfo: picked 009 FileBean(path, orgPath): the tree key (findTargetNode matches it) and the node path; the name/title slots have no place there (the tree text carries it)
										   false, // fileindexmode
										   SourceExplorer.getIconType(bs.getType(), srcNode) == null ? "" : SourceExplorer.getIconType(bs.getType(), srcNode), // type; dir icon, will use this value for Office365 indication 
										   srcNode.getFileObject(), // fileObject
			                               officeFile,
			                               null); // bitLockerInfo no bit locker here
				// @formatter:on

				node.getNodes().add(currentNode);
				
			}
			else
			if (currentID != null && currentID.equals(srcNode.getPath()))
			{
				// When the selected ID equals this node's source path, its expansion flips and it
				// takes focus.
				currentNode.setExpanded(!currentNode.isExpanded());
				currentNode.setOnFocus(true);
			}

			// update selected and partial value
			currentNode.setChecked(bs.isSelected(new Filterable$Basic(srcNode.getPath(), srcNode.getFileObject().getFileSystemObjectType().isDir()), false));
			// Refreshed for reused nodes too, so selection changes made since the node was created
			// show up.
			currentNode.setPartial(bs.isPartial(srcNode.getPath()));

			// check if we have to get its child nodes.
			if (srcNode.getFileObject().getFileSystemObjectType().isDir() && ((currentID != null && currentID.startsWith(srcNode.getPath())) || (currentNode.isExpanded() && !currentID.equals(srcNode.getPath()))))
			{
				// Children are fetched for a folder when the selected ID starts with its path,
				// which includes the selected folder itself, or when it is expanded. For example,
				// selected /a/b lists the children of /a and of /a/b while a collapsed /c is not
				// listed; with a plain prefix test, a selected /ab also lists /a.
				childNodes = SourceExplorer.listNodes(backupSource, officeFile, srcNode.getPath());
				
				
				// The filter gets the child list with the Office 365 node and path before the
				// recursion reads it.
				if (filter != null)
					filter.filterChildren(childNodes, officeFile, srcNode.getPath());

				listFiles(currentNode, childNodes, currentID, backupSource, bs, root, filter);
			}
		}

	}

}
