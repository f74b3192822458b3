/*
 * Reads and rewrites a database's tip parameter file, located from a base directory and the
 * database name. readListenerPort returns the first LISTENER_PORT value or null, ignoring errors.
 * updateListenerConfig copies the file line by line into a temporary file, replacing DB_NAME and
 * LISTENER_PORT with the manager's values. When archiving is enabled it also replaces the control
 * file, data directory and archive log destinations. The temporary file then takes the original's
 * place, the original is deleted or kept under a free backup name, and the original's permission
 * info is returned.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FilePermissionInfo;
import com.ixdaria.backup.cmd.TiberoFileManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants.Type;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class TiberoTipFile extends TiberoFile
{
    private static final String PARAM_NAME_CONTROL_FILES          = "CONTROL_FILES=";
    private static final String PARAM_NAME_DB_CREATE_FILE_DEST    = "DB_CREATE_FILE_DEST=";
    private static final String PARAM_NAME_LOG_ARCHIVE_DEST       = "LOG_ARCHIVE_DEST=";
    private static final String PARAM_NAME_LOG_ARCHIVE_DEST_PREFIX = "LOG_ARCHIVE_DEST_";
    private static final String PARAM_NAME_DB_NAME                = "DB_NAME=";
    private static final String PARAM_NAME_LISTENER_PORT          = "LISTENER_PORT=";
    
    public TiberoTipFile(String path)
    {
        super(path, Type.TipFile);
    }
    
    /**
     * Equality requires the same subclass, so a tbdsn file at the same path never matches.
     */
    public boolean equals(Object o)
    {
        if (o instanceof TiberoTipFile)
        {
            return super.equals(o);
        }
        
        return false;
    }    
    
    public String toString()
    {
        return "[TiberoTipFile] Path=" + path;
    }

    public static File resolveFile(String tiberoBasePath, String dbName)
    {
        return TiberoConstants.getTipFile(TiberoConstants.getConfigDir(tiberoBasePath), dbName);
    }    

    public static File resolveFile(TiberoFileManager tiberoFileManager)
    {
        return TiberoConstants.getTipFile(tiberoFileManager.getBaseDir(), tiberoFileManager.getDbName());
    }    
    
    public static String readListenerPort(String tiberoBasePath, String dbName)
    {
        String port = null;
        
        try
        {
            File tipFile = resolveFile(tiberoBasePath, dbName);
            if (!FileUtil.exists(tipFile))
            {
                return port;
            }
            
            BufferedReader report = new BufferedReader(new FileReader(tipFile));
            try
            {
                String line;
                
                // Lines are matched case-insensitively at their start. The constant's own length
                // is used to cut the value, and it equals the upper-cased token's length for this
                // ASCII key.
                String startToken = PARAM_NAME_LISTENER_PORT.toUpperCase();
                
                int startTokenLen = PARAM_NAME_LISTENER_PORT.length();

                while((line = report.readLine()) != null)
                {
                    if (line.toUpperCase().startsWith(startToken))
                    {
                        // The first matching line wins and its value is trimmed, so
                        // "listener_port= 8629 " gives "8629". No match, a missing file or any
                        // error leaves null.
                        port = line.substring(startTokenLen).trim();
                        
                        break;
                    }
                }
            }
            finally
            {
                report.close();
            }            
        }
        catch (Throwable th)
        {
            ;
        }
        
        return port;
    }

    public static FilePermissionInfo updateListenerConfig(TiberoFileManager tiberoFileManager, boolean deleteSrcFile)
        throws IOException
    {
        // Returns null, writing nothing, when there is no manager or no tip file.
        if (tiberoFileManager == null)
        {
            return null;
        }

        File tipFile = resolveFile(tiberoFileManager);
        if (!FileUtil.exists(tipFile))
        {
            return null;
        }
        
        FilePermissionInfo filePermInfo = null;
        
        // A null control file leaves the CONTROL_FILES and DB_CREATE_FILE_DEST lines as they are.
        // A null archive log file likewise leaves the LOG_ARCHIVE_DEST lines untouched.
        File controlFile = tiberoFileManager.getFileForType(Type.ControlFile);
        
        File logArchiveDestFile = tiberoFileManager.getFileForType(Type.ArchiveLogFile);
        
        // Written beside the original under a free name derived from "<path>_t". The original is
        // not touched until every line is written and both streams are closed.
        File tmpFile = TiberoConstants.nextFreeFile(new File(tipFile.getPath() + "_t"));
        
        PrintWriter newFile = new PrintWriter(new FileWriter(tmpFile));
        try
        {
            BufferedReader report = new BufferedReader(new FileReader(tipFile));
            try 
            {
                String line;
                
                while ((line = report.readLine()) != null) 
                {
                    String upperCaseLine = line.toUpperCase();
                    
                    // Without archiving, only the DB_NAME and LISTENER_PORT lines change. They
                    // become "DB_NAME=<db>" and "LISTENER_PORT=<port>", dropping whatever followed
                    // the key.
                    if (tiberoFileManager.isArchiveEnabled() != true)
                    {
                        if (upperCaseLine.startsWith(PARAM_NAME_DB_NAME.toUpperCase()))
                        {
                            line = PARAM_NAME_DB_NAME + tiberoFileManager.getDbName();
                        }
                        else if (upperCaseLine.startsWith(PARAM_NAME_LISTENER_PORT.toUpperCase()))
                        {
                            line = PARAM_NAME_LISTENER_PORT + tiberoFileManager.getPort();
                        }
                    }
                    else
                    {
                        // The CONTROL_FILES line is replaced by up to three lines: CONTROL_FILES,
                        // DB_CREATE_FILE_DEST for the data directory, and LOG_ARCHIVE_DEST when an
                        // archive log file is set. Each value is a quoted canonical path with
                        // backslashes doubled, so C:\tb\c1.ctl is written as "C:\\tb\\c1.ctl".
                        if (controlFile != null &&
                            upperCaseLine.startsWith(PARAM_NAME_CONTROL_FILES.toUpperCase()))
                        {
                            line = PARAM_NAME_CONTROL_FILES + 
                                   "\"" + 
                                   StringUtil.StringReplace(controlFile.getCanonicalPath(), "\\", "\\\\") + 
                                   "\"";
                            newFile.println(line);

                            line = PARAM_NAME_DB_CREATE_FILE_DEST + 
                                   "\"" + 
                                   StringUtil.StringReplace(tiberoFileManager.getDataDir().getCanonicalPath(), "\\", "\\\\") + 
                                   "\"";
                            newFile.println(line);

                            if (logArchiveDestFile != null)
                            {
                                line = PARAM_NAME_LOG_ARCHIVE_DEST + 
                                       "\"" + 
                                       StringUtil.StringReplace(logArchiveDestFile.getCanonicalPath(), "\\", "\\\\") + 
                                       "\"";
                                newFile.println(line);
                            }
                            
                            // The replacement lines are already written, so continue skips the
                            // println at the end of the loop.
                            continue;
                        }
                        else if (controlFile != null &&
                                 upperCaseLine.startsWith(PARAM_NAME_DB_CREATE_FILE_DEST.toUpperCase()))
                        {
                            // Existing DB_CREATE_FILE_DEST lines are dropped when a control file
                            // is set, because the new value is written at the CONTROL_FILES line;
                            // keeping them would duplicate the parameter.
                            continue;
                        }
                        else if (logArchiveDestFile != null &&
                                 (upperCaseLine.startsWith(PARAM_NAME_LOG_ARCHIVE_DEST.toUpperCase()) ||
                                  upperCaseLine.startsWith(PARAM_NAME_LOG_ARCHIVE_DEST_PREFIX.toUpperCase())))
                        {
                            // Likewise, LOG_ARCHIVE_DEST lines and any LOG_ARCHIVE_DEST_ variant
                            // are dropped when an archive log file is set.
                            continue;
                        }
                        else if (upperCaseLine.startsWith(PARAM_NAME_DB_NAME.toUpperCase()))
                        {
                            line = PARAM_NAME_DB_NAME + tiberoFileManager.getDbName();
                        }
                        else if (upperCaseLine.startsWith(PARAM_NAME_LISTENER_PORT.toUpperCase()))
                        {
                            line = PARAM_NAME_LISTENER_PORT + tiberoFileManager.getPort();
                        }
                    }

                    newFile.println(line);
                }
            }
            finally
            {
                report.close();
            }
        }
        finally
        {
            newFile.close();
        }
        
        // Captured from the original before it is deleted or renamed, so the returned info
        // describes the file being replaced.
        filePermInfo = new FilePermissionInfo(tipFile);
        
        // remove or back up the original tip file
        if (deleteSrcFile)
        {
            FileUtil.delete(tipFile);
        }
        else
        {
            // The backup name comes from the original's own path, and this move must come before
            // the temp file is renamed to the original's name.
            FileUtil.renameTo(tipFile, TiberoConstants.nextFreeFile(tipFile));
        }
        
        // rename the updated tip file
        FileUtil.renameTo(tmpFile, tipFile);

        return filePermInfo;
    }    

}
