/*
 * Debug action that switches RPS on or off from the request parameter enable. Y calls
 * ServerConfig.enableRps and N calls disableRps(false, true), both matched without regard to case,
 * and each answers with an XML OK. Any other value, including a missing parameter, gets an
 * invalid-parameter reply that names the value.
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

public class SetEnable
extends DebugRequest
{
	@SneakyThrows
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionfrom, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		httpservletresponse.setContentType("text/xml");
		String enable = httpservletrequest.getParameter("enable");
		OutputStream out = null;
		java.io.Writer outg = null;
		try
		{
			out = new BufferedSocketOutput(httpservletresponse.getOutputStream(), 512);
			outg = new OutputStreamWriter(out, "UTF8");
			
			if("Y".equalsIgnoreCase(enable))
			{
				ServerConfig.enableRps();
				outg.write("<Reply><OK/></Reply>");
			}
			else if("N".equalsIgnoreCase(enable))
			{
				// This passes (false, true), whereas Resync disables with (false, false) before it
				// re-enables.
				ServerConfig.disableRps(false, true);
				outg.write("<Reply><OK/></Reply>");
			}
			else
				writeReply(outg, "Parameter enable '" + enable + "' is invalid");
		}
		catch(Exception exception)
		{
			// Exceptions from the stream setup or from the ServerConfig calls land here and are
			// sent back as text, with the tag in front.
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
