/*
 * Checks the system login on the request and reports the result as a status byte followed by an
 * XML body. A successful check writes REPLY_BYTE_OK and <OK/>; any exception writes REPLY_BYTE_ERR
 * and <err>message</err>.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.RequestHandler;
import com.ixdaria.obs.api.ApiStructsAction;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestConnect extends ApiStructsAction
{
 	
	public ActionForward execute(ActionMapping mapping, 
						   		 ActionForm form,
   						   		 HttpServletRequest request,
						   		 HttpServletResponse response)
	{
		try
		{
			response.setContentType("text/xml");		
			Writer w = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			
			try
			{					
				ImcRequestHandler.verifySystemLogin(request, new RequestHandler());
				// The status byte is written straight to the output stream before the text goes
				// through the writer, so the client sees the byte ahead of the XML.
				response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);			
				w.write("<OK/>");
			}
			catch (Exception e)
			{
				String result = MessageFormat.format("<err>{0}</err>", new Object[]{e.getMessage()});
				response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
				w.write(result);			
			}
			finally
			{
				w.close();
			}
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
