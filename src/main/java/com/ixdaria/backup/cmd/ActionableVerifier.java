/*
 * Verifier that can report whether action is needed and recheck its state afterwards.
 */
package com.ixdaria.backup.cmd;

public abstract class ActionableVerifier extends Verifier
{
    protected ActionableVerifier(String name)
    {
        super(name);
    }
    
    public abstract boolean needsAction();
    
    public abstract void checkStatus();
}
