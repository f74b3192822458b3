package com.ixdaria.pns.service;

import java.util.HashMap;

/* holds the web socket session id of each user */
public class UserSessionService {
    // key: clientUserId, value: web socket session id
    private HashMap<String, String> users = new HashMap<String, String>();
    
    public void addUser(String clientUserId, String sessionId) {
        users.put(clientUserId, sessionId);
    }
    
    public void removeUser(String clientUserId) {
        users.remove(clientUserId);
    }
    
    public String getUserSession(String clientUserId) {
        return users.get(clientUserId);
    }
    
    public HashMap<String, String> getUsers() {
        return users;
    }
}
