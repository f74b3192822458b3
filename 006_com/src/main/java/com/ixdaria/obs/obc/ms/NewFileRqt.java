/*
 * Servlet endpoint that reads one binary Packet from the POST body, passes it with a BfsRequest
 * built from the HTTP request to a ResponseDispatcher, and writes the resulting Packet back as the
 * response body. Both constructors wire the same collaborators: a FlowControl used for every
 * packet read and write, a DedupStore that receives error reports, and one dispatcher built from
 * them that serves every request to this instance. When dispatch throws, the error is logged,
 * reported and turned into a reply with status 1 and a formatted message. Failures outside
 * dispatch propagate unchanged.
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

public class NewFileRqt extends HttpServlet implements IConstants
{
	private FlowControl							flowControlServer;
	private ResponseDispatcher requestHandler;
	private DedupStore							dedupStore;
	
	/**
	 * Container-facing constructor: takes the shared FlowControl and attribute map from the
	 * server's ServletContext and builds its own DedupStore from a fresh DedupConfig.
	 */
	public NewFileRqt()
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
			// Printing instead of rethrowing lets the servlet still be created if the store setup
			// fails.
			e.printStackTrace(); 
		}		
		
		HashMap<String, String> attributes = (HashMap<String, String>) context.getAttribute("HashMap");
		requestHandler = new ResponseDispatcher(flowControlServer, dedupStore, attributes);
	}
	
	/**
	 * Takes the collaborators directly instead of reading them from the servlet context.
	 */
	public NewFileRqt(FlowControl flowControlServer,DedupStore dedupStore, HashMap<String, String> attributes)
	{
		this.flowControlServer = flowControlServer;	
		this.dedupStore = dedupStore;
		this.requestHandler = new ResponseDispatcher(flowControlServer, dedupStore, attributes);		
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
			// Created before dispatch so that, if dispatch throws, the catch below still has a
			// packet to fill with the error status and message.
			rpt = new Packet();
			
			// The second argument is 0 here and 1 in UpdatedFileRqt; otherwise the two handlers
			// run the same steps.
			bfsRqt = new BfsRequest(request, 0);			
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
				// Closing flushes the 8192-byte buffer into the servlet stream; without it a short
				// reply could stay buffered and never reach the client.
				dos.close();
			}
		}
		catch (Throwable e)
		{
			// Read, request-building and write failures, and anything the error branch throws,
			// leave here unchanged; the returned RuntimeException is never produced.
			throw sneakyThrow(e);
		}
	}
	
	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
		// as is.
		throw (T) thrown;
	}
}
