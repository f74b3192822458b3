/*
 * Switches the sender on or off according to the enable request parameter, matched as Y or N
 * ignoring case. Y calls enable on the server context, N calls setSyncState with false and true,
 * and anything else, including a missing parameter, produces an invalid-parameter message through
 * writeReply.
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

public class SetEnable extends DebugRequest
{
	@Override
	public ActionForward execute(ActionMapping pMapping,
								 ActionForm pForm,
								 HttpServletRequest pRequest,
								 HttpServletResponse pResponse) throws Exception
	{
		pResponse.setContentType("text/xml");
		String lParam = pRequest.getParameter("enable");
		OutputStream lOS = null;
		Writer lOut = null;
		try
		{
			lOS = new FlushOnCloseOutputStream(pResponse.getOutputStream(), 512);
			lOut = new OutputStreamWriter(lOS, "UTF8");
			if ("Y".equalsIgnoreCase(lParam))
			{
				ServerContext.enable();
				lOut.write("<Reply><OK/></Reply>");
			}
			else if ("N".equalsIgnoreCase(lParam))
			{
				// This differs from the resync request, which passes false twice and then enables
				// again.
				ServerContext.setSyncState(false, true);
				lOut.write("<Reply><OK/></Reply>");
			}
			else
			{
				// For example, enable=maybe yields "Parameter enable 'maybe' is invalid", and no
				// state is changed.
				writeReply(lOut, "Parameter enable '" + lParam + "' is invalid");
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
