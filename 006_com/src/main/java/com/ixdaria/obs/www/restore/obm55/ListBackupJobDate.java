/*
 * Answers an HTTP request with a gzip-compressed list of the distinct days (yyyy-MM-dd) on which a
 * user's backup set has jobs, one D element per day. execute logs the user in and passes the
 * writer to listBackupJobDate, which writes the entries of the list built by setYearMonthDay.
 * setYearMonthDay opens the set's backup job db. It first stores a row for each customized
 * retention date that is not earlier than the first job and has no job on that day. It then scans
 * every row, keeping one entry per day and dropping jobs that the retention check reports as
 * expired. Failures are logged and written to the response as an Err element.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DateSchedule;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.ShowBackupFile;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <!--
 * Get a list of dates that a backup set has been backed up.
 * Required input HTTP request custom parameters:
 * LOGIN - User's login name
 * PWD - User's login password
 * BSET - Backup set ID
 * -->
 */
public class ListBackupJobDate extends AbstractRestore
{
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String login = request.getParameter("LOGIN");

        String pwd = request.getParameter("PWD");

        String backupSet = request.getParameter("BSET");

        // Looked up before the try so the catch can build the logged login name from it even when
        // the login fails.
        String encMethod = ServerContext.getSessionManager().getSessionId(request.getServerName(), login);

        response.setContentType("application/octet-stream");

        OutputStream gzipOut = null;
        Writer writer = null;

