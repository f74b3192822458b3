/*
 * Servlet endpoint that decodes one Packet from the POST body, dispatches it through a
 * ResponseDispatcher together with a BfsRequest made from the HTTP request, and streams the reply
 * Packet back. The no-argument constructor pulls the FlowControl and attribute map from the
 * server's ServletContext, while the other takes them injected; both build a single dispatcher
 * from the flow control, the DedupStore and the attributes. A throw from dispatch is logged, sent
 * to the DedupStore and answered with a status 1 packet carrying the formatted message. Any other
 * failure leaves doPost unchanged.
 */
package com.ixdaria.obs.obc.ms;

import com.ixdaria.afc.dedup.DedupStore;
import com.ixdaria.afc.net.messaging.IConstants;
import com.ixdaria.afc.net.messaging.Packet;
import com.ixdaria.afc.net.messaging.FlowControl;
import com.ixdaria.afc.net.messaging.ResponseDispatcher;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.obs.core.bfs.BfsRequest;
import com.ixdaria.obs.obc.ObcRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdatedFileRqt extends HttpServlet implements IConstants
{
	private FlowControl							flowControlServer;
	private ResponseDispatcher requestHandler;
	private DedupStore							dedupStore;
	
	/**
	 * Used when the container creates the servlet: looks up shared objects by context attribute
	 * name and creates a private DedupStore.
	 */
	public UpdatedFileRqt() 
	{
		ServletContext context = CbsServer.getInstance().getServletContext();
		flowControlServer = (FlowControl) context.getAttribute("FlowControl.Server");
		try 
		{
			com.ixdaria.afc.dedup.DedupConfig dedupConfig = new com.ixdaria.afc.dedup.DedupConfig();			
			dedupStore = new DedupStore();
			dedupStore.setConfig(dedupConfig);			
		} 
		catch (Exception e) 
		{
			// The failure is only printed, so construction continues and the dispatcher is still
			// built.
			e.printStackTrace(); 
		}

		HashMap<String, String> attributes = (HashMap<String, String>) context.getAttribute("HashMap");
		requestHandler = new ResponseDispatcher(flowControlServer, dedupStore, attributes);
	}
	
	/**
	 * Lets the caller provide the flow control, store and attribute map instead of looking them
	 * up.
	 */
	public UpdatedFileRqt(FlowControl flowControlServer,DedupStore dedupStore, HashMap<String, String> attributes)
	{
		this.flowControlServer = flowControlServer;
		this.dedupStore = dedupStore;
		requestHandler = new ResponseDispatcher(flowControlServer, dedupStore, attributes);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ServletInputStream sis = null;
		DataInputStream dis = null;
		Packet rqt = null;
		Packet rpt = null;		
		BfsRequest bfsRqt;
		String charset = "";
		ServletOutputStream outs = null;
		DataOutputStream dos = null;
		
		try
		{
			sis = request.getInputStream();
			dis = new DataInputStream(new BufferedInputStream(sis, 8192));
			rqt = Packet.read(dis, charset, flowControlServer);
			// Made before dispatch so the catch block always has a non-null packet on which to set
			// status 1 and the message.
			rpt = new Packet();
			
			// Passes 1 where NewFileRqt passes 0; this is the only step that differs between them.
			bfsRqt = new BfsRequest(request, 1);			
			try 
			{
				rpt = requestHandler.dispatch(rqt, bfsRqt);
			} 
			catch (Throwable e) 
			{
				// print out the exception into process log
				e.printStackTrace(); 
				
				// send out report
				dedupStore.reportError(e);
				
				// send the error message back to client
				rpt.setStatus((byte) 1);
				ByteArrayOutputStream errBuffer = new ByteArrayOutputStream(1024); 
				OutputStreamWriter errWriter = new OutputStreamWriter(errBuffer);
				ObcRequest.Result err = new ObcRequest.Result();
				err.addMsg(e.getMessage());
				ObcRequest.writeResult(errWriter, err);
				// The writer's bytes are decoded as UTF-8 and become the text of the reply.
				rpt.setMessage(errBuffer.toString("UTF8"));
			}

			outs = response.getOutputStream();
			dos = new DataOutputStream(new BufferedOutputStream(outs, 8192));
			try
			{
				rpt.write(dos, charset, flowControlServer);				
			}
			finally
			{
				// Closing the data stream flushes its 8192-byte buffer into the response and
				// closes the servlet output stream, so the reply is complete.
				dos.close();
			}
		}
		catch (Throwable e)
		{
			// Everything from reading to writing, including errors in the error branch, is
			// rethrown here unchanged.
			throw sneakyThrow(e);
		}
	}
	
	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Type erasure makes this cast a no-op, letting a checked throwable escape undeclared.
		throw (T) thrown;
	}
}
