/*
 * Judges one driver from the parsed check script results and carries what is needed to act on it.
 * The constructor picks description, status, faultMessage and validity from three cases: running,
 * installed but stopped, and not installed. An outdated version on a running or installed driver
 * turns the action into update followed by install. runInstall runs those scripts directly, and
 * getPendingScripts hands the same ones out for batching through DriverManager2.executeAll.
 * checkStatus then reruns the check and throws faultMessage if the driver is still not valid.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class DriverVerifier extends ActionableVerifier
{
    private final String installedVersion;
        
    private final DriverManager2 driverManager;
        
    private final boolean rebootRequired;
        
    private final String faultMessage;
    
    private final boolean updateRequired;
            
    private final ScriptOutput installOutput;
            
    /**
     * Cleared at the start of each runInstall and set when a script run ends in
     * InterruptedException; checkStatus reads it when building its error text.
     */
    private boolean rebootPending = false;
    
    protected DriverVerifier(String name, boolean isStarted, boolean isInstalled, 
                                DriverVersion version, boolean requireReboot, DriverManager2 driver, ScriptOutput driverScriptResult)
    {
        super(name);
        
        // Null unless the check reported the driver installed, even when it is running.
        this.installedVersion = (isInstalled && version != null) ? version.currentVersion : null; 
        this.valid = false;
        this.driverManager = driver;
        this.installOutput = driverScriptResult;
        
        boolean updateFirst = false;
        
        // Only a running driver with an acceptable version ends valid; every other branch leaves
        // valid false and sets a status naming the needed action.
        if (isStarted)
        {
            if (version != null && !version.isVersionOk())
            {
                updateFirst = true;
                this.description = version.formatOutdatedMessage(ObcRes.messages.getMessage("DRIVER_OUTDATED"));
                this.status = ObxResources.messages.getMessage("UPDATE");
                
                this.faultMessage = ObcRes.messages.getMessage("FAIL_TO_UPDATE", name);
            }
            else
            {
                this.description = ObcRes.messages.getMessage("DRIVER_IS_RUNNING");
                this.status = ObcRes.messages.getMessage("B_OK");
                this.valid = true;
                
                this.faultMessage = "";
            }
        }
        else
        if (isInstalled)
        {
            if (version != null && !version.isVersionOk())
            {
                updateFirst = true;
                this.description = version.formatOutdatedMessage(ObcRes.messages.getMessage("DRIVER_OUTDATED"));
                this.status = ObxResources.messages.getMessage("UPDATE");
                // set fault message for a later checkStatus()
                this.faultMessage = ObcRes.messages.getMessage("FAIL_TO_UPDATE", name);
            }
            else
            {
                this.description = ObcRes.messages.getMessage("DRIVER_IS_STOPPED");
                this.status = ObxResources.messages.getMessage("START");
                // set fault message for a later checkStatus()
                this.faultMessage = ObcRes.messages.getMessage("FAIL_TO_START", name);
            }
        }
        else
        {
            // A missing driver never sets updateRequired, so only the install script runs for it.
            this.description = ObcRes.messages.getMessage("DRIVER_NOT_INSTALLED");
            this.status = ObcRes.messages.getMessage("INSTALL");
            // set fault message for a later checkStatus()
            this.faultMessage = ObcRes.messages.getMessage("FAIL_TO_INSTALL", name);
        }
        
        this.rebootRequired = requireReboot;
        this.updateRequired = updateFirst;
    }

    @Override
    protected String getVerifierType()
    {
        return "OpenDirectDriverVerifier";
    }
    
    @Override
    public String getStatus()
    {
        if (this.rebootRequired)
        {
            return super.getStatus();
        }
        else
        {
            return ObcRes.messages.getMessage("REBOOT_COMPUTER");
        }
    }
    
    @Override
    public boolean needsAction()
    {
        // rebootRequired is the testReboot flag from DriverManager2.queryStatus, so a verifier
        // from getStatus() never needs action, and runInstall, getPendingScripts and checkStatus
        // do nothing for it.
        return !this.valid && this.rebootRequired;
    }
    
    public void runInstall() throws IOException
    {
        if (!needsAction())
        {
            return;
        }
        
        this.rebootPending = false;
        
        try
        {
            if (this.updateRequired)
            {            
                this.driverManager.update();
            }
            
            // Update runs before install. If update ends in InterruptedException the install call
            // is skipped, because the catch wraps both calls. IOException and runtime errors
            // propagate to the caller.
            this.driverManager.install();
        }
        catch (InterruptedException e)
        {
            this.rebootPending = true;
        }
    }
    
    public List<DriverScript> getPendingScripts()
    {
        List<DriverScript> scripts = new LinkedList<>();
            
        if (!needsAction())
        {
            return scripts;
        }
            
        // Same order as runInstall, so running the list in sequence matches a direct runInstall.
        if (this.updateRequired)
        {
            scripts.add(this.driverManager.updateScript);
        }
            
        scripts.add(this.driverManager.installScript);
            
        return scripts;
    }
    
    @Override
    public void checkStatus()
    {
        if (!needsAction())
        {
            return;
        }
        
        Verifier status = this.driverManager.getStatus();
        
        if (!status.isValid())
        {
            // The recheck goes through getStatus, which builds a new verifier with requireReboot
            // false. The checked Exception carrying faultMessage escapes through sneakyThrow
            // undeclared.
            throw sneakyThrow(new Exception(this.faultMessage + (this.rebootPending ? "" : (" " + ObcRes.messages.getMessage("PLEASE_REBOOT_COMPUTER")))));
        }
    }

    public String getInstalledVersion()
    {
        return this.installedVersion;
    }

    @Override
    public Collection<String> getOutputs()
    {
        // Returns null when the check script printed only empty lines, even though installOutput
        // is set.
        return this.installOutput != null ? this.installOutput.getFirstNonEmptyOutput() : super.getOutputs();
    }
    
    @Override
    public String toString()
    {
        return "[" + getVerifierType() + "] name=" + this.name + ", desc=" + this.description + ", status=" + this.status + ", valid=" + this.valid  + ", sActionFaultMsg=" + this.faultMessage; 
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
