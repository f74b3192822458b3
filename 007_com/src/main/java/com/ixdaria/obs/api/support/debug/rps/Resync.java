/*
 * Debug action that restarts RPS by calling ServerConfig.disableRps(false, false) and then
 * enableRps, then replies with an XML OK; any exception from either call is reported through
 * writeReply instead.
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

public class Resync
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
			
			// switch off and on again to start a fresh sync
			ServerConfig.disableRps(false, false);
			// SetEnable passes (false, true) when it disables, but here both flags are false.
			ServerConfig.enableRps();
			// No OK is written if enableRps throws after RPS was disabled, because the exception
			// skips straight to the catch block.
			outg.write("<Reply><OK/></Reply>");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.Resync.doPost]" + exception.getMessage());
			return null;
		}
		finally
		{
			if(outg != null)
				outg.close();
			if(out != null)
				out.close();
		}
		return null;
	}
}
