package com.ixdaria.sharepoint;

/**
 * Base for protocol responses. action has no setter here, so it stays 0 unless a subclass sets it.
 */
public class ActionResponse
{
    protected int action; 
    
    protected int statusId; 
    
    protected String status;
    
    /**
     * Returns the status ID representing the state of the operation.
     * 
     * @return the status ID representing the state of the operation.
     */
    public int getStatusId()
    {
        return statusId;
    }
    
    /**
     * Sets the status ID representing the state of the operation.
     * 
     * @param statusId the status ID representing the state of the operation.
     */
    public void setStatusId(int statusId)
    {
        this.statusId = statusId;
    }
    
    /**
     * Sets the status representing the state of the operation.
     * 
     * @param status the status representing the state of the operation.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    /**
     * Output the action, status ID and status as output string.
     * 
     * @return the output string.
     */
    @Override
    public String toString()
    {
        // Format is "action=A, statusId=S, status=T"; a null status prints "null".
        return  ("action=" + action) +
        (", statusId=" + statusId) +
        (", status=" + status);
                
    }
}
