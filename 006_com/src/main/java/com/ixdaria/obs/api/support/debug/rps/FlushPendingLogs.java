/*
 * Asks the server context to flush its pending logs and answers the caller with a fixed XML OK
 * reply. The servlet stream is wrapped, encoded as UTF-8, and both layers are closed in finally.
 * If the flush throws, the OK text is never written and the exception message goes to writeReply
 * instead.
 */
package com.ixdaria.obs.api.support.debug.rps;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.support.debug.DebugRequest;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FlushPendingLogs extends DebugRequest
{
	@Override
	public ActionForward execute(ActionMapping pMapping,
								 ActionForm pForm,
								 HttpServletRequest pRequest,
								 HttpServletResponse pResponse) throws Exception
	{
		pResponse.setContentType("text/xml");
		OutputStream lOS = null;
		Writer lOut = null;
		try
		{
			lOS = new FlushOnCloseOutputStream(pResponse.getOutputStream(), 512);
			lOut = new OutputStreamWriter(lOS, "UTF8");
			ServerContext.flushPendingLogs();
			lOut.write("<Reply><OK/></Reply>");
		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.FlushPendingLogs.doPost]" + e.getMessage());
		}
		finally
		{
			if (lOut != null)
			{
				lOut.close();
			}
			if (lOS != null)
			{
				lOS.close();
			}
		}
		// Returning null tells Struts the response is already written, so no forward follows.
		return null;
	}
}
