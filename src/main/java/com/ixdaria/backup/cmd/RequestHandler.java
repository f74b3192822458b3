package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.AbstractRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.FileSizeRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.ReadFileRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.TerminateRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.TestConnRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.WriteFileRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public abstract class RequestHandler extends SocketServer {

    private final ControlManagerBase owner;
    private final String name;
    private final byte[] buffer = new byte[1024 * 1024];  // 1 Mbyte

    public RequestHandler(ControlManagerBase owner, int port, String host, String name) throws IOException {
        super(port, host, false);
        this.owner = owner;
        this.name = name;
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
            } else if (ord == AbstractRequest.Request.READ_FILE.ordinal()) {
                request = new ReadFileRequest(buffer);
            } else if (ord == AbstractRequest.Request.WRITE_FILE.ordinal()) {
                request = new WriteFileRequest(buffer);
            } else if (ord == AbstractRequest.Request.GET_FILE_SIZE.ordinal()) {
                request = new FileSizeRequest();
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

                requestStop();
                shutdown();
                return;
            }

            if (request instanceof TestConnRequest) {

                if (isDebugEnabled())
                    log("testConnection");

                return;
            }

            if (request instanceof ReadFileRequest) {

                long offset = ((ReadFileRequest) request).getOffset();
                int length = ((ReadFileRequest) request).getLength();

                if (isDebugEnabled())
                    log("readFile : " + offset + ", " + length);

                byte[] buffer = ((ReadFileRequest) request).getBuffer();
                int bufferOffset = ((ReadFileRequest) request).getBufferOffset();

                if (length > buffer.length - bufferOffset)
                    length = buffer.length - bufferOffset;

                int bytesRead = readFile(offset, buffer, bufferOffset, length);
                ((ReadFileRequest) request).setBytesRead(bytesRead);

                return;
            }

            if (request instanceof WriteFileRequest) {

                long offset = ((WriteFileRequest) request).getOffset();
                int length = ((WriteFileRequest) request).getLength();

                if (isDebugEnabled())
                    log("writeFile : " + offset + ", " + length);

                writeFile(offset, ((WriteFileRequest) request).getBuffer(),
                        ((WriteFileRequest) request).getBufferOffset(), length);

                return;
            }

            if (request instanceof FileSizeRequest) {

                ((FileSizeRequest) request).setSize(getFileSize());

                return;
            }

            throw new Exception("Un-handled request");

        } catch (Throwable t) {
            request.setError(t);
        }
    }


    // Implemented by sub-class

    protected abstract void shutdown();

    protected abstract int readFile(long offset, byte[] buffer, int bufferOffset, int length) throws IOException;

    protected abstract void writeFile(long offset, byte[] buffer, int bufferOffset, int length) throws IOException;

    protected abstract long getFileSize() throws IOException;
}
