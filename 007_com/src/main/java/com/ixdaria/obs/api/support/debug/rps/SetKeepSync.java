/*
 * Debug action that turns keep-sync on or off from the enable parameter: Y calls
 * ServerConfig.enableKeepSync and N calls disableKeepSync, matched without regard to case, and
 * both reply with an XML OK. Other values, null included, get an invalid-parameter reply.
 */
package com.ixdaria.obs.api.support.debug.rps;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.obs.api.support.debug.DebugRequest;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SetKeepSync
extends DebugRequest
{
	@SneakyThrows
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionfrom, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		httpservletresponse.setContentType("text/xml");
		String enable = httpservletrequest.getParameter("enable");
		// This is created before try, so an exception from getOutputStream here leaves the method
		// directly through @SneakyThrows rather than through the catch block.
		BufferedSocketOutput out = new BufferedSocketOutput(httpservletresponse.getOutputStream(), 512);
		java.io.Writer outg = null;
		try
		{
			outg = new OutputStreamWriter(out, "UTF8");
			if("Y".equalsIgnoreCase(enable))
			{
				ServerConfig.enableKeepSync();
				outg.write("<Reply><OK/></Reply>");
			}
			else if("N".equalsIgnoreCase(enable))
			{
				ServerConfig.disableKeepSync();
				outg.write("<Reply><OK/></Reply>");
			}
			else
				writeReply(outg, "Parameter enable '" + enable + "' is invalid");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.Enable.doPost]" + exception.getMessage());
			return null;
		}
		finally
		{
			// Only the writer is closed here; OutputStreamWriter.close also closes the wrapped
			// out, so no separate close is needed.
			if(outg != null)
				outg.close();
		}
		return null;
	}
}
