/*
 * Client variant of the backup manager. It lists no transaction logs, skips the API crash test,
 * needs no pre-backup action and rejects server install types, mirroring the server variant with
 * the flag false. getActiveUserSessionId is a separate static helper that searches Windows
 * processes named in notesWinProcessNames for the session where a given user runs the client.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.ani.util.WinProcessInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class LotusBackupManager$Notes extends LotusBackupManager
{
    public LotusBackupManager$Notes(LotusBackupManager$RuntimeLibControl control, String path, LotusBackupManager$IniFileInfo iniFileInfo) throws LotusExpt {
        super(control, path, iniFileInfo);
    }

    @Override
    public LotusFile[] listLogFiles() {
        return new LotusFile[0];
    }

    @Override
    public void checkInstalled() throws LotusExpt$NotesNotInstalled {
        String appDir;
        if ((appDir = this.getAppDir()) == null || "".equals(appDir)) {
            throw new LotusExpt$NotesNotInstalled();
        }
    }

    @Override
    public void checkIsSupportedVersion() throws LotusExpt$InvalidNotesVersion {
        String notesVersion = this.getNotesVersion();
        if (!isSupportedVersion(notesVersion)) {
            throw new LotusExpt$InvalidNotesVersion(notesVersion);
        }
    }

    @Override
    public void checkAPICrash() {
    }

    @Override
    public void checkInstallType() throws LotusExpt {
        // The reverse of the server check: here a server install type is the one rejected.
        if (this.iniInfo.isDominoInstallType()) {
            throw new LotusExpt((new StringBuilder()).append("Incorrect install type for ").append(getProductLabel()).toString());
        }
    }

    @Override
    protected final boolean needsPreBackupAction() {
        return false;
    }

    @Override
    protected final int getBitness() throws LotusExpt {
        return this.getArchitecture(false);
    }

    @Override
    protected final String getProductLabel() {
        return "IBM Notes Client";
    }

    @Override
    protected final LotusFile createLogFile(String name, String type, String category, long lastModified, String path, String label, LotusFile parent) {
        return new LotusFile(name, type, category, lastModified, path, label, parent, false);
    }

    @Override
    public boolean isRunning() {
        return isRunning(false, this.getAppDir());
    }

    public static long getActiveUserSessionId(String domain, String userName) throws LotusExpt {
        WindowsUtil provider = new WindowsUtil();
        long currentSessionId = provider.getSessionId();
        String[] processNames;
        // Process names are tried in order, and under each name the processes are tried in the
        // order returned. The first process whose user and domain match decides the outcome.
        int count = (processNames = notesWinProcessNames).length;

        for(int i = 0; i < count; ++i) {
            String processName = processNames[i];
            ArrayList processes = null;

            try {
                processes = provider.getProcessInfo(processName);
            } catch (Exception e) {
            }

            if (processes != null) {
                Iterator iterator = processes.iterator();

                while(iterator.hasNext()) {
                    WinProcessInfo processInfo;
                    if ((processInfo = (WinProcessInfo)iterator.next()) != null) {
                        long sessionId = processInfo.sessionId;
                        String processUserName = processInfo.userName;
                        String processDomain = processInfo.domainName;
                        // A null or empty user or domain matches any process, and the comparisons
                        // ignore case. With both empty, the first listed client process of any
                        // user wins.
                        if ((userName == null || "".equals(userName) || userName.equalsIgnoreCase(processUserName)) && (domain == null || "".equals(domain) || domain.equalsIgnoreCase(processDomain))) {
                            // A matching process in this process's own session raises an error
                            // instead of being returned. This happens even if another matching
                            // process in a different session comes later in the list.
                            if (currentSessionId == sessionId) {
                                throw new LotusExpt((new StringBuilder()).append("IBM Notes Client is running under same session (").append(domain).append("\\").append(userName).append(")").toString());
                            }

                            return sessionId;
                        }
                    }
                }
            }
        }

        // Reached when no process under any listed name matches, including when every lookup
        // failed.
        throw new LotusExpt((new StringBuilder()).append("IBM Notes Client is not running by user (").append(domain).append("\\").append(userName).append(")").toString());
    }
}
