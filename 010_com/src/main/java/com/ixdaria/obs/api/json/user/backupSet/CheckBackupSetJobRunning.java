/*
 * Decides whether a job may start for a backup set. It asks the job-running registry to acquire
 * the job for the user's long login name and throws JobBlockedException when the registry refuses.
 * For "RunDirect" requests the count is registered with the registry first, so it is in place
 * before the acquire attempt.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cloud.JobBlockedException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class CheckBackupSetJobRunning extends JSONUserApi
{
    @Override
    protected String getActionName()
    {
        return "CheckBackupSetJobRunning";
    }

    @Override
    protected String getClientType()
    {
        return "OBM";
    }
    
    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject jResult, String logKey, HttpServletRequest req)
    {
        String backupSetId = jResult.getString("BackupSetID");
        String jobId = jResult.getString("JobID");
        String type = jResult.getString("Type");
        // Count arrives as a string and is converted below.
        String count = jResult.getString("Count");
        int nCount = 1;
        
        // Any value that is not an integer, such as "abc", falls back to a count of 1.
        try
        {
            nCount = Integer.parseInt(count);
        }
        catch (Exception e)
        {
            nCount = 1;
        }
        
        if ("RunDirect".equals(type))
        {
            ServerContext.getJobRunningRegistry().registerDirectRun(getUser().getLongLoginName(), nCount);
        }
        
        // The acquire is keyed by login name, set ID and job ID together; a false result stops the
        // request with an exception instead of a result.
        if (!ServerContext.getJobRunningRegistry().tryAcquireJob(getUser().getLongLoginName(), backupSetId, jobId))
        {
            throw new JobBlockedException("Blocked by another job");
        }

        return null;
    }
}
