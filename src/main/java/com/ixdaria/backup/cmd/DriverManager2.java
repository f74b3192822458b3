/*
 * Runs Windows driver batch scripts found on java.library.path and turns the check script's output
 * into Verifier results. execute runs one DriverScript, optionally behind the RunAsCmd launcher.
 * executeAll writes several scripts into one temporary batch file and runs that through execute.
 * queryStatus parses KEY:value lines from the check script into a PlatformVerifier, DriverVerifier
 * or MessageVerifier. installDrivers walks those results, asks the handler for confirmation, and
 * installs or updates each driver that needs it, failing as a whole if any driver is left unready.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ScriptWriter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DriverManager2
{
    /**
     * Line prefixes looked for in the check script's output, compared case-insensitively against
     * the start of each line; the trimmed text after the prefix becomes the value.
     */
    private final String stateSupportKey = "STATE_SUPPORT:";
    private final String stateRunningKey = "STATE_RUNNING:";
    private final String stateInstalledKey = "STATE_INSTALLED:";
    private final String ctrlVersionKey = "CTRL_VERSION:";
    private final String currVersionKey = "CURR_VERSION:";

    protected final String driverName;

    protected final DriverScript checkScript;
    
    protected final DriverScript installScript;
    
    protected final DriverScript updateScript;
    
    private final boolean strictVersionCheck;
    
    /**
     * Single-script form: each script is run by name alone, and the version check is not strict.
     */
    public DriverManager2(String driver, String check, String install, String update)
    {
        this(driver, new String[]{check}, new String[]{install}, new String[]{update}, false);
    }
    
    /**
     * The check script runs without elevation, while install and update request it. Each
     * DriverScript constructor throws when not on Windows or when its script cannot be found on
     * java.library.path, so construction fails in those cases.
     */
    public DriverManager2(String driver, String[] check, String[] install, String[] update, boolean strict)
    {
        this.driverName = driver;
        this.checkScript = new DriverScript(check, false);
        this.installScript = new DriverScript(install, true);
        this.updateScript = new DriverScript(update, true);
        this.strictVersionCheck = strict;
    }
    
    /**
     * The checks run in a fixed order: a null script, then a missing script file in its directory,
     * then a non-Windows platform. Each throws RuntimeException before anything runs.
     */
    public static ScriptOutput execute(DriverScript script) throws IOException, InterruptedException
    {
        if (script == null)
        {
            throw new RuntimeException("[OpenDirectDriverManager.execute] Script is not defined");
        }
        else if (!FileUtil.exists(new File(script.directory, script.getScriptName())))
        {
            throw new RuntimeException("[OpenDirectDriverManager.execute] Script is not exist");
        }
        else if (!SystemInfo.IS_WINDOWS)
        {
            throw new RuntimeException("[OpenDirectDriverManager.execute] Platform not support");
        }
        
        String[] command = script.arguments;
        
        // For elevated scripts, the first java.library.path directory holding the launcher that
        // matches the JVM bitness is used, and its quoted path is put in front of the arguments.
        // For example, install.bat /q becomes the quoted RunAsCmd64.exe path followed by
        // install.bat /q on a 64-bit JVM. If no directory has the launcher, the command runs
        // unwrapped.
        if (script.runAsAdmin)
        {
            String[] paths = StringUtil.split(System.getProperty("java.library.path"), ";");
            
            if (paths != null)
            {
                String app = SystemInfo.IS_64BIT ? "RunAsCmd64.exe" : "RunAsCmd32.exe";
                
                for (String path : paths)
                {
                    File appFile = new File(path, app);
                    
                    if (!FileUtil.exists(appFile))
                    {
                        continue;
                    }
                    
                    String appPath;
                    
                    try
                    {
                        appPath = appFile.getCanonicalPath();
                    }
                    catch (Throwable t)
                    {
                        // Falls back to the absolute path when canonical resolution throws, so a
                        // found launcher is still used.
                        appPath = appFile.getAbsolutePath();
                    }
                    
                    List<String> newCmd = new LinkedList<>();
                    newCmd.add("\"" + appPath + "\"");
                    
                    for (String part : command)
                    {
                        newCmd.add(part);
                    }
                    
                    command = newCmd.toArray(new String[newCmd.size()]);
                    
                    break;
                }
            }
        }
        
        CommandOutput result = CommandRunner.execute(command, null, script.directory, true); // CommandExecutor -> built CommandRunner.execute (same arguments, waits for the output)
        
        // Exit code 1223 is reported as InterruptedException, which DriverVerifier.runInstall
        // catches and records in rebootPending. Any other exit code is returned to the caller
        // inside ScriptOutput.
        if (result.getExitCode() == 1223)
        {
            throw new InterruptedException("The operation was cancelled by the user.");
        }
        
        return new ScriptOutput(command, result);
    }
    
    public static ScriptOutput executeAll(List<DriverScript> scripts, String workDir) throws IOException, InterruptedException
    {
        if (!SystemInfo.IS_WINDOWS)
        {
            throw new RuntimeException("[OpenDirectDriverManager.execute] Platform not support");
        }
        
        File executionDir = new File(workDir);
        
        FileUtil.ensureDirExistence(executionDir);
        FileUtil.checkDirectoryWritable(executionDir);
        
        String scriptFileName = "tempScript.bat";
        int index = 0;
        
        File scriptFile = new File(executionDir, scriptFileName);
        
        // Picks the first name not already present among tempScript.bat, 1tempScript.bat,
        // 2tempScript.bat and so on.
        while (FileUtil.exists(scriptFile))
        {
            scriptFile = new File(executionDir, ++index + scriptFileName);
        }
        
        try
        {
            boolean runAsAdmin = false;
            ScriptWriter writer = new ScriptWriter(scriptFile);
            
            for (DriverScript script : scripts)
            {
                // Elevation is ORed over all scripts, so one script that needs it makes the whole
                // batch run elevated.
                runAsAdmin |= script.runAsAdmin;
                
                // Each script gets a cd to its own directory followed by call with its arguments
                // joined by single spaces; for example, update.bat and /q are written as call
                // update.bat /q.
                writer.addCdCommand(script.directory);
                
                String arguments = "";
                
                for (String argument : script.arguments)
                {
                    if (arguments.length() > 0)
                    {
                        arguments += " ";
                    }
                    
                    arguments += argument;
                }
                
                writer.addLine("call " + arguments);
            }
            
            writer.write();
            
            // The protected DriverScript constructor takes executionDir directly and skips the
            // library-path search; execute then checks that the written file exists there.
            return execute(new DriverScript(new String[]{ scriptFile.getName() }, executionDir, runAsAdmin));
        }
        finally
        {
            // Runs in finally, so the temporary batch file is removed whether execute returns or
            // throws.
            FileUtil.delete(scriptFile);
        }
    }
    
    /**
     * The script output is discarded, so a failure reaches the caller only as an exception from
     * execute.
     */
    public void install() throws IOException, InterruptedException
    {
        execute(this.installScript);
    }

    public void update() throws IOException, InterruptedException
    {
        execute(this.updateScript);
    }

    /**
     * Every key starts at "0", so a key the check script never prints reads as not supported, not
     * running or not installed. additionalSection is filled in place, so the caller reads its
     * extra values from its own map afterwards.
     */
    protected Verifier queryStatus(boolean testReboot, Map<String, String> additionalSection)
    {
        // - Install Status

        Map<String, String> sectionList = new HashMap<>();
        sectionList.put(this.stateSupportKey, "0");
        sectionList.put(this.stateRunningKey, "0");
        sectionList.put(this.stateInstalledKey, "0");
        sectionList.put(this.ctrlVersionKey, "0");
        sectionList.put(this.currVersionKey, "0");

        ScriptOutput driverScriptResult;
        
        try
        {
            driverScriptResult = DriverManager2.execute(this.checkScript);
        }
        catch (Throwable e)
        {
            // Any failure to run the check script, including the RuntimeExceptions from execute,
            // yields a MessageVerifier whose valid flag stays false.
            return new MessageVerifier(this.driverName, ObcRes.messages.getMessage("STATUS"), com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter.formatError(ObcRes.messages.getMessage("UNKNOWN"), e) /* DebugUtil.formatError(msg, e, no stack) -> built LogFormatter.formatError: "msg. cause" */);
        }

        for (String line : driverScriptResult.getOutputLines())
        {
            boolean found = false;

            for (Map.Entry<String, String> entry : sectionList.entrySet())
            {
                String key = entry.getKey().toUpperCase();

                if (!line.toUpperCase().startsWith(key))
                    continue;

                // Both sides are upper-cased only for the comparison, so "curr_version: 2.1.0 "
                // matches CURR_VERSION: and stores "2.1.0". A later line with the same prefix
                // overwrites the value.
                entry.setValue(line.substring(key.length()).trim());
                found = true;
            }

            // don't care if there is a match already
            if (found)
                continue;

            // get value matching passed in sections
            if (additionalSection != null)
            {
                for (Map.Entry<String, String> entry : additionalSection.entrySet())
                {
                    String key = entry.getKey().toUpperCase();

                    if (!line.toUpperCase().startsWith(key))
                        continue;

                    entry.setValue(line.substring(key.length()).trim());
                    found = true;
                }
            }
        }

        // get host platform support state
        boolean isSupported = false;

        try
        {
            // Only the integer 1 counts as true; "2" reads as false, and a non-integer such as
            // "yes" leaves the flag false.
            isSupported = Integer.parseInt(sectionList.get(this.stateSupportKey)) == 1;
        }
        catch (Throwable t)
        {
            if (ExceptionUtil.debug) // DebugUtil.debug -> built afc.util.ExceptionUtil.debug (stack traces on debug)
                t.printStackTrace();
        }

        if (!isSupported)
        {
            return new PlatformVerifier(this.driverName, false, driverScriptResult);
        }

        // get driver version details
        DriverVersion version = new DriverVersion(sectionList.get(this.currVersionKey), sectionList.get(this.ctrlVersionKey), this.strictVersionCheck);

        // get driver is started state
        boolean isStarted = false;
        try
        {
            isStarted = Integer.parseInt(sectionList.get(this.stateRunningKey)) == 1;
        }
        catch (Throwable t)
        {
            if (ExceptionUtil.debug) // DebugUtil.debug -> built afc.util.ExceptionUtil.debug (stack traces on debug)
                t.printStackTrace();
        }
        
        // get driver is installed state
        boolean isInstalled = false;
        
        try
        {
            isInstalled = Integer.parseInt(sectionList.get(this.stateInstalledKey)) == 1;
        }
        catch (Throwable t)
        {
            if (ExceptionUtil.debug) // DebugUtil.debug -> built afc.util.ExceptionUtil.debug (stack traces on debug)
                t.printStackTrace();
        }
        
        // testReboot becomes the verifier's requireReboot argument, which decides whether
        // needsAction can ever return true.
        return new DriverVerifier(this.driverName, isStarted, isInstalled, version, testReboot, this, driverScriptResult);
    }

    public List<Verifier> getStatuses(boolean testReboot)
    {
        List<Verifier> sResultList = new LinkedList<>();
        sResultList.add(this.queryStatus(testReboot, null));

        return sResultList;
    }
    
    public Verifier getStatus()
    {
        // Passes testReboot as false, so a DriverVerifier returned here never reports needsAction.
        return this.queryStatus(false, null);
    }

    /**
     * Results are handled one by one. Valid ones are skipped; invalid ones that are not an
     * actionable DriverVerifier are logged as failures; the rest are offered to handler.confirm,
     * where a refusal also counts as a failure. Drivers whose install ran without throwing are
     * returned for a later checkStatus, but only when nothing failed.
     */
    public List<ActionableVerifier> installDrivers(DriverPromptHandler handler)
    {
        boolean installFail = false;
        List<ActionableVerifier> pendingDrivers= new LinkedList<>();
        
        List<Verifier> statusList = getStatuses(true);
        
        for (Verifier sResult : statusList)
        {
            if (sResult.isValid())
            {
                // skip success install
                continue;
            } 
            else if (!(sResult instanceof DriverVerifier) || !((DriverVerifier)sResult).needsAction())
            {
                // unknown error
                installFail = true;
               
                handler.logError(sResult.formatSummary(true), null);
               
                continue;
            }
        
            if (handler.confirm("driverInstall", sResult.getName() + " - " + sResult.getDescription() + ", " + sResult.getStatus() + "?"))
            {
                try
                {
                    ((DriverVerifier)sResult).runInstall();
                    
                    // mark success installed driver to refresh later
                    pendingDrivers.add((DriverVerifier)sResult);
                }
                catch (Throwable t)
                {
                    installFail = true;
                    
                    handler.logError(sResult.formatSummary(false), t);
                }
            }
            else
            {
                installFail = true;
                
                handler.logError(sResult.formatSummary(true), null);
            }
        }
        
        if (installFail)
        {
            // Thrown only after every result has been processed, so the handler has logged all
            // errors first. The checked Exception escapes through sneakyThrow although the method
            // declares none.
            throw sneakyThrow(new Exception(ObcRes.messages.getMessage("NOT_READY", this.driverName)));
        }

        return pendingDrivers;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The RuntimeException return type only lets callers write throw sneakyThrow(...). The
        // cast is unchecked at runtime, so the original Throwable is thrown as is and the method
        // never returns.
        throw (T) thrown;
    }
}
