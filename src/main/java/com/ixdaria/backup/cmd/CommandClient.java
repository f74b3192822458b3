package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.AbstractRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.EchoRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.OpenFileRequest;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.RunSysCmdRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CommandClient extends RequestClient {

    private final ControlManagerBase owner;
    private final String clientName;

    public CommandClient(ControlManagerBase owner, String host, int port, String clientName) {
        super(host, port, true);
        this.owner = owner;
        this.clientName = clientName;
    }

    @Override
    protected void exchange(AbstractRequest request, DataInputStream dis, DataOutputStream dos)
            throws IOException {

        dos.writeInt(request.getCode());

        request.writePayload(dos);

        request.readResponse(dis);
    }

    public String echo(String text) {

        EchoRequest request = new EchoRequest(text);

        send(request);

        request.rethrowError();

        return request.getReply();
    }

    public void enableTestMode() {

        echo("Internal@Test@Mode@Enable");
    }

    public void disableTestMode() {

        echo("Internal@Test@Mode@Disable");
    }

    public CommandOutput listBlockDevices() {

        RunSysCmdRequest request = new RunSysCmdRequest(RunSysCmdRequest.Type.LIST_SYS_DEV_BLOCK, null);

        send(request);

        request.rethrowError();

        return request.getOutput();
    }

    public FileClient openRemoteFile(String fileName, String mode) {

        OpenFileRequest request = new OpenFileRequest(fileName, mode);

        send(request);

        request.rethrowError();

        int port = request.getHandle();

        return new FileClient(owner, host, port, "RMF-" + port + "(" + fileName + ")");
    }
}
