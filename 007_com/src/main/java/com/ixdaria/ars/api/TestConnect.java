/*
 * Answers an API connection test in the same reply format as the other API actions. When the
 * system login check passes, it sends the OK status byte and "<OK/>". Otherwise it sends the error
 * byte and the exception message in err tags. The status byte goes straight to the response
 * stream, while the text goes through a UTF-8 writer that is closed on every path.
 */
package com.ixdaria.ars.api;

import com.ixdaria.cbs.SystemLoginVerifier;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * API action to test connection. The request will succeed only if the request is properly
 * authenticated by the system.
 */
public class TestConnect extends ApiStrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
    {
        response.setContentType("text/xml");
        Writer out = null;

        try
        {
            out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            try
            {
                ImcRequestHandler.verifySystemLogin(request, new SystemLoginVerifier());
                // This is reached only when verifySystemLogin returns without throwing, and that
                // check is the whole test.
                response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
                out.write("<OK/>");
            }
            catch (Exception e)
            {
                String msg = MessageFormat.format("<err>{0}</err>", e.getMessage());
                response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
                out.write(msg);
            }
            finally
            {
                out.close();
            }
        }
        catch (Throwable t)
        {
            // Errors from opening or closing the stream leave through rethrow unchanged.
            throw rethrow(t);
        }

        return null;
    }

    /**
     * Rethrows the given throwable without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
