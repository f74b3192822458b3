/*
 * Base for Callable<Void> tasks that carry a priority, a deadline and a label as plain mutable
 * fields with getters and setters. Subclasses supply call(), and this class gives the fields no
 * meaning of its own.
 */
package com.ixdaria.afc.util;

import java.util.concurrent.Callable;

public abstract class AbstractTask implements Callable<Void>
{
    private int priority;
    private long deadline;
    private String label;
    
    public int getPriority()
    {
        return priority;
    }
    
    public void setPriority( int priority )
    {
        this.priority = priority;
    }
    
    public long getDeadline()
    {
        return deadline;
    }
    
    public void setDeadline( long deadline )
    {
        this.deadline = deadline;
    }

    public String getLabel()
    {
        return( label );
    }

    public void setLabel( String label )
    {
        this.label = label;
    }
}
