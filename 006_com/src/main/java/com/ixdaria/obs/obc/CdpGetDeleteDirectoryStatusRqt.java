package com.ixdaria.obs.obc;

import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.DeleteDirectoryTreeThread;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

/**
 * This class uses the "directoryTreeRemover" attribute of HttpSession to determine if a thread is deleting the remote
 * directory
 */
public class CdpGetDeleteDirectoryStatusRqt extends ObcRequest {

	@Override
	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		Writer w = null;

		try {
			res.setContentType("text/html");

			// Get the current thread
			Thread thread = Thread.currentThread();

			InputStream in = null; // InputStream
			try {
				// use new buffered input stream
				in = new BufferedInputStream(req.getInputStream());

				// use com.ixdaria.afc.io.ThrottledInputStream
				// to throttle reading speed
				Throttle th = getThrottledBandwidth(req);
				in = new ThrottledInputStream(in, th);

				// A shutdown interrupt raised while registering the thread leads to a retry reply;
				// the finally block still unregisters the thread and closes the input.
				try {
					// Associate this thread with a ServerContext object

					ServerContext.addThread(thread);

				} catch (InterruptedException e) {
					ServerContext.getSystemLog().logMessage("[CdpGetDeleteDirectoryStatusRqt] Block discarded because OBS is being shutdown", "", "", Type.V6ServiceInfo);
					writeRetry(res);
					return;
				}

			} finally {
				// Disassociate this thread with any ServerContext object
				ServerContext.removeThread(thread);

				if (in != null)
					in.close();
			}

			// The status is written as UTF-8 straight to the output stream, not through
			// res.getWriter().
			w = new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), "UTF8"));

			// write the deletion status
			getDeleteDirectoryStatus(req, w);

			return;

		} catch (Exception e) {
			ServerContext.getSystemLog().logError("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);
			ServerContext.getSystemLog().logException("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);
			writeError(res, e.getMessage());

		} catch (Throwable t) {
			ServerContext.getSystemLog().logError("[CdpGetDeleteDirectoryStatusRqt]", t, "", "", Type.V6ServiceError);
			ServerContext.getSystemLog().logException("[CdpGetDeleteDirectoryStatusRqt]", t, "", "", Type.V6ServiceError);
			writeError(res, t.getMessage());

		} finally {
			if (w != null)
				w.close();
		}

	}

	/**
	 * sends the deletion status of the remote directory to the client
	 * <p>
	 * this method accesses the "directoryTreeRemover" of HttpSession and gets the deletion status, and sends the status
	 * to the OBM client
	 * 
	 * @param req
	 *            HttpServletRequest object
	 * @param w
	 *            Writer object
	 */
	private void getDeleteDirectoryStatus(HttpServletRequest req, Writer w) {
		HttpSession session = req.getSession();
		DeleteDirectoryTreeThread dirTreeRemover = null;

		if (session.getAttribute("directoryTreeRemover") != null) {
			// if the session contains a DeleteDirectoryTreeThread object
			// that means the client is already deleting the remote directory
			writeStatus(w, ((DeleteDirectoryTreeThread) session.getAttribute("directoryTreeRemover")).getStatus());
		} else {
			// Reported when this session has no delete thread stored in it.
			writeStatus(w, "notYetStarted");
		}
	}

	/**
	 * sends the deletion status of the remote directory to the client
	 * 
	 * @param w
	 *            Writer object
	 * @param status
	 *            deletion status
	 */
	@SneakyThrows
	private void writeStatus(Writer w, String status) {
		// The status is written as an empty XML element, for example "<Reply><finished/></Reply>";
		// the status text is not escaped.
		w.write("<Reply><" + status + "/></Reply>");
	}
}
