/*
 * WebSocket endpoint that lets clients update device status, get a new session id, check a TOTP
 * code and trigger authentication push notifications. onOpen registers each connection in a static
 * map keyed by its {sessionId} path segment, and onClose or onError removes it. onMessage reads
 * the numeric action and dispatches it to a handler, and every reply goes out through
 * sendToUserWs, which looks the socket up in that map unless one is passed in. The auth path loads
 * users and language from the database, builds this server's URL from conf/pns.json under
 * catalina.base, and posts to the master PNS with a token from ApiValidator.
 */
package com.ixdaria.pns.service;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.pns.constants.Constants;
import com.ixdaria.pns.entity.Lang;
import com.ixdaria.pns.entity.User;
import com.ixdaria.pns.model.SendAuthRequest;
import com.ixdaria.pns.model.SendTotpReponse;
import com.ixdaria.pns.model.SendTotpRequest;
import com.ixdaria.pns.model.StatusResultResponse;
import com.ixdaria.pns.model.UserManagementRequest;
import com.ixdaria.pns.repository.DbConnection;
import com.ixdaria.pns.repository.LangRepository;
import com.ixdaria.pns.repository.UserRepository;
import com.eatthepath.otp.TimeBasedOneTimePasswordGenerator;
import com.google.common.io.BaseEncoding;

import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.RemoteEndpoint;
import jakarta.websocket.Session;
import jakarta.websocket.server.PathParam;
import jakarta.websocket.server.ServerEndpoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The path segment is the client-supplied session id that later replies are addressed to.
 */
@ServerEndpoint("/pnsws/{sessionId}")
public class ClientHandler {
    /**
     * Shared by every connection, since the container normally creates one endpoint instance per
     * connection, so a reply from any instance reaches the right socket; only onOpen adds entries.
     */
    private static HashMap<String, Session> sessions = new HashMap<String, Session>();
    /**
     * Used only for the random suffix of generated session ids.
     */
    Random random = new SecureRandom();
    
    @OnOpen
    public void onOpen(Session session, @PathParam("sessionId") String sessionId) throws IOException {
        // Caps each incoming text or binary message at 8192, and an idle timeout of 0 sets no
        // inactivity limit.
        session.setMaxTextMessageBufferSize(8192);
        session.setMaxBinaryMessageBufferSize(8192);
        session.setMaxIdleTimeout(0);

        System.out.println("[ClientHandler] Open session");
        // Ids of 10 characters or fewer are accepted but never registered, so no reply can be
        // addressed to them by id; getSessionId gets around this by replying on the Session
        // itself.
        if (sessionId.length() > 10) { 
            // Only one socket is kept per id: an older connection using the same id is closed
            // before the new one replaces it.
            if (sessions.containsKey(sessionId))
                sessions.get(sessionId).close();
            sessions.put(sessionId, session);
        }
        
    }
    
    @OnClose
    public void onClose(Session session, @PathParam("sessionId") String sessionId) {
        // Removing an id that was never registered, such as a short one, does nothing.
        if (sessionId != null && !sessionId.isEmpty())
            sessions.remove(sessionId);
        System.out.println("[ClientHandler] Close session");
    }
    
    @OnError
    public void onError(Session session, @PathParam("sessionId") String sessionId, Throwable error) throws IOException {
        System.out.println("[ClientHandler] Error, message = " + error.getMessage());
        error.printStackTrace();
        if (sessionId != null && !sessionId.isEmpty())
            sessions.remove(sessionId);
        // The map entry is dropped before the socket is closed, so no further reply is routed to
        // this socket.
        session.close();
    }
    
