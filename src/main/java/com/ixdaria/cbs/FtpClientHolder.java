/*
 * Pairs an FTPClient with its last-active time; isExpired is true once 55,000 ms or more have
 * passed since construction or the last touch.
 */
package com.ixdaria.cbs;

import org.apache.commons.net.ftp.FTPClient;

class FtpClientHolder {
    volatile FTPClient client;
    volatile long lastActive;

    FtpClientHolder(FTPClient client) {
        this.client = client;
        this.lastActive = System.currentTimeMillis();
    }

    final boolean isExpired(long now) {
        return now - lastActive >= 55_000;
    }

    final boolean touch() {
        try {
            lastActive = System.currentTimeMillis();
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
