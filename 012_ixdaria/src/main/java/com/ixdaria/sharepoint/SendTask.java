/*
 * Performs the acquire, send and release steps of ConnectionManager.send on its own thread.
 * release runs in a finally block, and any Throwable, including one from acquire, is wrapped in a
 * ConnectionException and added to the request's errors, since no caller waits for a result.
 */
package com.ixdaria.sharepoint;

/*********
 * 
 * Runs a send operation asynchronously
 * 
 ********/
class SendTask implements Runnable {
	final Request request;
	final ExchangeData data;
	final ConnectionManager manager;

	SendTask(ConnectionManager manager, Request request, ExchangeData data) {
		this.manager = manager;
		this.request = request;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			Connection2 conn = this.manager.acquire(this.request);
			try {
				conn.send(this.data, this.request);
			} finally {
				this.manager.release(this.request, conn);
			}
		} catch (Throwable e) {
			String msg = "[ClientConnectionManager.send] Failed to send data, error=" 
					+ ConnectionException.describe(e);
			ConnectionException ce = new ConnectionException(msg, e);
			this.request.addError(ce);
		}
	}
}
