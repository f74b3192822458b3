/*
 * Plain holder for the arguments SessionReloader passes to reloadSession.
 */
package com.ixdaria.cbs;

class SessionParams {
    MapiExMessageBackupManager manager;
    MsExchangePsManager helper;
    String serverDN;
    String userDN;
    String path;
    String destPath;
    String localHostName;
}
