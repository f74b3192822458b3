/*
 * Holds the action, status code and status text shared by the mobile auth responses. Subclasses
 * extend copy and toString by calling these first. Both int fields hold 0 until they are set.
 */
package com.ixdaria.cloudbacko.core.mobile.auth.response;

public class GeneralResponse
{
    protected int action;
    protected int statusId;
    protected String status;

    public GeneralResponse()
    {

    }

    public int getStatusId()
    {
        return statusId;
    }

    public void setStatusId(int statusId)
    {
        this.statusId = statusId;
    }

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Overwrites this object's three fields with the argument's.
     */
    public void copy(GeneralResponse response)
    {
        this.action = response.action;
        this.statusId = response.statusId;
        this.status = response.status;
    }

    /**
     * Prints in the form "action=1, statusId=0, status=OK"; subclasses append their own fields
     * after this.
     */
    public String toString()
    {
        return "action=" + action + ", statusId=" + statusId + ", status=" + status;
    }
}
