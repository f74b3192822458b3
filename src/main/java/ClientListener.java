/*
 * Serves JSON requests on a loopback port on behalf of a JsonServer owner. The constructor binds
 * the first free port above 40000. run first POSTs that port, the restore set ID and the session
 * ID to a local endpoint on obsPort, then accepts connections until owner.stopRequested is set,
 * handing each socket to owner.clientPool under owner.poolLock. handleClient reads the whole
 * request, parses it as one JSON object and passes it to owner.handleRequest along with the
 * socket's output stream. After 30 idle minutes with no busy listing and no active pool task, the
 * pool is shut down and the owner stopped.
 */
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obs.api.json.v2.user.backupSet.OpenBackupIndex;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

class ClientListener extends Thread {
	private ServerSocket serverSocket;

	private final int obsPort;

	/**
	 * Pre-incremented before each bind, so the first port tried is 40001. After a successful bind
	 * it holds the bound port, which startListBackupFiles sends.
	 */
	private int listenPort = 40000;
	
	private final String restoreSetId;

	private final String sessionId;
	
	final JsonServer owner;
	
	ClientListener(JsonServer owner, int obsPort, String restoreSetId, String sessionId) {
		super();
		this.owner = owner;
		this.restoreSetId = restoreSetId;
		this.sessionId = sessionId;
		this.obsPort = obsPort;
		// bind to the first free port above 40000
		while (listenPort <= 65536) {
			try {
				// Binds to the loopback address only, with a backlog of 50; a failed bind is
				// printed and the loop moves on to the next port.
				serverSocket = new ServerSocket(++listenPort, 50, InetAddress.getLoopbackAddress());
				// 30 * 60 * 1000 = 1,800,000 ms, the 30-minute idle period named in the shutdown
				// message below.
				serverSocket.setSoTimeout(30 * 60 * 1000);
				break;
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
		System.out.println("[ClientManager] Server started on port " + serverSocket.getLocalPort());
	}

	@Override
	public void run() {
		startListBackupFiles();
		while (!owner.stopRequested) {
			Socket clientSocket = null;
			try {
				System.out.println("[ClientManager] before accept...");
				clientSocket = serverSocket.accept();
				System.out.println("[ClientManager] get socket...");
				final Socket socket1 = clientSocket;
				synchronized (owner.poolLock) {
					owner.clientPool.execute(new Interruptible() {

						@Override
						public void run() {
							try {
								handleClient(socket1);
							}
							catch (IOException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void interrupt() {
						}
					}, OpenBackupIndex.generateId());
				}
			}
			catch (SocketTimeoutException timeout) {
				// An accept timeout does not stop the server while the list-request handler
				// reports busy; the loop simply waits another 30 minutes.
				if (ListBackupFiles.listRequestHandler.isBusy(false)) {
					continue;
				}
				synchronized (owner.poolLock) {
					// Shutdown happens only when no client task is active; otherwise the timeout
					// is ignored and accepting resumes.
					if (owner.clientPool.getActiveCount() == 0) {
						owner.clientPool.shutdown(true, true);
						System.out.println("[ClientManager] Idled for 1800000 ms, server is shutting down.");
						if (clientSocket != null && ! clientSocket.isClosed()) {
							try {
								clientSocket.close();
							}
							catch (IOException e) {
								throw new RuntimeException(e);
							}
						}
						owner.stop();
					}
				}
				
			}
			catch (SocketException soeE) {
				// closeServer from another thread makes a blocked accept throw SocketException,
				// and a closed socket is reported as a normal shutdown rather than printed as an
				// error.
				if (serverSocket.isClosed()) {
					System.out.println("[ClientManager] Server socket has been closed while trying to accept client connection");
				}
				else {
					soeE.printStackTrace();
				}
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
		
	}
	
	

	// Handle JSON request from client
	final void handleClient(Socket socket) throws IOException {
		BufferedInputStream inputStream = null;
		try {
			inputStream = new BufferedInputStream(socket.getInputStream());
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
			OutputStream out = socket.getOutputStream();
			try {
				StringBuilder jsonBuilder = new StringBuilder();
				String line;
				// readLine returns null only at end of stream, so the client must close or
				// half-close its output after sending. Lines are joined with no separator, so the
				// lines {"a": and 1} become {"a":1}.
				while ((line = reader.readLine()) != null) {
					jsonBuilder.append(line);
				}
				String jsonStr = jsonBuilder.toString();
				System.out.println("Received JSON: " + jsonStr);
				JSONObject jObj = new JSONObject(jsonStr);
				// handleRequest must finish writing its reply before returning, because out is
				// closed right after.
				owner.handleRequest(jObj, out);
			}
			finally {
				out.close();
			}
		}
		finally {
			socket.close();
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	private void startListBackupFiles() {
		String urlString = null;
		try {
			urlString = "http://127.0.0.1:" + obsPort + "/obs/api/json/2/StartListBackupFiles.do";
			URL url = new URI(urlString).toURL();
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			// The IDs are escaped with JSONObject.quote, the port is written as a bare number, and
			// the user and password fields are empty strings.
			String urlParameters = "{\"SysUser\":\"\",\"SysPwd\":\"\",\"Port\":" + this.listenPort + ",\"RestoreSetID\":" + JSONObject.quote(restoreSetId) + ",\"SessionID\":" + JSONObject.quote(sessionId) + "}";
			// writeBytes sends one byte per char (its low eight bits), so the char count equals
			// the number of bytes sent.
			connection.setRequestProperty("Content-length", String.valueOf(urlParameters.length()));
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			DataOutputStream output = new DataOutputStream(connection.getOutputStream());
			try {
				output.writeBytes(urlParameters);
			}
			finally {
				output.close();
			}
			// A non-200 reply is only printed; the listener still goes on to accept clients.
			if (connection.getResponseCode() != 200) {
				throw new Exception("Request failed with status code " + connection.getResponseCode() + ": " + connection.getResponseMessage());
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void closeServer() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
