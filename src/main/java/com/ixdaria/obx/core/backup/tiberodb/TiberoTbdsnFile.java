/*
 * Reads and rewrites the tbdsn file, which lists database entries with their connection settings.
 * listDbNames and listPorts scan every line for a case-insensitive key and return the sorted
 * values found, ignoring read errors. updatePort rewrites the PORT value inside one database's
 * entry. It copies the file line by line into a temporary file, then swaps that file in for the
 * original, which is either deleted or kept under a free backup name.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FilePermissionInfo;
import com.ixdaria.backup.cmd.TiberoFileManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants.Type;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

public class TiberoTbdsnFile extends TiberoFile
{
    private static final String CMD_DB_NAME = "DB_NAME=";
    private static final String CMD_PORT    = "PORT=";
    
    public TiberoTbdsnFile(String path)
    {
        super(path, Type.TbdsnFile);
    }
    
    /**
     * Only another TiberoTbdsnFile can be equal, so a TiberoTipFile with the same path never
     * matches. The rest of the comparison is left to TiberoFile.
     */
    public boolean equals(Object o)
    {
        if (o instanceof TiberoTbdsnFile)
        {
            return super.equals(o);
        }
        
        return false;
    }    
    
    public String toString()
    {
        return "[TiberoTbdsnFile] Path=" + path;
    }

    public static File resolveFile(String tbdsnPath)
    {
        return TiberoConstants.getTbdsnFile(tbdsnPath);
    }    

    public static File resolveFile(TiberoFileManager tiberoFileManager)
    {
        return TiberoConstants.getTbdsnFile(tiberoFileManager.getTbdsnPath());
    }    
    
    public static List<String> listDbNames(String tbdsnPath)
    {
        return readConfigValues(tbdsnPath, CMD_DB_NAME);
    }

    public static List<String> listPorts(String tbdsnPath)
    {
        return readConfigValues(tbdsnPath, CMD_PORT);
    }    
    
    /**
     * Collects, for each line containing the key, the text following the key
     * up to the next ')' (or to the end of the line if there is none).
     */
    private static List<String> readConfigValues(String tbdsnPath, String key)
    {
        List<String> entry = new LinkedList<String>();
        
        try
        {
            File tbdsnFile = resolveFile(tbdsnPath);
            if (!FileUtil.exists(tbdsnFile))
            {
                return entry;
            }
            
            BufferedReader report = new BufferedReader(new FileReader(tbdsnFile));
            try
            {
                String line;
                
                // Upper-casing both the key and each line makes the match case-insensitive. The
                // value is still cut from the original line, so its case is kept.
                key = key.toUpperCase();

                while((line = report.readLine()) != null)
                {
                    String lineInUpperCase = line.toUpperCase();
                                        
                    // Only the first occurrence on a line counts. The value is the text after the
                    // key up to the next ")", untrimmed, so "(PORT=8629)" gives "8629"; with no
                    // ")" the rest of the line is taken.
                    int startIndex = lineInUpperCase.indexOf(key);
                    if (startIndex >= 0)
                    {
                        int startValueIndex = startIndex + key.length();
                        
                        int endValueIndex = lineInUpperCase.indexOf(")", startValueIndex);
                        
                        if (endValueIndex >= 0)
                        {
                            entry.add(line.substring(startValueIndex, endValueIndex));
                        }
                        else
                        {
                            entry.add(line.substring(startValueIndex));
                        }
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
            // Any failure, including a file that cannot be opened, is ignored. Whatever was
            // collected before the failure is still sorted and returned.
            ;
        }
        
        TiberoConstants.sortStrings(entry);
        
        return entry;
    }

    public static FilePermissionInfo updatePort(TiberoFileManager tiberoFileManager, boolean deleteSrcFile)
        throws IOException
    {
        // Returns null, writing nothing, when there is no manager or the resolved file does not
        // exist.
        if (tiberoFileManager == null)
        {
            return null;
        }

        File tbdsnFile = resolveFile(tiberoFileManager);
        if (!FileUtil.exists(tbdsnFile))
        {
            return null;
        }
        
        FilePermissionInfo filePermInfo = null;

        // The new content goes to a sibling file that TiberoConstants.nextFreeFile picks from
        // "<path>_t". The original is not touched until the copy is written and both streams are
        // closed.
        File tmpFile = TiberoConstants.nextFreeFile(new File(tbdsnFile.getPath() + "_t"));
        
        PrintWriter newFile = new PrintWriter(new FileWriter(tmpFile));
        try
        {
            boolean isTargetEntry = false;

            String portInfoKey = CMD_PORT.toUpperCase();
            
            BufferedReader report = new BufferedReader(new FileReader(tbdsnFile));
            try 
            {
                String line;
                
                while((line = report.readLine()) != null) 
                {
                    // The entry header must start at column 0 with the exact, case-sensitive
                    // "<dbName>=(". Lines after it count as inside the entry until a line starting
                    // with ")". Lines outside the entry are copied unchanged.
                    if (line.startsWith(tiberoFileManager.getDbName() + "=("))
                    {
                        isTargetEntry = true;
                    }
                    else
                    {
                        if (isTargetEntry && line.startsWith(")"))
                        {
                            isTargetEntry = false;
                        }
                        else if (isTargetEntry)
                        {
                            String lineInUpperCase = line.toUpperCase();
                            
                            // Inside the entry, the first PORT= value on each line is replaced up
                            // to the next ")". With port 9000, "(HOST=h)(PORT=8629))" becomes
                            // "(HOST=h)(PORT=9000))"; with no ")", the rest of the line is
                            // replaced.
                            int startIndex = lineInUpperCase.indexOf(portInfoKey);
                            if (startIndex >= 0)
                            {
                                int startValueIndex = startIndex + portInfoKey.length();
                                
                                int endValueIndex = lineInUpperCase.indexOf(")", startValueIndex);
                                
                                if (endValueIndex >= 0)
                                {
                                    line = line.substring(0, startValueIndex) +  
                                           tiberoFileManager.getPort() + 
                                           line.substring(endValueIndex);
                                }
                                else
                                {
                                    line = line.substring(0, startValueIndex) + tiberoFileManager.getPort();
                                }
                            }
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
        
        // Permission info is read from the original before it is deleted or renamed, so it
        // describes the file being replaced.
        filePermInfo = new FilePermissionInfo(tbdsnFile);
        
        // remove or back up the original tbdsn file
        if (deleteSrcFile)
        {
            FileUtil.delete(tbdsnFile);
        }
        else
        {
            // The original is kept under a name nextFreeFile picks from its own path. This must
            // happen before the temp file is renamed, because the temp file then takes the
            // original's name.
            FileUtil.renameTo(tbdsnFile, TiberoConstants.nextFreeFile(tbdsnFile));
        }
        
        // rename the updated tbdsn file
        FileUtil.renameTo(tmpFile, tbdsnFile);
        
        return filePermInfo;
    }    
}