    @OnMessage
    public void onMessage(Session session, String message, @PathParam("sessionId") String sessionId) {
        try {
            JSONObject json = new JSONObject(message);
            // The action is an index into ClientAction.values(); for example, 4 selects
            // SendTotpReq. An index past the last constant throws and is swallowed below. Response
            // actions such as 1 match no case and are ignored.
            int inputAction = json.getInt("action");
            ClientAction action = ClientAction.values()[inputAction];
            switch (action) {
                case UpdateUserStatusReq: 
                    UserManagementRequest req = new UserManagementRequest(json);
                    updateUserStatus(req, sessionId);
                    break;
                case GetSessionIdReq:
                    getSessionId(session);
                    break;
                case SendTotpReq:
                    SendTotpRequest sendCodeReq = new SendTotpRequest(json);
                    sendTotp(sendCodeReq, sessionId);
                    break;
                case SendAuthReq:
                    SendAuthRequest sendAuthReq = new SendAuthRequest(json);
                    // When both the device id and the customer id are empty strings, the request
                    // fans out to the devices set up for impersonation; otherwise it targets one
                    // device.
                    if ("".equals(sendAuthReq.getDeviceId()) && "".equals(sendAuthReq.getCustomerId())) {
                        sendImpersonationAuth(sendAuthReq, sessionId);
                    } else {
                        sendAuth(sendAuthReq, sessionId);
                    }
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Replies to the socket that onOpen registered under sessionId.
     */
    public static void sendToUserWs(String sessionId, ClientAction clientAction, JSONObject jsonObj) {
        sendToUserWs(sessionId, null, clientAction, jsonObj);
    }

    public static void sendToUserWs(String sessionId, Session userWsSession, ClientAction clientAction, JSONObject jsonObj) {
        // A Session passed in takes precedence, which lets replies reach sockets whose id was
        // never registered.
        if (userWsSession == null) {
            userWsSession = sessions.get(sessionId);
        }
        
        if (userWsSession == null) {
            // Inside onMessage this exception is caught and logged, so a caller whose id is
            // unknown gets nothing back.
            throw new RuntimeException("[ClientHandler.sendToUserWs] Session(" + sessionId + ") not found.");
        }

        // 在底部加上新item, 則index不會調動
        
        RemoteEndpoint.Async async = userWsSession.getAsyncRemote();

        // Writes the enum ordinal into the caller's JSON object, overwriting any existing "action"
        // key, so the client decodes the reply type the same way requests are decoded.
        jsonObj.put("action", clientAction.ordinal());
        // The send is asynchronous: the method returns before delivery, and send errors are not
        // seen here.
        async.sendText(jsonObj.toString());
    }
    
    /**
     * Replies with status 5 unless both ids are present and at least one stored row matches them.
     * In that case every matching row gets the new status and TOTP token, and the reply becomes
     * status 4, the same value reqPnsSendAuthReq treats as success.
     */
    public void updateUserStatus(UserManagementRequest req, String sessionId) {
        // send response to client
        StatusResultResponse res = new StatusResultResponse(5, Constants.statusNames[5]);
        
        if (req.getClientUserId() != null && req.getDeviceId() != null) {
            List<User> users = UserRepository.findByClientUserIdAndDeviceId(DbConnection.getConnection(), req.getClientUserId(), req.getDeviceId());
            if (users.size() > 0) {
                for (User user : users) {
                    user.setStatus(req.getStatus());
                    user.setTotpToken(req.getTotpToken());
                    // Each row is written by its own update call, each with a fresh connection
                    // lookup.
                    UserRepository.updateUser(DbConnection.getConnection(), user);
                }
                res.setStatus(Constants.statusNames[4]);
                res.setStatusId(4);
            }
        }
        
        sendToUserWs(sessionId, ClientAction.UpdateUserStatusResp, res.toJsonObject());
    }
    
    private String generateSessionId() {
        // Joins the millisecond clock with a number from 0 to 999 without padding; a suffix of 7
        // adds one digit and 512 adds three, so ids vary in length. The clock part alone keeps
        // every id over the 10-character limit that onOpen requires.
        return String.valueOf(System.currentTimeMillis()) + String.valueOf(random.nextInt(1000));
    }
    
    public void getSessionId(Session session) {
        String sessionId = generateSessionId();
        System.out.println("return session id: " + sessionId);
        JSONObject resObj = new JSONObject();
        resObj.put("sessionId", sessionId);
        // The new id is not stored anywhere; it goes back on the requesting socket directly, and
        // the empty id is not consulted because a Session is given.
        sendToUserWs("", session, ClientAction.GetSessionIdResp, resObj);
    }
    
    public void sendTotp(SendTotpRequest req, String sessionId) {
        try {
            TimeBasedOneTimePasswordGenerator totp = new TimeBasedOneTimePasswordGenerator();
            System.out.println("totp: " + req.getTotp());
            // The shared secret arrives Base32-encoded, and upper-casing it lets lowercase input
            // decode.
            byte[] secretKey = BaseEncoding.base32().decode(req.getKey().toUpperCase());
            // Computes the code for the current moment only, using the generator's default
            // settings, so no neighbouring time step is accepted.
            int serverTotp = totp.generateOneTimePassword(new SecretKeySpec(secretKey, 0, secretKey.length, "DES"), Instant.now());
            System.out.format("Current password: %06d\n", serverTotp);

            SendTotpReponse res = null;
            // The comparison is numeric, so "012345" and "12345" both match 12345. A non-numeric
            // code throws NumberFormatException, and no reply is sent.
            if (serverTotp == Integer.parseInt(req.getTotp())) {
                res = new SendTotpReponse();
                res.setRes("match");
            } else {
                res = new SendTotpReponse();
                res.setRes("not match");
            }
            // The reply carries both the client's code and the server's code, whether or not they
            // matched.
            res.setOriTotp(req.getTotp());
            res.setSerTotp("" + serverTotp);
            sendToUserWs(sessionId, ClientAction.SendTotpResp, res.toJsonObject());
        } catch (Exception e) {
            System.out.println("key exception");
            e.printStackTrace();
        }
    }
    
    public void sendAuth(SendAuthRequest req, String sessionId) throws NotSupportedException, IOException, SQLException {
        // Maps the client user to this socket id before any check, so the mapping stays even when
        // the request is rejected below.
        RestService.getUserSessionService().addUser(req.getClientUserId(), sessionId);
        
        String deviceId = req.getDeviceId();
        
        // Coming from onMessage, this throws when the device id is empty but the customer id is
        // not, and the exception ends up logged there.
        if (deviceId == null || "".equals(deviceId)) { // currently, deviceId cannot be null
            throw(new NotSupportedException("Device ID cannot be null"));
        }

        List<User> possibleUsers = UserRepository.findByClientUserIdAndDeviceIdAndCustomerId(DbConnection.getConnection(), 
                req.getClientUserId(), req.getDeviceId(), req.getCustomerId());
        
        // When no row matches, the method only logs and returns, so the client receives nothing.
        if (possibleUsers.size() == 0) {
            System.out.println("Failed to find matched users to send auth req. " +
                    "Client User ID: " + req.getClientUserId() + 
                    ", Device Id: " + req.getDeviceId() + 
                    ", Customer Id: " + req.getCustomerId() + 
                    ", Timestamp: " + new Date()
                );
            return;
        }

        ArrayList<User> matchUsers = new ArrayList<User>();
        // The device id is known to be non-empty here, so only the last row the query returned is
        // notified.
        if (deviceId != null && !"".equals(deviceId)) {
            matchUsers.add(possibleUsers.get(possibleUsers.size()-1));
        } else {
            matchUsers.addAll(possibleUsers);
        }

        
        if (matchUsers.size() > 0) {
            for (User user : matchUsers) {
                String deviceToken = user.getDeviceToken();
                String clientUserId = user.getClientUserId();
                String username = user.getUsername();
                String customerId = user.getCustomerId();
                // Defaults to English and is replaced by the language in the most recent Lang row
                // for the device when that value is non-empty.
                String lang = "en";
                
                if (deviceId != null) {
                    // retrieve the lang for specific device
                    List<Lang> langs = LangRepository.findByDeviceId(DbConnection.getConnection(), deviceId);
                    if (langs.size() > 0) {
                        Lang retrievedLang = langs.get(langs.size()-1);
                        if (retrievedLang != null && retrievedLang.getLang() != null && !"".equals(retrievedLang.getLang()))
                            lang = retrievedLang.getLang();
                    }
                }

                FileInputStream fis = null;
                BufferedReader reader = null;
                try {
                    // The config file is re-read for every user notified. If catalina.base is
                    // unset, new File(null) throws NullPointerException, which the catch below
                    // logs.
                    File propFile = new File(System.getProperty("catalina.base"));
                    propFile = new File(propFile, "conf");
                    propFile = new File(propFile, "pns.json");
                    fis = new FileInputStream(propFile);
                    reader = new BufferedReader(new InputStreamReader(fis));
                    String line = "";
                    String data = "";
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined with no separator, which keeps the JSON valid as long
                        // as no string value spans two lines.
                        data += line;
                    }
                    JSONObject propObj = new JSONObject(data);
                    // protocol, port and host must be present as JSON strings or getString throws;
                    // context is optional.
                    String protocol = propObj.getString("protocol");
                    String port = propObj.getString("port");
                    String host = propObj.getString("host");
                    String context = "";
                    if (propObj.has("context"))
                        context = propObj.getString("context");
                    String hostname = protocol + "://" + host + ":" + port;
                    if (!context.isEmpty())
                        hostname += context;
                    // The outcome is only logged; the client is not told whether the push was
                    // requested.
                    if (reqPnsSendAuthReq(clientUserId, username, deviceId, customerId, hostname, deviceToken, lang)) {
                        System.out.println("[RegDevice.sendAuth] Sent auth req to master pns successfully");
                    } else {
                        System.out.println("[RegDevice.sendAuth] Failed to send auth req to master pns");
                    }
                } catch (Throwable e) {
                    System.out.println("[RegDevice.sendAuth] Failed to request Master PNS to send push notification. " + 
                            "Device token: " + deviceToken + ", " + 
                            "clientUserId: " + clientUserId + ", " + 
                            "username: " + username + ", " + 
                            "customerId: " + customerId + ", " + 
                            "lang: " + lang+ ", " + 
                            "hostname: " + RestService.hostName);
                    e.printStackTrace();
                } finally {
                    // A close failure throws IOException, which propagates out of sendAuth.
                    if (fis != null)
                        fis.close();
                    if(reader != null)
                        reader.close();
                }
            }
        } else {
            System.out.println("[RegDevice.sendAuth] No user is found");
        }
    }
    
    /**
     * Finds the admin that owns the user's account. It then visits every admin that is of type
     * ADMIN, has that admin's name, or is owned by that admin's id, and has both device
     * impersonation and mobile authentication turned on. For each such admin, it sends an auth
     * request to every non-TOTP device.
     */
    private void sendImpersonationAuth(SendAuthRequest req, String sessionId)
    {
        com.ixdaria.obs.core.cxp.User obsUser = ServerConfig.getInstance().getUser(req.getClientUserId());
        if (obsUser == null)
        {
            // An unknown user ends the request with no reply.
            return;
        }
        // v7 AdminManager -> 007 AccountManager: same static admin list (getAdmin by name, getAdmins)
        Admin admin = com.ixdaria.cbs.account.AccountManager.getAdmin(obsUser.getEffectiveOwner());
        String adminName = admin != null ? admin.getName() : null;
        String adminId = admin != null ? admin.getID() : null;
        
        for (Admin sa: com.ixdaria.cbs.account.AccountManager.getAdmins())
        {
            if (sa.getType() == Admin$Type.ADMIN ||
                StringUtil.isEqual(adminName, sa.getName()) ||
                StringUtil.isEqual(adminId, sa.getOwner()))
            {
                if (!sa.isDeviceImpersonation())
                {
                    continue;
                }
                
                MobileAuthenticationSettings mobileAuthenticationSettings = sa.getMobileAuthenticationSettings();
                
                if (!mobileAuthenticationSettings.isEnable())
                {
                    continue;
                }

                for (MobileAuthenticationDevice device: mobileAuthenticationSettings.getDeviceList())
                {
                    if (!device.isTotp())
                    {
                        try
                        {
                            // Each device gets its own sendAuth call with the device's user,
                            // device and customer ids. A failure is logged, so the remaining
                            // devices are still tried. Each call also maps that device's user id
                            // to this socket in the user session service.
                            sendAuth(new SendAuthRequest(device.getUserID(), device.getDeviceID(), device.getCustomerId(), req.getCurrentTimestamp()), sessionId);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns true only when the master PNS answers HTTP 200 with a JSON body whose statusId is 4.
     * A non-200 status, a missing statusId or any exception gives false.
     */
    private boolean reqPnsSendAuthReq(String clientUserId, String username, String deviceId, String customerId, String hostname, String token, String lang) {
        String urlStr = RestService.masterPnsHostname + "/api/sendAuthNotification";
        HttpClient client = HttpClientBuilder.create().build();

        try {
            // The JSON is built by hand: caller values go through JSONObject.quote, a null becomes
            // the text "null", and the token is inserted raw because Base64 output holds no quotes
            // or backslashes. A fresh encryptKey is made for each request.
            String payload = 
                    "{" +
                        "\"encryptKey\": \"" + ApiValidator.getEncryptKey() + "\", " +
                        "\"clientUserId\": " + JSONObject.quote(String.valueOf(clientUserId)) + ", " +
                        "\"username\": " + JSONObject.quote(String.valueOf(username)) + ", " +
                        "\"customerId\": " + JSONObject.quote(String.valueOf(customerId)) + ", " +
                        "\"hostname\": " + JSONObject.quote(String.valueOf(hostname)) + ", " +
                        "\"token\": " + JSONObject.quote(String.valueOf(token)) + ", " +
                        "\"lang\": " + JSONObject.quote(String.valueOf(lang)) +
                    "}";
            
            HttpPost post = new HttpPost(urlStr);
            post.setEntity(new StringEntity(payload, "UTF-8"));
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-Type", "application/json");
            
            HttpResponse response = client.execute(post);
            
            if (response.getStatusLine().getStatusCode() == 200) {
                String responseBody = EntityUtils.toString(response.getEntity());
                JSONObject json = new JSONObject(responseBody);
                return json.getInt("statusId") == 4;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
