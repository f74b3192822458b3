/*
 * Serves the same binary Message exchange as NewFileRqt: one Message is read from the POST body
 * and handed to a RequestHandler, and the reply Message is written back under the servlet
 * context's FlowControl. The only difference is that the request is wrapped with mode 1. A
 * Throwable from the handler is reported to DedupManager.onError and becomes a status-1 reply.
 * That reply carries an ObcRequest result with the exception message.
 */
package com.ixdaria.obs.obc.ms;

import com.ixdaria.afc.dedup.DedupCleaner;
import com.ixdaria.afc.dedup.DedupManager;
import com.ixdaria.afc.net.ms.FlowControl;
import com.ixdaria.afc.net.ms.IConstants;
import com.ixdaria.afc.net.ms.Message;
import com.ixdaria.afc.net.ms.RequestHandler;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.RequestWrapper;
import com.ixdaria.obs.obc.ObcRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdatedFileRqt extends HttpServlet implements IConstants
{
  private FlowControl flowControl;
  private DedupManager dedup;
  private RequestHandler requestHandler;

  /**
   * Takes FlowControl and the lock map from servlet context attributes, and builds a per-instance
   * DedupManager with a new DedupCleaner.
   */
  public UpdatedFileRqt()
  {
    ServletContext sc = ServerContext.getInstance().getServletContext();
    flowControl = ((FlowControl)sc.getAttribute("FlowControl.Server"));
    try
    {
      DedupCleaner cleaner = new DedupCleaner();
      dedup = new DedupManager();
      dedup.setCleaner(cleaner);
    }
    catch (Exception e)
    {
      // Errors here are printed and ignored, leaving dedup null or without a cleaner; the null
      // check in doPost covers the first case.
      e.printStackTrace();
    }
    HashMap pathToGCLogLock = (HashMap)sc.getAttribute("HashMap");
    requestHandler = new RequestHandler(flowControl, dedup, pathToGCLogLock);
  }

  /**
   * Used when the caller already holds the collaborators; the servlet context is not consulted.
   */
  public UpdatedFileRqt(FlowControl flowControl, DedupManager dedup, HashMap<String, String> pathToGCLogLock)
  {
    this.flowControl = flowControl;
    this.dedup = dedup;
    this.requestHandler = new RequestHandler(flowControl, dedup, pathToGCLogLock);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletInputStream sis = null;
    DataInputStream dfis = null;
    DataOutputStream dos = null;

    Message reply = null;
    try
    {
      sis = request.getInputStream();
      dfis = new DataInputStream(new BufferedInputStream(sis, 8192));

      // Read errors are not caught here and propagate out of doPost before any reply is written.
      Message requestMessage = Message.read(dfis, "", flowControl);
      // This placeholder is what the catch fills in and sends, because a throwing handle call
      // never reassigns reply.
      reply = new Message();

      // Mode 1 here is the value that sets this servlet apart from NewFileRqt.
      RequestWrapper req = new RequestWrapper(request, 1);
      try
      {
        reply = requestHandler.handle(requestMessage, req);
      }
      catch (Throwable e)
      {
        e.printStackTrace();

        if (dedup != null)
        {
          dedup.onError(e);
        }


        // Only the error path sets status 1.
        reply.setStatus((byte)1);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        OutputStreamWriter osw = new OutputStreamWriter(baos);
        ObcRequest.Result result = new ObcRequest.Result();
        result.addMsg(e.getMessage());
        ObcRequest.writeResult(osw, result);

        // The serialized error result is carried as the reply's content string.
        reply.setContent(baos.toString("UTF8"));
      }

      ServletOutputStream os = response.getOutputStream();
      dos = new DataOutputStream(new BufferedOutputStream(os, 8192));
      reply.write(dos, "", flowControl);
    }
    finally
    {
      if (dos != null)
      {
        // Closing flushes the buffered stream, so the whole reply reaches the client no later than
        // this call.
        dos.close();
      }
    }
  }
}
