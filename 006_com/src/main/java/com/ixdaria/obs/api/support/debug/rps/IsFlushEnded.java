/*
 * Answers whether the server context reports its flush as ended, sending Y or N through writeReply
 * on a UTF-8 writer over the servlet response. A failure while opening the writer or querying the
 * context is sent as an error message tagged with the class name, and the writer and stream are
 * closed in finally.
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

public class IsFlushEnded extends DebugRequest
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
			if (ServerContext.isFlushEnded())
				writeReply(lOut, "Y");
			else
				writeReply(lOut, "N");

		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.IsFlushEnded.doPost]" + e.getMessage());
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
		// Null ends Struts processing here since the reply is already written.
		return null;
	}
}
