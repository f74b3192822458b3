/*
 * Starts restore jobs from web requests and reports the outcome as a JSON response body. The
 * Struts entry point reads the form bean, resolves the user and backup set, opens a restore
 * selection, and hands off to a restore handler picked by backup set type. A static restore path
 * for MS365 beans copies the destination into the session, validates the selection, builds a
 * filter and restore location, submits the job, and reports the user, job and destination IDs. If
 * that path fails after validation, it closes the selection and rethrows; in every case after
 * validation it closes the Office 365 session.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.Config2;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.Office365Bean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.Office365RestoreOptions;
import com.ixdaria.obx.core.restore.file.Office365OneDriveAlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365UserAlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365SiteAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.file.TeamsRestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class StartRestoreJob extends ApiStructsAction
{
	/**
	 * Builds a JSON reply from doAction and returns null, so Struts does no forward; the JSON body
	 * is the whole response.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		// Stays null until the output stream is opened, and the finally block writes only when it
		// is non-null. So a failure before that point, such as the form cast below, produces no
		// body.
		Writer writer = null;
		JSONObject returnMessage = new JSONObject();
		try
		{
			MS365GwsRestoreFileBean restoreFileBean = (MS365GwsRestoreFileBean) form;
			res.setContentType("application/json");
			writer = new OutputStreamWriter(res.getOutputStream(), "UTF8");
			doAction(req, restoreFileBean, returnMessage);
			// Set only after doAction returns normally; keys that the handler added to
			// returnMessage stay alongside it.
			returnMessage.put("Status", "OK");
		}
		catch (Throwable e)
		{
			// Any Throwable turns into an Error reply, and keys already put by doAction, such as
			// AlertErrorOnly, are kept.
			returnMessage.put("Status", "Error");
			returnMessage.put("ExptType", e.getClass().getName());
			// Falls back to the class name so Message is always present; a NullPointerException
			// without a message gives Message "java.lang.NullPointerException".
			if(e.getMessage() == null)
				returnMessage.put("Message", e.getClass().getName());
			else
			returnMessage.put("Message", e.getMessage());
		}
		finally
		{
			if(writer != null)
			{
				// Written in finally so both the OK and the Error replies reach the client.
				returnMessage.write(writer);
				writer.close();
			}
		}

		return null;
	}

	/**
	 * Looks up the user, then the backup set, checks that it has destinations, opens the restore
	 * selection, and delegates the restore to the type-specific handler.
	 */
	private void doAction(HttpServletRequest req, MS365GwsRestoreFileBean restoreFileBean, JSONObject returnMessage) throws Throwable
	{
		User obsUser = ServerContext.getInstance().findUser(restoreFileBean.getUserName());
		if(obsUser == null)
			throw new Exception("User not found.");
		BackupSet backupSet = obsUser.getBackupSet(restoreFileBean.getBackupSet());
		if(backupSet == null)
			throw new Exception("Backup set not found.");
		List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty())
			throw new RuntimeException("[StartRestoreJob.restore] No destination defined.");
		String restoreType = "restore";
		// The destination ID comes from the backup set's ROS destination, not from the destination
		// list checked above; that check only requires the list to be non-empty.
		String destId = backupSet.getROSDestination().getID();
		// A Google Workspace doc-copy destination ID is passed only when the bean is a
		// GwsRestoreFileBean; all other beans pass null.
		RestoreSet restoreSet = (RestoreSet) SessionManager.getRestoreSelectionInternal(obsUser, backupSet, destId,
					restoreFileBean instanceof GwsRestoreFileBean ? ((GwsRestoreFileBean) restoreFileBean).getGwsDocCopyDestID() : null, req,
					restoreType, false, false, null);
		try
		{
			MS365GwsRestoreHandler.create(backupSet.getType(), restoreSet).startRestore(req, restoreFileBean, obsUser, backupSet, returnMessage);
		}
		catch(Exception e)
		{
			// Marks the reply before rethrowing, so the Error JSON built in execute also carries
			// AlertErrorOnly.
			returnMessage.put("AlertErrorOnly", true);
			throw e;
		}
	}

	/**
	 * Set MS365RestoreFileBean to session
	 */
	private static void setSession(HttpSession session, MS365RestoreFileBean rfBean)
	{
		// A null session or bean makes this a no-op, so the session attribute may be left unset.
		if (session == null || rfBean == null)
			return;

		// The attribute is created on first use and reused afterwards; restore later reads the
		// destination back from this same attribute.
		MS365RestoreFileBean mfBean = (MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer");
		if (mfBean == null)
		{
			mfBean = new MS365RestoreFileBean();
			session.setAttribute("ms365RestoreFileExplorer", mfBean);
		}

		// Calls clone on the request bean's destination with the session bean's destination as the
		// argument.
		rfBean.getRestoreDestination().clone(mfBean.getRestoreDestination());
	}

	public static void restore(HttpServletRequest request, MS365RestoreFileBean rfBean, User user, BackupSet bs, JSONObject returnMessage)
	{
		HttpSession session = request.getSession();
		// Must run before the destination is read back from the session attribute further down.
		setSession(session, rfBean);

		List<AbstractDestination> destList = bs.getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty())
			throw new RuntimeException("[StartRestoreJob.restore] No destination defined.");

		// The first destination's ID opens the selection and is also reported back as
		// DestinationID.
		RestoreSet restoreSet = (RestoreSet) SessionManager.getRestoreSelection(user, bs, destList.get(0).getID(), request);

		// Runs before the try block, so a validation failure propagates without the selection
		// close or session close below.
		validateRestore(request, rfBean, restoreSet, user, bs);

		try
		{
			SessionManager.takeRestoreSelection(request, request.getSession(), false);
			// The first filter argument is true only for SITE_COLLECTIONS source types.
			RestoreFilter rFilter = new RestoreFilter(RestoreSet$SourceType.SITE_COLLECTIONS == restoreSet.getSourceType(), Config2.defaultConfig, restoreSet);

			// Construct Restore Location
			String location = "";
			TeamsRestoreLocation restoreLocation = null;
			// Location details come from the session copy of the destination, while the submit
			// call takes type, overwrite and checksum flags from rfBean's own destination.
			MS365RestoreDestinationBean restoreDestinationBean = ((MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer")).getRestoreDestination();

			if (restoreDestinationBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE)
			{
				if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDestinationBean.getAlternateLocation()))
				{
					// Local archive goes under the user's temp directory; for backup set ID "123"
					// this gives <tempDir>/Restore-123.
					location = new File(user.getTempDir(), "Restore-" + bs.getID()).getAbsolutePath();

					Office365RestoreOptions restoreOptions = new Office365RestoreOptions(true, restoreSet.getStagingPath(), location);

					restoreLocation = new TeamsRestoreLocation(RestoreLocation.TYPE.RAW, restoreOptions, StartQuickDownload.getTeamsResourceDir());
				}
				else
				{
					// Archive to the original or an alternate organisation
					location = restoreDestinationBean.getAlternateLocationPath() + "/OneDrive/Restore";

					// ORIGINAL only when the alternate location equals the ORIGINAL_ORG name; any
					// other value, including null, gives ALTERNATE.
					RestoreLocation.TYPE locationType = MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name().equals(restoreDestinationBean.getAlternateLocation())
							? RestoreLocation.TYPE.ORIGINAL
							: RestoreLocation.TYPE.ALTERNATE;
					Office365OneDriveAlternateInfo alternateInfo = new Office365OneDriveAlternateInfo(true,
																																														restoreSet.getStagingPath(),
																																														location,
																																														restoreDestinationBean.isNotifyEmail(),
																																														restoreDestinationBean.isNotifyChat(),
																																														restoreDestinationBean.getEmailAddresses());
					restoreLocation = new TeamsRestoreLocation(locationType, alternateInfo, StartQuickDownload.getTeamsResourceDir());
				}
			}
			else if (restoreDestinationBean.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE)
			{
				// An alternate restore uses the path as the location and leaves restoreLocation
				// null; any other type leaves location empty and restoreLocation null.
				location = restoreDestinationBean.getAlternateLocationPath();
			}

			// Submit to restore manager
			(ServerContext.getRestoreManager()).submit(user, bs, restoreSet,
																								 rfBean.getRestoreDestination().restoreLocationType(),
																								 location,
																								 false,
																								 rfBean.getRestoreDestination().isOverwriteFile(),
																								 rfBean.getRestoreDestination().isVerifyDeltaFileChecksum(),
																								 getAlternateInfo(rfBean),
																								 getUserOptions(restoreSet.getSourceType(), RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(rfBean.getRestoreDestination().getRestoreMode()),
																																rfBean.getRestoreDestination().isRestoreAllVersions()),
																								 restoreLocation,
																								 rFilter);

			// After submission, the job is found by the bean's user name and backup set, and its
			// ID is returned together with the user and destination IDs.
			String jobId = ServerContext.getRestoreManager().findJob(rfBean.getUserName(), rfBean.getBackupSet()).getJobId();
			returnMessage.put("UserID", user.getID());
			returnMessage.put("JobID", jobId);
			returnMessage.put("DestinationID", destList.get(0).getID());
		}
		catch (Exception e)
		{
			try
			{
				// On failure, the selection is closed before rethrowing; an IOException from the
				// close is only logged, so the original exception still propagates.
				SessionManager.closeRestoreSelection(restoreSet, false);
			}
			catch (IOException io)
			{
				ServerContext.getSystemLogger().logError("[StartRestoreJob.restore] Unable to shutdown restore set", io, "", "", SystemLog.Type.SystemError);
			}
			throw e;
		}
		finally
		{
			// Runs on both success and failure paths once the try block is entered.
			SessionManager.closeOffice365Session(request.getSession());
		}
	}

	/**
	 * Check for valid selection & if SharePoint, alternate site address is accessible
	 */
	private static void validateRestore(HttpServletRequest request, RestoreFileBean baseBean, RestoreSet restoreSet, User user, BackupSet backupSet)
	{
		try
		{
			// A null bean or backup set skips every check, including the empty-selection check.
			if (baseBean == null || backupSet == null)
				return;

			// An empty selection fails with a localized message taken from the request's message
			// lookup.
			if (restoreSet.getSelectedItems().size() == 0)
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));

			// Validate alternate sharePoint site URL
			if (baseBean.isRestoreSite())
			{
				// Not alternate location
				if (!baseBean.getRestoreDestination().isAlternateLocationType())
				{
					// For site restores, runs only when the destination is not an alternate
					// location type; it validates the restore set through the Office 365 backup
					// manager.
					MS365AlternateSite.getOffice365BackupMgr(request, user, baseBean).validateRestoreSet(restoreSet);
				}
			}
		}
		catch (Throwable t)
		{
			// Rethrows checked throwables unwrapped, so callers see the original type even though
			// this method declares none.
			throw sneakyThrow(t);
		}
	}

	// Create restore options based on backup type
	protected static RestoreOptions getUserOptions(RestoreSet$SourceType backupType, RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode)
	{
		// Defaults restoreVersion to true.
		return getUserOptions(backupType, mode, true);
	}

	// Create restore options based on backup type
	protected static RestoreOptions getUserOptions(RestoreSet$SourceType backupType, RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode, boolean restoreVersion)
	{
		// Stays null for source types other than USERS, GROUPS and SITE_COLLECTIONS.
		RestoreOptions userOption = null;

		// Users / Groups backup set
		if (RestoreSet$SourceType.USERS == backupType || RestoreSet$SourceType.GROUPS == backupType)
		{
			// Users and groups get Exchange options with PST mail format, wrapping SharePoint
			// options with the same settings as the site collection branch.
			RestoreLocation.Office365ExchangeOnline.UserOptions exchangeOptions = new RestoreLocation.Office365ExchangeOnline.UserOptions();

			// Exchange
			RestoreLocation.Office365ExchangeOnline.MailUserOptions mailOptions = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
			mailOptions.setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
			exchangeOptions.setMailOptions(mailOptions);

			// SharePoint
			RestoreLocation.Office365SharePointOnline.UserOptions sharePointOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
			sharePointOptions.setIncludeDocs(true);
			// Documents are included and sub-sites excluded in both branches; only mode and the
			// all-versions flag vary with the arguments.
			sharePointOptions.setIncludeSubSites(false);
			sharePointOptions.setMode(mode);
			sharePointOptions.setRestoreAllVersions(restoreVersion);
			exchangeOptions.setSharePointOptions(sharePointOptions);

			userOption = exchangeOptions;
		}
		// SharePoint backup set
		else if (RestoreSet$SourceType.SITE_COLLECTIONS == backupType)
		{
			RestoreLocation.Office365SharePointOnline.UserOptions sharePointOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
			sharePointOptions.setIncludeDocs(true);
			sharePointOptions.setIncludeSubSites(false);
			sharePointOptions.setMode(mode);
			sharePointOptions.setRestoreAllVersions(restoreVersion);

			userOption = sharePointOptions;
		}

		return userOption;
	}

	// Currently operates only for Alternate location
	public static AlternateInfo getAlternateInfo(MS365RestoreFileBean rfBean)
	{
		// Not alternate location
		MS365RestoreDestinationBean restoreDest = rfBean.getRestoreDestination();
		// Returns null when there is no destination or it is not an alternate location type, so
		// submit receives no alternate info.
		if (restoreDest == null || !restoreDest.isAlternateLocationType())
			return null;

		// Alternate location
		Office365Bean office365Bean = restoreDest.getAlternativeLocationBean().getOffice365();
		AlternateInfo userOptions = null;

		// Site restores build site alternate info; every other restore builds user alternate info,
		// which also carries the app client ID and secret.
		if (rfBean.isRestoreSite())
		{
			Office365SiteAlternateInfo sharePointBean = new Office365SiteAlternateInfo();
			sharePointBean.setLocationPath(restoreDest.getAlternateLocationPath());
			sharePointBean.setUsername(office365Bean.getUsername());
			sharePointBean.setGraphRefreshToken(office365Bean.getGraphRefreshToken());
			sharePointBean.setModernRefreshToken(office365Bean.getModernRefreshToken());
			sharePointBean.setRegion(office365Bean.getRegion());
			sharePointBean.setProxy(office365Bean.isProxy());
			sharePointBean.setRegionAppId(office365Bean.getRegionApp().appId);
			userOptions = sharePointBean;
			return userOptions;
		}

		Office365UserAlternateInfo office365Info = new Office365UserAlternateInfo();
		office365Info.setLocationPath(restoreDest.getAlternateLocationPath());
		office365Info.setUsername(office365Bean.getUsername());
		office365Info.setGraphRefreshToken(office365Bean.getGraphRefreshToken());
		office365Info.setModernRefreshToken(office365Bean.getModernRefreshToken());
		office365Info.setRegion(office365Bean.getRegion());
		office365Info.setProxy(office365Bean.isProxy());
		office365Info.setRegionAppId(office365Bean.getRegionApp().appId);
		office365Info.setAppClientId(office365Bean.getAppClientId());
		office365Info.setAppClientSecret(office365Bean.getAppClientSecret());

		userOptions = office365Info;

		return userOptions;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown as is; the
		// RuntimeException return type lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
