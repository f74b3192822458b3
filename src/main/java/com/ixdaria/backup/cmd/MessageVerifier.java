/*
 * Verifier with a caller-supplied description and status whose valid flag stays false; queryStatus
 * returns one when the check script cannot run.
 */
package com.ixdaria.backup.cmd;

public class MessageVerifier extends Verifier
{
    public MessageVerifier(String name, String description, String status)
    {
        super(name);
        
        this.description = description;
        this.status = status;
    }
    
    @Override
    protected String getVerifierType()
    {
        return "OpenDirectMessageVerifier";
    }
}
