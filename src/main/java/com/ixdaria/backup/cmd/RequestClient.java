package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request.AbstractRequest;
import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public abstract class RequestClient {

    private final Object lock = new Object();
    protected final String host;
    protected final int port;
    private final boolean oneShot;

    private Socket socket = null;
    private DataInputStream input = null;
    private DataOutputStream output = null;


    protected RequestClient(String host, int port, boolean oneShot) {
        this.host = host;
        this.port = port;
        this.oneShot = oneShot;
    }

    @SneakyThrows
    private void sendPersistent(AbstractRequest request) {

        synchronized (lock) {

            if (socket == null) {

                socket = new Socket(host, port);
                socket.setSoTimeout(1800000);
                input = new DataInputStream(socket.getInputStream());
                output = new DataOutputStream(socket.getOutputStream());
            }

            try {
                exchange(request, input, output);
            } catch (IOException e) {
                disconnect();
                throw e;
            }
        }
    }


    @SneakyThrows
    private void sendNewConnection(AbstractRequest request) {

        synchronized (lock) {

            Socket socket = new Socket(host, port);
            socket.setSoTimeout(1800000);

            try {

                DataInputStream input = new DataInputStream(socket.getInputStream());

                try {

                    DataOutputStream output = new DataOutputStream(socket.getOutputStream());

                    try {

                        exchange(request, input, output);

                    } finally {
                        output.close();
                    }

                } finally {
                    input.close();
                }

            } finally {
                socket.close();
            }
        }
    }

    /**
     * Write request to stream and read back response from stream.
     */
    protected void send(AbstractRequest request) {

        if (oneShot) {
            sendNewConnection(request);
        } else {
            sendPersistent(request);
        }
    }


    public void disconnect() {

        if (output != null) {
            try {
                output.close();
            } catch (Throwable ignore) {
            }
            output = null;
        }
        if (input != null) {
            try {
                input.close();
            } catch (Throwable ignore) {
            }
            input = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (Throwable ignore) {
            }
            socket = null;
        }
    }

    protected abstract void exchange(AbstractRequest request, DataInputStream dis, DataOutputStream dos) throws IOException;
}
