/*
 * Starts a command as soon as it is constructed and exposes its output stream. terminate then
 * waits for the run to end, logs the output at the owner's level, and turns a non-zero exit or an
 * interruption into IOException.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class NixProcess
{
    final NixCommand owner;

    protected Process process;
    protected String[] command;

    public NixProcess(NixCommand owner, String[] command, List env, File workDir)
    {
        this.owner = owner;
        this.command = command;

        // A null or empty env list is passed as null, so both cases are treated the same.
        process = CmdLineRunner.run(command, env != null && env.size() != 0 ? (String[])(env.toArray(new String[env.size()])) : null, workDir);
    }

    public InputStream getInputStream()
    {
        return process.getInputStream();
    }

    public ProcessResult terminate() throws IOException
    {
        try
        {
            ProcessResult result = CmdLineRunner.run(process, null, true, null, null, -1L);

            if(owner.logger.isEnabled(owner.logLevel))
            {
                for(String line : (Collection<String>)result.getOutput())
                {
                    owner.logger.logDebug(line);
                }
            }
            
            // Any non-zero exit fails, and the message carries the command, the code and the error
            // text.
            if(result.getExitCode() != 0)
            {
                throw new IOException("Fail to terminate command '" + Arrays.toString(command) + "'. (" + result.getExitCode() + ") " + result.getErrors());
            }

            return result;
        }
        catch(InterruptedException e)
        {
            // Interruption is converted to IOException carrying the command and the original
            // message.
            throw new IOException("Interrupted command '" + Arrays.toString(command) + "'. " + e.getMessage());
        }
    }
}
