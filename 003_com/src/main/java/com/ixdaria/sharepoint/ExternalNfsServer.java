package com.ixdaria.sharepoint;

import com.ixdaria.afc.rundirect.nfs.NfsLibNative;
import com.ixdaria.afc.rundirect.nfs.NfsServerManager;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Runs the bundled NFS server utility and collects its output.
 */
public abstract class ExternalNfsServer {
    /**
     * When the system property is set, module paths and raw output lines are logged.
     */
    static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils.debug"));

    /**
     * the name of the nfs server binary, used on Windows
     */
    protected abstract String getBinaryName();

    /**
     * the name of the nfs server shell script, used on other platforms
     */
    protected abstract String getScriptName();

    /**
     * log prefix
     */
    protected abstract String getLogPrefix();

    /**
     * logs an output message
     *
     * param message insert this message between square brackets in the log
     */
    protected void log(String message) {
        System.out.println("[" + getLogPrefix() + "] " + message);
    }

    /**
     * run the nfs utility, and returns the output of running the nfs utility
     *
     * @param slavePath for nfs binary file path
     * @return the output lines of the nfs utility
     * @throws InterruptedException
     * @throws IOException
     * @throws ScriptNotFoundException
     * @throws NfsModuleNotFoundException
     * @throws NfsServerInUseException
     */
    protected Collection runNfsUtility(File slavePath) throws NfsServerInUseException, NfsModuleNotFoundException, ScriptNotFoundException, IOException, InterruptedException {
        // Expected layout is <slavePath>/nfs/bin/<binary or script>.
        File cacheFolderRoot = new File(slavePath, "nfs");

        NfsServerManager nfs = NfsServerManager.getInstance();
        // Fails fast if the NFS server is not stopped. A missing manager instance skips this
        // check.
        if (nfs != null && nfs.getState() != NfsLibNative.STATE_STOPPED)
            throw new NfsServerInUseException(this);

        File moduleFolder = new File(cacheFolderRoot, "bin");
        if (debug)
            log("NFS module path: " + moduleFolder.getAbsolutePath());
        // The module folder is checked before the binary or script, so each failure raises its own
        // exception.
        if (!FileUtil.exists2(moduleFolder))
                throw new NfsModuleNotFoundException(this);

        File nfsMountScript;
        if (SystemInfo.IS_WINDOWS)
            nfsMountScript = new File(moduleFolder, getBinaryName());
        else
            nfsMountScript = new File(moduleFolder, getScriptName());
        if (debug)
            log("NFS utility path: " + nfsMountScript.getAbsolutePath());

        if (!FileUtil.exists2(nfsMountScript))
                throw new ScriptNotFoundException(this);

        String scriptPath;
        // The command is a bare name resolved from moduleFolder, the working directory, so it must
        // match the file checked above.
        if (SystemInfo.IS_WINDOWS)
            scriptPath = getBinaryName();
        else
            scriptPath = "sh ./" + getScriptName();

        ProcessRunner pr = ProcessRunner.run(scriptPath, null,
                moduleFolder, true);
        // The output is returned whether or not debug logging is on.
        Collection output = pr.getOutputLines();
        if (debug) {
            for (Iterator i = output.iterator(); i.hasNext(); )
                log("[Raw result] " + (String) i.next());
        }
        return output;
    }
}
