/*
 * Shell script task for a Tibero command. It takes the tbdsn path and SID from the file manager
 * and forwards the other arguments unchanged to ShellScriptTask.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;

public class TbrCommand extends ShellScriptTask
{
    protected TbrCommand( TiberoFileManager fileManager, String tibero, File workingDir, String command, File workingDir2, String detail, String name ) throws IOException
    {
        super( fileManager.getTbdsnPath(), fileManager.getSid(), tibero, workingDir, command, workingDir2, detail, name );
    }
    
    /**
     * Same as the constructor above, plus an extra argument array such as the {"2"} that
     * NixTbrManager.createDatabase passes.
     */
    protected TbrCommand( TiberoFileManager fileManager, String tibero, File workingDir, String command, File workingDir2, String[] args, String detail, String name ) throws IOException
    {
        super( fileManager.getTbdsnPath(), fileManager.getSid(), tibero, workingDir, command, workingDir2, args, detail, name );
    }
}
