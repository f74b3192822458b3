/*
 * Debug action that calls ServerConfig.flushPendingLogs and answers with an XML OK reply, or with
 * an error reply carrying the exception message when any step fails.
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

public class FlushPendingLogs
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
			ServerConfig.flushPendingLogs();
			// This is written only after flushPendingLogs returns, so an exception from that call
			// leads to the error reply alone.
			outg.write("<Reply><OK/></Reply>");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.FlushPendingLogs.doPost]" + exception.getMessage());
			
			return null;
		}
		finally
		{
			// The writer is closed before the stream so its encoded characters are pushed into out
			// first.
			if(outg != null)
				outg.close();
			if(out != null)
				out.close();
		}
		return null;
	}
}
