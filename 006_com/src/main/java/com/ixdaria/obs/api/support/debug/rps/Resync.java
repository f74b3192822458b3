/*
 * Forces a resync by resetting the sync state in the server context and then enabling it again,
 * replying with an XML OK when both calls succeed.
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

public class Resync extends DebugRequest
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

			// force a resync
			ServerContext.setSyncState(false, false);
			// Enable runs only after the state reset has returned; the N case of SetEnable passes
			// true as the second argument, while this reset passes false for both.
			ServerContext.enable();

			lOut.write("<Reply><OK/></Reply>");
		}
		catch (Exception e)
		{
			// If either call throws, the OK text is not written and the message is sent tagged
			// with this class name.
			writeReply(lOut, "[api.debug.rps.Resync.doPost]" + e.getMessage());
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
