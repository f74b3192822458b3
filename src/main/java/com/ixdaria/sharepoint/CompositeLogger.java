/*
 * Passes each log call on to a list of distinct logger targets, and reports enabled or cancelled
 * if any target does. It also resolves bare command names to absolute paths by checking a fixed
 * list of system folders, caching every answer.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompositeLogger extends LvmLogger
{
    private final List loggers = new LinkedList();
    private final Map pathCache = new HashMap();
    
    // folders searched for a command's executable
    private final String[] searchPaths = new String[] {
        "/usr/local/sbin",
        "/usr/local/bin",
        "/usr/sbin",
        "/usr/bin",
        "/sbin",
        "/bin"
    };

    CompositeLogger()
    {
    }

    void addLoggerTarget(LvmLogger logger)
    {
        // Null targets and targets already in the list are ignored, so each target receives each
        // message once.
        if(logger == null || loggers.contains(logger)){ return; }
        loggers.add(logger);
    }

    @Override
    public void logInfo(String s)
    {
        for(LvmLogger logger : (List<LvmLogger>)loggers)
        {
            logger.logInfo(s);
        }
    }

    @Override
    public void logDebug(String s)
    {
        for(LvmLogger logger : (List<LvmLogger>)loggers)
        {
            logger.logDebug(s);
        }
    }

    @Override
    public void logError(Throwable t)
    {
        for(LvmLogger logger : (List<LvmLogger>)loggers)
        {
            logger.logError(t);
        }
    }

    @Override
    public boolean isEnabled(LogLevel level)
    {
        for(LvmLogger logger : (List<LvmLogger>)loggers)
        {
            if(logger.isEnabled(level))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isCancelled()
    {
        for(LvmLogger logger : (List<LvmLogger>)loggers)
        {
            if(logger.isCancelled())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the search folders in order and returns the first match. A command present in both
     * /usr/sbin and /usr/bin resolves to the /usr/sbin path.
     */
    @Override
    public String escape(String command)
    {
        String result = (String)pathCache.get(command);

        if(result != null)
        {
            return result;
        }

        for(int i = 0; i < searchPaths.length; i++)
        {
            File file = new File(searchPaths[i], command);

            if(FileUtil.exists(file))
            {
                result = file.getAbsolutePath();
                pathCache.put(command, result);
                return result;
            }
        }
        
        // A name found nowhere is cached as itself, so later calls return it without checking the
        // disk again.
        pathCache.put(command, command);
        return command;
    }
}
