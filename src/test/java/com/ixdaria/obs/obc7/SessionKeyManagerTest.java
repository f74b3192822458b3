package com.ixdaria.obs.obc7;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SessionKeyManagerTest
{
    @Test
    void keepAliveRejectsExpiredKey()
    {
        SessionKeyManager.SessionKey key = SessionKeyManager.generateSessionKey("keepAliveUser");
        key.setLastAccessTime(0L);
        assertThrows(Exception.class, () -> SessionKeyManager.updateKeepAlive("keepAliveUser", key.getSessionKey()));
    }
}
