/*
 * Parses a notes.ini file to find the Lotus program directory, the data directory, the
 * transaction-log path and whether the install is a server. The constructor always reads the ini
 * first. In server mode it then finds an application directory, from the registry on Windows or by
 * rewriting the program path elsewhere. resolvePath checks each path for existence and makes it
 * canonical. Failures surface as LotusException thrown through @SneakyThrows, so callers of the
 * constructor get an undeclared checked exception.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import lombok.SneakyThrows;

class NotesIniReader {

    private String iniPath = "";

    private String appDir = "";

    private String programPath = "";

    private String dataDirectory = "";

    private String translogPath = "";

    /**
     * Set by readIni from InstallType, and passed to the registry lookup to choose between the
     * Domino and Notes keys.
     */
    private boolean serverInstall = false;

    // -----------------------------------------------------------------------
    //
    // Construction
    //
    // -----------------------------------------------------------------------

    NotesIniReader(String iniPath, boolean server) {
        this.iniPath = iniPath;
        // readIni must run first, because it fills programPath and serverInstall, which the server
        // branch uses.
        readIni();
        if (server) {
            if (SystemInfo.IS_WINDOWS) {
                // Only the first element, the registry value, is used. It must name an existing
                // path or resolvePath throws.
                String[] paths = LotusNotesBase.readRegistryPaths(serverInstall, "x32", "x64");
                appDir = paths[0];
                appDir = resolvePath(appDir, "SystemAppDir");
            } else {
                // Replaces the second-to-last path element with latest, so elements opt, ibm,
                // notes, 9, linux become opt, ibm, notes, latest, linux. With three or fewer
                // elements appDir stays empty.
                String[] elements = StringUtil.split(programPath, File.separator);
                int len = elements.length;
                if (len > 3) {
                    elements[len - 2] = "latest";
                    appDir = StringUtil.merge(elements, File.separator);
                }
                resolvePath(appDir, "SystemAppDir");
            }
        }
    }

    // -----------------------------------------------------------------------
    //
    // Init
    //
    // -----------------------------------------------------------------------

    private boolean isServerInstallType(int installType) {
        // 3 to 5 count as server and 2, 6 and 7 as workstation (below); readIni rejects any other
        // number.
        return (installType >= 3 && installType <= 5);
    }

    private boolean isWorkstationInstallType(int installType) {
        return (installType == 2 ||
                (installType >= 6 && installType <= 7));
    }

    private void checkIniHeader(String line)
    throws LotusException {
        // The very first line must be exactly [Notes], with no leading or trailing spaces.
        if (line == null || !"[Notes]".equals(line)) {
            throw new LotusException("[Notes] tag not found.");
        }
    }

    @SneakyThrows
    private String resolvePath(String path, String keyName) {
        // A null path means the key was never found. An existing path is returned in canonical
        // form, or in absolute form if canonicalisation fails. A missing NotesProgram line leaves
        // programPath empty, which fails the existence check with "Invalid NotesProgram: ".
        if (path == null) {
            throw new LotusException("Cannot find key: " + keyName);
        }
        LotusNotesBase.debugLog("[IniFileInfo.checkPath] " + keyName + " : " + path);
        File file = new File(path);
        if (!FileUtil.exists(file)) {
            throw new LotusException("Invalid " + keyName + ": " + path);
        }
        try {
            return file.getCanonicalPath();
        }
        catch (Exception ex) {
            return file.getAbsolutePath();
        }
    }

    @SneakyThrows
    private void readIni() {
        // Every result is reset so each read starts clean.
        programPath = "";
        dataDirectory = "";
        translogPath = "";
        serverInstall = false;
        String installTypeStr = null;
        try {
            FileReader fileReader = new FileReader(iniPath);
            BufferedReader reader = new BufferedReader(fileReader);
            try {
                String line = reader.readLine();
                checkIniHeader(line);
                String key = "";
                String val = "";
                int index = 0;
                while ((line = reader.readLine()) != null) {
                    index = line.indexOf("=");
                    // A line needs a key before '=' and at least one character after it, so
                    // Directory= and =x are skipped. Keys match in any case, values are kept
                    // verbatim including spaces, and a later duplicate key overwrites an earlier
                    // one.
                    if (index > 0 && index < line.length() - 1) {
                        key = line.substring(0, index);
                        val = line.substring(index + 1, line.length());
                        if ("NotesProgram".equalsIgnoreCase(key)) {
                            programPath = val;
                        } else if ("Directory".equalsIgnoreCase(key)) {
                            dataDirectory = val;
                        } else if ("InstallType".equalsIgnoreCase(key)) {
                            installTypeStr = val;
                        } else if ("TRANSLOG_Path".equalsIgnoreCase(key)) {
                            translogPath = val;
                        }
                    }
                }
            }
            finally {
                // The reader closes even if the header check or a read fails; the outer catch then
                // rewraps the error.
                reader.close();
            }
            if (installTypeStr == null) {
                throw new Exception("Cannot find key: InstallType");
            }
            // A numeric InstallType picks server or workstation by range, and an out-of-range
            // value such as 9 ends up in the outer catch. Non-numeric text counts as server when
            // it contains server in any case, as in DominoServer.
            try {
                int installType = Integer.parseInt(installTypeStr);
                if (isServerInstallType(installType)) {
                    serverInstall = true;
                } else if (isWorkstationInstallType(installType)) {
                    serverInstall = false;
                } else {
                    throw new Exception("Invalid InstallType: " + installType);
                }
            }
            catch (NumberFormatException nfe) {
                serverInstall = installTypeStr.toLowerCase().contains("server");
            }
            // An empty value for either key fails resolvePath's existence check, so both keys are
            // required.
            programPath = resolvePath(programPath, "NotesProgram");
            dataDirectory = resolvePath(dataDirectory, "Directory");
            // TRANSLOG_Path is optional. A relative value (on Windows one without a colon,
            // elsewhere one not starting with /) is resolved against the data directory, so logdir
            // under /local/notesdata becomes /local/notesdata/logdir.
            if (translogPath != null && !translogPath.equals("")) {
                if ((SystemInfo.IS_WINDOWS && !translogPath.contains(":")) ||
                (!SystemInfo.IS_WINDOWS && !translogPath.startsWith("/"))) {
                    translogPath =
                        resolvePath(new File(dataDirectory, translogPath).getAbsolutePath(),
                                "TRANSLOG_Path");
                }
                else {
                    translogPath =
                        resolvePath(translogPath, "TRANSLOG_Path");
                }
            }
        }
        catch (Exception e) {
            // Every failure, including those from the header check and resolvePath, is rewrapped
            // with the ini path and the original message, so callers see a single LotusException
            // type.
            throw new LotusException("Invalid notes.ini file, path=\"" + iniPath +
                    "\", error=\"" + e.getMessage() + "\"");
        }
    }

    // -----------------------------------------------------------------------
    //
    // Shared "global" accessors
    //
    // -----------------------------------------------------------------------

    public String getNotesPath() {
        // An application directory, set only in server mode, takes precedence over NotesProgram.
        if (appDir != null && !"".equals(appDir)) {
            return appDir;
        }
        return programPath;
    }

    public String getDataDirectory() {
        return dataDirectory;
    }

}
