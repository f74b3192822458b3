/*
 * Base for everything that runs an external program with a logger and a log level. execute returns
 * a fake success when simulation is on, refuses non-Linux hosts, logs the command, then hands off
 * to executeProcess, which runs it, logs the output at this command's level and can fail on a
 * non-zero exit. waitForPath polls until a path appears. Checked exceptions leave these methods
 * unchanged through rethrow, so callers see them without a throws clause.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class NixCommand
{
    protected final LvmLogger logger;
    protected LogLevel logLevel;

    protected NixCommand(LvmLogger logger, LogLevel logLevel)
    {
        // A null logger fails fast, because every method logs through it.
        if(logger == null){throw new IllegalArgumentException("Logger is not defined");}

        this.logger = logger;
        this.logLevel = logLevel;
    }

    public abstract String getName();

    public ProcessResult execute(String[] command, List env, File workDir, boolean exitCodeRequired)
    {
        try
        {
            // Simulation returns an empty result with exit code 0, so callers reading lines get
            // none.
            if(NixBareMetalSystemProperties.simulated) // Special for testing
            {
                logger.logDebug("[" + getName() + ".execute] DEBUG ignore - " + Arrays.toString(command));

                ProcessResult bogus_result = new ProcessResult();
                bogus_result.setExitCode(0);

                return bogus_result;
            }
            
            if(!SystemInfo.isLinux)
            {
                throw new IOException("Un-support platform to execute command '" + Arrays.toString(command) + "'");
            }

            // The command line is logged only at the ALL level, whatever this command's own level
            // is.
            if(logger.isEnabled(LogLevel.ALL))
            {
                logger.logDebug("[" + getName() + ".execute] " + Arrays.toString(command));
            }

            return executeProcess(command, env, workDir, exitCodeRequired);
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * isCheckErrMsg receives execute's exitCodeRequired flag. When it is false, a failing exit
     * code comes back as a normal result.
     */
    protected ProcessResult executeProcess(String[] command, List env, File workDir, boolean isCheckErrMsg) throws IOException, InterruptedException
    {
        ProcessResult result = ProcessRunner.execute(command, env != null && env.size() != 0 ? (String[])(env.toArray(new String[env.size()])) : null, workDir, true);
        
        if(logger.isEnabled(logLevel))
        {
            for(String line : (Collection<String>)result.getOutput())
            {
                logger.logDebug(line);
            }
        }
        
        if(isCheckErrMsg && result.getExitCode() != 0)
        {
            throw new IOException("Fail to execute command '" + Arrays.toString(command) + "'. (" + result.getExitCode() + ") " + result.getErrors());
        }
        
        return result;
    }

    protected static void waitForPath(String rootName, LvmLogger logger)
    {
        try
        {
            if(NixBareMetalSystemProperties.simulated)
            {
                return;
            }

            // Polls every 500 ms, up to 600 times (about five minutes), and returns as soon as the
            // path exists.
            int timeSleep = 500;
            int msgCount = 1;
            String startMsg = NixMessages.MESSAGES.getMessage("BS_NIX_BARE_METAL_WAIT_READY", rootName);

            Idle idle = new Idle();
            File file = new File(rootName);

            for(int i = 600; i > 0; i--)
            {
                if(FileUtil.exists(file))
                {
                    return;
                }

                // Cancellation ends polling early. The path is then checked once more, and a
                // missing path still throws.
                if(logger.isCancelled())
                {
                    break;
                }

                // The first wait message goes to info and repeats go to debug only, so the user
                // sees it once.
                if(msgCount == 1)
                {
                    logger.logInfo(startMsg);
                }
                else
                {
                    logger.logDebug(startMsg);
                }
                msgCount = 0;

                idle.sleep(timeSleep);
            }

            if(!FileUtil.exists(file))
            {
                throw new IOException("'" + rootName + "' is not detected");
            }
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
