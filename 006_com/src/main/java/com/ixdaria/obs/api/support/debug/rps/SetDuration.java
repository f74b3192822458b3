/*
 * Sets how long the server context stays in sync or unsync mode, or turns both durations off, from
 * the mode and duration request parameters. The duration is validated before the mode is looked
 * at, so even a DISABLED request needs a non-negative whole number. Each outcome is either a
 * literal XML OK or a message passed to writeReply.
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

public class SetDuration extends DebugRequest
{
	@Override
	public ActionForward execute(ActionMapping pMapping,
								 ActionForm pForm,
								 HttpServletRequest pRequest,
								 HttpServletResponse pResponse) throws Exception
	{
		pResponse.setContentType("text/xml");
		String lMode = pRequest.getParameter("mode");
		String lDurationStr = pRequest.getParameter("duration");
		OutputStream lOS = null;
		Writer lOut = null;
		try
		{
			lOS = new FlushOnCloseOutputStream(pResponse.getOutputStream(), 512);
			lOut = new OutputStreamWriter(lOS, "UTF8");
			// parse duration into number; report error if format is not correct
			int lDuration = -1;
			// A missing or empty duration is refused here; the early return still runs finally, so
			// the writer and stream are closed.
			if (lDurationStr == null || lDurationStr.length() == 0)
			{
				writeReply(lOut, "Parameter duration '" + lDurationStr + "' is invalid");
				return null;
			}
			// Text such as "abc" or "1.5" throws NumberFormatException, which the catch block
			// turns into an error reply.
			lDuration = Integer.parseInt(lDurationStr);
			// Zero is accepted, while "-5" parses and is then refused.
			if (lDuration < 0)
			{
				writeReply(lOut, "Parameter duration '" + lDurationStr + "' is invalid");
				return null;
			}

			// UNSYNC, SYNC and DISABLED are all matched ignoring case.
			// When DISABLED matches, both durations are set to -1 and the parsed value is not
			// used.
			if ("UNSYNC".equalsIgnoreCase(lMode))
			{
				ServerContext.setUnsyncDuration(lDuration);
				lOut.write("<Reply><OK/></Reply>");
			}
			else if ("SYNC".equalsIgnoreCase(lMode))
			{
				ServerContext.setSyncDuration(lDuration);
				lOut.write("<Reply><OK/></Reply>");
			}
			else if ("DISABLED".equalsIgnoreCase(lMode))
			{
				ServerContext.setUnsyncDuration(-1);
				ServerContext.setSyncDuration(-1);
				lOut.write("<Reply><OK/></Reply>");
			}
			else
			{
				// A missing mode compares unequal to every name and yields "Parameter mode 'null'
				// is invalid".
				writeReply(lOut, "Parameter mode '" + lMode + "' is invalid");
			}
		}
		catch (Exception e)
		{
			writeReply(lOut, "[api.debug.rps.Enable.doPost]" + e.getMessage());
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
