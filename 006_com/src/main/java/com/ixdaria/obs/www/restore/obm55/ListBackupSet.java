/*
 * Answers an HTTP request with a gzip-compressed list of a user's backup sets, one B element per
 * set carrying its internal ID (BSET) and its display name (N). execute logs in with LOGIN and PWD
 * and lists the set directories under the user's home directory. It keeps only the sets the user's
 * profile defines, sorts them, and writes them directly after the start tag. Any failure is logged
 * and reported as an Err element instead.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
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
 * Get a list of backup sets for a user.
 * Required input custom http post parameters:
 * LOGIN - User's login name
 * PWD - User's password
 * -->
 */
public class ListBackupSet extends AbstractRestore
{
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("application/octet-stream");

        OutputStream gzipOut = null;
        Writer writer = null;

        String login = request.getParameter("LOGIN");

        String pwd = request.getParameter("PWD");

        // Fetched before the try so the catch can build the logged login name from it even when
        // the login fails.
        String encMethod = ServerContext.getSessionManager().getSessionId(request.getServerName(), login);

        try
        {
            gzipOut = new GZIPOutputStream(response.getOutputStream());
            writer = new OutputStreamWriter(gzipOut, "UTF8");

            writeStartTag(writer);

            User user = ServerContext.getDbsManager().loginUser(login, pwd, encMethod);
            Collection backupSetNames = ServerContext.getFileSystem().listBackupSets(user.getHomeDir());
            // Sized to the directory count as an upper bound; names skipped below leave the list
            // shorter.
            ArrayList bsetBeans = new ArrayList(backupSetNames.size());

            for (Iterator it = backupSetNames.iterator(); it.hasNext();)
            {
                String internalBackupSetName = (String)it.next();
                // Each name found on disk is looked up in the user's profile, which supplies the
                // display name stored in the bean.
                BackupSet backupSet = user.getBackupSet(internalBackupSetName);

                // Skip backup sets that the user profile does not define
                if (backupSet == null)
                {
                    continue;
                }

                bsetBeans.add(new ShowBackupFileForm.BackupSetBean(internalBackupSetName, backupSet.getName()));
            }

            // Because the beans are sorted rather than the raw names, the output order comes from
            // backupSetBeanNameComparator, not from the directory listing.
            Collections.sort(bsetBeans, CbsComparators.backupSetBeanNameComparator);

            for (Iterator it = bsetBeans.iterator(); it.hasNext();)
            {
                ShowBackupFileForm.BackupSetBean bsetBean = (ShowBackupFileForm.BackupSetBean)it.next();

                // The B elements follow the start tag directly, with no wrapper element, unlike
                // the job and date lists, which nest their entries inside one B element.
                writer.write("<B");
                writer.write(getAttrib("BSET", bsetBean.getId()));
                writer.write(getAttrib("N", bsetBean.getName()));
                writer.write("/>");
            }
        }
        catch(Exception e)
        {
            ServerContext.getSessionManager();
            String loginName = UserAccessManager.appendOwnerSuffix(login, encMethod);

            ServerContext.getSystemLog().logError(e, loginName, "", SystemLog.Type.V6ServiceError);

            if (writer != null)
            {
                // Pushes the encoded start tag into the gzip stream before the raw Err bytes, so
                // they stay in order.
                writer.flush();
            }
            gzipOut.write("<Err>".getBytes());

            if (e.getMessage() == null)
            {
                // An exception with no message is reported by its class name, so the Err element
                // is not left empty.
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
}
