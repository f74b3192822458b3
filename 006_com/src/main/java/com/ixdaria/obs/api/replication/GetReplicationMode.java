/*
 * Answers a replication-mode query with a fixed XML element whose Mode attribute is DISABLED,
 * without calling any other service. The response goes through a UTF-8 writer over a 512-byte
 * buffered stream, and any exception is written as an <err> element carrying its message instead.
 */
package com.ixdaria.obs.api.replication;

import com.ixdaria.obs.api.ApiStructsAction;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class GetReplicationMode extends ApiStructsAction {

  @SneakyThrows
  public ActionForward execute( ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response) {
    response.setContentType("text/xml");
    OutputStream os = null;
    Writer out = null;

    try {
      os = new BufferedOutputStream(response.getOutputStream(),
          512);
      out = new OutputStreamWriter(os,
          "UTF8");

      JSONObject jsonRequest = new JSONObject();
      jsonRequest.put("SysUser", request.getParameter("SysUser"));
      jsonRequest.put("SysPwd", request.getParameter("SysPwd"));
      // Replication is always reported as disabled
      StringBuffer respStr = new StringBuffer("");
      respStr.append("<Replication");
      respStr.append(getAttrib("Mode", "DISABLED"));
      respStr.append("/>");
      out.write(respStr.toString());
      
    } catch (Exception ex) {
      out.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
    } finally {
      // The writer is closed before the stream so its encoded characters are flushed through the
      // buffer before the underlying stream closes.
      if (out != null) {
        out.close();
      }
      if (os != null) {
        os.close();
      }
    }

    // Returning null tells Struts that the response has already been written, so no forward is
    // followed.
    return null;
  }

}
