/*
 * Answers an HTTP request with a gzip-compressed list of the backup job times within one day of a
 * user's backup set. Each time is one T element carrying a V value and an L label. execute reads
 * LOGIN, PWD, BSET and YEARMONTHDAY; only when the day is non-empty does it log in and call
 * listBackupJobTime, which writes the beans built by setHourMinuteSecond. That method reads the
 * set's job db over the key range between the last second of the previous day and the last second
 * of the requested day, and turns each key into an HH-mm-ss value. Errors are logged and written
 * as an Err element.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.ShowBackupFile;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJobTime extends AbstractRestore
{
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String login = request.getParameter("LOGIN");

        String pwd = request.getParameter("PWD");

        String backupSet = request.getParameter("BSET");

        String yearMonthDay = request.getParameter("YEARMONTHDAY");

        String encMethod = ServerContext.getSessionManager().getSessionId(request.getServerName(), login);

        response.setContentType("application/octet-stream");

        OutputStream gzipOut = null;
        Writer writer = null;

        try
        {
            gzipOut = new GZIPOutputStream(response.getOutputStream());
            writer = new OutputStreamWriter(gzipOut, "UTF8");

            writeStartTag(writer);

            // When YEARMONTHDAY is missing or empty, no login is tried and the response holds only
            // the start and end tags.
            if((yearMonthDay != null) && !"".equals(yearMonthDay))
            {
                User user = dbsMgr.loginUser(login, pwd);

                listBackupJobTime(user, backupSet, writer, yearMonthDay);
            }

            // Written here rather than in finally, so it is emitted only when everything above
            // completes.
            writeEndTag(writer);
        }
        catch(Exception e)
        {
            ServerContext.getSessionManager();
            String loginName = UserAccessManager.appendOwnerSuffix(login, encMethod);

            ServerContext.getSystemLog().logError(e, loginName, "", SystemLog.Type.V6ServiceError);

            if (writer != null)
            {
                // Pushes the encoded start tag into the gzip stream before the raw Err bytes.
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

    private void listBackupJobTime(User user, String bSet, Writer writer, String backupJobYearMonthDay)
        throws DbsException, IOException
    {
        ArrayList retval = new ArrayList(setHourMinuteSecond(user, bSet, backupJobYearMonthDay));

        writer.write("<B>");

        for(int i = 0; retval != null && i < retval.size(); i++)
        {
            ShowBackupFileForm.PointInTimeHourMinuteSecondBean hmsBean = (ShowBackupFileForm.PointInTimeHourMinuteSecondBean)retval.get(i);

            writer.write("<T");
            writer.write(getAttrib("V", hmsBean.getValue()));

            String obmLabel = hmsBean.getOBMLabel();

            // The label from getOBMLabel goes out as the L attribute, next to the time in V.
            writer.write(getAttrib("L", obmLabel));

            writer.write("/>");
        }

        writer.write("</B>");
    }

    private ArrayList setHourMinuteSecond(User user, String bSet, String backupJobYearMonthDay)
        throws DbsException
    {
        ArrayList retval = new ArrayList();

        // Only the first 10 characters are parsed, so a full job key is accepted as long as it
        // starts with yyyy-MM-dd. A value shorter than 10 characters throws here, outside the try,
        // and is not wrapped in DbsException.
        Date dateObj = DateUtil.parseDate(backupJobYearMonthDay.substring(0, 10), "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        cal.setTime(dateObj);
        // Calendar handles month and year rollover, so day 1 of a month becomes the last day of
        // the month before.
        cal.add(Calendar.DATE, -1);

        Date previousDayDateObj = cal.getTime();
        String previousDayDateStr = DateUtil.formatDate(previousDayDateObj, "yyyy-MM-dd") + "-23-59-59";

        // Both bounds end in -23-59-59, the last second of their day, so the range covers the keys
        // of the requested day.
        String backupJobDateStr = backupJobYearMonthDay.substring(0, 10) + "-23-59-59";

        BlockDb bdb = null;

        try
        {
            boolean isLocked = false;

            if(user.getBackupSet(bSet) == null)
            {
                throw new IOException("Backup Set [" + bSet + "] not found for user '" + user.getName() + "'");
            }

            bdb = ServerContext.getDbsManager().openBackupJobDb(user, bSet, isLocked);

            try
            {
                // The later bound is passed first and the earlier bound second.
                Iterator it = bdb.iterateRange(new BackupJobKey(backupJobDateStr), new BackupJobKey(previousDayDateStr), true);
                if(it.hasNext()) // Jobs exist in the range: add a "24-00-00" entry first
                {
                    String hms = "24-00-00";
                    // This entry sits at index 0 with the second flag true and CDP false. The
                    // shift loop below stops before index 0, so this entry is never shifted.
                    ShowBackupFileForm.PointInTimeHourMinuteSecondBean hmsBean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(hms, true, false);
                    hmsBean.setLabel(hms);
                    retval.add(hmsBean);
                }
                while(it.hasNext())
                {
                    BackupJobRow row = (BackupJobRow)it.next();
                    String backupJob = row.getBackupJob();

                    // Empty keys are skipped, but the 24-00-00 entry stays even if every row in
                    // the range has an empty key.
                    if("".equals(backupJob))
                    {
                        continue;
                    }

                    if(row.getCustomizedRetentionPolicyJob())
                    {
                        // For a yyyy-MM-dd-HH-mm-ss key, substring(11, 19) is the HH-mm-ss part.
                        // Rows marked as customized retention jobs get false as the second flag
                        // and ordinary jobs get true; both carry the row's CDP flag.
                        retval.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(backupJob.substring(11, 19), false, row.getCdp()));
                    }
                    else
                    {
                        retval.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(backupJob.substring(11, 19), true, row.getCdp()));
                    }
                }

                // Shift the time of CDP entries back by one second (all but the first entry)
                for(int i = retval.size() - 1; i > 0; i--)
                {
                    ShowBackupFileForm.PointInTimeHourMinuteSecondBean hmsBean = (ShowBackupFileForm.PointInTimeHourMinuteSecondBean)retval.get(i);
                    // Whenever any row was read, index 0 holds the 24-00-00 entry, so every job
                    // time lies at index 1 or above and is checked here.
                    if(hmsBean.getCdp())
                    {
                        hmsBean.setValue(ShowBackupFile.minusHourMinuteSecondByOneSecond(hmsBean.getValue()));
                    }
                }
            }
            finally
            {
                bdb.rollback();
            }

            if(retval.size() == 0)
            {
                // On success an empty range still yields one 00-00-00 bean with both flags false,
                // so the client gets at least one T element.
                retval.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean("00-00-00", false, false));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Covers the set check onward, so the IOException for an unknown set also arrives as a
            // DbsException.
            throw new DbsException(e.getMessage(), e);
        }
        return retval;
    }
}
