/*
 * Describes one batch script: its arguments, the directory it runs in, and whether it runs
 * elevated. The public constructor finds that directory by searching java.library.path for the
 * script named by the first argument. The protected one takes the directory as given, which
 * DriverManager2.executeAll uses for its temporary batch file.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

public class DriverScript
{
    /**
     * Element 0 is the script file name and the rest are its parameters; the whole array is the
     * command line DriverManager2 runs.
     */
    protected final String[] arguments;
    
    protected final File directory;
    
    protected final boolean runAsAdmin;
    
    public DriverScript(String[] arguments, boolean asAdmin)
    {
        if (!SystemInfo.IS_WINDOWS)
        {
            throw new RuntimeException("[OpenDirectDriverScript] Platform not support");
        }
        else if (arguments == null || arguments.length == 0)
        {
            throw new RuntimeException("[OpenDirectDriverScript] Invalid command");
        }
        
        File location = null;
        
        String scriptName = arguments[0];
        String[] paths = StringUtil.split(System.getProperty("java.library.path"), ";");
        
        if (paths != null)
        {
            // Entries are split on semicolons and the first directory containing the script wins,
            // so an earlier copy hides later ones.
            for (String path : paths)
            {
                File scriptFile = new File(path, scriptName);
                
                if (FileUtil.exists(scriptFile))
                {
                    location = new File(path);
                    
                    break;
                }
            }
        }
        
        if (location == null)
        {
            throw new RuntimeException("[OpenDirectDriverScript] Fail to locate '" + scriptName + "'");
        }
       
        this.arguments = arguments;
        this.directory = location;
        this.runAsAdmin = asAdmin;
    }
    
    /**
     * Skips both the platform check and the file search, leaving DriverManager2.execute to check
     * that the script exists before it runs.
     */
    protected DriverScript(String[] arguments, File directory, boolean asAdmin)
    {
        if (arguments == null || arguments.length == 0)
        {
            throw new RuntimeException("[OpenDirectDriverScript] Invalid command");
        }
        
        this.arguments = arguments;
        this.directory = directory;
        this.runAsAdmin = asAdmin;
    }
    
    protected String getScriptName()
    {
        return this.arguments[0];
    }
}
