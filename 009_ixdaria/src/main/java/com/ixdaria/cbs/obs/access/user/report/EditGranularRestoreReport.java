/*
 * Builds the detail view of one granular restore report for the user-edit pages. execute first
 * checks that an admin or a user is logged in, then lets the inherited tab dispatcher answer. If
 * it does not, the "id" parameter is matched against the report keys held by the session's
 * EditUserBean. The report records for that key's day are loaded from the server database and
 * sorted by date. The first record with the same job id supplies the header strings, download link
 * and PDF validity flag, which are copied into the form bean in one step. The right-hand buttons
 * are then picked from the help setting and the caller's read privilege.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ReportRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.rpt.AbstractReport$Status;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditGranularRestoreReport extends EditTabs<EditGranularRestoreReport> implements IConstant
{
	/**
	 * Single instance passed to the inherited getActionForward on every request, rather than the
	 * action object Struts calls execute on.
	 */
	private static final EditGranularRestoreReport defaultInstance = new EditGranularRestoreReport();

	/**
	 * Close button handler: passes the edit-user page URL and "ajaxCancel" to executeNAddHeader
	 * and returns the forward it builds.
	 */
	public static ITrigger<EditGranularRestoreReport> closeTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	/**
	 * Help button handler: does no work of its own and yields a null forward.
	 */
	public static ITrigger<EditGranularRestoreReport> helpTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditGranularRestoreReportBean bean = (EditGranularRestoreReportBean)form;

		try
		{
			// An admin session counts as system access; the user attribute is only used to load a
			// policy when it is present.
			Admin admin = (Admin)session.getAttribute("system");
			User usr = (User)session.getAttribute("user");

			// With neither attribute set, nothing else runs and the logon forward is returned.
			if(admin == null && usr == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// The inherited dispatcher runs before any report lookup, so a request it answers
			// returns without touching the database.
			ActionForward actionForward = this.getActionForward(defaultInstance, bean, mapping, request, response);

			if(isForward(actionForward))
			{
				return actionForward;
			}

			// The id parameter carries the String hashCode of a report key; a non-numeric id
			// throws inside and ends in the failure forward below.
			editGranularRestoreReport((EditUserBean)session.getAttribute("EditUserBean"), request.getParameter("id"), request, admin != null, bean);
			// A system admin gets a null policy here, and isEnableRead is called with isSystem
			// true.
			setRightButtons(request, admin != null, (usr == null ? null : PolicyLoader.load(usr, false)), bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch(Throwable e)
		{
			// Any Throwable, including parse errors from the id or the job id, is printed, logged
			// as a GUI configuration error and turned into the failure forward.
			e.printStackTrace();

			ServerContext.getSystemLog().logException(e, "", "", SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Fills reportBean from the report whose key hash equals reportId. A missing session bean, id
	 * or form bean leaves the form untouched. An unknown key, or a day with no record carrying the
	 * job id, gives a form with empty strings and reportValid false.
	 */
	private void editGranularRestoreReport(EditUserBean editUserBean, String reportId, HttpServletRequest request, boolean isSystem, EditGranularRestoreReportBean reportBean)
	{
		if(editUserBean == null || reportId == null || reportBean == null)
		{
			return;
		}

		ReportKey key = getKey(editUserBean.getReports(), Long.parseLong(reportId));
		if(key == null)
		{
			setEditGranularRestoreReportBean("", "", "", "", "", "", "", "", false, reportBean);
			return;
		}

		// The first "yyyy-MM-dd".length() + 1 = 11 characters of the job id are cut and parsed
		// with the date pattern; a job id shorter than 11 characters throws
		// StringIndexOutOfBoundsException, which execute catches.
		String day = key.jobId.substring(0, "yyyy-MM-dd".length() + 1);
		Date date = DateUtil.parse(day, "yyyy-MM-dd");
		// Records are fetched from the parsed day's start up to ListMerger.getDayEnd of that day,
		// so only that day's records are searched.
		Date dayEnd = ListMerger.getDayEnd(date);
		User usr = ServerContext.getDatabase().getUser(key.userId);

		boolean found = false;
		List reportRecordArray = ServerContext.getDatabase().getReportRecords(date, dayEnd, "", "");
		// Sorting by ChoiceSorter.DATE_COMPARATOR decides which record wins when several on the
		// day share the job id: the first in that order. A null result from the database leaves
		// the sorter empty, so the not-found branch runs.
		ComparatorUtil<ReportRecord> sorter = new ComparatorUtil<ReportRecord>(ChoiceSorter.DATE_COMPARATOR);
		if(reportRecordArray != null)
		{
			sorter.addAll(reportRecordArray);
		}
		for(ReportRecord rcd : sorter)
		{
			if(rcd.getJobId().equals(key.jobId))
			{
				// The backup set comes from the user's live configuration and may be null; the
				// helpers then fall back to the names stored in the record.
				BackupSet bset = usr.getBackupSet(key.backupSetId);
				setEditGranularRestoreReportBean(getBSetTypeImageURL(bset, request),
												 getBSetName(bset, request, rcd),
												 getDestTypeImageURL(bset, key.destinationId, request, isSystem, rcd),
												 getDestName(bset, key.destinationId, request, rcd),
												 EditUser.getJob(usr, rcd.getJobId(), request),
												 getTime(rcd.getStartTime(), rcd.getEndTime()),
												 ReportRecord.getStatusText(rcd.getStatus(), request),
												 getDownloadReportLink(key.userId, key.backupSetId, key.destinationId, key.jobId),
												 isReportValid(key.userId, key.backupSetId, key.jobId),
												 reportBean);
				found = true;
				break;
			}
		}

		if(!found)
		{
			setEditGranularRestoreReportBean("", "", "", "", "", "", "", "", false, reportBean);
		}
	}

	/**
	 * Returns the parsed key of the first resRptKey entry whose String.hashCode equals keyHash. It
	 * returns null when reports is null or nothing matches. Only hashes are compared, so two keys
	 * with the same hash resolve to whichever comes first in the list.
	 */
	private ReportKey getKey(EditReportsBean reports, long keyHash)
	{
		if(reports == null)
		{
			return null;
		}

		for(String resRptKey : reports.getResRptKeyList())
		{
			if(keyHash != resRptKey.hashCode())
			{
				continue;
			}

			return ReportKey.parse(resRptKey);
		}

		return null;
	}

	/**
	 * Empty when the backup set is gone; otherwise the context path, a "/" and the type's "on"
	 * image path, so a path p under context "/cbs" gives "/cbs/" + p.
	 */
	private String getBSetTypeImageURL(BackupSet bset, HttpServletRequest request)
	{
		return (bset == null ? "" : (request.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(bset.getType()) ));
	}

	/**
	 * Picks the label in this order: the live set's name and ID, the name stored in the record
	 * with its set id, the localized pre-V7 label with the record's set id, else "". A set named
	 * Docs with ID 12 gives "Docs(12)".
	 */
	private String getBSetName(BackupSet bset, HttpServletRequest request, ReportRecord rcd)
	{
		if(bset != null)
		{
			return bset.getName() + "(" + bset.getID() + ")";
		}

		if(! "".equals(rcd.getBackupSetName()))
		{
			return rcd.getBackupSetName() + "(" + rcd.getBackupSetId() + ")";
		}

		return rcd.isPreV7() ? MessageLookup.getMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") + "(" + rcd.getBackupSetId() + ")" : "";
	}

	/**
	 * Returns "" when the set or destination id is missing, when
	 * rcd.matchesMobile(bset.isMobileType()) is true, when the set has no destination settings, or
	 * when no destination has destID. Otherwise EditBackupReport.getCustDestTypeImageURL builds
	 * the URL from the id, system flag and destination type.
	 */
	private String getDestTypeImageURL(BackupSet bset, String destID, HttpServletRequest request, boolean isSystem, ReportRecord rcd)
	{
		if(bset == null || destID == null)
		{
			return "";
		}

		if(rcd.matchesMobile(bset.isMobileType()))
		{
			return "";
		}

		DestinationSettings destinationSettings = bset.getDestinationSettings();
		if(destinationSettings == null)
		{
			return "";
		}

		AbstractDestination dest = destinationSettings.getDestination(destID);
		if(dest == null)
		{
			return "";
		}

		return EditBackupReport.getCustDestTypeImageURL(destID, isSystem, dest.getType(), request);
	}

	private String getDestName(BackupSet bset, String destID, HttpServletRequest request, ReportRecord rcd)
	{
		// The pre-V7 check comes first, so such records show the localized pre-V7 label even when
		// a destination id is present.
		if(rcd.isPreV7())
		{
			return MessageLookup.getMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
		}

		if(destID == null || "".equals(destID))
		{
			return "--";
		}

		if(bset != null)
		{
			// An id starting with "-" is mapped back to its original id if it is preempted, then
			// looked up in DestinationManager's list. If nothing matches, the remapped id is still
			// tried against the set's own destinations below.
			if(destID.startsWith("-"))
			{
				if(User.isPreemptedDestination(destID))
				{
					destID = User.getPreemptedDestinationOriginalID(destID);
				}

				for(EditDestinationBean ebean : DestinationManager.getInstance().getDestinationsCol())
				{
					if(ebean.getID().equals(destID))
					{
						return ebean.getName();
					}
				}
			}

			DestinationSettings destinationSettings = bset.getDestinationSettings();
			if(destinationSettings != null)
			{
				AbstractDestination dest = destinationSettings.getDestination(destID);
				if(dest != null)
				{
					return dest.getName();
				}
			}
		}

		// Without a live match, the name stored in the record is used, and "" when that is empty
		// too.
		if(! "".equals(rcd.getDestinationName()))
		{
			return rcd.getDestinationName();
		}

		return "";
	}

	/**
	 * Joins the start and end epoch-millisecond times with " - ", each formatted as dd-MMM-yyyy
	 * HH:mm:ss.
	 */
	private String getTime(long startTime, long endTime)
	{
		return DateUtil.format(new Date(startTime), "dd-MMM-yyyy HH:mm:ss") + " - " + DateUtil.format(new Date(endTime), "dd-MMM-yyyy HH:mm:ss");
	}

	/**
	 * Maps each report status to its localized label; COMPLETED_WITH_ERROR uses the Failed label,
	 * and any other value, null included, falls through to Unknown.
	 */
	private String getStatus(AbstractReport$Status status, HttpServletRequest request)
	{
		if(status == AbstractReport$Status.IN_PROGRESS)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.InProgress");
		}
		if(status == AbstractReport$Status.COMPLETED)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Completed");
		}
		if(status == AbstractReport$Status.COMPLETED_WITH_WARNING)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.CompletedWithWarnings");
		}
		if(status == AbstractReport$Status.COMPLETED_WITH_ERROR)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Failed");
		}
		if(status == AbstractReport$Status.INTERRUPTED)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Interrupted");
		}
		if(status == AbstractReport$Status.INCOMPLETE)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Incomplete");
		}
		if(status == AbstractReport$Status.MISSED)
		{
			return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Missed");
		}
		return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Unknown");
	}

	/**
	 * An empty status string shows "--"; otherwise Util.getRestoreStatusKey turns the status into
	 * the message key that is looked up.
	 */
	private String getGranularRestoreStatus(String status, HttpServletRequest request)
	{
		return (status.length() == 0 ? "--" : MessageLookup.getMessage(request, Util.getRestoreStatusKey(status)));
	}

	/**
	 * Builds the relative download URL with mode=OpenDirect, the same mode isReportValid passes
	 * when locating the PDF; the four ids are inserted as given, without encoding.
	 */
	public static String getDownloadReportLink(String userID, String bsetId, String destinationId, String jobId)
	{
		return "/cbs/downloadPdf?user-id=" + userID + "&bset-id=" + bsetId + "&dest-id=" + destinationId + "&job-id=" + jobId + "&mode=OpenDirect";
	}

	private boolean isReportValid(String userID, String bsetId, String jobId)
	{
		// null is passed between the job id and the mode, so the destination id plays no part in
		// locating the file checked here.
		return DownloadPdf.isReportValid(DownloadPdf.getPdfFilePath(userID, bsetId, jobId, null, "OpenDirect"));
	}

	/**
	 * Single place where all nine display values are written, so the found and not-found paths
	 * both overwrite every field of the form.
	 */
	private void setEditGranularRestoreReportBean(String backupSetTypeImageURL, String backupSetName, String destinationTypeImageURL, String destinationName, String job, String time, String status, String downloadReportLink, boolean isReportValid, EditGranularRestoreReportBean reportBean)
	{
		// setup the screen
		reportBean.setBackupSetTypeImageURL(backupSetTypeImageURL);
		reportBean.setBackupSetName(backupSetName);
		reportBean.setDestinationTypeImageURL(destinationTypeImageURL);
		reportBean.setDestinationName(destinationName);
		reportBean.setJob(job);
		reportBean.setTime(time);
		reportBean.setStatus(status);
		reportBean.setDownloadReportLink(downloadReportLink);
		reportBean.setReportValid(isReportValid);
	}


	/**
	 * Uses the button set with Help only when help display is on for the request and isEnableRead
	 * grants the Help privilege; otherwise it uses the set without Help.
	 */
	private void setRightButtons(HttpServletRequest request, boolean isSystem, Policy policy, EditGranularRestoreReportBean page)
	{
		if(HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID()))
		{
			page.setRightButtons(EditRestoreReportBean.RIGHT_BUTTONS);
		}
		else
		{
			page.setRightButtons(EditRestoreReportBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
}
