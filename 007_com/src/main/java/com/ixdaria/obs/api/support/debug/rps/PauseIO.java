/*
 * Debug action that calls ServerConfig.pauseIO and answers with a fixed XML OK reply; ResumeIO in
 * the same package calls the matching resumeIO.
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

public class PauseIO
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
			// The stream and writer are created inside try, so a failure while opening them
			// reaches the catch block.
			out = new BufferedSocketOutput(httpservletresponse.getOutputStream(), 512);
			outg = new OutputStreamWriter(out, "UTF8");
			ServerConfig.pauseIO();
			// This is reached only if pauseIO returned normally; otherwise the catch block writes
			// the error text instead.
			outg.write("<Reply><OK/></Reply>");
		}
		catch(Exception exception)
		{
			writeReply(outg, "[api.debug.rps.PauseIO.doPost]" + exception.getMessage());
			return null;
		}
		finally
		{
			// The writer goes first, so its buffered characters are flushed into out before out is
			// closed.
			if(outg != null)
				outg.close();
			if(out != null)
				out.close();
		}
		return null;
	}
}
