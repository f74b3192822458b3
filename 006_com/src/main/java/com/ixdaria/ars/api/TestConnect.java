/*
 * Answers a connection test. If the system login check passes, it writes the OK status byte and an
 * <OK/> element. Otherwise it writes the ERR byte and the exception message wrapped in an err
 * element.
 */
package com.ixdaria.ars.api;

import com.ixdaria.cbs.SystemLoginCheck;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestConnect extends ApiStrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
        throws Exception
    {
        // This reply is typed as XML, whereas GetReceiverStat sends the same kind of
        // status-byte-plus-XML reply as plain text.
        resp.setContentType("text/xml");
        Writer writer = new OutputStreamWriter(resp.getOutputStream(), "UTF8");
        try
        {
            SystemLoginCheck loginCheck = new SystemLoginCheck();
            ImcRequestHandler.verifySystemLogin(req, loginCheck);
            resp.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
            writer.write("<OK/>");
        }
        catch (Exception e)
        {
            // MessageFormat renders a null exception message as the text "null".
            String sErr = MessageFormat.format("<err>{0}</err>", new Object[] {e.getMessage()});
            resp.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
            writer.write(sErr);
            // Returning null means Struts does no forward, because the reply has already been
            // written.
            return null;
        }
        finally
        {
            writer.close();
        }
        return null;
    }
}
