/*
 * Base for restore-set file handlers that keep the backup set, source and destination paths and a
 * content string, with createForOs choosing a subclass by OS tag.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class RsetFileBase
{
    /**
     * Read once at class load from a system property; only the value true, in any letter case,
     * turns it on.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));
    // abstract class to store different data storage setting from retore set file 
    
    protected AbstractCommandInfo backupSet;
    protected String sourcePath, destPath, content;
    
    public RsetFileBase(AbstractCommandInfo backupSet, String sourcePath, String destPath, String content)
    {
        this.backupSet = backupSet;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
        this.content = content;
    }
    
    public abstract void applyPermission(RestoreTask restoreTask, boolean isSkipPermission, byte overwritePermission);
    
    public static RsetFileBase createForOs(AbstractCommandInfo backupSet, RestoreSet restoreSet, String sourcePath, String destPath, String content) throws IOException
    {
        // The three characters after OS= select the handler, e.g. content OS=MAC... gives
        // MacRsetFile; content too short or an unknown tag returns null, and subclass constructors
        // may throw IOException.
        int start = content.indexOf("OS=") + "OS=".length();
        
        if (content.length() < start + 3) // fixed length OS support only
        {
            return null;
        }
        
        String os = content.substring(start, start + 3);
        
        if ("WIN".equals(os))
        {
            return new WindowsPermissionRestore(backupSet, sourcePath, destPath, content);
        }
        else if ("LIN".equals(os))
        {
            return new NixPermissionRestore(backupSet, sourcePath, destPath, content);
        }
        else if ("MAC".equals(os))
        {
            return new MacRsetFile(backupSet, sourcePath, destPath, content);
        }
        
        return null;
    }
    
}
