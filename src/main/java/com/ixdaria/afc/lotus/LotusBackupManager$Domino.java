/*
 * Server variant of the backup manager, supplying the server-specific checks, product label,
 * architecture flag and log-file listing to the base class. initNotesLib records whether the
 * server was running before the runtime library starts. termNotesLib uses that flag after shutdown
 * to fail if ending the library stopped a server that had been up, so the two must run as a pair
 * on the same instance.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.File;

public class LotusBackupManager$Domino extends LotusBackupManager
{
    private boolean wasRunning = false;

    public LotusBackupManager$Domino(LotusBackupManager$RuntimeLibControl control, String path, LotusBackupManager$IniFileInfo iniFileInfo) throws LotusExpt {
        super(control, path, iniFileInfo);
    }

    @Override
    public LotusFile[] listLogFiles() {
        // The lock is an interned string literal, so listings from every instance run one at a
        // time.
        synchronized("\"\"") {
            String logDir;
            if ((logDir = this.getTransactionLogDir()) == null || "".equals(logDir)) {
                return new LotusFile[0];
            } else {
                File dir = new File(logDir);
                File[] files;
                // listFiles gives null when the path is not a directory or cannot be read, and
                // that case also yields an empty result.
                if ((files = dir.listFiles()) == null) {
                    return new LotusFile[0];
                } else {
                    LotusFile[] logFiles = new LotusFile[files.length];

                    for(int i = 0; i < logFiles.length; ++i) {
                        String absolutePath;
                        // Subdirectories are typed "$DIR" and plain files "DEFAULT". Each entry
                        // goes through createLogFile, so it carries the flag true.
                        logFiles[i] = this.createLogFile(FileUtil.getName(absolutePath = files[i].getAbsolutePath()), files[i].isDirectory() ? "$DIR" : "DEFAULT", "DEFAULT", (new File(absolutePath)).lastModified(), absolutePath, (String)null, (LotusFile)null);
                    }

                    return logFiles;
                }
            }
        }
    }

    @Override
    public void checkInstalled() throws LotusExpt$DominoNotInstalled {
        String appDir;
        if ((appDir = this.getAppDir()) == null || "".equals(appDir)) {
            throw new LotusExpt$DominoNotInstalled();
        }
    }

    @Override
    public void checkIsSupportedVersion() throws LotusExpt$InvalidDominoVersion {
        String notesVersion = this.getNotesVersion();
        if (!isSupportedVersion(notesVersion)) {
            throw new LotusExpt$InvalidDominoVersion(notesVersion);
        }
    }

    @Override
    public void checkAPICrash() throws LotusExpt {
        // The label is the product label with spaces turned into dots, followed by the current
        // time in milliseconds: "A B" becomes "A.B.<millis>". Labels from calls made in different
        // milliseconds therefore differ.
        this.runApiCrashTest((new StringBuilder()).append(StringUtil.replace(getProductLabel(), " ", ".")).append(".").append(System.currentTimeMillis()).toString());
    }

    @Override
    public void checkInstallType() throws LotusExpt {
        if (!this.iniInfo.isDominoInstallType()) {
            throw new LotusExpt((new StringBuilder()).append("Incorrect install type for ").append(getProductLabel()).toString());
        }
    }

    @Override
    protected final boolean needsPreBackupAction() throws LotusExpt {
        // True only on Windows, and only when the architecture lookup with flag true returns 0.
        return AppConfig.isWindows && this.getArchitecture(true) == 0;
    }

    @Override
    protected final void initNotesLib() throws LotusExpt {
        // Captured before super.initNotesLib so that it reflects the server's state before this
        // process loaded the library.
        this.wasRunning = this.isRunning();
        logDebug((new StringBuilder()).append("Domino is ").append(this.wasRunning ? "" : "NOT ").append("running on InitRuntimeLib...").toString());
        super.initNotesLib();
    }

    @Override
    protected final void termNotesLib() throws LotusExpt {
        super.termNotesLib();
        if (this.wasRunning) {
            // A server that is still up passes, as does one that was not up at init. If the
            // isRunning check itself throws, the server counts as stopped.
            try {
                if (this.isRunning()) {
                    return;
                }
            } catch (Exception e) {
            }

            logDebug("Domino is NOT running on TermRuntimeLib...");
            throw new LotusExpt("Library runtime has been terminated improperly");
        }
    }

    @Override
    protected final int getBitness() throws LotusExpt {
        return this.getArchitecture(true);
    }

    @Override
    protected final String getProductLabel() {
        return "IBM Domino Server";
    }

    @Override
    protected final void checkPostInit() throws LotusExpt {
        super.checkPostInit();
        logDebug("Check if archive log mode is enabled...");
        // The transaction log style reported after init must be the archive style; any other style
        // is rejected.
        if (!"AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE".equals(this.getTransLogStyle())) {
            throw new LotusExpt("Archive Log mode is not enabled.");
        }
    }

    @Override
    protected final LotusFile createLogFile(String name, String type, String category, long lastModified, String path, String label, LotusFile parent) {
        return new LotusFile(name, type, category, lastModified, path, label, parent, true);
    }

    @Override
    public boolean isRunning() {
        return isRunning(true, this.getAppDir());
    }
}
