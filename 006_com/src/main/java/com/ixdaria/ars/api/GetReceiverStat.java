/*
 * Handles a system-login-checked request that reports each replication receiver and the free and
 * total disk space of its home directories as XML text. execute verifies the login and then calls
 * getReceiverStat. getReceiverStat builds the whole document in a buffer: writeReceiver opens each
 * Recv element, writeHome adds one Home child per mapping, and getReceiverStat closes the element
 * itself. A one-byte status code goes to the raw output stream ahead of the XML. It is OK on
 * success, or ERR followed by an err element on failure.
 */
package com.ixdaria.ars.api;

import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.SystemLoginCheck;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetReceiverStat extends ApiStrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
        throws Exception
    {
        resp.setContentType("text/plain");
        Writer writer = new OutputStreamWriter(resp.getOutputStream(), "UTF8");
        try
        {
            SystemLoginCheck loginCheck = new SystemLoginCheck();
            ImcRequestHandler.verifySystemLogin(req, loginCheck);
            getReceiverStat(writer, resp);
        }
        catch (Exception e)
        {
            // The text passes through the writer's buffer and is flushed on close, so the status
            // byte written directly to the stream normally comes out first.
            resp.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
            String sErr = MessageFormat.format("<err>{0}</err>", new Object[] {e.getMessage()});
            writer.write(sErr);
            // Returning null tells Struts not to forward, because the response has already been
            // written here.
            return null;
        }
        finally
        {
            writer.close();
        }
        return null;
    }

    private void getReceiverStat(Writer writer, HttpServletResponse response) throws IOException
    {
        // The document is assembled in memory first, so the OK byte is written only after every
        // receiver and home has been gathered. A failure partway through produces only the ERR
        // reply.
        StringBuffer sResp = new StringBuffer("");
        sResp.append("<Recvs>");
        for (ReplicationReceiver receiver : (Collection<ReplicationReceiver>) ReplicationManager.getInstance().getReplicationReceivers())
        {
            writeReceiver(sResp, receiver);
            for (ReplicationSystem.HomeMappingBean l : (ArrayList<ReplicationSystem.HomeMappingBean>) receiver.getHomeMappings())
            {
                writeHome(sResp, l);
            }
            // writeReceiver leaves the Recv start tag open so that the Home elements become its
            // children, and this line closes it.
            sResp.append("</Recv>");
        }
        sResp.append("</Recvs>");
        
        response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
        writer.write(sResp.toString());
    }
    
    private void writeReceiver(StringBuffer sResp, ReplicationReceiver receiver)
    {
        sResp.append("<Recv");
        sResp.append(getAttrib("enabled", receiver.isEnabled()));
        sResp.append(getAttrib("name", receiver.getName()));
        sResp.append(getAttrib("alias", receiver.getAlias()));
        sResp.append(getAttrib("ip", receiver.getIp()));
        sResp.append(getAttrib("port", receiver.getPort()));
        sResp.append(">");
    }
    
    private void writeHome(StringBuffer sResp, ReplicationSystem.HomeMappingBean l)
    {
        String sDir = l.getRPSDir();
        // A mapping with an empty replication directory is skipped and produces no Home element.
        if (sDir.length() <= 0) return;
        
        // -1 is reported when a size cannot be read. Both failures below are logged and then
        // swallowed, so the Home element is still written.
        long free = -1;
        long total = -1;
        FileSystemStat su = null;
        try
        {
            su = FileSystemStat.getInstance();
        }
        catch (Throwable ove)
        {
            // A failure here is logged under receiver id -1, and both sizes stay -1.
            ReplicationManager.getInstance().getSystemLog().logException("Cannot get statistics of RPS home " + sDir, ove,
                SystemLog.Type.ApiError, -1);
        }
        
        if (su != null)
        {
            //Get free and total space info
            try
            {
                // If getFreeSpace succeeds but getTotalSpace throws, free keeps its real value
                // while total stays -1.
                free = su.getFreeSpace(sDir);
                total = su.getTotalSpace(sDir);
            }
            catch (Exception e)
            {
                ReplicationManager.getInstance().getSystemLog().logException("Cannot get free space and total space of RPS home " + sDir, e,
                    SystemLog.Type.ApiError, -1);
            }
        }
        
        sResp.append("<Home");
        sResp.append(getAttrib("path", sDir));
        sResp.append(getAttrib("free", free));
        sResp.append(getAttrib("total", total));
        sResp.append("/>");
    }
}
