/*
 * Base for commands that run a disk-inspection program and turn its output lines into an
 * LvmNameList. load calls the prepare hook, then runAndCollect, which runs getCommandArgs through
 * execute and wraps the resulting lines. When the sysinfo simulate property is set, execute starts
 * no process and instead reads the lines for getCommandName from a JSON file. Subclasses supply
 * the command name and arguments and may override prepare, shouldCheckExit and apply.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DiskInfoCommand extends NixCommand
{
	protected final File tempDir;

	protected DiskInfoCommand(LvmLogger logger, File tempDir)
	{
		super(logger, LogLevel.ALL);
        
        // A null temp dir fails construction with IllegalArgumentException.
        if(tempDir == null) { throw new IllegalArgumentException("Temp dir is not defined"); }

		this.tempDir = tempDir;
	}

	@Override
	public String getName()
	{
		return getCommandName();
	}

	public abstract String getCommandName();

	/**
	 * The output file sits directly under the reference folder and is named after the command; for
	 * example, a command named abc under /tmp/x gives /tmp/x/abc.txt.
	 */
	protected File getOutputFile(File reference)
	{
        return buildOutputFile(reference, getCommandName());
	}

    private static File buildOutputFile(File reference, String name)
    {
        return new File(reference, name + ".txt");
    }

    protected abstract String[] getCommandArgs();

    @Override
    public ProcessResult execute(String[] command, List env, File workDir, boolean exitCodeRequired)
    {
        // The property holds a path to a JSON file. When it is present, this branch returns before
        // the parent's execute is reached.
        if(NixBareMetalSystemProperties.sysinfoSimulate != null)  // simulated sysinfo
        {
            logger.logDebug("[" + getName() + ".execute] DEBUG simulate - " + Arrays.toString(command));
            
            return readSimulatedOutput(NixBareMetalSystemProperties.sysinfoSimulate);
        }
        
        return super.execute(command, env, workDir, exitCodeRequired);
    }

	public LvmNameList load()
	{
		prepare();

		return runAndCollect(getCommandArgs());
	}

	protected void prepare()
	{
	}

	protected boolean shouldCheckExit()
	{
		return true;
	}

	protected LvmNameList runAndCollect(String[] command)
	{
		ProcessResult result = execute(command, null, null, shouldCheckExit());
        Collection lines;

		// A null result gives an empty list rather than null, so load always returns a usable
		// LvmNameList.
		if(result != null)
		{
			lines = result.getLines();
		}
        else
        {
        	lines = new LinkedList();
    	}

		return new LvmNameList(lines);
	}

	public void apply(NixBareMetalManager manager, LvmNameList list)
	{
	}

    /**
     * Builds a fake successful result from the simulation file.
     */
    private ProcessResult readSimulatedOutput(String simFilePath)
    {
        try
        {
            ProcessResult bogus_result = new ProcessResult();
            bogus_result.setExitCode(0); // 0 means success

            BufferedReader reader = new BufferedReader(new FileReader(new File(simFilePath)));
        
            try
            {
                // Only the first line of the file is parsed. It must be a JSON object whose key,
                // equal to the command name, holds an array of strings; each string becomes one
                // output line.
                JSONArray infoMsgs = getJsonArray(new JSONObject(reader.readLine()), getCommandName());

                for(int i = 0; i < infoMsgs.length(); i++)
                {
                    bogus_result.addLine(infoMsgs.getString(i));
                }
            }
            finally
            {
                reader.close();
            }

            return bogus_result;
        }
        catch(Throwable t)
        {
            // Any failure, including a missing file, missing key or bad JSON, propagates unchanged
            // as an undeclared throw.
            throw rethrow(t);
        }
    }

    protected JSONArray getJsonArray(JSONObject json, String id)
    {
        return json.getJSONArray(id);
    }

    /**
     * Reads every line of a file into a ProcessResult with exit code 0, so it looks like a
     * successful run.
     */
    protected ProcessResult readLines(File file) throws IOException
    {
        ProcessResult result = new ProcessResult();
        result.setExitCode(0); // 0 means success

        BufferedReader reader = new BufferedReader(new FileReader(file));

        try
        {
            String line;

            while((line = reader.readLine()) != null)
            {
                result.addLine(line);
            }
        }
        finally
        {
            reader.close();
        }

        return result;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T)t;
    }
}
