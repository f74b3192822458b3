/*
 * Fills the detail view of one restore drill run chosen from a user's report list. execute accepts
 * either an admin session or a user session, lets the inherited tab handling forward first, and
 * loads the policy only for user sessions. It then resolves the "id" parameter against the report
 * keys and drill rows held in the session's EditUserBean. The form bean receives set and
 * destination icons and names, job, time, end status, chunk figures, and one of three texts: a PDF
 * download link, a not-found message or an in-progress message. Static helpers build the download
 * URL and status text, and find a drill log file under a user home's ClientLogs folders.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.RestoreDrillLogger; // RestoreDrillLogUtil (in no file) -> built RestoreDrillLogger.getLogFile(dir, set key, destination, job id): <dir>/system/RestoreDrill/<set>/<dest>/<job>.log, the client drill log layout

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.HashMap;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRestoreDrillReport extends EditTabs<EditRestoreDrillReport> implements IConstant
{
    private static final EditRestoreDrillReport defaultInstance = new EditRestoreDrillReport();

    /**
     * Cancel hook: passes executeNAddHeader the edit-user action URL and "ajaxCancel", and returns
     * whatever that call returns.
     */
    public static ITrigger<EditRestoreDrillReport> cancelTrigger = (that, actionMapping, actionForm, httpServletRequest, httpServletResponse) ->
            executeNAddHeader(httpServletRequest, httpServletResponse, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");

    /**
     * Hook that returns null and so supplies no ActionForward.
     */
    public static ITrigger<EditRestoreDrillReport> emptyTrigger = (that, actionMapping, actionForm, httpServletRequest, httpServletResponse) -> null;

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditRestoreDrillReportBean bean = (EditRestoreDrillReportBean) form;

        try
        {
            // Either session attribute is enough to proceed; a non-null admin is later passed on
            // as the system flag.
            Admin admin = (Admin) session.getAttribute("system");
            User user = (User) session.getAttribute("user");

            if (admin == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            ActionForward actionForward = getActionForward(defaultInstance, bean, mapping, request, response);
            // Any forward produced by the inherited tab handling ends the request before the
            // report is built.
            if (isForward(actionForward))
            {
                return actionForward;
            }

            // Admin sessions have no policy; setRightButtons receives null for them.
            Policy policy = user == null ? null : PolicyLoader.getPolicy(user, false);

            // The report list lives in the session's EditUserBean; without it or without an id,
            // the form bean is left as it was.
            EditUserBean euBean = (EditUserBean) session.getAttribute("EditUserBean");
            String id = request.getParameter("id");
            editRestoreDrillReport(euBean, id, request, admin != null, bean);

            setRightButtons(request, admin != null, policy, bean);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * The id is the decimal hashCode of a report key string. A non-numeric id makes Long.parseLong
     * throw, which execute turns into the failure forward.
     */
    private void editRestoreDrillReport(EditUserBean euBean, String id, HttpServletRequest request, boolean system, EditRestoreDrillReportBean bean)
    {
        if (euBean != null && id != null && bean != null)
        {
            ReportKey key = getKey(euBean.getReports(), Long.parseLong(id));
            // The drill rows are keyed by the same id string that came in the request.
            HashMap<String, RestoreDrillJob$Row> cbsResDrlRptRecMap = euBean.getReports().getResDrlRptRecMap();
            RestoreDrillJob$Row row = null;

            if (cbsResDrlRptRecMap != null)
            {
                row = cbsResDrlRptRecMap.get(id);
            }

            // A missing key, row map or row fills every text with "" and uses zeroed figures, with
            // reportValid false.
            if (key == null || cbsResDrlRptRecMap == null || row == null)
            {
                setEditRestoreDrillReportBean("", "", "", "", "", "", "", new EditRestoreDrillReportBean$FileBean(), "", false, bean);
                return;
            }

            User user = ServerContext.getUserManager().getUser(key.userId);
            BackupSet backupSet = user.getBackupSet(key.backupSetId);
            boolean completed = row.getStatus() == com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode.COMPLETED; // Row keeps the drill state as its status
            // The PDF is only checked for completed drills, so reportValid is false while a drill
            // is still running.
            boolean reportValid = completed ? isReportValid(key.userId, key.backupSetId, key.destinationId, key.jobId) : false;
            String reportPath = reportValid ? getRestoreDrillPDFFilePath(user, row.getBSetID(), row.getDestID(), key.jobId) : null;

            // The download field is the PDF URL for a completed drill with a valid PDF, the
            // PdfNotFound message for a completed drill without one, and the in-progress message
            // otherwise.
            setEditRestoreDrillReportBean(
                    getBSetTypeImageURL(backupSet, request),
                    getBSetName(backupSet),
                    getDestTypeImageURL(backupSet, key.destinationId, request, system),
                    getDestName(backupSet, key.destinationId),
                    key.jobId,
                    EditBackupReport.getTime(row.getStartTime(), row.getEndTime(), DestinationUtil.resolveTimeZone(user, backupSet)),
                    getRestoreDrillStatus(row, request),
                    new EditRestoreDrillReportBean$FileBean(
                            // The drill's figures are the Row's chunk statistics: total, restored
                            // (the valid chunks), invalid and unverifiable.
                            row.getTotalChunkSize(),
                            row.getTotalChunkCount(),
                            row.getValidChunkSize(),
                            row.getValidChunkCount(),
                            row.getInvalidChunkCount(),
                            row.getUnverifiableChunkCount(),
                            row.getCorruptedDataRemovedBJob()),
                    completed ? (reportPath != null ? reportPath : MessageLookup.getMessage(request, "jsp.obs.access.user.report.PdfNotFound")) : MessageLookup.getMessage(request, "GLOBAL.UserProfile.OnProgress"),
                    reportValid,
                    bean);
        }
    }

    /**
     * Scans the drill report keys linearly for one whose String.hashCode equals id, and parses the
     * first match. The int hash widens to long, so a key hashing to -123 matches an id parameter
     * of "-123".
     */
    private ReportKey getKey(EditReportsBean reportsBean, long id)
    {
        if (reportsBean == null)
        {
            return null;
        }

        for (String key: reportsBean.getResDrlRptKeyList())
        {
            if (id != key.hashCode())
            {
                continue;
            }

            return ReportKey.parse(key);
        }
        return null;
    }

    private String getBSetTypeImageURL(BackupSet backupSet, HttpServletRequest request)
    {
        // The image URL is built as the context path, then "/", then the on-image URL for the set
        // type; a missing set gives "".
        return backupSet == null ? "" : request.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(backupSet.getType());
    }

    private String getBSetName(BackupSet backupSet)
    {
        // The set name is shown with its ID in parentheses, e.g. "Docs(123)"; a missing set gives
        // "".
        return backupSet == null ? "" : backupSet.getName() + "(" + backupSet.getID() + ")";
    }

    /**
     * Each missing link in the chain (set, ID, settings, destination) returns "" instead of
     * throwing.
     */
    private String getDestTypeImageURL(BackupSet backupSet, String destinationID, HttpServletRequest request, boolean system)
    {
        if (backupSet == null || destinationID == null)
        {
            return "";
        }

        DestinationSettings destinationSettings = backupSet.getDestinationSettings();
        if (destinationSettings == null)
        {
            return "";
        }

        AbstractDestination destination = destinationSettings.getDestination(destinationID);
        if (destination == null)
        {
            return "";
        }

        return EditBackupReport.getCustDestTypeImageURL(destinationID, system, destination.getType(), request);
    }

    /**
     * A null or empty ID shows "--". An ID starting with "-" is first looked up in
     * DestinationManager, then in the set's own settings. No set, or no match in either place,
     * gives "".
     */
    private String getDestName(BackupSet backupSet, String destinationID)
    {
        if (destinationID == null || "".equals(destinationID))
        {
            return "--";
        }

        if (backupSet != null)
        {
            if (destinationID.startsWith("-"))
            {
                EditDestinationBean destinationBean = DestinationManager.getInstance().getDestinationById(destinationID);
                if (destinationBean != null)
                {
                    return destinationBean.getName();
                }
            }

            DestinationSettings destinationSettings = backupSet.getDestinationSettings();
            if (destinationSettings != null)
            {
                AbstractDestination destination = destinationSettings.getDestination(destinationID);
                if (destination != null)
                {
                    return destination.getName();
                }
            }
        }
        return "";
    }

    /**
     * The row's end status is turned into a status key, and that key into text in the request's
     * locale.
     */
    public static String getRestoreDrillStatus(RestoreDrillJob$Row row, HttpServletRequest request)
    {
        String statusKey = com.ixdaria.cbs.EndStatusKeys.toStatusKey(row.getEndStatus()); // the drill's end status key, as ReportManager's drill rows
        return CoreMessages.MessageBundle.getMessage(statusKey, MessageLookup.getLocale(request));
    }

    /**
     * Returns a URL only when the stored PDF passes the validity check, e.g.
     * /cbs/downloadPdf?user-id=u1&bset-id=b1&dest-id=d1&job-id=j1&mode=RestoreDrill. The values
     * are concatenated as given.
     */
    public static String getRestoreDrillPDFFilePath(User user, String bsetID, String destinationID, String jobID)
    {
        if (DownloadPdf.isReportValid(DownloadPdf.getPdfFilePath(user.getID(), bsetID, jobID, destinationID, "RestoreDrill")))
        {
            return "/cbs/downloadPdf?" +
                    "user-id=" + user.getID() +
                    "&bset-id=" + bsetID +
                    "&dest-id=" + destinationID +
                    "&job-id=" + jobID +
                    "&mode=RestoreDrill";
        }
        return null;
    }

    private boolean isReportValid(String userID, String bsetID, String destinationID, String jobID)
    {
        boolean reportValid = DownloadPdf.isReportValid(DownloadPdf.getPdfFilePath(userID, bsetID, jobID, destinationID, "RestoreDrill"));
        return reportValid;
    }

    /**
     * Searches under <userHome>/db/ClientLogs. With includeWeakDevices every subfolder is tried;
     * without it, only the one named by serverLanguage or, when that is null, by the branding
     * destination name. In each folder it tries the exact drill log path, then a prefix match. The
     * first hit is returned, and null if none is found.
     */
    public static File getRestoreDrillLogFile(
            com.ixdaria.obx.cxp.cloud.User serverUser,
            String userHome,
            String backupSetTypeValue,
            String destType,
            String jobId,
            String serverLanguage,
            boolean includeWeakDevices)
    {
        File fullIdFile = new File(new File(userHome, "db"), "ClientLogs");
        File[] tmpDeviceFolders;
        if (includeWeakDevices)
        {
            // File.listFiles returns null when ClientLogs is not a readable directory, which ends
            // the search with null.
            tmpDeviceFolders = fullIdFile.listFiles(File::isDirectory);
            if (tmpDeviceFolders == null)
            {
                return null;
            }
        }
        else
        {
            tmpDeviceFolders = new File[1];
            // serverUser is only consulted when serverLanguage is null.
            tmpDeviceFolders[0] = new File(fullIdFile, serverLanguage != null ? serverLanguage : CbsConfig.getBrandingManager().getDestinationName(serverUser.getOwner(), serverUser.getLanguage()));
        }

        for (File folder: tmpDeviceFolders)
        {
            File file = RestoreDrillLogger.getLogFile(folder, backupSetTypeValue, destType, jobId);
            if (FileUtil.exists(file))
            {
                return file;
            }

            // fall back to any file in the same folder whose name starts with the expected name
            String prefix = file.getName();
            // A missing parent folder makes listFiles return null, and that folder is skipped.
            File[] siblingFiles = file.getParentFile().listFiles();
            if (siblingFiles != null)
            {
                for (File temp: siblingFiles)
                {
                    if (temp.isFile() && temp.getName().startsWith(prefix))
                    {
                        return temp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies all ten values onto the bean, which must be non-null.
     */
    private void setEditRestoreDrillReportBean(
            String backupSetTypeImageURL,
            String backupSetName,
            String destinationTypeImageURL,
            String destinationName,
            String job,
            String time,
            String status,
            EditRestoreDrillReportBean$FileBean files,
            String downloadReportLink,
            boolean reportValid,
            EditRestoreDrillReportBean bean)
    {
        bean.setBackupSetTypeImageURL(backupSetTypeImageURL);
        bean.setBackupSetName(backupSetName);
        bean.setDestinationTypeImageURL(destinationTypeImageURL);
        bean.setDestinationName(destinationName);
        bean.setJob(job);
        bean.setTime(time);
        bean.setStatus(status);
        bean.setFiles(files);
        bean.setDownloadReportLink(downloadReportLink);
        bean.setReportValid(reportValid);
    }

    private void setRightButtons(HttpServletRequest request, boolean system, Policy policy, EditRestoreDrillReportBean bean)
    {
        // Help buttons appear only when help is on for the request and the Help privilege is
        // readable for this session type and policy.
        boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(system, policy, PrivilegeConstant$Privilege.Help.getID());
        bean.setRightButtons(showHelp ? EditRestoreDrillReportBean.RIGHT_BUTTONS : EditRestoreDrillReportBean.RIGHT_BUTTONS_NO_HELP);
    }
}
