/*
 * The values the Reloader hands to createCOM and reloadSession for one reload.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManager$SessionController$SessionArgu
{
    MAPIExMessageBackupManager manager;
    MSExchangePSManager psManager;
    String profileName;
    String localHost;
    String server;
    String version;
    String userName;
}
