/*
 * Streams the system log for a given date to a system administrator, starting at a caller-supplied
 * byte offset, so repeated calls can fetch only the bytes added since the last size seen. The
 * reply is a one-byte status followed by raw log bytes, or the error byte followed by an <err>
 * message. Parameters are read from the request that ImcRequestHandler.verifySystemLogin returns,
 * which may be a decoded wrapper rather than the servlet request.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.RequestHook;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSysLog  extends ApiStructsAction
{
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
    	response.setContentType("text/plain");
    	
        // The raw stream is kept so the finally block can close it when the error path has not
        // already done so.
        OutputStream osOut = response.getOutputStream();
        Writer wtr = null;
        try
        {
            try
            {
                // check admin (system) login
            	HttpServletRequest req = ImcRequestHandler.verifySystemLogin(request, new RequestHook());
                getSysLog(osOut, req);
            }
            catch(Exception e)
            {
                Object aobj[] = { e.getMessage() };
		        // The error byte 0x00 is written raw, before the <err> text that the writer then
		        // adds to the same stream.
		        response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
                String retn = MessageFormat.format("<err>{0}</err>", aobj);
                wtr = new OutputStreamWriter(osOut, "UTF8");
                try {
                	wtr.write(retn);
                } finally {
                	wtr.close(); 
                	// Closing the OutputStreamWriter also closes osOut, so the reference is
                	// cleared to keep the outer finally from closing it again.
                	osOut = null;
                }
                return null;
            }
        }
        finally
        {
        	if (osOut != null) {
        		osOut.close(); 
        	}
        }

        return null;

	} // end execute


	// ---------------------------------------------------------------------------------------------------------------------
	//   Private Methods
	// ---------------------------------------------------------------------------------------------------------------------
	@SneakyThrows
	private void getSysLog(OutputStream out, HttpServletRequest req) {
    	String logDate = req.getParameter("logDate");
    	String sizeStr = req.getParameter("size");
    	// When size is missing or not a number it stays -1, and any existing log is sent from its
    	// start.
    	long size = -1;
    	try {
    		size = Long.parseLong(sizeStr);
    	} catch (Exception e) {}

		SystemLog systemLog = ServerConfig.removeUnsafeUserXmlValues().getSystemLog();
		// logDate must be in yyyy-MM-dd form, for example 2000-01-31.
		Date date = DateUtil.parse(logDate, "yyyy-MM-dd");
        long fileSize = systemLog.getLogFileSize(date); 
    	// The log is sent only when it has grown past the caller's size. For example, size 1024
    	// with a 4096-byte file sends the last 3072 bytes. A file of 1024 bytes or less sends only
    	// the OK byte.
    	if (fileSize > size) {    	
			InputStream logInput = systemLog.openLogStream(date);
			// An offset of zero or less skips nothing.
			if (size > 0 && logInput != null) {
    			logInput.skip(size);
    		}
    
			if (logInput != null) {
				// The OK byte goes out only after a stream was opened. With no stream, nothing is
				// written on this path.
				out.write(ImcRequestHandler.REPLY_BYTE_OK);
				
				byte[] buffer = new byte[8192];
				
				int bufferLen;
				try {
    				// Copies in 8 KB chunks until read returns -1 at the end of the log.
    				while ((bufferLen = logInput.read(buffer)) > 0) {       			        
    					out.write(buffer, 0, bufferLen);
    				}
				} finally {
					// The log stream is closed even when writing to the client fails.
					logInput.close();
				}
			} 
	 	} else {
			// The log has not grown past the given size, so the client gets only the OK byte.
			out.write(ImcRequestHandler.REPLY_BYTE_OK);
    	}
    }
}