        try
        {
            gzipOut = new GZIPOutputStream(response.getOutputStream());
            // Text is encoded as UTF-8, then compressed; closing in finally goes writer first,
            // then the gzip stream.
            writer = new OutputStreamWriter(gzipOut, "UTF8");

            writeStartTag(writer);

            User user = dbsMgr.loginUser(login, pwd, encMethod);

            // Writes the whole B element. An unknown set ID, or a db failure raised inside it,
            // reaches the catch below.
            listBackupJobDate(user, backupSet, writer);
        }
        catch(Exception e)
        {
            ServerContext.getSessionManager();
            String loginName = UserAccessManager.appendOwnerSuffix(login, encMethod);

            ServerContext.getSystemLog().logError(e, loginName, "", SystemLog.Type.V6ServiceError);

            if (writer != null)
            {
                // Pushes the encoded start tag into the gzip stream before the raw Err bytes, so
                // the two stay in order.
                writer.flush();
            }

            gzipOut.write("<Err>".getBytes());

            if (e.getMessage() == null)
            {
                gzipOut.write(e.getClass().getName().getBytes());
            }
            else
            {
                gzipOut.write(e.getMessage().getBytes());
            }

            gzipOut.write("</Err>".getBytes());
            return null;
        }
        finally
        {
            // Also runs after the catch's return, so the end tag closes the response after an Err
            // element too.
            writeEndTag(writer);

            if (writer != null)
            {
                writer.close();
            }

            if (gzipOut != null)
            {
                gzipOut.close();
            }
        }
        return null;
    }

    private void listBackupJobDate(User user, String bSet, Writer writer)
        throws DbsException, IOException
    {
        // The copy keeps the order in which setYearMonthDay built the list, which follows the db's
        // iteration order.
        ArrayList retval = new ArrayList(setYearMonthDay(user, bSet));

        writer.write("<B>");

        for(int i = 0; retval != null && i < retval.size(); i++)
        {
            ShowBackupFileForm.PointInTimeYearMonthDayBean ymdBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean)retval.get(i);

            writer.write("<D");
            // One D element per distinct day, with the yyyy-MM-dd string in the V attribute.
            writer.write(getAttrib("V", ymdBean.getValue()));
            writer.write("/>");
        }

        writer.write("</B>");
    }

    /**
     * Throws IOException for a set the user does not have, before any db work starts. It wraps any
     * later failure in DbsException. Otherwise it returns one PointInTimeYearMonthDayBean per
     * distinct day, whose value and label are both the first 10 characters of a job key.
     */
    private ArrayList setYearMonthDay(User user, String bSet)
        throws DbsException, IOException
    {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        ArrayList retval = new ArrayList();

        BackupSet backupSet = user.getBackupSet(bSet);

        if(backupSet == null)
        {
            throw new IOException("Backup Set [" + bSet + "] not found for user '" + user.getName() + "'");
        }

        // Retention policy date schedule of the backup set
        DateSchedule customizeRetentionPolicySchedule = UserMapper.toRetentionPolicy(backupSet.getRetentionPolicySettings());
        // Stays empty unless the policy unit is CUSTOMIZE, so for other units the expiry check
        // further down receives an empty date list.
        ArrayList customizeDates = new ArrayList(1);

        if("CUSTOMIZE".equals(customizeRetentionPolicySchedule.getUnit()))
        {
            customizeDates = customizeRetentionPolicySchedule.getDates();
        }

        BlockDb bdb;

        try
        {
            boolean isLocked = false;
            // Counts the days accepted into retval. While it is 0 the expiry check is skipped, so
            // the first day the scan accepts is listed whatever the retention policy says.
            int custRetPolicyCountPerDate = 0;

            bdb = dbsMgr.openBackupJobDb(user, bSet, isLocked);

            try
            {
                // Key of the earliest job, used as the lower bound for which customized dates get
                // added.
                String earliestJob = ShowBackupFile.getFirstJob(bdb);

                // Add customized retention policy dates to the BackupJob db
                if("CUSTOMIZE".equals(customizeRetentionPolicySchedule.getUnit()))
                {
                    // Go through each custom retention policy date list
                    for(Iterator iter = customizeDates.iterator(); iter.hasNext(); )
                    {
                        String custRetPolicyDate = (String)iter.next();

                        // If cust date older than first job date, then no need to add
                        if(custRetPolicyDate.compareTo(earliestJob) < 0)
                        {
                            // Ends the whole loop, not just this date, so every customized date
                            // after this one in the list goes unchecked.
                            break;
                        }

                        // Check if such date exist in BackupJob db
                        // If already exist, then no need to add extra date to BackupJob db
                        boolean isFoundBackupJobForCustomizeDate = false;
                        // Only the day part is compared, so a job at any time on that day counts
                        // as covering the customized date.
                        String custRetPolicyYearMonthDay = custRetPolicyDate.substring(0, 10); // yyyy-MM-dd
                        Iterator backupJobIter = bdb.iterateAll();

                        while(backupJobIter.hasNext())
                        {
                            BackupJobRow row = (BackupJobRow)backupJobIter.next();
                            String backupJob = row.getBackupJob();

                            // Rows with an empty job key are skipped here and in the main scan
                            // below. Non-empty keys must have at least 10 characters, or substring
                            // throws and the method fails with DbsException.
                            if("".equals(backupJob))
                            {
                                continue;
                            }

                            String backupJobYearMonthDay = backupJob.substring(0, 10); // yyyy-MM-dd

                            if(custRetPolicyYearMonthDay.equals(backupJobYearMonthDay))
                            {
                                isFoundBackupJobForCustomizeDate = true;
                                break;
                            }
                        }

                        // No job for such customize retention policy date, create one
                        if(!isFoundBackupJobForCustomizeDate)
                        {
                            // Put customize date into BackupJob db, if not created
                            boolean isCustRetPolicyDateCreated = false;

                            for(int i = 0; i < retval.size(); i++)
                            {
                                ShowBackupFileForm.PointInTimeYearMonthDayBean c_ymdBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean)retval.get(i);

                                // Customize date already exist, then no need to add again
                                if(c_ymdBean.getValue().equals(custRetPolicyDate + "-00-00-00"))
                                {
                                    isCustRetPolicyDateCreated = true;
                                    break;
                                }
                            }

                            if(!isCustRetPolicyDateCreated)
                            {
                                // Directly put customize date to create a db entry
                                bdb.put(new BackupJobKey(custRetPolicyDate + "-00-00-00"), new BackupJobRow(custRetPolicyDate + "-00-00-00", false, true));
                            }
                        }
                    }
                }

                // Handle backup jobs
                Iterator i = bdb.iterateAll();

                while(i.hasNext())
                {
                    BackupJobRow row = (BackupJobRow)i.next();
                    String backupJob = row.getBackupJob();

                    if("".equals(backupJob))
                    {
                        continue;
                    }

                    String yearMonthDay = backupJob.substring(0, 10);
                    boolean found = false;

                    // Linear search through the days already accepted; it keeps each day to one
                    // entry. For example, two jobs on the same day at different times add only one
                    // bean.
                    for(int j = 0; j < retval.size(); j++)
                    {
                        ShowBackupFileForm.PointInTimeYearMonthDayBean ymdBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean)retval.get(j);

                        if(ymdBean.getValue().equals(yearMonthDay))
                        {
                            found = true;
                            break;
                        }
                    }

                    // Skip jobs expired under the retention policy
                    boolean isExpiredBackupJob = false;

                    if(custRetPolicyCountPerDate > 0)
                    {
                        // Reached only after at least one day has been accepted. The call receives
                        // the running count together with the policy settings and the customized
                        // dates.
                        isExpiredBackupJob = dbsMgr.isRetentionExpired(user, backupJob, custRetPolicyCountPerDate, backupSet.getRetentionPolicySettings(), customizeDates);
                    }

                    // Add other backup dates
                    if(!found && !isExpiredBackupJob)
                    {
                        retval.add(new ShowBackupFileForm.PointInTimeYearMonthDayBean(yearMonthDay, yearMonthDay));

                        // Goes up once per accepted day, not per job, because duplicate-day and
                        // expired jobs skip this block.
                        custRetPolicyCountPerDate++;
                    }
                }
            }
            finally
            {
                // Runs on every exit from the inner block: after the puts above, after a normal
                // scan, and when a scan throws.
                bdb.rollback();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The original exception is kept as the cause, and execute's catch writes this message
            // into the Err element.
            throw new DbsException(e.getMessage(), e);
        }

        return retval;
    }
}
