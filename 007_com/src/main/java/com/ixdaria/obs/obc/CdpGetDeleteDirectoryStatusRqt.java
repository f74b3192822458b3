/*
 * Reports the progress of a directory-tree deletion to the client. doPost opens and closes the
 * request body without parsing it. getDeleteDirectoryStatus then reads the
 * DeleteDirectoryTreeThread stored in the HTTP session under directoryTreeRemover, the same
 * attribute CdpDeletedFileRqt checks. writeStatus sends the status as <Reply><status/></Reply> in
 * UTF-8, and notYetStarted is sent when the session holds no remover.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.DeleteDirectoryTreeThread;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class CdpGetDeleteDirectoryStatusRqt extends ObcRequest {

    public void doPost(HttpServletRequest req, HttpServletResponse res) {
        try {
            Writer wr = null;

            try {
                res.setContentType("text/html");

                Thread ct = Thread.currentThread();

                // Retrieve the information within the request block
                InputStream in = null;
                // The body is only wrapped and closed, never read. The thread is registered with
                // ServerConfig here, and hasManagedThread is called on it in the finally whatever
                // the outcome.
                try {
                    in = new BufferedInputStream(req.getInputStream());

                    // Modify the input stream to handle bandwidth throttling
                    ThrottleSetting ioCxt = getThrottledBandwidth(req);
                    in = new ProgressInputStream(in, ioCxt);

                    ServerConfig.addManagedThread(ct);
                } catch (InterruptedException e) {
                    ServerConfig.getSystemLogger().logMessage("[CdpGetDeleteDirectoryStatusRqt] Block discarded because OBS is being shutdown", "", "", Type.V6ServiceInfo);

                    writeRetry(res);
                    return;

                } finally {
                    ServerConfig.hasManagedThread(ct);

                    if (in != null) {
                        in.close();
                        in = null;
                    }
                }

                // The reply goes to the response output stream as UTF-8; the outer finally closes
                // this writer, which flushes the buffered reply.
                wr = new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), "UTF8"));

                getDeleteDirectoryStatus(req, wr);

                return;
            } catch (Exception e) {
                ServerConfig.getSystemLogger().logDebug("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);
                ServerConfig.getSystemLogger().logError("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);

                writeError(res, e.getMessage());

            } catch (Throwable e) {
                ServerConfig.getSystemLogger().logDebug("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);
                ServerConfig.getSystemLogger().logError("[CdpGetDeleteDirectoryStatusRqt]", e, "", "", Type.V6ServiceError);

                writeError(res, e.getMessage());

            } finally {
                if (wr != null) {
                    wr.close();
                    wr = null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    private void getDeleteDirectoryStatus(HttpServletRequest req, Writer wr) {
        // getSession creates a session when the request has none, and a new session has no remover
        // attribute, so such a client gets notYetStarted.
        HttpSession session = req.getSession();
        DeleteDirectoryTreeThread ddtt = null;
        String status = null;
        if (session.getAttribute("directoryTreeRemover") != null) {
            ddtt = (DeleteDirectoryTreeThread) session.getAttribute("directoryTreeRemover");
            status = ddtt.getStatus();
            writeStatus(wr, status);
        } else {
            status = "notYetStarted";
            writeStatus(wr, status);
        }
    }


    /**
     * Unlike the writeStatus in CdpDeletedFileRqt, this one neither flushes nor closes the writer;
     * doPost does that in its finally.
     */
    private void writeStatus(Writer wr, String status) {
        String replyStr = "<Reply><" + status + "/></Reply>";

        try {
            wr.write(replyStr);

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
