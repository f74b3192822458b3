/*
 * Reports the sender configuration held by the server context as one of four words: DISABLED,
 * SYNC, LOGGING or UNSYNC. Each answer is passed to writeReply on a UTF-8 writer over the servlet
 * stream, and that writer and stream are closed in finally.
 */
package com.ixdaria.obs.api.support.debug.rps;

import com.ixdaria.afc.bfs.rps.SenderConfig;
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

public class GetMode extends DebugRequest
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
			SenderConfig lSenderConfig = ServerContext.getSenderConfig();
			// The enabled flag is checked first, so a disabled sender answers DISABLED whatever
			// its mode number is.
			if (!lSenderConfig.isEnabled())
			{
				writeReply(lOut, "DISABLED");
			}
			else
			{
				// Mode 1 maps to SYNC and 2 to LOGGING; every other value, such as 0 or 3, falls
				// through to UNSYNC.
				if (lSenderConfig.getMode() == 1)
				{
					writeReply(lOut, "SYNC");
				}
				else if (lSenderConfig.getMode() == 2)
				{
					writeReply(lOut, "LOGGING");
				}
				else
					writeReply(lOut, "UNSYNC");
			}
		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.GetMode.doPost]" + e.getMessage());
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
		return null;
	}
}
