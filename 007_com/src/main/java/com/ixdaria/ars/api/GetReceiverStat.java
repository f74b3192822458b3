/*
 * Serves a plain-text API reply that describes each replication receiver and its home directories,
 * including their disk space. execute checks the system login, then getReceiverStat builds the
 * whole XML-like body in a buffer through writeReceiver, writeHome and the inherited getAttrib
 * helpers before it writes anything. A failure while the body is being built therefore leaves only
 * the error reply. Every reply starts with one status byte written to the raw response stream,
 * followed by the text through a UTF-8 writer that execute closes.
 */
package com.ixdaria.ars.api;

import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.SystemLoginVerifier;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * API action to get receiver statistics.
 */
public class GetReceiverStat extends ApiStrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
    {
        response.setContentType("text/plain");
        Writer out = null;

        try
        {
            // The writer wraps the same stream that the status byte is written to. The writer
            // holds its text until it is flushed, so the byte reaches the client ahead of the
            // text.
            out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            try
            {
                ImcRequestHandler.verifySystemLogin(request, new SystemLoginVerifier());
                getReceiverStat(out, response);
            }
            catch (Exception e)
            {
                // A failure in the login check or in building the stats lands here and is answered
                // with the error byte, then the exception message in err tags. MessageFormat
                // renders a null message as "null".
                response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
                out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            }
            finally
            {
                out.close();
            }
        }
        catch (Throwable t)
        {
            // rethrow lets checked exceptions leave execute unchanged, without being declared or
            // wrapped.
            throw rethrow(t);
        }
        
        return null;
    }
    
    /**
     * Get receiver statistics. Write into the specified stream.
     */
    private void getReceiverStat(Writer out, HttpServletResponse response) throws Exception
    {
        // The whole output is built in memory first, so the OK byte is sent only after every
        // receiver has been read.
        StringBuffer buf = new StringBuffer("");
        buf.append("<Recvs>");
        
        for (ReplicationSettings settings: ReplicationManager.getReceiverManager().getReceiverSettings())
        {
            writeReceiver(buf, settings);
            
            // Each receiver's home entries are nested inside its Recv element, which is why the
            // closing tag is appended after them.
            for (ReplicationSystem.HomeMappingBean home: settings.getHomeMappings())
                writeHome(buf, home);
            
            buf.append("</Recv>");
        }
        
        buf.append("</Recvs>");

        response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
        out.write(buf.toString());
    }
    
    /**
     * Generate receiver record.
     */
    private void writeReceiver(StringBuffer buf, ReplicationSettings settings)
    {
        buf.append("<Recv");
        buf.append(getAttrib("enabled", settings.isActive()));
        buf.append(getAttrib("name", settings.getName()));
        buf.append(getAttrib("alias", settings.getServerHost()));
        buf.append(getAttrib("ip", settings.getIp()));
        buf.append(getAttrib("port", settings.getPort()));
        buf.append(">");
    }

    /**
     * Generate receiver home record.
     */
    private void writeHome(StringBuffer buf, ReplicationSystem.HomeMappingBean home)
    {
        String homePath = home.getRPSDir();
        
        // A home with an empty path produces no element at all.
        if (homePath.length() > 0)
        {
            // Free and total are reported as -1 whenever the statistics cannot be read. Such
            // failures are logged rather than thrown, so one unreadable home does not fail the
            // whole reply.
            long free = -1;
            long capacity = -1;
            FileSystemStat stat = null;
            
            try
            {
                stat = FileSystemStat.getInstance();
            }
            catch (Throwable t)
            {
                ReplicationManager.getSystemLog().logException("Cannot get statistics of RPS home " + homePath, t, SystemLog.Type.ApiError, -1);
            }
            
            if (stat != null)
            {
                try
                {
                    free = stat.getUsableSpace(homePath);
                    capacity = stat.getTotalSpace(homePath);
                }
                catch (Exception e)
                {
                    ReplicationManager.getSystemLog().logException("Cannot get free space and total space of RPS home " + homePath, e, SystemLog.Type.ApiError, -1);
                }
            }
            
            buf.append("<Home");
            buf.append(getAttrib("path", homePath));
            buf.append(getAttrib("free", free));
            buf.append(getAttrib("total", capacity));
            buf.append("/>");
        }
    }

    /**
     * Rethrows the given throwable without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as an unchecked type at the call site and the cast is not checked at run
        // time, so the original throwable is thrown as it is. The declared return type only lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
