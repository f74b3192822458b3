/*
 * Parses a notes.ini file into the program, data and transaction log directories plus a
 * server-or-client flag, and can rewrite single entries in that file. The constructor runs load
 * first because the Windows lookup of a system app directory needs the server flag that load sets.
 * load validates each path through checkPath and wraps any failure in one LotusExpt naming the ini
 * path. updateIniEntry changes the file on disk but does not reload the fields.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

class LotusBackupManager$IniFileInfo
{
    private String iniPath = "";
    private String appDir = "";
    private String notesProgramDir = "";
    private String dataDir = "";
    private String transLogPath = "";
    private boolean dominoInstall = false;

    private LotusBackupManager$IniFileInfo(String iniPath, boolean lookupSystemAppDir) throws LotusExpt {
        this.iniPath = iniPath;
        this.load();
        if (lookupSystemAppDir) {
            String[] parts;
            if (AppConfig.isWindows) {
                // Takes the first path returned by the install-path lookup for this install type
                // and stores its canonical form.
                this.appDir = checkPath(LotusBackupManager.getInstallPaths(this.dominoInstall, "x32", "x64")[0], "SystemAppDir");
            } else {
                // When the program directory has more than three segments, the next-to-last one is
                // replaced with "latest": .../notes/90010/linux becomes .../notes/latest/linux.
                // The result is only checked, not stored in canonical form. A shorter path leaves
                // appDir empty, so getAppDir falls back to the program directory.
                if ((parts = StringUtil.split(this.notesProgramDir, File.separator)).length > 3) {
                    parts[parts.length - 2] = "latest";
                    this.appDir = StringUtil.join((Object[])parts, File.separator);
                }

                checkPath(this.appDir, "SystemAppDir");
            }
        }

    }

    /**
     * The first line must be exactly "[Notes]". An empty file gives null here and fails the same
     * way, as does a line that differs in case or has extra spaces.
     */
    private static void checkNotesTag(String line) throws LotusExpt {
        if (line == null || !"[Notes]".equals(line)) {
            throw new LotusExpt("[Notes] tag not found.");
        }
    }

    /**
     * Returns the canonical path when it can be computed, otherwise the absolute path. A null path
     * is reported as a missing key, and a path that does not exist as an invalid one.
     */
    private static String checkPath(String path, String key) throws LotusExpt {
        if (path == null) {
            throw new LotusExpt((new StringBuilder()).append("Cannot find key: ").append(key).toString());
        } else {
            LotusBackupManager.logDebug((new StringBuilder()).append("[IniFileInfo.checkPath] ").append(key).append(" : ").append(path).toString());
            File file;
            if (!FileUtil.exists(file = new File(path))) {
                throw new LotusExpt((new StringBuilder()).append("Invalid ").append(key).append(": ").append(path).toString());
            } else {
                try {
                    return file.getCanonicalPath();
                } catch (Exception e) {
                    return file.getAbsolutePath();
                }
            }
        }
    }

    private void load() throws LotusExpt {
        this.notesProgramDir = "";
        this.dataDir = "";
        this.transLogPath = "";
        this.dominoInstall = false;
        String installType = null;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(this.iniPath));

            try {
                String line;
                checkNotesTag(line = reader.readLine());

                while((line = reader.readLine()) != null) {
                    int separator;
                    // Only lines whose equals sign is neither first nor last are used.
                    // "Directory=/data" gives key "Directory" and value "/data", while "=x" and
                    // "Directory=" are skipped and leave the field at "". Keys match ignoring case
                    // but not surrounding spaces, and a later duplicate overwrites an earlier one.
                    if ((separator = line.indexOf("=")) > 0 && separator < line.length() - 1) {
                        String key = line.substring(0, separator);
                        String value = line.substring(separator + 1, line.length());
                        if ("NotesProgram".equalsIgnoreCase(key)) {
                            this.notesProgramDir = value;
                        } else if ("Directory".equalsIgnoreCase(key)) {
                            this.dataDir = value;
                        } else if ("InstallType".equalsIgnoreCase(key)) {
                            installType = value;
                        } else if ("TRANSLOG_Path".equalsIgnoreCase(key)) {
                            this.transLogPath = value;
                        }
                    }
                }
            } finally {
                reader.close();
            }

            if (installType == null) {
                throw new Exception("Cannot find key: InstallType");
            } else {
                try {
                    int type = Integer.parseInt(installType);
                    // 3 to 5 mark a server install; 2, 6 and 7 a client install
                    if (type >= 3 && type <= 5) {
                        this.dominoInstall = true;
                    } else {
                        if (!(type == 2 || type >= 6 && type <= 7)) {
                            throw new Exception((new StringBuilder()).append("Invalid InstallType: ").append(type).toString());
                        }

                        this.dominoInstall = false;
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric InstallType counts as a server when it contains "server" in
                    // any case.
                    this.dominoInstall = installType.toLowerCase().contains("server");
                }

                // Both directories always go through checkPath, even when their key was absent and
                // the value is still "". Only the log path is optional.
                this.notesProgramDir = checkPath(this.notesProgramDir, "NotesProgram");
                this.dataDir = checkPath(this.dataDir, "Directory");
                if (this.transLogPath != null && !this.transLogPath.equals("")) {
                    // An absolute log path is kept as it is; a relative one is resolved against the data directory
                    if ((!AppConfig.isWindows || this.transLogPath.contains(":")) && (AppConfig.isWindows || this.transLogPath.startsWith("/"))) {
                        this.transLogPath = checkPath(this.transLogPath, "TRANSLOG_Path");
                    } else {
                        this.transLogPath = checkPath(new File(this.dataDir, this.transLogPath).getAbsolutePath(), "TRANSLOG_Path");
                    }
                }

            }
        } catch (Exception e) {
            // Any exception above, from a missing [Notes] tag to an unreadable file, becomes one
            // exception carrying the ini path and the original message.
            throw new LotusExpt((new StringBuilder()).append("Invalid notes.ini file, path=\"").append(this.iniPath).append("\", error=\"").append(e.getMessage()).append("\"").toString());
        }
    }

    /**
     * Replaces every line that starts with name= and appends the entry when none does:
     * setIniVariable("X", 1) on a file without X adds "X=1" as the last line. Matching here is
     * case-sensitive, unlike load. The whole file is read before the writer opens because
     * FileWriter truncates it, and a missing [Notes] tag stops the method before anything is
     * written.
     */
    final void updateIniEntry(String name, String value) throws LotusExpt {
        try {
            String prefix = name + "=";
            ArrayList lines = new ArrayList();
            BufferedReader reader = new BufferedReader(new FileReader(this.iniPath));
            boolean found = false;

            try {
                String line;
                checkNotesTag(line = reader.readLine());
                lines.add(line);

                while((line = reader.readLine()) != null) {
                    if (line.startsWith(prefix)) {
                        found = true;
                        lines.add(prefix + value);
                    } else {
                        lines.add(line);
                    }
                }

                if (!found) {
                    lines.add(prefix + value);
                }
            } finally {
                reader.close();
            }

            BufferedWriter writer = new BufferedWriter(new FileWriter(this.iniPath));

            try {
                Iterator iterator = lines.iterator();

                while(iterator.hasNext()) {
                    String line = (String)iterator.next();
                    writer.write(line);
                    writer.newLine();
                }
            } finally {
                writer.close();
            }

        } catch (Exception e) {
            throw new LotusExpt((new StringBuilder()).append("Modify notes.ini file, path=\"").append(this.iniPath).append("\", error=\"").append(e.getMessage()).append("\"").toString());
        }
    }

    public void setIniVariable(String name, int value) throws LotusExpt {
        this.updateIniEntry(name, String.valueOf(value));
    }

    public String getIniPath() {
        return this.iniPath;
    }

    public String getAppDir() {
        // Falls back to the NotesProgram directory whenever no system app directory was set.
        return this.appDir != null && !"".equals(this.appDir) ? this.appDir : this.notesProgramDir;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public String getLogDir() {
        return this.transLogPath != null ? this.transLogPath : "";
    }

    public boolean isDominoInstallType() {
        return this.dominoInstall;
    }

    /**
     * Lets other classes in the package build an instance; the byte argument is ignored.
     */
    LotusBackupManager$IniFileInfo(String iniPath, boolean lookupSystemAppDir, byte unused) throws LotusExpt {
        this(iniPath, lookupSystemAppDir);
    }
}
