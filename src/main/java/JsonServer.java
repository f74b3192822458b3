import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.OutputStream;

import org.json.JSONObject;

/**
 * 1. Listen on a local port, accept clients and hand each of them to the
 * client pool.
 * <p>
 * 2. Ask the OBS on "obsPort" to start listing backup files, passing the
 * listening port, the restore set ID and the session ID.
 * <p>
 * 3. Continue the handling flows in the child classes, e.g. got an API call
 * from client for http://localhost:port
 */
public abstract class JsonServer {
	/**
	 * volatile so the listener thread sees stop() without locking.
	 */
	volatile boolean stopRequested = false;
	
	private final ClientListener listener;
	
	final ReplicateScheduler clientPool = new ReplicateScheduler(5, 50);
	
	/**
	 * Serialises pool submissions by ClientListener with pool shutdown.
	 */
	final Object poolLock = new Object();

	public JsonServer(int obsPort, String restoreSetId, String sessionId) {
		listener = new ClientListener(this, obsPort, restoreSetId, sessionId);
	}
	
	public boolean isStopRequested() {
		return stopRequested;
	}
	public void start() {
		listener.start();
	}
	
	/**
	 * The flag is set before the socket is closed, so the accept loop, woken by the
	 * SocketException, sees it and exits.
	 */
	public void stop() {
		stopRequested = true;
		listener.closeServer();
	}
	
	public void shutdownClients() {
		// shut down the client pool while holding the pool lock
		synchronized (poolLock) {
			clientPool.shutdown(true, true);
		}
	}
	
	protected abstract void handleRequest(JSONObject jObj, OutputStream out);
}
