/*
 * Debug action that reports the RPS sender mode from ServerConfig.getRpsSender as DISABLED, SYNC,
 * LOGGING or UNSYNC through writeReply, or sends an error text with the exception message if
 * fetching or writing fails.
 */
package com.ixdaria.obs.api.support.debug.rps;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.obs.api.support.debug.DebugRequest;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetMode
extends DebugRequest
{
	@SneakyThrows
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionfrom, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		httpservletresponse.setContentType("text/xml");
		OutputStream out = null;
		java.io.Writer outg = null;
		try
		{
			out = new BufferedSocketOutput(httpservletresponse.getOutputStream(), 512);
			outg = new OutputStreamWriter(out, "UTF8");
			SenderConfig senderconfig = ServerConfig.getRpsSender(); // getSenderConfig -> the RPS sender settings (as GetReplicationMode)
			// Enabled is checked first, so a disabled sender reports DISABLED whatever its state.
			// When it is enabled, state 1 gives SYNC, 2 gives LOGGING, and any other value, such
			// as 0 or 5, gives UNSYNC.
			if(!senderconfig.isEnabled())
				writeReply(outg, "DISABLED");
			else if(senderconfig.getState() == 1)
				writeReply(outg, "SYNC");
			else if(senderconfig.getState() == 2)
				writeReply(outg, "LOGGING");
			else
				writeReply(outg, "UNSYNC");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.GetMode.doPost]" + exception.getMessage());
			return null;
		}
		finally
		{
			if(outg != null)
				outg.close();
			// out is closed after outg, so the writer has already flushed into it.
			if(out != null)
				out.close();
		}
		return null;
	}
}
