/*
 * Turns the keep-sync behaviour of the server context on or off from the enable parameter, Y or N
 * ignoring case, replying with an XML OK or an invalid-parameter message.
 */
package com.ixdaria.obs.api.support.debug.rps;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.support.debug.DebugRequest;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SetKeepSync extends DebugRequest
{
	@SuppressWarnings("resource")
	@Override
	public ActionForward execute(ActionMapping pMapping,
								 ActionForm pForm,
								 HttpServletRequest pRequest,
								 HttpServletResponse pResponse) throws Exception
	{
		pResponse.setContentType("text/xml");
		String lParam = pRequest.getParameter("enable");
		// The wrapped stream is built before try, so a failure getting the servlet stream
		// propagates out of execute rather than becoming an error reply.
		FlushOnCloseOutputStream lOS = new FlushOnCloseOutputStream(pResponse.getOutputStream(), 512);
		Writer lOut = null;
		try
		{
			lOut = new OutputStreamWriter(lOS, "UTF8");
			if ("Y".equalsIgnoreCase(lParam))
			{
				ServerContext.enableKeepSync();
				lOut.write("<Reply><OK/></Reply>");
			}
			else if ("N".equalsIgnoreCase(lParam))
			{
				ServerContext.disableKeepSync();
				lOut.write("<Reply><OK/></Reply>");
			}
			else
			{
				writeReply(lOut, "Parameter enable '" + lParam + "' is invalid");
			}
		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.Enable.doPost]" + e.getMessage());
		}
		finally
		{
			// Only the writer is closed here; closing an OutputStreamWriter also closes the stream
			// it wraps, and the resource warning on the stream is suppressed above.
			if (lOut != null)
			{
				lOut.close();
			}
		}
		return null;
	}
}
