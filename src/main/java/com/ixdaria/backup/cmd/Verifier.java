/*
 * Base result of a readiness check: a name plus a description, status text and valid flag that
 * subclasses fill in their constructors, with valid false by default.
 */
package com.ixdaria.backup.cmd;

import java.util.Collection;

public abstract class Verifier
{
    protected String  name;
    protected String  description;
    protected String  status;
    protected boolean valid = false;

    public Verifier(String name)
    {
        this.name = name;
    }

    protected abstract String getVerifierType();

    public String getName()
    {
        return this.name;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getStatus()
    {
        return this.status;
    }

    public boolean isValid()
    {
        return valid;
    }

    public String formatSummary(boolean useStatus)
    {
        // With useStatus true, name X, description D and status S give "X - D (S)"; with it false
        // the status part is dropped.
        return getName() + " - " + getDescription() + (useStatus ? " (" + getStatus() + ")" : "");
    }
    
    public Collection<String> getOutputs()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return "[" + getVerifierType() + "] name=" + this.name + ", desc=" + this.description + ", status=" + this.status + ", valid=" + valid;
    }
}
