package com.ixdaria.afc.microsoft;

/**
 * Holds the arguments of one pending session reload for the Reloader.
 */
class MAPIExMessageBackupManager$SessionController$SessionArgu
{
    MAPIExMessageBackupManager manager;
    MSExchangePSManager psManager;
    String host;
    String user;
    String password;
    String domain;
    String profile;
}
