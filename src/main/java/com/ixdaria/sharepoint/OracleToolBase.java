package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

/**
 * Tool VO for Oracle Command.
 * 
 */
abstract class OracleToolBase
{
    protected ToolState sqlPlusState = new ToolState();
    protected String homePath = null;

    /**
     * Subclasses give the file name looked up under <home>/bin. A null or empty name makes every
     * lookup return null.
     */
    protected abstract String getExecutableName();

    protected boolean isValidHome(String homePath)
    {
        File f = getExecutable(homePath);
        return (f != null && f.exists());
    }

    /**
     * To find ORACLE HOME (or null if not found).
     * Use environment variable, then check the PATH.
     */
    protected String findOracleHome()
    {
        // Get non empty ORACLE_HOME from environment variable
        String path;
        // ORACLE_HOME from the environment is accepted only when the executable exists under its
        // bin folder.
        path = System.getenv("ORACLE_HOME");
        if (path != null && !"".equals(path)) {
            File f = getExecutable(path);
            if (f != null && f.exists()) {
                return path;
            }
        }

        // Now check the directory containing the executable
        String name = this.getExecutableName();
        if (name != null && !"".equals(name)) {
            File f = null;

            // Try find with specified path
            File specified = new File(name);
            // For a bare name such as "sqlplus", getParentFile() is null, so the search below
            // still runs.
            if (specified.exists()) {
                f = specified.getParentFile();
            }

            if (f == null) {
                // If path haven't get correct, check the command in $PATH
                String[] path_array = null;
                if (SystemInfo.isWindows) {
                    String strPATH = System.getenv("PATH");
                    if (strPATH != null && !"".equals(strPATH))
                        path_array = StringUtil.tokenize(strPATH, ";");
                }
                else if (SystemInfo.isLinux) {
                    // On Linux the entries of PATH are searched, split on
                    // ':'.
                    String strPATH = System.getenv("PATH");
                    if (strPATH != null && !"".equals(strPATH))
                        path_array = StringUtil.tokenize(strPATH, ":");
                }
                else
                    throw new RuntimeException("[OracleDBUtils] getOracleHome: Unknown platform");

                if (path_array != null) {
                    for (int i = 0; i < path_array.length; i++) {
                        File sqlplus = new File(path_array[i], name);
                        if (sqlplus.exists()) {
                            // Only accept the executable when it lies in a "bin" folder
                            File parent = sqlplus.getParentFile();
                            if ("bin".equalsIgnoreCase(parent.getName())) {
                                f = parent;
                                break;
                            }
                        }
                    }
                }
            }

            if (f != null) {
                // Returns the folder above the executable's folder. For example,
                // /u01/app/oracle/bin gives /u01/app/oracle.
                return f.getParent();
            }
            return null;
        }

        return null;
    }

    /**
     * Returns <homePath>/bin/<name> only when it exists, otherwise null.
     */
    protected File getExecutable(String homePath)
    {
        String name = this.getExecutableName();
        if (name != null && !"".equals(name)) {
            boolean found = false;
            // Look for the executable under <homePath>/bin
            File bin = new File(homePath, "bin");
            File sqlplus = new File(bin, name);
            if (FileUtil.exists2(sqlplus)) {
                found = true;
            }

            if (found) {
                return sqlplus;
            }
        }

        return null;
    }
    
}
