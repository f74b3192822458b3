package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.RequestHook;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Verifies the system login and returns an XML response.
 *
 * One status byte is written before the response, so that it is not taken
 * for a standard JSON response.
 */
public class TestConnect extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      response.setContentType("text/xml");
      Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

      try
      {
         // The status byte is written only after verification has finished, so a failure here gets
         // the error byte rather than the OK byte.
         ImcRequestHandler.verifySystemLogin(request, new RequestHook());
         
         // Send the OK byte to tell JSON parser this response is not JSON.
         response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);

         // Nothing has gone through the writer yet, so the status byte written straight to the
         // stream stays ahead of the XML.
         writer.write("<OK/>");
      }
      catch (Exception e)
      {
         String msg = MessageFormat.format("<err>{0}</err>", e.getMessage());
         
         // Send the error byte to tell JSON parser this response is not JSON.
         response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);

         // As on success, the error byte is written to the stream before any text from the writer.
         writer.write(msg);
      }
      finally
      {
         writer.close();
      }

      return null;
   }
}
