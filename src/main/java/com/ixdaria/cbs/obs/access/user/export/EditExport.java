/*
 * Serves the page that moves, re-owns, imports or exports backup users. execute checks for a
 * "system" session attribute, lets getActionForward run the trigger the form selected, and
 * otherwise refills the form: home-directory options, an owner list, default choices and a paged
 * table of pre-v7 users found on disk that the user manager does not already know. exportUser
 * writes users.xml and per-user backup and restore job summary logs into a temporary directory,
 * zips them (and the home directories when asked) into the response, and deletes the directory
 * afterwards. The load time execute stamps on the form is what EditExportTrigger compares to
 * notice a page reload.
 */
package com.ixdaria.cbs.obs.access.user.export;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException; // HomeUnavailableException -> built UserHomeUnavailableException (same package and role; getHomeDir -> getHomeDirectory, getDetail -> getMessage)
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.cbs.CsvWriter;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.UserXmlWriter;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserProfileMigrator;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord; // BackupReportRecord (no file) -> RestoreJobSummaryRecord (getRestoreJobSummaries: restore job summary records)
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditExport extends EditTabs<EditExport> implements IConstant
{
    /*
     * Static fields
     */
    private static final EditExport instance = new EditExport();

    /*
     * Triggers
     */
    public static final ITrigger<EditExport> defaultTrigger = new EditExportTrigger();

    /**
     * Removes the "user-id" selection, which EditExportTrigger reads from the session, so it does
     * not carry over to the next use of this page, then hands the access page URL and the
     * "ajaxCancel" marker to executeNAddHeader.
     */
    public static final ITrigger<EditExport> cancelTrigger = (sAction, actionMapping, actionForm, httpServletRequest, httpServletResponse) ->
    {
        HttpSession aSession = httpServletRequest.getSession();
        aSession.removeAttribute("user-id");
        return executeNAddHeader(httpServletRequest, httpServletResponse, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");
    };

    /**
     * The Help button needs no server work, so this trigger returns null and no forward is made.
     */
    public static final ITrigger<EditExport> noopTrigger = (sAction, actionMapping, actionForm, httpServletRequest, httpServletResponse) -> null;

    /*
     * Constructors
     */
    public EditExport()
    {
        super();
    }

    /*
     * Methods
     */
    static void exportUser(final HttpServletRequest aRequest, final HttpServletResponse aResponse, final EditExportBean form, final ArrayList<String> userIds)
    {
        // The headers are set before any user is read, so they are already in place when a later
        // error returns early.
        aResponse.setContentType("application/octet-stream");
        aResponse.setHeader("Content-Disposition", "attachment; filename=\"users.zip\"");

        File theRootDir = null;
        try
        {
            UserXmlWriter theUserWriter = new UserXmlWriter();
            // Scratch folder under the server temp directory, named from the current time in
            // milliseconds. The finally block deletes it on success, on failure and on the early
            // return below.
            theRootDir = new File(ServerContext.getTempDir(), Long.toString(System.currentTimeMillis()));
            FileUtil.mkdirs(theRootDir);
            File theUserXmlFile = new File(theRootDir, "users.xml");
            BufferedOutputStream theUserXmlBos = new BufferedOutputStream(new FileOutputStream(theUserXmlFile));
            Collection<File> aFileList = new ArrayList<>();
            for (String userId : userIds)
            {
                // Each user has its own try. A home-unavailable error ends the whole export with
                // no zip written, while any other failure is only logged and the loop goes on, so
                // that user may be missing from users.xml or have only part of a log folder.
                try
                {
                    User theUser = ServerContext.getDbsManager().getUser(userId);
                    theUserWriter.addUser(theUser);
                    if (form.isExportBackupFile())
                    {
                        // The home directory is zipped from where it lives rather than copied into
                        // the scratch folder, and only when the form's backup-file checkbox is
                        // set.
                        aFileList.add(new File(theUser.getHomeDir()));
                    }

                    // Get backup and restore summary files only
                    String theUserName = theUser.getName();
                    // Folder named after the user name, so the zip has one log folder per user;
                    // mkdir runs only when the folder is not there yet.
                    File theJobLogDir = new File(theRootDir, theUserName);
                    if (!FileUtil.exists(theJobLogDir))
                    {
                        FileUtil.mkdir(theJobLogDir, true);
                    }

                    // Both helpers catch and log their own errors, so a failed log query never
                    // stops this user from being added to the zip.
                    exportBackupJobSummaryLog(theJobLogDir, theUserName);
                    exportRestoreJobSummaryLog(theJobLogDir, theUserName);
                    aFileList.add(theJobLogDir);
                }
                catch (UserHomeUnavailableException e)
                {
                    form.setErrorMessage(MessageLookup.getMessage(MessageLookup.getLocale(aRequest), "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getHomeDirectory(), e.getMessage()));
                    return;
                }
                catch (Exception e)
                {
                    ServerContext.getSystemLog().logMessage("[EditExport] " + e.getMessage(), "", "", SystemLog.Type.SystemError);
                }
            }
            // users.xml is written only after the loop, so it holds every user that got through
            // addUser, including ones whose later steps failed.
            theUserWriter.write(theUserXmlBos);
            aFileList.add(theUserXmlFile);
            OutputStream theZipBos = null;
            try
            {
                // The zip goes straight to the response stream, and closing the buffered wrapper
                // in finally also closes that stream.
                theZipBos = new BufferedOutputStream(aResponse.getOutputStream());
                ZipUtil.zip(aFileList, theZipBos, "", false, null, null);

            }
            finally
            {
                if (theZipBos != null)
                {
                    theZipBos.close();
                }
            }
            form.setClosePage(true);
        }
        catch (Exception e)
        {
            form.setErrorMessage(e.getMessage());
            ServerContext.getSystemLog().logMessage("[EditExport] " + e.getMessage(), "", "", SystemLog.Type.SystemError);
        }
        finally
        {
            if (theRootDir != null)
            {
                // Runs even after the home-unavailable return, so no scratch files are left
                // behind.
                FileUtil.deleteTree(theRootDir);
            }
        }
    }

    /**
     * Writes BackupJob/<destination>/ under the user's log folder with one file per job summary,
     * named by job id, backup set, destination id and login name joined by '+'; for example J1,
     * S1, D1 and alice give "J1+S1+D1+alice.log". Each file holds one CSV line with '#' as
     * separator. Any exception is logged with the user name and skips the remaining destinations.
     */
    private static void exportBackupJobSummaryLog(File aJobSummariesDir, String aUserName)
    {
        try
        {
            DbsManager theDbm = ServerContext.getDbsManager();
            String[] alsDestDirName = theDbm.getBackupDestinations(aUserName);
            if (alsDestDirName != null)
            {
                for (int i = 0; i < alsDestDirName.length; i++)
                {
                    // Created inside the loop, so a user with no backup destinations (null or an
                    // empty array) gets no BackupJob folder.
                    File theBackupJobLogDir = new File(aJobSummariesDir, "BackupJob");
                    if (!FileUtil.exists(theBackupJobLogDir))
                    {
                        FileUtil.mkdir(theBackupJobLogDir, true);
                    }

                    File theDestDir = new File(theBackupJobLogDir, alsDestDirName[i]);
                    if (!FileUtil.exists(theDestDir))
                    {
                        FileUtil.mkdir(theDestDir, true);
                    }

                    List<BackupJobRowWrapper> abjrw = theDbm.getBackupJobSummaries(alsDestDirName[i], aUserName);
                    for (BackupJobRowWrapper br : abjrw)
                    {
                        String theLogFilename = br.getJobId() + "+" + br.getBackupSet() + "+" + br.getDestinationId() + "+" + br.getLoginName() + ".log";
                        File theLog = new File(theDestDir, theLogFilename);

                        OutputStreamWriter theWriter = null;
                        try
                        {
                            // A job row whose file name is already in use overwrites that file.
                            theWriter = new OutputStreamWriter(new FileOutputStream(theLog), StandardCharsets.UTF_8);
                            CsvWriter theCsvWriter = new CsvWriter(theWriter, '#');
                            try
                            {
                                theCsvWriter.writeNext(new com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord(br.getRow()).toLine()); // writeRows(getSummaryRows()) -> the job's summary log line (BackupJobLogRecord.toLine, what BackupJobSummaryLog reads back)
                            }
                            finally
                            {
                                theCsvWriter.flush(); // finish -> flush: the rows are pushed to the still-open writer, which is closed after
                            }
                        }
                        finally
                        {
                            if (theWriter != null)
                            {
                                theWriter.close();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logMessage("[EditExport] " + e.getMessage(), aUserName, "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Writes RestoreLog/<id>/ for each restore log id of the user, with one file per restore job
     * summary named job id '+' login name; for example R7 and alice give "R7+alice.log". Errors
     * are logged with the user name, and the remaining ids are skipped.
     */
    private static void exportRestoreJobSummaryLog(File aJobSummariesDir, String aUserName)
    {
        try
        {
            DbsManager theDbm = ServerContext.getDbsManager();
            String[] alsGuid = theDbm.getRestoreLogIds(aUserName);
            if (alsGuid != null)
            {
                for (int i = 0; i < alsGuid.length; i++)
                {
                    File theRestoreLogDir = new File(aJobSummariesDir, "RestoreLog");
                    if (!FileUtil.exists(theRestoreLogDir))
                    {
                        FileUtil.mkdir(theRestoreLogDir, true);
                    }

                    File theGuidDir = new File(theRestoreLogDir, alsGuid[i]);
                    if (!FileUtil.exists(theGuidDir))
                    {
                        FileUtil.mkdir(theGuidDir, true);
                    }

                    List<RestoreJobSummaryRecord> arrw = theDbm.getRestoreJobSummaries(alsGuid[i], aUserName);
                    for (RestoreJobSummaryRecord br : arrw)
                    {
                        // Unlike the backup logs, the name has no destination part; the id folder
                        // keeps jobs from different restore logs apart.
                        String theLogFileName = br.getJobID() + "+" + br.getLoginName() + ".log";
                        File theLog = new File(theGuidDir, theLogFileName);

                        OutputStreamWriter theWriter = null;
                        try
                        {
                            theWriter = new OutputStreamWriter(new FileOutputStream(theLog), StandardCharsets.UTF_8);
                            CsvWriter theCsvWriter = new CsvWriter(theWriter, '#');
                            try
                            {
                                theCsvWriter.writeNext(br.toColumns()); // writeRows(getSummaryRows()) -> the restore job's summary log line (RestoreJobSummaryRecord.toColumns)
                            }
                            finally
                            {
                                theCsvWriter.flush(); // finish -> flush: the rows are pushed to the still-open writer, which is closed after
                            }
                        }
                        finally
                        {
                            if (theWriter != null)
                            {
                                theWriter.close();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logMessage("[EditExport] " + e.getMessage(), aUserName, "", SystemLog.Type.SystemError);
        }
    }

    @Override
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
    {
        ActionForward theActionForward;
        HttpSession aSession = aRequest.getSession();
        EditExportBean form = (EditExportBean) actionForm;
        // Reset first so that only a trigger that finishes within this request can close the page.
        form.setClosePage(false);
        setRightButtons(aRequest, form);
        try
        {
            // Test session expired
            {
                // Without a "system" session attribute the request goes to the logon page before
                // any trigger or form work.
                SystemSession theSys = (SystemSession) aSession.getAttribute("system");
                if (theSys == null)
                    return getActionForward(actionMapping, "system-logon", aRequest, aResponse);
            }

            // Cleared before the trigger runs, so the page shows only errors from this request.
            form.setErrorMessage("");
            theActionForward = getActionForward(instance, form, actionMapping, aRequest, aResponse);

            if (isForward(theActionForward))
            {
                return theActionForward;
            }

            // The export trigger has already written the zip into the response and returned null,
            // so there is no page to forward to. Null is returned here too, after the action is
            // cleared.
            if ("Export".equals(form.getAction()))
            {
                form.setAction("");
                return null;
            }

            form.setLoadTimeInMillis(System.currentTimeMillis()); // lets running triggers detect that the page was reloaded

            // Each configured user home becomes an option whose value and label are both its path.
            ArrayList<SelectOption> options = new ArrayList<>();
            ArrayList<EditServerConfigForm$HomeBean> userHomes = ServerContext.getServerConfig().getUserHomes();
            for (EditServerConfigForm$HomeBean homeBean : userHomes)
            {
                options.add(new SelectOption(homeBean.getPath(), homeBean.getPath()));
            }

            List<SelectOption> ownerList = EditUserProfileBean.getUserOwnerList(aRequest);

            // Rebuilds the pre-v7 table from disk on every load; see setImportUserList.
            this.setImportUserList(form, aRequest);

            form.setHomeList(options);
            // These defaults are applied every time the page is built, so earlier choices of
            // action, target home, owner and both checkboxes do not carry over.
            form.setAction("Move");
            form.setHomeDir("");
            form.setImportOverwrite(false);
            form.setExportBackupFile(false);
            form.setOwnerList(ownerList);
            form.setOwner("");

            return getActionForward(actionMapping, "success", aRequest, aResponse);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
            ServerContext.getSystemLog().logException(th, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(actionMapping, "failure", aRequest, aResponse);
        }
    }

    /**
     * Fills the table with only the current page of pre-v7 users but counts all of them for the
     * page total. With page 2 and 10 items per page, sidx is 10 and eidx is 20, so users 10 to 19
     * become rows; with 25 users, 25 and 10 go to getTotalNumOfPage. Reusing the form's existing
     * bean keeps its current page and view across loads.
     */
    private void setImportUserList(EditExportBean aForm, HttpServletRequest aRequest)
    {
        ArrayList<ListTableRow> theRows = new ArrayList<>();
        ListImportUserBean theBean = aForm.getListImportUserBean();

        if (theBean == null)
        {
            theBean = new ListImportUserBean();
        }

        int rowCounter = 0;
        List<UserProfile> aUserProfileList = this.getPreV7Users();

        int sidx = (theBean.getCurrentPage() - 1) * theBean.getCurrentView().getItemsPerPage();
        int eidx = theBean.getCurrentPage() * theBean.getCurrentView().getItemsPerPage();

        for (UserProfile aUserProfile : aUserProfileList)
        {
            if (rowCounter >= sidx && rowCounter < eidx)
            {
                String loginName = aUserProfile.getLoginName();
                String alias = aUserProfile.getAlias();

                // Shown as "login (alias)", with the brackets taken from the localized message
                // labels.
                loginName = loginName + " " + MessageLookup.getMessage(aRequest, "GLOBAL.Label.OpenRoundBracket") + alias + MessageLookup.getMessage(aRequest, "GLOBAL.Label.CloseRoundBracket");
                ArrayList<ListTableColumn> theCols = new ArrayList<>();

                // The id cell and the row both carry the user's position in the whole list, not
                // within the page.
                theCols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ImportUserView.idColumnSpec, false, true), Integer.valueOf(rowCounter)));
                theCols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ListUsersView.getClientTypeColumn(aRequest), true, ListUsersView.SORTABLE), getClientType(aUserProfile)));
                theCols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.SORTABLE), loginName));
                // The home directory goes into the userKeyColumnSpec cell, which the ImportV6
                // trigger reads to find which home to migrate.
                theCols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ImportUserView.userKeyColumnSpec, true, false), aUserProfile.getHomeDir()));

                ListTableRow theRow = new ListTableRow(theCols, rowCounter, false, true, false);
                theRows.add(theRow);
            }
            rowCounter++;
        }

        theBean.setRows(theRows);
        theBean.setViews(ImportUserView.viewList);
        theBean.setTotalPages(Util.getTotalNumOfPage(rowCounter, theBean.getCurrentView().getItemsPerPage()));

        aForm.setListImportUserBean(theBean);
    }

    /**
     * Scans every configured user home for pre-v7 profiles and collects them in a ComparatorUtil
     * built on a comparator over long login names. A home that fails to load is logged and the
     * other homes are still scanned.
     */
    private List<UserProfile> getPreV7Users()
    {
        // Load preV7 users
        ComparatorUtil<UserProfile> userList = new ComparatorUtil<>((t1, t2) ->
        {
            CompareUtil.checkNotNull(t1, t2, "EditExport.getPreV7Users.cmpDbsUserLoginName");
            return t1.getLongLoginName().compareTo(t2.getLongLoginName());
        });

        ArrayList<EditServerConfigForm$HomeBean> userHomes = ServerContext.getServerConfig().getUserHomes();
        for (EditServerConfigForm$HomeBean homeBean : userHomes)
        {
            try
            {
                loadV6User(homeBean.getPath(), userList);
            }
            catch (Exception ex)
            {
                ServerContext.getSystemLog().logException(ex, "", "", SystemLog.Type.GUIConfigError);
            }
        }
        return userList;
    }

    /**
     * Adds to userList one profile per child of sHomeDir that has the profile XML under db/, is
     * not known to the user manager by its folder name, and has a non-empty login name. The
     * iterator is closed in finally, even when loading a profile throws.
     */
    public static void loadV6User(String sHomeDir, ComparatorUtil<UserProfile> userList)
    {
        // Load preV7 users
        FolderIterator iterator = FolderIterator.getInstance(sHomeDir);
        try
        {
            while (iterator.hasNext())
            {
                String sUserFileId = ((ChildFile) iterator.next()).getName();

                File theUserHomeDir = new File(sHomeDir, sUserFileId);

                // Only load this user when its profile XML exists under db/
                File theUserXml = new File(theUserHomeDir, "db" + File.separator + DbsConstant.UserProfile.PROFILE_XML.getFileName());
                if (!theUserXml.exists())
                {
                    // Not a user home
                    continue;
                }

                UserProfile profile = null;

                // Only a folder name with '#' after its first character has its profile loaded
                // before the user-manager check; for other folders, loading waits until the check
                // has passed.
                if (sUserFileId.indexOf("#") > 0)
                {
                    profile = UserProfileMigrator.loadUserProfile(theUserHomeDir);
                }

                // When there is no user manager, no folder is skipped here.
                if (ServerContext.getUserManager() != null && ServerContext.getUserManager().findUser(sUserFileId) != null)
                {
                    continue;
                }

                if (profile == null)
                {
                    profile = UserProfileMigrator.loadUserProfile(theUserHomeDir);
                }

                // Skip users without a login name
                if ("".equals(profile.getLoginName()))
                    continue;

                userList.add(profile);
            }
        }
        finally
        {
            iterator.close();
        }
    }

    /**
     * Turns the stored client type "OBM" or "ACB" into the id the user list view uses; any other
     * value, null included, is returned unchanged.
     */
    private static String getClientType(UserProfile aDbsUser)
    {
        String clientType = aDbsUser.getClientType();

        if ("OBM".equals(clientType))
        {
            return ListUsersView$ClientType.OBM.getId();
        }
        else if ("ACB".equals(clientType))
        {
            return ListUsersView$ClientType.ACB.getId();
        }
        return clientType;
    }

    /**
     * The Help button is offered only when help is turned on for this request.
     */
    private void setRightButtons(HttpServletRequest aRequest, EditExportBean form)
    {
        if (HelpManager.isShowHelp(aRequest))
            form.setRightButtons(EditExportBean.RIGHT_BUTTONS);
        else
            form.setRightButtons(EditExportBean.RIGHT_BUTTONS_NO_HELP);
    }

    // The names EditExportBean gives the OK (run the selected export/import/move task), Cancel and
    // Help buttons.
    public static final ITrigger<EditExport> ACTION_OK = defaultTrigger;
    public static final ITrigger<EditExport> ACTION_CANCEL = cancelTrigger;
    public static final ITrigger<EditExport> ACTION_HELP = noopTrigger;
}
