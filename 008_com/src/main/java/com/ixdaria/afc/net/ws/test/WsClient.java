/*
 * Command-line test client that speaks the WsMessage protocol over a WebSocket, encoding and
 * decoding messages as JSON through the shared WsTranscoder. main connects, asks the server to
 * list the working directory with listFiles, waits ten seconds so replies can arrive and then
 * disconnects. Incoming messages arrive at onMessage, which logs them and checks that their
 * command is a WsCommands value.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.SslInfo;
import com.ixdaria.afc.net.ws.NoOpCallback;
import com.ixdaria.afc.net.ws.WebSocketClient;
import com.ixdaria.afc.net.ws.WebSocketException;
import com.ixdaria.afc.net.ws.test.entity.FileInfo;
import com.ixdaria.afc.net.ws.test.entity.ListFilesResult;
import com.ixdaria.afc.util.Sleeper;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class WsClient extends WebSocketClient<WsMessage> {
    public WsClient(String url) throws URISyntaxException, KeyManagementException,
        NoSuchAlgorithmException {
        super(url);
    }

    public WsClient(String url, SslInfo sslInfo, Map<String, String> params, boolean bDisconnectOnError, boolean bSendImmediately)
        throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {
        super(url, sslInfo, params, bDisconnectOnError, bSendImmediately);
    }

    @Override
    public WsTranscoder getTranscoder() {
        return WsTranscoder.INSTANCE;
    }

    @Override
    @SneakyThrows
    protected void onMessage(WsMessage wsMessage) {
        final String FUNC = "[WsClient.onMessage] ";
        log(FUNC + wsMessage.toString());
        NoOpCallback cmd = wsMessage.getCommand();
        // The transcoder only knows WsCommands, so any other NoOpCallback is rejected, including
        // the NO_OP default of an empty WsMessage; @SneakyThrows lets the checked exception escape
        // the override.
        if (!(cmd instanceof WsCommands)) {
            throw new WebSocketException(FUNC + "cmd is not an instance of WsCommands");
        }
        WsCommands cmds = (WsCommands) cmd;
        switch (cmds) {
        }
    }

    @Override
    public void log(String message) {
        System.out.println(message);
    }

    @Override
    public void log(String message, Throwable t) {
        System.out.println(message);
        t.printStackTrace(System.out);
    }

    public void listFiles(String path) throws WebSocketException, InterruptedException {
        FileInfo fileInfo = new FileInfo(path);
        WsMessage request = new WsMessage(WsCommands.ListFiles, fileInfo);
        // The reply is requested as ListFilesResult, so the cast matches what the server's
        // ReturnListFiles message carries.
        ListFilesResult lfr = (ListFilesResult) sendMessageGetReply(request, ListFilesResult.class);
        log(lfr.toString());
    }

    public static void main(String[] args) {
        try {
            String url = "wss://localhost:31443/testws/102030/123";
            SslInfo sslInfo = null;
            Map<String, String> params = new HashMap<>();
            // No SslInfo and no extra parameters; the two flags set disconnect-on-error and
            // send-immediately.
            WsClient wsClient = new WsClient(url, sslInfo, params, true, true);
            wsClient.connect();
            wsClient.listFiles(".");
            new Sleeper().sleep(10000L);
            wsClient.disconnect(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
