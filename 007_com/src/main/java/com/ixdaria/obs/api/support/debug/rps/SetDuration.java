/*
 * Debug action that sets RPS sync or unsync durations from the request parameters mode and
 * duration. The duration is checked first, so it is required and must be a non-negative integer
 * even for DISABLED, which ignores it and sets -1 on both settings. Invalid input gets a
 * writeReply message, and a successful change gets an XML OK.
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

public class SetDuration
extends DebugRequest
{
	@SneakyThrows
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionfrom, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		httpservletresponse.setContentType("text/xml");
		String mode = httpservletrequest.getParameter("mode");
		String duration = httpservletrequest.getParameter("duration");
		OutputStream out = null;
		java.io.Writer outg = null;
		try
		{
			out = new BufferedSocketOutput(httpservletresponse.getOutputStream(), 512);
			outg = new OutputStreamWriter(out, "UTF8");
			
			// With a null duration the message reads Parameter duration 'null' is invalid.
			if(duration == null || duration.length() == 0)
			{
				writeReply(outg, "Parameter duration '" + duration + "' is invalid");
				return null;
			}
			
			// A non-numeric value such as 12a throws NumberFormatException, which the catch block
			// turns into an error reply; 0 passes the check below.
			int intDuration = Integer.parseInt(duration);
			if(intDuration < 0)
			{
				writeReply(outg, "Parameter duration '" + duration + "' is invalid");
				return null;
			}
			
			// UNSYNC and SYNC match in any letter case, but DISABLED must be exact upper case; a
			// null mode matches none of them and gets the invalid-mode reply.
			if("UNSYNC".equalsIgnoreCase(mode))
			{
				ServerConfig.setUnsyncDuration(intDuration);
				outg.write("<Reply><OK/></Reply>");
			}
			else if("SYNC".equalsIgnoreCase(mode))
			{
				ServerConfig.setSyncDuration(intDuration);
				outg.write("<Reply><OK/></Reply>");
			}
			else if("DISABLED".equals(mode))
			{
				// -1 clears both durations
				ServerConfig.setUnsyncDuration(-1);
				ServerConfig.setSyncDuration(-1);
				outg.write("<Reply><OK/></Reply>");
			}
			else
				writeReply(outg, "Parameter mode '" + mode + "' is invalid");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.Enable.doPost]" + exception.getMessage());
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
