/*
 * Checks the system login carried by a request and answers with a one-byte status followed by an
 * XML body. When ImcRequestHandler.verifySystemLogin returns, the reply is the OK byte with <OK/>;
 * when it throws, the reply is the error byte with the escaped exception message inside <err>. Any
 * failure outside that inner block, such as opening the output stream, is rethrown unchecked.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.SystemLogonInfo;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Verifies the system login of the request and replies with OK or the error.
 *
 */
public class TestConnect extends ApiStructsAction
{
	public TestConnect()
	{
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("text/xml");
			Writer          writer = new OutputStreamWriter( response.getOutputStream(), "UTF8");
			
			try
			{
				ImcRequestHandler.verifySystemLogin(request, new SystemLogonInfo());
				// The status byte goes straight to the servlet stream while the writer buffers its
				// text, so the byte reaches the client ahead of the XML, which is flushed when the
				// writer closes.
				response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
				writer.write("<OK/>");
			}
			catch(Exception e)
			{
				final String err = MessageFormat.format("<err>{0}</err>", escapeXml(e.getMessage()));
				response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
				writer.write(err);
			}
			finally
			{
				writer.close();
			}
			
			return null;
		}
		catch(Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	// Error messages may contain request parameters
	private static String escapeXml(String text)
	{
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
