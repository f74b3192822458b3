package com.ixdaria.autoupdate;

import java.io.File;
import java.io.IOException;

/**
 * Client side of a polled request and response channel backed by a ProtocolMonitor thread.
 * connect() must run first: it builds the monitor from the name, address, file, timeout, listen
 * interval and stop queue, and startListening, addListener, sendRequest and sendResponse all act
 * on that monitor. sendRequest stamps and sends a request, then polls the monitor for a matching
 * response until the timeout is used up; stop ends the monitor thread.
 */
public class ProtocolClient
{
	protected String name;
	protected String address;
	protected File file;
	protected long listenInterval;
	protected long timeout;
	protected ProtocolMonitor listener;
	protected StopSignal queue;
	private boolean started = false;

	public ProtocolClient(String name, String address, File file) 
	{
		this.name = name;
		this.address = address;
		this.file = file;
		this.timeout = 3 * 1000L; 
		this.listenInterval = 300L;
		this.queue = new StopSignal();
	}
	
	public void stop()
	{
		if (listener != null)		
		{
			listener.stopMonitor();  
			listener.interrupt();
			try {
				// Waits at most one second for the monitor thread to end.
				if (listener.isAlive())
					listener.join(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void addListener(ChannelListener listener)
	{
		// Before connect() there is no monitor, so the listener is silently dropped.
		if (this.listener != null)
			this.listener.addListener(listener);
	}
	
	public void setIntervals(long timeout, long interval) throws TimeoutException
	{
		// Ratio of timeout to interval; for example 900 and 300 give 3 and are accepted, while 600
		// and 300 give 2 and are rejected.
		double d = ((double)timeout)/interval;
		
		if (interval < 300L)
			throw new TimeoutException("Provided Minimum Listen Interval is too samll (below 300 millisecond)");
		else if (d <= 2) // note timeout must be more than 2*listenInterval
			throw new TimeoutException("By sampling theorem, Request Interval > 2 * Response Interval");
		else
		{
			this.listenInterval = interval;
			this.timeout = timeout;
		}
	}
	
	/*
	 * Initial set up: creates the channel monitor
	 */
	protected void connect() throws RequestException
	{
		try {
			listener = new ProtocolMonitor(name, address, file, this.timeout, this.listenInterval, this.queue);
		} catch (AuthException e) {
			String msg = name+")Constructor->ProtocolMediaException: "+e.getMessage();
			throw new RequestException(msg);
		} catch (ResponseException e) {
			String msg = name+")Constructor->ProtocolChannelException: "+e.getMessage();
			throw new RequestException(msg);
		} catch (IOException e) {
			String msg = name+")Constructor->IOException: "+e.getMessage();
			throw new RequestException(msg);
		} 
	}

	protected void startListening()
	{
		listener.start();
	}


	/*
	 * Submit request to the channel and poll for the matching
	 * response until the timeout runs out
	 */
	protected ChannelResponse sendRequest(ChannelRequest request, String targetId) 
	{
		ChannelResponse response = null;
		request.setTimestamp(System.currentTimeMillis());
		request.addTargetId(targetId);

		listener.sendRequest(request);

		// Polls at most timeout/interval times; with the defaults of 3000 and 300 that is ten
		// sleeps before null is returned.
		long remainingTime = this.timeout;
		while (remainingTime > 0)
		{
			// An interrupted sleep deducts no time, so interrupts lengthen the wait rather than
			// end it.
			try {
				Thread.currentThread().sleep(listenInterval);
				// Looked up by target id together with the timestamp set above.
				response = listener.getResponse(targetId, request.getTimestamp());
				if (response != null)
					break;
				else
					remainingTime -= listenInterval;
			} catch (InterruptedException e) {
			}
		}
		return response;
	}
	
	// to put response back to the channel 
	protected void sendResponse(ChannelResponse response)
	{
		listener.sendResponse(response);
	}

}
