/*
 * Task states, each with a label that toString returns and fromLabel maps back. fromLabel matches
 * case-sensitively and returns INVALID for null or unmatched text: "Running" gives RUNNING, while
 * "running" gives INVALID.
 */
package com.ixdaria.obx.cxp.cloud;

public enum TaskStatus
{
    INVALID(""),
    NOT_STARTED("NotStarted"),
    RUNNING("Running"),
    FINISHED("Finished"),
    VERIFIED("Verified");
    
    public static TaskStatus[] getAll()
    {
        return values().clone();
    }
    
    private final String label;
    
    private TaskStatus(String label)
    {
        this.label = label;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public String toString()
    {
        return label;
    }
    
    public static TaskStatus fromLabel(String label)
    {
        if (label == null)
            return INVALID;
        for (TaskStatus status : getAll())
        {
            if (label.equals(status.getLabel()))
                return status;
        }
        return INVALID;
    }
}
