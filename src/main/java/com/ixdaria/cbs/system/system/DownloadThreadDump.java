/*
 * Sends a text dump of every live thread, including locked monitors and synchronizers, to the
 * logged-in system user as a zip download. execute checks for a system session, sets download
 * headers and calls dumpAllThreads on the response stream. dumpAllThreads wraps that stream in a
 * zip with one entry, threadDump.log, and writes each thread's description into it as UTF-8. On
 * failure the user is redirected to the system page and the error message is set on the form bean.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.SystemSession;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadThreadDump extends StrutsAction implements IConstant
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        SystemSession ss = (SystemSession) session.getAttribute("system");
        // Without a "system" session the user goes to the logon forward before any header is set.
        if (ss == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }        

        IndexBean ib = (IndexBean) form;

        try
        {
            // Headers are set before the first byte is written, since a committed response cannot
            // change them.
            response.setContentType("application/octet-stream");
            response.setHeader("Content-Disposition", "attachment; filename=\"threadDump.zip\"");

            // Both flags true make each ThreadInfo carry the monitors and ownable synchronizers
            // its thread holds.
            dumpAllThreads(response.getOutputStream(), true, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();        
            try
            {
                response.sendRedirect("/cbs/system/ShowSystem.do");
                ib.setErrMsg(e.getMessage());
            }
            catch (Exception e2)
            {
            }
        }

        // Null tells Struts the response is already handled, so no forward follows.
        return null;
    }

    public static void dumpAllThreads(OutputStream os, boolean lockedMonitors, boolean lockedSynchronizers)
    {
        try
        {
            ThreadInfo[] infos = ManagementFactory.getThreadMXBean().dumpAllThreads(lockedMonitors, lockedSynchronizers);

            OutputStreamWriter osw = null;
            try
            {
                try
                {
                    // os is reassigned to each new wrapper, so the finally below closes the
                    // outermost one.
                    os = new ZipOutputStream(os);
                    ((ZipOutputStream) os).putNextEntry(new ZipEntry("threadDump.log"));
                    // The zip entry has to be open before this point, since ZipOutputStream
                    // rejects data written with no current entry.
                    os = new FlushOnCloseOutputStream(os);
                    // A fixed UTF-8 charset keeps the output independent of the platform default.
                    osw = new OutputStreamWriter(os, StandardCharsets.UTF_8);

                    for (ThreadInfo info : infos)
                    {
                        osw.write(info.toString());
                    }
                }
                finally
                {
                    if (os != null)
                    {
                        os.close();
                    }
                }
            }
            finally
            {
                if (osw != null)
                {
                    osw.close();
                }
            }
        }
        catch (Throwable e)
        {
            // Checked exceptions from writing reach execute unchecked and are handled by its
            // catch.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
