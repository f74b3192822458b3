/*
 * Reports that another job is running, carrying job type, backup id and process id so they survive
 * the trip through a PveFault.
 */
package com.ixdaria.obx.core.bset.pve;

import org.json.JSONObject;

public class PveJobRunningException extends PveException
{
    private String jobType;
    private String backupId;
    private String processId;
    
    
    public PveJobRunningException( String jobType, String bkid, String procId )
    {
        // jobType must be non-null since it is lowercased; ("Backup", "bs1", "42") gives "Another
        // backup job is running 'bs1'. PID='42'".
        super("Another " + jobType.toLowerCase() + " job is running '" + bkid + "'. PID='" + procId + "'" );
        
        setJobType(jobType);
        setBackupId(bkid);
        setProcessId(procId);
    }

    public void setJobType( String jobType )
    {
        this.jobType = jobType;
    }

    public void setBackupId( String backupId )
    {
        this.backupId = backupId;
    }

    public void setProcessId( String procId )
    {
        this.processId = procId;
    }
    
    /**
     * The keys tp, bid and pid are the ones PveException.fromFault reads back.
     */
    protected String toJson()
    {
        JSONObject json = new JSONObject();
        json.put( "tp", jobType );
        json.put( "bid", backupId );
        json.put( "pid", processId );
        return json.toString();
    }
    
}
