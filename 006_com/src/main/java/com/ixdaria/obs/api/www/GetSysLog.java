/*
 * Streams one day's system log to the caller after a single status byte, starting from a byte
 * offset. execute authenticates through ImcRequestHandler and passes the request it returns, which
 * may carry decrypted parameters, to getSysLog. On failure it writes the error byte and an err
 * element through a writer on the same stream.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.RequestHandler;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSysLog extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        
        response.setContentType("text/plain");
        
        OutputStream temp = response.getOutputStream();
        try
        {
            // Parameters are read from req rather than request because imc callers send them
            // encrypted inside the Info parameter, and verifySystemLogin returns a request built
            // from the decrypted values.
            HttpServletRequest req = ImcRequestHandler.verifySystemLogin(request, new RequestHandler());
            getSysLog(temp, req);
        }
        catch (Exception e)
        {
            
            Object[] sa = { e.getMessage() };
            String errMsg = MessageFormat.format("<err>{0}</err>", sa);
            
            response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
            Writer out = new OutputStreamWriter(temp, "UTF8");
            try
            {
                out.write(errMsg);
            }
            finally
            {
                out.close();
                // the writer has already closed the stream
                temp = null;
            }
        }
        finally
        {
            if (temp != null)
            {
                temp.close();
            }
        }
        return null;
    }
    
    private void getSysLog(OutputStream out, HttpServletRequest req)
        throws Exception
    {
        // size is the number of bytes the caller already has. A missing or non-numeric value
        // leaves -1, which sends the whole log.
        long size = -1L;
        String logDateStr = req.getParameter("logDate");
        String sSize = req.getParameter("size");
        try
        {
            size = Long.parseLong(sSize);
        }
        catch (Exception e)
        {}
        
        SystemLog log = ServerContext.getInstance().getSystemLog();
        
        Date d = DateUtil.parseDate(logDateStr, "yyyy-MM-dd");
        
        // Data is sent only when the log is longer than the offset. For example, a 1000-byte log
        // with size 400 skips 400 bytes and sends the remaining 600 after the OK byte.
        if (log.getLogSize(d) > size)
        {
            InputStream logStream = log.getLogStream(d);
            if (size > 0L)
                logStream.skip(size);
            
            if (logStream != null)
            {
                out.write(ImcRequestHandler.REPLY_BYTE_OK);
                byte[] b = new byte[8192];
                int n;
                try
                {
                    // Copying stops at end of stream, and the log stream is closed even if writing
                    // to the client fails.
                    while ((n = logStream.read(b)) > 0)
                        out.write(b, 0, n);
                }
                finally
                {
                    logStream.close();
                }
            }
        }
        else
        {
            // An OK byte with no data tells the caller there is nothing past its offset.
            out.write(ImcRequestHandler.REPLY_BYTE_OK);
        }
    }
}
