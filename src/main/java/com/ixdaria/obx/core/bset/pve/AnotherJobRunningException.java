/*
 * Signals that another job of a given type is already running and carries the job type, backup id
 * and process id. toJson packs these under the keys "tp", "bid" and "pid", which
 * PveException.fromFault reads back to rebuild this exception from a fault.
 */
package com.ixdaria.obx.core.bset.pve;

import org.json.JSONObject;

public class AnotherJobRunningException extends PveException
{
    private String jobType;
    private String backupId;
    private String pid;
    
    public AnotherJobRunningException(String jobType, String backupId, String pid)
    {
        // jobType must be non-null because it is lower-cased for the message.
        super("Another " + jobType.toLowerCase() + " job is running '" + backupId + "'. PID='" + pid + "'");
        this.setJobType(jobType);
        this.setBackupId(backupId);
        this.setPid(pid);
    }

    public void setJobType(String jobType)
    {
        this.jobType = jobType;
    }

    public void setBackupId(String backupId)
    {
        this.backupId = backupId;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    protected String toJson()
    {
        JSONObject obj = new JSONObject();
        obj.put("tp", this.jobType);
        obj.put("bid", this.backupId);
        obj.put("pid", this.pid);
        return obj.toString();
    }
}
