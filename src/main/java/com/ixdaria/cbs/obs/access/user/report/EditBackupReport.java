/*
 * Serves the backup job report view as a Struts action: execute confirms an admin or user login in
 * the session, lets the tab base class handle triggers, derives the compression and upload-size
 * display flags from the logged-in user's policy, then fills the EditBackupReportBean and picks
 * its right-hand buttons. The report record is found through the EditUserBean kept in the session,
 * whose key list and record map are both indexed by the request's id. The chosen record supplies
 * the set, destination, job, time range, status, per-category file statistics and dedupe saving.
 * Every PDF existence check writes its result to the job summary database, and a missing PDF for a
 * record idle over five minutes is generated and checked again. Static helpers choose each
 * destination icon from the predefined-destination image, the owner's branded logo and the generic
 * image for the type.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.FixedPointMath;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.SizeStats;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupReport extends EditTabs<EditBackupReport> implements IConstant
{
    /**
     * One shared instance, handed to the tab base class in execute so that tab triggers are
     * dispatched before any report is built; the class declares no instance fields, so sharing it
     * carries no per-request data.
     */
    private static final EditBackupReport defaultInstance = new EditBackupReport();
    /**
     * Cancel trigger: returns whatever executeNAddHeader yields for the edit-user parent action
     * URL with the "ajaxCancel" marker.
     */
    public static ITrigger<EditBackupReport> cancelTrigger = (action, mapping, form, req, res) -> executeNAddHeader(req, res, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
    /**
     * Trigger that produces no forward at all.
     */
    public static ITrigger<EditBackupReport> nullTrigger = (action, mapping, form, req, res) -> null;

    /**
     * Returns "system-logon" when the session holds neither an admin nor a user, the tab forward
     * when the base class produced one, "success" after the form is filled, and "failure" for any
     * Throwable, which is printed and logged as a GUI config error; a non-numeric id reaches that
     * catch through Long.parseLong.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        EditBackupReportBean editBackupReportBean = (EditBackupReportBean) form;

        try
        {
            // check system is not authenticated yet - at the same time loading session variable that will be used for rest of the execution
            Admin admin = (Admin) session.getAttribute("system");
            User user = (User) session.getAttribute("user");
            // Either kind of login is enough to reach the report.
            if (admin == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // Tab dispatch runs first; when it yields a real forward, the report is not built at
            // all.
            ActionForward af = super.getActionForward(defaultInstance, editBackupReportBean, mapping, request, response);
            if (super.isForward(af))
            {
                return af;
            }

            // Read from the session rather than the request; when it is missing, editBackupReport
            // returns without touching the form.
            EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");

            String idKey = request.getParameter("id");

            // Starts as true, so an admin login always shows compressed and uncompressed figures;
            // only a login without an admin consults the quota settings below.
            boolean isRetentionEnabled = true;
            // Get login user policy
            Policy loginPolicy = user == null ? null : PolicyLoader.getPolicy(user, false);
            if (admin == null)
            {
                QuotaSettings qs = loginPolicy == null ? null : QuotaUtil.getQuotaSettings(
                        loginPolicy.getUserSettings());
                // Compression info is shown unless the quota settings turn compression off
                isRetentionEnabled = qs == null || qs.isCompress();
            }
            // An admin always sees upload size; otherwise every link of the policy chain must
            // exist and the flag must be set, and any null link along the way gives false.
            boolean isIncludeUploadSize = (admin != null)
                    ? true
                    : Optional.ofNullable(loginPolicy)
                            .map(Policy::getUserSettings)
                            .map(UserSettings::getEmailReportSettings)
                            .map(EmailReportSettings::getBackupReportSettings)
                            .map(BackupReportSettings::isIncludeUploadSize)
                            .orElse(false);

            // The form is filled before the buttons are chosen; both steps write into the same
            // bean.
            editBackupReport(editUserBean, idKey, request, admin != null, isRetentionEnabled, isIncludeUploadSize, editBackupReportBean);
            setRightButtons(request, admin != null, loginPolicy, editBackupReportBean);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ServerContext.getSystemLog().logError(t, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Needs all five references non-null, otherwise it returns without writing anything. The id is
     * matched twice: as a hash code against the key list and as the literal String key of the
     * record map; if either lookup fails, the form gets blank defaults instead.
     */
    private void editBackupReport(EditUserBean editUserBean, String idKey, HttpServletRequest request, boolean isAdmin, boolean isRetentionEnabled, boolean isIncludeUploadSize, EditBackupReportBean editBackupReportBean)
    {
        if (editUserBean != null && editUserBean.getReports() != null && idKey != null && request != null && editBackupReportBean != null)
        {
            // A non-numeric id throws NumberFormatException here, which execute turns into the
            // "failure" forward.
            ReportKey reportKey = getKey(editUserBean.getReports(), Long.parseLong(idKey));

            HashMap m = editUserBean.getReports().getBkpRptRecMap();

            BackupJobRowWrapper anRptRec = null;

            if ((m != null))
            {
                // The record map is keyed by the id text exactly as sent, not by the parsed
                // number.
                anRptRec = (BackupJobRowWrapper) m.get(idKey);
            }
            if ((reportKey != null) && (m != null) && (anRptRec != null))
            {
                // The report owner comes from the parsed key, not from the session login.
                User u = ServerContext.getUserManager().getUserById(reportKey.userId);

                //get backup set
                BackupSet bSet = u.getBackupSet(reportKey.backupSetId);

                // getBSetName accepts a null set and then falls back to the name stored on the
                // record.
                String bSetName = this.getBSetName(bSet, request, anRptRec);
                String destID = anRptRec.getDestinationID();

                // Destination choice: a non-empty destination id in the key wins; otherwise a
                // pre-v7 record probes each destination the job wrote to and takes the first with
                // an existing PDF; otherwise the record's own destination id stays.
                if (!"".equals(reportKey.destinationId))
                {
                    destID = reportKey.destinationId;
                }
                else if (anRptRec.isPreV7())
                {
                    for (String destID_i : com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(u, bSet.getID(), reportKey.jobId))
                    {
                        // Each probe also stores a validity flag through isReportValid, so several
                        // database updates can happen before a match is found.
                        if (isReportValid(reportKey.userId, reportKey.backupSetId, destID_i, reportKey.jobId, anRptRec))
                        {
                            destID = destID_i;
                            break;
                        }
                    }
                }

                // The displayed time range uses the destination's time zone, while PDF generation
                // below uses the user's own zone.
                TimeZone destTZ = DestinationUtil.resolveTimeZone(u, bSet);

                // Checked against the final destination; this call overwrites any flag stored by
                // the probes above.
                boolean isReportValid = isReportValid(reportKey.userId, reportKey.backupSetId, destID, reportKey.jobId, anRptRec);

                // Report not found: generate it once the job record is older than five minutes
                if (!isReportValid && !anRptRec.isReportRegenerated() && anRptRec.getLastUpdateTime() + 1000 * 60 * 5 < System.currentTimeMillis())
                {
                    // Reached only when the PDF is missing, the record is not marked as
                    // regenerated, and last update plus 300000 ms (1000 * 60 * 5) is before now; a
                    // record updated 299999 ms ago is skipped, one updated 300001 ms ago is
                    // generated.
                    TimeZone userTimeZone = DateUtil.getTimeZone(u.getTimezone());
                    PdfReportGenerator rptGen = new PdfReportGenerator();
                    // Generation uses the user's language as locale, the user's time zone and the
                    // record's CDP flag.
                    rptGen.generatePdfBackupReports(null, u, reportKey.backupSetId, reportKey.jobId, MessageLookup.getLocale(u.getLanguage()), anRptRec.isCdpJob(), userTimeZone);

                    // Checked again because generation may still leave no file; the result picks
                    // between the download link and the not-found message.
                    isReportValid = isReportValid(reportKey.userId, reportKey.backupSetId, destID, reportKey.jobId, anRptRec);
                }

                // The destination image and name use the record's destination id, while the
                // download link uses the resolved destID; the final argument, isIncludeUploadSize,
                // lands in the parameter named isAdmin and sets upload visibility.
                setEditBackupReportBean(
                        this.getBSetTypeImageURL(bSet, request),
                        bSetName,
                        this.getDestTypeImageURL(bSet, anRptRec.getDestinationID(), request, isAdmin, anRptRec),
                        this.getDestName(bSet, anRptRec.getDestinationID(), request, anRptRec),
                        EditUser.getJob(u, anRptRec.getJobID(), request),
                        this.getTime(anRptRec.getStartTime(), anRptRec.getEndTime(), destTZ),
                        this.getBackupJobEndStatus(request, anRptRec),
                        this.getNewFileBean(anRptRec), this.getNewDirectoriesBean(anRptRec), this.getNewLinksBean(anRptRec), this.getUpdateFileBean(anRptRec), this.getChangeAttributeFileBean(anRptRec), this.getMoveFileBean(anRptRec), this.getDeleteFileBean(anRptRec), this.getDeletedDirectoriesBean(anRptRec), this.getDeletedLinksBean(anRptRec),
                        (isReportValid ? this.getDownloadReportLink(reportKey.userId, reportKey.backupSetId, destID, reportKey.jobId) : MessageLookup.getMessage(request, "jsp.obs.access.user.report.PdfNotFound")),
                        isReportValid,
                        isRetentionEnabled, // Compressed/Uncompressed info is added into report
                        editBackupReportBean,
                        this.getDedupeSaving(anRptRec),
                        anRptRec.isDedupeEnabled(),
                        this.getUploadsFileBean(anRptRec),
                        isIncludeUploadSize

                );

                // Logged on every view of a report whose PDF is still missing, including right
                // after a generation attempt.
                if (!isReportValid)
                {
                    ServerContext.getSystemLog().logError(new Exception("PDF backup report not found for " + reportKey.jobId + "+" + reportKey.backupSetId + "+" + reportKey.userId), "", "", SystemLog.Type.GUIConfigError);
                }
            }
            else
            {
                // Fallback content: blank texts, empty statistics, no link, report marked invalid,
                // compression info shown, dedupe saving hidden and upload figures hidden.
                setEditBackupReportBean("", "", "", "", "", "", "",
                    new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(),
                    new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(),
                    new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(),
                    new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(),
                    new EditBackupReportBean$FileBean(), "", false, true, editBackupReportBean, new EditBackupReportBean$FileBean(), false, new EditBackupReportBean$FileBean(), false);
            }
        }
    }

    /**
     * Finds the report key whose string hash code matches the given id.
     */
    private ReportKey getKey(EditReportsBean editReportBean, long hashcode)
    {
        // Linear scan where the first match wins, so two keys with equal hash codes resolve to the
        // earlier one; the int hash is widened to long, so a negative id such as "-5" compares
        // normally.
        if (editReportBean == null)
            return null;

        for (String aKey : editReportBean.getBkpRptKeyList())
        {
            if (hashcode == aKey.hashCode())
            {
                return ReportKey.parse(aKey);
            }
        }

        return null;
    }

    private String getBSetTypeImageURL(BackupSet bs, HttpServletRequest req)
    {
        // With context path "/cbs" the result is "/cbs/" followed by the set type's image path; a
        // null set gives "".
        return (bs == null ? "" : (req.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(bs.getType())));
    }

    private String getBSetID(BackupSet bs)
    {
        return (bs == null ? "" : bs.getID());
    }

    private String getBSetName(BackupSet bs, HttpServletRequest request, BackupJobRowWrapper anRptRec)
    {
        // With a set named "Docs" and ID "123" the result is "Docs(123)"; without a set the
        // record's name and set id are used, and an empty record name gives the localized pre-v7
        // label plus the id for pre-v7 records, or "" otherwise.
        return bs != null ? (bs.getName() + "(" + bs.getID() + ")") : "".equals(anRptRec.getBackupSetName()) ? (anRptRec.isPreV7() ? (MessageLookup.getMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") + "(" + anRptRec.getBackupSet() + ")") : "") : anRptRec.getBackupSetName() + "(" + anRptRec.getBackupSet() + ")";
    }

    /**
     * Each missing piece (set, id, visible destination, settings, destination) returns "" so the
     * page shows no icon.
     */
    private String getDestTypeImageURL(BackupSet bs, String destID, HttpServletRequest request, boolean isAdmin, BackupJobRowWrapper anRptRec)
    {
        if ((bs == null) || (destID == null))
        {
            return "";
        }
        // The set's mobile flag feeds the record's decision on whether the destination is hidden.
        if (anRptRec.isDestinationHidden(bs.isMobileType()))
        {
            return "";
        }
        DestinationSettings destSet = bs.getDestinationSettings();

        if (destSet == null)
        {
            return "";
        }
        AbstractDestination dest = destSet.getDestination(destID);

        if (dest == null)
        {
            return "";
        }
        else
        {
            return getCustDestTypeImageURL(destID, isAdmin, dest.getType(), request);
        }
    }

    /**
     * Only ids starting with "-" are looked up among the configured destinations, with preempted
     * ids mapped back to their original id first; any other id, or no match, gives null. destID
     * must not be null, since startsWith is called on it.
     */
    public static EditDestinationBean getDest(String destID)
    {
        if (destID.startsWith("-"))
        {
            if (User.isPreemptedDestination(destID))
                destID = User.getPreemptedDestinationOriginalID(destID);

            for (EditDestinationBean eachdest : com.ixdaria.cbs.CbsConfig.getInstance().getDestinationsCol())
            {
                if (eachdest.getID().equals(destID))
                {
                    return eachdest;
                }
            }
        }
        return null;
    }

    // branded CBS logo of the effective owner, cached in the session
    public static String getCustCbsDestImageURL(String destType, HttpServletRequest request)
    {
        Admin system = (Admin) request.getSession().getAttribute("system");
        User user = (User) request.getSession().getAttribute("user");
        // Owner resolution order: the admin's effective owner, then the user's, then the empty
        // string.
        Admin admin = AccountManager.getAdmin(system != null ? system.getEffectiveOwner() : user != null ? user.getEffectiveOwner() : "");

        // Without a matching admin the generic type image is returned and nothing is cached.
        if (admin == null)
        {
            // if no default admin
            return DestinationType.getImageURL(destType);
        }

        // Cached under the logo file type's name, one entry per session; an empty string counts as
        // unset, so the brand lookup repeats until it yields a non-empty link.
        String imgLink = (String) request.getSession().getAttribute(FileType.CBS_CBS_LOGO.name());

        if (imgLink == null || "".equals(imgLink))
        {
            FileBean fb = DestinationManager.getBrandManager().getFileBean(AdminFinder.resolve(admin), "com.ixdaria.obx.cxp.cloud.ServerSettings", FileType.CBS_CBS_LOGO);
            imgLink = ListUsersView.getBrandImageURL(FileType.CBS_CBS_LOGO, fb);
            request.getSession().setAttribute(FileType.CBS_CBS_LOGO.name(), imgLink);
        }

        return imgLink;
    }

    /**
     * Session variant: a bean from getDest implies an id starting with "-", so
     * getDestinationImageUrl returns the predefined-destination image; an unknown OBS destination
     * gets the session-cached branded logo and any other type the generic image.
     */
    public static String getCustDestTypeImageURL(String destID, boolean isAdmin, String destType, HttpServletRequest request)
    {
        String imgLink = "";

        EditDestinationBean editDestinationBean_Predefined = getDest(destID);

        if (editDestinationBean_Predefined != null)
        {
            Admin system = (Admin) request.getSession().getAttribute("system");

            User user = (User) request.getSession().getAttribute("user");

            String owner = system != null ? system.getEffectiveOwner() : user != null ? user.getEffectiveOwner() : "";
            imgLink = getDestinationImageUrl(destID, editDestinationBean_Predefined.getDestination(), owner);
        }
        else
        {
            // if destination doesn't exist return image for obs
            if (DestinationType.OBS.name().equals(destType))
            {
                imgLink = getCustCbsDestImageURL(destType, request);
            }
            else
            {
                imgLink = DestinationType.getImageURL(destType);
            }
        }

        return imgLink;
    }

    /**
     * Session-free variant for callers that know the owner: same choice of image, but the branded
     * logo is fetched on every call through the owner overload.
     */
    public static String getCustDestTypeImageURL(String destID, boolean isAdmin, String destType, String owner)
    {
        String imgLink = "";
        EditDestinationBean destBean = getDest(destID);

        if (destBean != null)
        {
            // getDest returns a bean only for ids starting with "-", so here
            // getDestinationImageUrl decides, giving the predefined-destination image.
            imgLink = (!destID.startsWith("-") && DestinationType.OBS.name().equals(destBean.getDestination())) ? getCustCbsDestImageURL(destType, owner) : getDestinationImageUrl(destID, destBean.getDestination(), owner);
        }
        else
        {
            // if destination doesn't exist return image for obs
            if (DestinationType.OBS.name().equals(destType))
                imgLink = getCustCbsDestImageURL(destType, owner);
            else
                imgLink = DestinationType.getImageURL(destType);
        }

        return imgLink;
    }

    /**
     * An id starting with "-" always gets the predefined-destination image, whatever the type;
     * otherwise OBS gets the owner's branded logo and every other type its generic image.
     */
    private static String getDestinationImageUrl(String destID, String destinationType, String owner)
    {
        if (destID.startsWith("-"))
        {
            return DestinationType.PREDEFINED_DEST.getImageURL();
        }
        else
        {
            return DestinationType.OBS.name().equals(destinationType) ? getCustCbsDestImageURL(destinationType, owner) : DestinationType.getImageURL(destinationType);
        }
    }

    /**
     * Uncached: each call asks the brand manager again, and an owner without an admin account gets
     * the generic type image.
     */
    private static String getCustCbsDestImageURL(String destType, String owner)
    {
        Admin admin = AccountManager.getAdmin(owner);

        if (admin == null)
        {
            // if no default admin
            return DestinationType.getImageURL(destType);
        }

        FileBean fb = DestinationManager.getBrandManager().getFileBean(AdminFinder.resolve(admin), "com.ixdaria.obx.cxp.cloud.ServerSettings", FileType.CBS_CBS_LOGO);

        return ListUsersView.getBrandImageURL(FileType.CBS_CBS_LOGO, fb);
    }

    /**
     * Name lookup order: pre-v7 label, "--" for no id, predefined destination name, the set's own
     * destination, the name stored on the record, and finally "".
     */
    private String getDestName(BackupSet bs, String destID, HttpServletRequest request, BackupJobRowWrapper anRptRec)
    {
        if (anRptRec.isPreV7())
            return MessageLookup.getMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");

        if ((destID == null) || ("".equals(destID)))
        {
            return "--";
        }

        // A "-" id with no configured match falls through to the set's destinations and then to
        // the record.
        if (destID.startsWith("-"))
        {
            if (User.isPreemptedDestination(destID))
            {
                destID = User.getPreemptedDestinationOriginalID(destID);
            }

            for (EditDestinationBean eachdest : com.ixdaria.cbs.CbsConfig.getInstance().getDestinationsCol())
            {
                if (eachdest.getID().equals(destID))
                {
                    return eachdest.getName();
                }
            }
        }
        if (bs != null)
        {
            DestinationSettings destSet = bs.getDestinationSettings();
            if (destSet != null)
            {
                AbstractDestination dest = destSet.getDestination(destID);
                if (dest != null)
                {
                    return dest.getName();
                }
            }
        }

        if (!"".equals(anRptRec.getDestinationName()))
        {
            return anRptRec.getDestinationName();
        }
        return "";
    }

    /**
     * Both ends use the JVM default locale and the given zone; an end time of 0 leaves only the
     * start followed by " - ".
     */
    public static String getTime(long startTime, long endTime, TimeZone tz)
    {
        String timeStr = DateUtil.format(new Date(startTime), "dd-MMM-yyyy HH:mm:ss z", Locale.getDefault(), tz) + " - ";

        timeStr += (endTime == 0) ? "" : DateUtil.format(new Date(endTime), "dd-MMM-yyyy HH:mm:ss z", Locale.getDefault(), tz);
        return timeStr;
    }

    private String getStatus(AbstractReport.Status status, HttpServletRequest request)
    {
        if (status == AbstractReport.Status.IN_PROGRESS)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.InProgress");
        }
        else if (status == AbstractReport.Status.COMPLETED)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Completed");
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_WARNING)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.CompletedWithWarnings");
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Failed");
        }
        else if (status == AbstractReport.Status.INTERRUPTED)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Interrupted");
        }
        else if (status == AbstractReport.Status.INCOMPLETE)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Incomplete");
        }
        else if (status == AbstractReport.Status.MISSED)
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Missed");
        }
        else
        {
            return MessageLookup.getMessage(request, "jsp.obs.access.user.report.status.Unknown");
        }
    }

    private String getBackupJobEndStatus(HttpServletRequest request, BackupJobRowWrapper anRptRec)
    {
        return Util.getStatusBean(false, false, anRptRec.getEndTime(), anRptRec.getJobStatus(), anRptRec.getJobResult(), "backup_job", anRptRec.getRecordID(), MessageLookup.getLanguage(request)).getStatus(); // the language form getStatusBean takes (EditUser passes the request language)
    }

    private EditBackupReportBean$FileBean getFileBean(SizeStats rptFileRec)
    {
        return new EditBackupReportBean$FileBean(rptFileRec.getFileCount(), rptFileRec.getOriginalSize(), rptFileRec.getCompressedSize(), rptFileRec.getCompressedSize() <= 0 ? 0 : getCompressedRatio(rptFileRec.getOriginalSize(), rptFileRec.getCompressedSize()));
    }

    /**
     * Holds count, original size, compressed size and ratio; the ratio is 0 when the original size
     * is 0 or less, so the 100 branch of getCompressedRatio is never reached from here.
     */
    private EditBackupReportBean$FileBean getNewFileBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getNewFileCount(), anRptRec.getNewFileSize(), anRptRec.getNewFileCompressedSize(), anRptRec.getNewFileSize() <= 0 ? 0 : getCompressedRatio(anRptRec.getNewFileSize(), anRptRec.getNewFileCompressedSize()));
    }

    /**
     * Directories carry only a count; sizes and ratio are zero.
     */
    private EditBackupReportBean$FileBean getNewDirectoriesBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getNewDirectoryCount(), 0L, 0L, 0);
    }

    /**
     * Only the uploaded byte total is filled, in the size slot; the count stays 0.
     */
    private EditBackupReportBean$FileBean getUploadsFileBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(0L, anRptRec.getUploadedSize(), 0L, 0);
    }

    /**
     * Hard and symbolic links are summed, so 3 hard and 2 symbolic links show as 5.
     */
    private EditBackupReportBean$FileBean getNewLinksBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean((anRptRec.getNewHardLinkCount() + anRptRec.getNewSymbolicLinkCount()), 0L, 0L, 0);
    }

    /**
     * Same pattern as getNewFileBean, applied to updated files.
     */
    private EditBackupReportBean$FileBean getUpdateFileBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getUpdatedFileCount(), anRptRec.getUpdatedFileSize(), anRptRec.getUpdatedFileCompressedSize(), anRptRec.getUpdatedFileSize() <= 0 ? 0 : getCompressedRatio(anRptRec.getUpdatedFileSize(), anRptRec.getUpdatedFileCompressedSize()));
    }

    private EditBackupReportBean$FileBean getDeleteFileBean(BackupJobRowWrapper anRptRec)
    {
        // Same pattern for deleted files, using their original and compressed sizes.
        return new EditBackupReportBean$FileBean(anRptRec.getDeletedFileCount(), anRptRec.getDeletedFileSize(), anRptRec.getDeletedFileCompressedSize(), anRptRec.getDeletedFileSize() <= 0 ? 0 : getCompressedRatio(anRptRec.getDeletedFileSize(), anRptRec.getDeletedFileCompressedSize()));
    }

    private EditBackupReportBean$FileBean getDeletedDirectoriesBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getDeletedDirectoryCount(), 0L, 0L, 0);
    }

    private EditBackupReportBean$FileBean getDeletedLinksBean(BackupJobRowWrapper anRptRec)
    {
        // Deleted hard and symbolic links are summed the same way as new links.
        return new EditBackupReportBean$FileBean((anRptRec.getDeletedHardLinkCount() + anRptRec.getDeletedSymbolicLinkCount()), 0L, 0L, 0);
    }

    private EditBackupReportBean$FileBean getMoveFileBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getMovedFileCount(), anRptRec.getMovedFileSize(), anRptRec.getMovedFileCompressedSize(), anRptRec.getMovedFileSize() <= 0 ? 0 : getCompressedRatio(anRptRec.getMovedFileSize(), anRptRec.getMovedFileCompressedSize()));
    }

    /**
     * Fills the updatedPermissionFiles slot of the form, for files whose attributes changed.
     */
    private EditBackupReportBean$FileBean getChangeAttributeFileBean(BackupJobRowWrapper anRptRec)
    {
        return new EditBackupReportBean$FileBean(anRptRec.getAttributeChangedFileCount(), anRptRec.getAttributeChangedFileSize(), anRptRec.getAttributeChangedFileCompressedSize(), anRptRec.getAttributeChangedFileSize() <= 0 ? 0 : getCompressedRatio(anRptRec.getAttributeChangedFileSize(), anRptRec.getAttributeChangedFileCompressedSize()));
    }

    // 100 - uncompressedSize * 100 / compressedSize, only when compressedSize is larger
    private int getCompressedRatio(long uncompressedSize, long compressedSize)
    {
        if (uncompressedSize == 0)
        {
            // A zero original size yields 100.
            return 100;
        }

        // Ordinary compression gives 0: for example 100 bytes stored as 40 bytes.
        if (compressedSize == 0 || compressedSize <= uncompressedSize)
        {
            return 0;
        }

        // Example: 60 original and 80 compressed gives 60 * 100 / 80 = 75, then 100 - 75 = 25,
        // floored to 25.
        return (int) (Math.floor(FixedPointMath.toDouble(FixedPointMath.subtract(FixedPointMath.valueOf(100), FixedPointMath.divide(FixedPointMath.multiply(FixedPointMath.valueOf(uncompressedSize), FixedPointMath.valueOf(100)), FixedPointMath.valueOf(compressedSize))))));
    }

    public static String getDownloadReportLink(String userID, String bSetID, String destID, String jobID)
    {
        // Parameters are concatenated in the order user, set, destination, job, with mode fixed to
        // Backup.
        return "/cbs/downloadPdf?user-id=" + userID + "&bset-id=" + bSetID + "&dest-id=" + destID + "&job-id=" + jobID + "&mode=" + "Backup";
    }

    /**
     * Checks whether the PDF report exists and records the result for the report record.
     */
    private boolean isReportValid(String userID, String bSetID, String destID, String jobID, BackupJobRowWrapper anBkpRpt)
    {
        // The path helper takes the job id before the destination id, unlike the download link.
        String pdfPath = DownloadPdf.getPdfFilePath(userID, bSetID, jobID, destID, "Backup");
        boolean isReportValid = DownloadPdf.isReportValid(pdfPath);

        // Every call stores the flag for the record, so the last check in a request decides what
        // stays in the job summary database.
        com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().updateReportValid(anBkpRpt, isReportValid);
        return isReportValid;
    }

    private EditBackupReportBean$FileBean getDedupeSaving(BackupJobRowWrapper anBkpRpt)
    {
        // Example: 1000 source bytes stored as 400 give a saving of 600; if 1200 were stored, the
        // negative result is clamped to 0.
        long skSize = anBkpRpt.getDedupeSourceSize() - anBkpRpt.getDedupeStoredSize();
        if (skSize < 0)
        {
            skSize = 0;
        }
        // The bean slots are reused here: count 0, saving in the size slot, source size in the
        // compressed slot, and the saving ratio from ReportGenerator.
        return new EditBackupReportBean$FileBean(0, skSize, anBkpRpt.getDedupeSourceSize(), ReportGenerator.getSavingRatio(anBkpRpt.getDedupeSourceSize(), skSize));
    }

    /**
     * Copies each value into the form; the last parameter, named isAdmin, drives
     * setUploadStatusVisible, and editBackupReport passes the upload-size flag there.
     */
    private void setEditBackupReportBean(
            String backupSetTypeImageURL,
            String backupSetName,
            String destinationTypeImageURL,
            String destinationName,
            String job,
            String time,
            String status,
            EditBackupReportBean$FileBean newFiles,
            EditBackupReportBean$FileBean newDirectories,
            EditBackupReportBean$FileBean newLinks,
            EditBackupReportBean$FileBean updatedFiles,
            EditBackupReportBean$FileBean updatedPermissionFiles,
            EditBackupReportBean$FileBean movedFiles,
            EditBackupReportBean$FileBean deletedFiles,
            EditBackupReportBean$FileBean deletedDirectories,
            EditBackupReportBean$FileBean deletedLinks,
            String downloadReportLink,
            boolean isReportValid,
            boolean isRetentionEnabled, // Compressed/Uncompressed info is added into report
            EditBackupReportBean editBackupReportBean,
            EditBackupReportBean$FileBean dedupeSaving,
            boolean isDedupeOn,
            EditBackupReportBean$FileBean uploadedFiles,
            boolean isAdmin

    )
    {
        editBackupReportBean.setBackupSetTypeImageURL(backupSetTypeImageURL);
        editBackupReportBean.setBackupSetName(backupSetName);
        editBackupReportBean.setDestinationTypeImageURL(destinationTypeImageURL);
        editBackupReportBean.setDestinationName(destinationName);
        editBackupReportBean.setJob(job);
        editBackupReportBean.setTime(time);
        editBackupReportBean.setStatus(status);
        editBackupReportBean.setNewFiles(newFiles);
        editBackupReportBean.setNewDirectories(newDirectories);
        editBackupReportBean.setNewLinks(newLinks);
        editBackupReportBean.setUpdatedFiles(updatedFiles);
        editBackupReportBean.setUpdatedPermissionFiles(updatedPermissionFiles);
        editBackupReportBean.setMovedFiles(movedFiles);
        editBackupReportBean.setDeletedFiles(deletedFiles);
        editBackupReportBean.setDeletedDirectories(deletedDirectories);
        editBackupReportBean.setDeletedLinks(deletedLinks);
        editBackupReportBean.setDownloadReportLink(downloadReportLink);
        editBackupReportBean.setReportValid(isReportValid);
        // The retention flag decides whether compressed and uncompressed figures are shown.
        editBackupReportBean.setShowCompressedNUncompressed(isRetentionEnabled);
        editBackupReportBean.setDedupeSaving(dedupeSaving);
        editBackupReportBean.setDedupeSavingEnabled(isDedupeOn);
        editBackupReportBean.setUploadedFiles(uploadedFiles);
        editBackupReportBean.setUploadStatusVisible(isAdmin);
    }

    /**
     * Chooses one of two fixed button sets on the form, with or without Help.
     */
    private void setRightButtons(HttpServletRequest request, boolean isAdmin, Policy loginPolicy, EditBackupReportBean editBackupReportBean)
    {
        // Show the Help button only when help is enabled and the Help privilege allows it
        boolean showHelpDefPrivilege = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isAdmin, loginPolicy, PrivilegeConstant$Privilege.Help.getID());
        if (showHelpDefPrivilege)
        {
            editBackupReportBean.setRightButtons(EditBackupReportBean.RIGHT_BUTTONS);
        }
        else
        {
            editBackupReportBean.setRightButtons(EditBackupReportBean.RIGHT_BUTTONS_NO_HELP);
        }
    }

}
