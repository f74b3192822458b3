/*
 * Debug action that reports, through writeReply, whether ServerConfig.isFlushEnded is true,
 * answering Y or N; on failure it replies with the exception message tagged with this action's
 * name.
 */
package com.ixdaria.obs.api.support.debug.rps;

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

public class IsFlushEnded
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
			// The call only reads the flag: true gives Y and false gives N, and no other value is
			// possible.
			if(ServerConfig.isFlushEnded())
				writeReply(outg, "Y");
			else
				writeReply(outg, "N");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.IsFlushEnded.doPost]" + exception.getMessage());
			return null;
		}
		finally
		{
			// Closing in this order flushes the writer's pending UTF-8 bytes into out before out
			// itself is closed.
			if(outg != null)
				outg.close();
			if(out != null)
				out.close();
		}
		return null;
	}
}
