/*
 * Answers an HTTP request with a gzip-compressed, XML-like list of the backup job names stored for
 * one backup set of a user. The LOGIN, PWD and BSET request parameters supply the credentials and
 * the set ID. The user is logged in, the set is checked against the user's profile, and the job
 * names are read from the user's home directory through the file system service. Output passes
 * through a UTF-8 writer layered over a GZIP stream over the servlet response. On failure the
 * exception is logged and its message is written inside an Err element instead, and both paths
 * return null so the written body is the whole response.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <!--
 * Get a list of backup jobs run for a backup set.
 * Required input custom http post parameters:
 * LOGIN - User's login name
 * PWD - User's password
 * BSET - Backup set ID
 * -->
 */
public class ListBackupJob extends AbstractRestore
{
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The body is gzip data, so it is declared as a generic byte stream before anything is
        // written.
        response.setContentType("application/octet-stream");

        OutputStream gzipOut = null;
        Writer writer = null;

        String login = request.getParameter("LOGIN");

        String pwd = request.getParameter("PWD");

        String backupSet = request.getParameter("BSET");

        // Fetched before the try block because it is used twice: by the login call, and by the
        // catch to build the logged login name.
        String encMethod = ServerContext.getSessionManager().getSessionId(request.getServerName(), login);

        try
        {
            gzipOut = new GZIPOutputStream(response.getOutputStream());
            // Text written here is encoded as UTF-8 and then compressed; the finally block closes
            // the writer first and then the gzip stream, which flushes both layers.
            writer = new OutputStreamWriter(gzipOut, "UTF8");

            writeStartTag(writer);

            User user = ServerContext.getDbsManager().loginUser(login, pwd, encMethod);

            // A set ID that the user's profile does not define becomes an IOException, which the
            // catch reports as an Err element.
            if (user.getBackupSet(backupSet) == null)
            {
                throw new IOException("Backup Set [" + backupSet + "] not found for user '" + user.getName() + "'");
            }

            Collection backupJobNames = ServerContext.getFileSystem().listBackupJobs(user.getHomeDir(), backupSet);

            // The cast requires listBackupJobs to return a List; any other Collection raises
            // ClassCastException, which ends in the catch as an error response. The sort works in
            // place, in the order given by backupJobDescCIComparator.
            Collections.sort((List)backupJobNames, CbsComparators.backupJobDescCIComparator);

            writer.write("<B>");

            for (Iterator it = backupJobNames.iterator(); it.hasNext();)
            {
                String backupJob = (String)it.next();

                // Each job name becomes one empty J element whose N attribute is built by
                // getAttrib, and all of them sit inside a single B element.
                writer.write("<J");
                writer.write(getAttrib("N", backupJob));
                writer.write("/>");
            }

            writer.write("</B>");
        }
        catch(Exception e)
        {
            ServerContext.getSessionManager();
            String loginName = UserAccessManager.appendOwnerSuffix(login, encMethod);

            ServerContext.getSystemLog().logError(e, loginName, "", SystemLog.Type.V6ServiceError);

            // Flushing first pushes the start tag and any partial body, still held in the writer,
            // into the gzip stream. The raw Err bytes written straight to gzipOut therefore follow
            // them in order.
            writer.flush();
            gzipOut.write("<Err>".getBytes());

            // An exception with no message is reported by its class name, so the Err element is
            // not left empty.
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
            // Runs after the catch's return as well, so the end tag follows either the B element
            // or the Err element.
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
