/*
 * Pauses I/O through the server context and confirms with a literal XML OK reply. The reply is
 * written only after pauseIO returns, so a thrown exception replaces it with a tagged error
 * message.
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

public class PauseIO extends DebugRequest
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

			ServerContext.pauseIO();
			lOut.write("<Reply><OK/></Reply>");
		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.PauseIO.doPost]" + e.getMessage());
		}
		finally
		{
			// The writer is closed before the stream so that characters still held by the encoder
			// reach the wrapped stream first; closing an OutputStreamWriter also closes the stream
			// beneath it.
			if (lOut != null)
			{
				lOut.close();
			}
			if (lOS != null)
			{
				lOS.close();
			}
		}
		return null;
	}
}
