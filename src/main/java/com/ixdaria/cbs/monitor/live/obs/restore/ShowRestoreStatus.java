/*
 * Struts action that fills the live status page for one restore job. It needs an admin or user in
 * the session, then runs any trigger the request names. Otherwise it reads the "id" parameter, a
 * hash code that picks one entry from the report keys stored by the list page under
 * "ShowListRestoreStatusBean". The key leads to the user and to that job's restore progress
 * record, and from that to a FullUserStatusBean of display strings on the form. With no id, the
 * form gets an empty FullUserStatusBean; any exception is logged as RestoreStatusError and
 * forwards to "failure".
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.obs.ShowUserStatusBean;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowListBackupStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRestoreStatus extends EditTabs<ShowRestoreStatus> implements IConstant {
	
	// **************************************************************************
	// Static variable(s)
	// **************************************************************************
	
	public static final ITrigger<ShowRestoreStatus> cancelTrigger = (action, actionMapping, form, request,
		response) -> executeNAddHeader(request, response,
			IConstant$ParentAction.MONITOR_LIVE_INDEX.getUrl(), "ajaxCancel");

	/**
	 * Returns a null forward and does nothing else.
	 */
	public static final ITrigger<ShowRestoreStatus> emptyTrigger = (action, actionMapping, form, request,
		response) -> null;

	// **************************************************************************
	// Public method(s)
	// **************************************************************************
	
	/** execute
	 *  for Struts 1 Only
	 *  @param actionMapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * the struts process starts from this execute method
	 */
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) {
		// a logged-on admin or user is required
		HttpSession session = request.getSession();
		// The session holds an Admin under "system" and a User under "user"; either one is enough
		// to see the page.
		Admin admin = (Admin) session.getAttribute("system");
        User user = (User) session.getAttribute("user");
        // With neither present, the request goes to "system-logon" before the form or any
        // parameter is read.
        if (admin == null && user == null) {
            return getActionForward(actionMapping, "system-logon", request, response);
        }

		ActionForward forward;
		// The action mapping must bind a ShowRestoreStatusBean as the form, or this cast throws
		// and the outer catch forwards to "failure".
		ShowRestoreStatusBean bean = (ShowRestoreStatusBean) form;
		String id;
		// Stays -1 when the id cannot be parsed, and the lookup below still runs with that value.
		int idInt = -1;

		try {
			// execute a trigger if one is found
			forward = getActionForward(this, bean, actionMapping, request, response);
			// A trigger that produces a forward ends the request here, so no status data is loaded
			// for it.
			if (isForward(forward))
				return forward;

			// The id is not a job number but the String hash code of one report key in the list
			// page's session list.
			id = request.getParameter("id");
			if ((id != null) && (id.length() > 0)) {
				try {
					idInt = Integer.parseInt(id);
				}
				catch (Exception e) {
					// A non-numeric id is only logged; the lookup then matches only a key whose
					// hash code is -1.
					DestinationManager.getInstance().logError("", e, SystemLog.Type.RestoreStatusError);
				}

				// Passes whether an admin is logged on, as opposed to only a user.
				editFullUserStatusBean(bean, idInt, request, (admin != null));
			}
			else {
				// No id means an empty status bean, so the page renders without job details.
				setFullUserStatusBean(bean, request, new ShowUserStatusBean.FullUserStatusBean());
			}
			// Reached as "success" even when the lookup found nothing; the form then keeps
			// whatever status bean it already had.
			forward = getActionForward(actionMapping, "success", request, response);
		}
		catch (Exception e) {
			DestinationManager.getInstance().logError("", e, SystemLog.Type.RestoreStatusError);
			forward = getActionForward(actionMapping, "failure", request, response);
		}
		return forward;
	}

	// **************************************************************************
	// Private method(s)
	// **************************************************************************

	private void setFullUserStatusBean(ShowRestoreStatusBean bean, HttpServletRequest request,
		ShowUserStatusBean.FullUserStatusBean fullUserStatusBean) {
		// A null form is ignored, leaving nothing set on the request.
		if (bean == null) {
			return;
		}

		bean.setRequest(request);
		bean.setFullUserStatusBean(fullUserStatusBean);

		return;
	}

	/**
	 * Each lookup step returns early on a miss (no key, no user), leaving the form's status bean
	 * unchanged.
	 */
	private void editFullUserStatusBean(ShowRestoreStatusBean bean, int id, HttpServletRequest request,
		boolean isAdmin) {
		List<String> list;
		ShowListRestoreStatusBean showListRestoreStatusBean;
		ReportKey reportKey;
		ProgressInfoList$ProgressInfo progressInfo;
		String username;

		// Get the report key
		showListRestoreStatusBean = (ShowListRestoreStatusBean) request.getSession()
			.getAttribute("ShowListRestoreStatusBean");
		// Without the list page's bean in the session the list is empty, so no key can match and
		// the method returns at once.
		list = (showListRestoreStatusBean != null) ? showListRestoreStatusBean.getRestoreStatusKeyShownList() : new ArrayList<>();
		reportKey = getJobKey(list, id);

		if (reportKey == null) {
			return;
		}

		// Get the user name
		User user = ServerContext.getUserManager().getUser(reportKey.userId);

		// A key whose userId no longer resolves to a user ends the lookup.
		if (user == null) {
			return;
		}

		username = user.getName();

		// Get the progress info
		progressInfo = ServerContext.getProgressInfoList()
			.getProgressInfo(ProgressInfoList$ProgressInfo$Type.RESTORE, username, reportKey.backupSetId,
				reportKey.destinationId, reportKey.jobId);
		// When no live progress exists for this job, a new record built from the key's user name
		// and ids stands in, so the page can still show who and what the job is.
		progressInfo = ((progressInfo != null) ? progressInfo
			: new ProgressInfoList$ProgressInfo(ProgressInfoList$ProgressInfo$Type.RESTORE, username, reportKey.backupSetId,
				reportKey.destinationId, reportKey.jobId));

		// Null here only when the key or progress record is null.
		if (getFullUserStatusBean(request, id, isAdmin, reportKey, progressInfo) == null) {
			return;
		}

		setFullUserStatusBean(bean, request, getFullUserStatusBean(request, id, isAdmin, reportKey, progressInfo));
		return;
	}

	/**
	 * Linear scan for the first key string whose String.hashCode equals id, parsed into a
	 * ReportKey. For example "a".hashCode() is 97, so id 97 would pick "a". If two keys share a
	 * hash code, the earlier one in the list wins.
	 */
	private ReportKey getJobKey(List<String> list, int id) {
		if (list == null) {
			return null;
		}

		for (String reportKeyStr : list) {
			if (reportKeyStr.hashCode() == id) {
				return ReportKey.parse(reportKeyStr);
			}
		}

		return null;
	}

	/**
	 * Turns the progress record into display strings; returns null only when the key or the record
	 * is null.
	 */
	private ShowUserStatusBean.FullUserStatusBean getFullUserStatusBean(HttpServletRequest request, int id, boolean isAdmin, ReportKey reportKey, ProgressInfoList$ProgressInfo progressInfo) {
		if ((reportKey == null) || (progressInfo == null)) {
			return null;
		}

		// Name:
		String userName = progressInfo.getUserName();

		// Login Name:
		String loginName = progressInfo.getLoginName();

		// User:
		String userId = reportKey.userId;

		// Alias:
		String alias = progressInfo.getAlias();

		// Host Name:
		String hostName = progressInfo.getHostName();

		// Client Type:
		String clientType = progressInfo.getClientType();

		// Backup Set Type:
		String backupSetType = progressInfo.getBackupSetType();

		// Backup Set Name:
		String backupSetName = progressInfo.getBackupSetName();

		// Backup Set Id:
		String backupSetId = progressInfo.getBackupSetId();

		// Destination Id:
		String destinationId = progressInfo.getDestinationId();

		// Name:
		String destinationName = progressInfo.getDestinationName();

		// Type:
		String destinationType = progressInfo.getDestinationType();

		// Job Id:
		String jobId = progressInfo.getJobId();

		// Status (of a pre-v7 client):
		String status = (progressInfo.getJobStatus() < 0) ? "Running" : ShowListBackupStatus.convertInt4PreV7Obc(progressInfo.getJobStatus());

		// Last Index / Data File Upload (pre-v7):
		String lastIndexFileUpload = progressInfo.getLastIndexFileUpload();
		String lastDataFileUpload = progressInfo.getLastDataFileUpload();

		// Start Time:
		Locale locale = MessageLookup.getLocale(request);
		// The start time is formatted from the backup time in epoch milliseconds, using a
		// date-and-time pattern that DateUtil derives from the request locale's date pattern.
		String datePattern = MessageLookup.getDatePattern(locale);
		String timePattern = DateUtil.getFormatPattern(datePattern, true, true);
		String startTime = DateUtil.format(new Date(progressInfo.getBackupTime()), timePattern, locale);

		// Run Time, New Data, Processed File(s), Redundancy, Average Utilization, Backup Data (pre-v7):
		String runTime = ShowListBackupStatus.convertSecToDayHourMin(progressInfo.getRunTime());
		// Counts are number-formatted first and the resulting string is then passed through the
		// pre-v7 conversion.
		String newData = ShowListBackupStatus.convertStr4PreV7Obc(NumberUtil.format(progressInfo.getNewData()));
		String processedFiles = ShowListBackupStatus.convertStr4PreV7Obc(NumberUtil.format(progressInfo.getProcessedFiles()));
		// These long values go to the pre-v7 conversion unformatted.
		String redundancy = ShowListBackupStatus.convertLong4PreV7Obc(progressInfo.getRedundancy());
		String avgUtilization = ShowListBackupStatus.convertLong4PreV7Obc(progressInfo.getAvgUtilization());
		String backupData = ShowListBackupStatus.convertLong4PreV7Obc(progressInfo.getBackupData());

		// Remaining (pre-v7 estimate):
		String remaining = ShowListBackupStatus.convertSecToDayHourMin(progressInfo.getEstimatedTime());

		// Speed:
		String speed = (progressInfo.getTransferRate() < 0L) ? "" : ListMerger.formatRate(progressInfo.getTransferRate());

		// Path:
		String path = ShowListBackupStatus.getBase64DecodedPath(progressInfo.getCurrentFile());

		// Progress (pre-v7):
		String progress = ShowListBackupStatus.convertInt4PreV7Obc(progressInfo.getProgress());

		// File, FTP Public IP Address, Proxy, Build Number (pre-v7):
		String file = progressInfo.getFile();
		String ftpPublicIPAddress = progressInfo.getFtpPublicIPAddress();
		String proxy = progressInfo.getProxy();
		// Build number, client version and the image URLs below fill the client and backup set
		// part of the page.
		String buildNumForAcb = ShowListBackupStatus.convertInt4PreV7Obc(progressInfo.getBuildNumForAcb());

		// Client Version:
		String clientVersion = progressInfo.getVersionNum();

		// Client Type Image:
		String clientTypeImageURL = ShowBackupStatus.getClientTypeImageUrl(request, clientType);

		// Backup Set Type Image:
		// The image path from BackupSetType is prefixed with the context path so the URL resolves
		// under the deployed web app.
		String backupSetTypeImageURL = request.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(backupSetType);

		// Destination Type:
		String destImageURL = null;
		// destination IDs starting with "-" refer to predefined destinations
		if (destinationId.startsWith("-")) {
			// Preempted destination IDs are mapped back to their original ID, because the system
			// config lists destinations by the original ID.
			String destID = destinationId;

			if (User.isPreemptedDestination(destinationId)) {
				destID = User.getPreemptedDestinationOriginalID(destinationId);
			}

			// The name is cleared before the search, so an unmatched predefined destination shows
			// an empty name, while its type stays the one from the progress record.
			destinationName = "";
			// The first system config destination with a matching ID supplies the name, the type
			// and the predefined destination image.
			for (EditDestinationBean storedDest : DestinationManager.getSystemConfig().getDestinations()) {
				if (storedDest.getID().equals(destID)) {
					destinationName = storedDest.getName();
					destinationType = storedDest.getDestination();
					destImageURL = IConstant.DestinationType.PREDEFINED_DEST.getImageURL();
					break;
				}
			}
		}
		// A null or empty image means the destination is not predefined or had no match, so the
		// progress record's image URL is used instead.
		destImageURL = ((destImageURL == null) || "".equals(destImageURL)) ? progressInfo.getImageUrl() : destImageURL;

		// The id goes back as the same decimal string the request sent; the arguments must keep
		// the constructor's order, since most are plain strings.
		ShowUserStatusBean.FullUserStatusBean fullUserStatusBean = new ShowUserStatusBean.FullUserStatusBean(Integer.toString(id), userName, loginName, userId, alias,
			hostName, clientType, backupSetType, backupSetName, backupSetId, destinationId, destinationName,
			destinationType, jobId, status, lastIndexFileUpload, lastDataFileUpload, startTime, runTime, newData, processedFiles,
			redundancy, avgUtilization, backupData, remaining, speed, path, progress, file, ftpPublicIPAddress, proxy, buildNumForAcb,
			clientVersion, clientTypeImageURL, backupSetTypeImageURL, destImageURL);
		// The live progress the page shows and polls, as the backup twin fills it.
		ShowBackupStatus.setProgress(request, fullUserStatusBean, progressInfo);
		// Returned after setProgress, so the bean already holds the live progress from the record.
		return fullUserStatusBean;
	}
}
