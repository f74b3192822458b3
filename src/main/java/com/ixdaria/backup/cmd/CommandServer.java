package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.AbstractRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.CloseFileRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.EchoRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.OpenFileRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.RunSysCmdRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.TerminateRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.TestConnRequest;
import com.ixdaria.obx.core.bset.pve.PveException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class CommandServer extends SocketServer {

    private final ControlManagerBase owner;
    private final String name;
    private final RemoteFileOps fileOps;
    private boolean testMode = false;

    public CommandServer(ControlManagerBase owner, int port, String host, String name, RemoteFileOps fileOps) throws IOException {
        super(port, host, true);
        this.owner = owner;
        this.name = name;
        this.fileOps = fileOps;
    }

    public boolean isDebugEnabled() {
        return owner != null && owner.isTimedOut(256L);
    }

    public void log(String m) {
        logAt(1, m);
    }

    public void logAt(int level, Object m) {
        if (owner != null) {
            owner.onEvent(this, name, level, m);
        }
    }


    /**
     * Receive request from stream and send response to stream.
     */
    @Override
    protected boolean handle(DataInputStream dis, DataOutputStream dos) {

        try {

            AbstractRequest request = null;
            int ord = dis.readInt();
            if (ord == AbstractRequest.Request.TERMINATE.ordinal()) {
                request = new TerminateRequest();
            } else if (ord == AbstractRequest.Request.TEST_CONN.ordinal()) {
                request = new TestConnRequest();
            } else if (ord == AbstractRequest.Request.ECHO.ordinal()) {
                request = new EchoRequest();
            } else if (ord == AbstractRequest.Request.RUN_SYS_COMMAND.ordinal()) {
                request = new RunSysCmdRequest();
            } else if (ord == AbstractRequest.Request.OPEN_FILE.ordinal()) {
                request = new OpenFileRequest();
            } else if (ord == AbstractRequest.Request.CLOSE_FILE.ordinal()) {
                request = new CloseFileRequest();
            }

            if (request == null)
                throw new Exception("Unknown request : " + ord);

            // Populate request
            request.readPayload(dis);

            // Delegate to service
            dispatch(request);

            // Send back the response
            request.writeResponse(dos);

            dos.flush();

        } catch (Throwable t) {

            if (t instanceof EOFException) {
                // log instead of exception as this a normal
                // case when client
                if (isDebugEnabled())
                    log("Connection closed");
            } else
                logAt(3, new Exception("Fail to process request", t));

            return false;
        }

        return true;
    }


    protected void dispatch(AbstractRequest request) {

        try {

            if (request instanceof TerminateRequest) {

                if (isDebugEnabled())
                    log("terminate");

                if (!testMode) {
                    throw new Exception("Un-supported request");
                }

                requestStop();

                return;
            }

            if (request instanceof TestConnRequest) {

                if (isDebugEnabled())
                    log("testConnection");

                return;
            }

            if (request instanceof EchoRequest) {

                String message = ((EchoRequest) request).getMessage();

                if (isDebugEnabled())
                    log("echo: " + message);

                if (message.equals("Internal@Test@Mode@Enable")) {
                    testMode = true;
                } else if (message.equals("Internal@Test@Mode@Disable")) {
                    testMode = false;
                }

                ((EchoRequest) request).setReply(message);

                return;
            }

            if (request instanceof RunSysCmdRequest) {

                if (isDebugEnabled())
                    log("run: " + ((RunSysCmdRequest) request).getType().name());

                if (!testMode) {
                    throw new Exception("Un-supported request");
                }

                CommandOutput output = runSysCommand((RunSysCmdRequest) request);

                ((RunSysCmdRequest) request).setOutput(output);

                return;
            }

            if (request instanceof OpenFileRequest) {

                String fileName = ((OpenFileRequest) request).getFileName();
                String mode = ((OpenFileRequest) request).getMode();

                if (isDebugEnabled())
                    log("openFile : " + fileName + "(" + mode + ")");

                if (!testMode) {
                    throw new Exception("Un-supported request");
                }

                int port = fileOps.openFile(fileName, mode, getPort());

                ((OpenFileRequest) request).setHandle(port);

                return;
            }

            if (request instanceof CloseFileRequest) {

                int handle = ((CloseFileRequest) request).getFileHandle();

                if (isDebugEnabled())
                    log("closeFile : " + handle);

                if (!testMode) {
                    throw new Exception("Un-supported request");
                }

                fileOps.closeFile(handle);

                return;
            }

            throw new Exception("Un-handled request");

        } catch (Throwable t) {
            request.setError(t);
        }
    }

    private CommandOutput runSysCommand(RunSysCmdRequest request) throws PveException {
        return fileOps.runCommand(request);
    }
}
