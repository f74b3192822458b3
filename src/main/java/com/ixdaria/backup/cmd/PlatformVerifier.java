/*
 * Verifier for whether the host platform is supported, optionally holding the check script output
 * for getOutputs.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;

import java.util.Collection;

public class PlatformVerifier extends Verifier
{
    private final ScriptOutput scriptOutput;
    
    public PlatformVerifier(String name, boolean support)
    {
        this(name, support, null);
    }

    public PlatformVerifier(String name, boolean support, ScriptOutput scriptOutput)
    {
        super(name);
        
        this.description = ObcRes.messages.getMessage("OPERATING_SYSTEM");
        this.status = ObcRes.messages.getMessage("B_OK");
        this.valid = true;
        this.scriptOutput = scriptOutput;
        
        try
        {
            // An unsupported platform is reported by throwing and catching at once, which replaces
            // the OK status with the PLATFORM_NOT_SUPPORT message and clears valid.
            if (!support)
            {
                throw new Exception(ObcRes.messages.getMessage("PLATFORM_NOT_SUPPORT"));
            }
        }
        catch (Throwable e)
        {
            this.status = e.getMessage();
            this.valid = false;
        }
    }
    
    @Override
    public Collection<String> getOutputs()
    {
        // Null when no output was given or every output line is empty.
        return this.scriptOutput != null ? this.scriptOutput.getFirstNonEmptyOutput() : super.getOutputs();
    }
    
    @Override
    protected String getVerifierType()
    {
        return "OpenDirectPlatformVerifier";
    }
}
