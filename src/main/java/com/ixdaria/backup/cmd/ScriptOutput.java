/*
 * Holds a command line together with the CommandOutput it produced, and exposes the output lines.
 */
package com.ixdaria.backup.cmd;

import java.util.Collection;

public class ScriptOutput
{
    private final String[] command;
    
    private final CommandOutput result;
    
    public ScriptOutput(String[] command, CommandOutput result)
    {
        this.command = command;
        this.result = result;
    }
    
    public Collection<String> getOutputLines()
    {
        return this.result.getOutputLines();
    }
    
    /**
     * Returns all lines if any is non-empty, else null: ["", "x"] gives both lines, while [""] or
     * an empty output gives null.
     */
    public Collection<String> getFirstNonEmptyOutput()
    {
        Collection<String> outputLines = getOutputLines();
        
        for (String line : outputLines)
        {
            if (!"".equals(line))
            {
                return outputLines;
            }
        }
        
        return null;
    }
}
