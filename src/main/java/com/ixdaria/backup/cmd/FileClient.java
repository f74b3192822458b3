package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.AbstractRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.FileSizeRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.ReadFileRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.TerminateRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.WriteFileRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FileClient extends RequestClient {

    private final ControlManagerBase owner;
    private final String name;

    public FileClient(ControlManagerBase owner, String host, int port, String name) {
        super(host, port, false);
        this.owner = owner;
        this.name = name;
    }

    @Override
    protected void exchange(AbstractRequest request, DataInputStream dis, DataOutputStream dos)
            throws IOException {

        dos.writeInt(request.getCode());

        request.writePayload(dos);

        request.readResponse(dis);
    }

    public void terminate() {

        TerminateRequest request = new TerminateRequest();

        send(request);

        request.rethrowError();
    }

    public int readFile(long offset, byte[] buffer, int bufferOffset, int length) {

        ReadFileRequest request = new ReadFileRequest(offset, length, buffer, bufferOffset);

        send(request);

        request.rethrowError();

        return request.getBytesRead();
    }

    public void writeFile(long offset, byte[] buffer, int bufferOffset, int length) {

        WriteFileRequest request = new WriteFileRequest(offset, buffer, bufferOffset, length);

        send(request);

        request.rethrowError();
    }

    public long getFileSize() {

        FileSizeRequest request = new FileSizeRequest();

        send(request);

        request.rethrowError();

        return request.getSize();
    }
}
