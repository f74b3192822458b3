/*
 * Answers an API call with the server's UID as a single XML element, <Server Uid="..."/>, sent as
 * UTF-8 plain text. execute opens the writer and hands it to getServerUid, which runs the
 * inherited checkSysPwd on the request before building anything. Any exception is logged to the
 * system log as an API service error and answered with an <err> element holding its message. The
 * writer is closed in every case.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 返回服务器UID
 */
public class GetServerUid
  extends ApiStructsAction
{
  @SneakyThrows
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {

      response.setContentType("text/plain");
      java.io.Writer writer = null;
    try
    {
        writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        this.getServerUid(request, writer);
    }
    catch (Exception e)
    {
        e.printStackTrace();
        ServerContext.getSystemLogger().logError("[Api][GetServerUid]", e, "", "", SystemLog.Type.APIServiceError);

        writer.write(MessageFormat.format( "<err>{0}</err>", e.getMessage()));
    }
    finally
    {
      if (writer != null) {
          writer.close();
      }
    }

    // Null tells Struts the reply is already written, so no forward follows.
    return null;
  }

  private void getServerUid(HttpServletRequest request, Writer writer) throws IOException
  {
      // verify the system password
      this.checkSysPwd(request);

      StringBuffer xml = new StringBuffer("");

      xml.append("<Server");
      xml.append(this.getAttrib("Uid", ServerContext.serverUid));
      xml.append("/>");

      writer.write(xml.toString());
  }
}
