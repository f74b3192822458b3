/*
 * Base exception for PVE operations, with conversion to and from PveFault so that errors can be
 * carried as faults. toFault turns a throwable into an ErrCode ordinal, a message, exception
 * detail and an optional JSON payload. fromFault reads these back and rebuilds the matching
 * subclass, taking its extra fields from the JSON. Both sides use ErrCode ordinals as codes, so
 * the order of the ErrCode constants must be the same wherever faults are produced and read.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.pve.api.PveApiException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;

import java.io.IOException;

import org.json.JSONObject;

public class PveException extends IOException
{
    public PveException(String message)
    {
        super(message);
    }
    
    public PveException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    public static PveException fromFault(PveFault fault)
    {
        int code = fault.getCode();
        String reason = fault.getMessage();
        String stackTrace = fault.getStackTrace();
        String json = fault.getJsonString();
        
        // The stack trace text from the fault becomes the message of a plain Exception used as the
        // cause.
        Exception cause = stackTrace != null ? new Exception(stackTrace) : null;
        
        JSONObject jsonObj = null;
        // Missing or malformed JSON is tolerated: jsonObj stays null and the subclasses get
        // defaults, such as job type "Unknown" or code 0.
        try
        {
            jsonObj = json != null ? new JSONObject(fault.getJsonString()) : null;
        }
        catch (Throwable th) 
        {
            jsonObj = null;
        }
        
        PveException pveException = null;
        if (code == PveWsCommand.ErrCode.TooManyRequestAreProcessing.ordinal())
        {
            pveException = new TooManyRequestException(reason);
        }
        else if (code == PveWsCommand.ErrCode.AnotherJobIsRunning.ordinal())
        {
            pveException = new AnotherJobRunningException(
                    jsonObj != null ? jsonObj.optString("tp") : "Unknown", 
                    jsonObj != null ? jsonObj.optString("bid") : "", 
                    jsonObj != null ? jsonObj.optString("pid") : "");
        }
        else if (code == PveWsCommand.ErrCode.UserProfileNotExist.ordinal())
        {
            pveException = new UserProfileNotExistException(
                    jsonObj != null ? jsonObj.optInt("c") : 0, reason);
        }
        else if (code == PveWsCommand.ErrCode.HttpFault.ordinal())
        {
            // HTTP call faults become the cause rather than a dedicated exception type
            PveApiException exp = new PveApiException(
                    jsonObj != null ? jsonObj.optInt("httpC") : -1, 
                    jsonObj != null ? jsonObj.optString("httpR") : ""
            );
            if (cause != null)
            {
                exp.initCause(cause);
            }
            // The PveApiException carries the HTTP code (-1 when absent) and the reason, and is
            // chained to the stack-trace exception. It then becomes the cause of a plain
            // PveException built below.
            cause = exp;
        }
        // Unmatched codes, including GeneralFault and HttpFault, yield a plain PveException with
        // the fault's message.
        if (pveException == null)
        {
            pveException = new PveException(reason);
        }
        
        if (cause != null)
        {
            pveException.initCause(cause);
        }
        
        return pveException;
    }
    
    public static PveFault toFault(Throwable th, boolean appendStackTrace)
    {
        // Any throwable not matched below is sent as GeneralFault with no JSON.
        PveWsCommand.ErrCode errCode = PveWsCommand.ErrCode.GeneralFault;
        String json = null;
        
        if (th instanceof TooManyRequestException)
        {
            errCode = PveWsCommand.ErrCode.TooManyRequestAreProcessing;
        }
        else if (th instanceof AnotherJobRunningException)
        {
            errCode = PveWsCommand.ErrCode.AnotherJobIsRunning;
            // The keys written by each subclass's toJson are the ones fromFault reads back.
            json = ((AnotherJobRunningException)th).toJson();
        }
        else if (th instanceof UserProfileNotExistException)
        {
            errCode = PveWsCommand.ErrCode.UserProfileNotExist;
            json = ((UserProfileNotExistException)th).toJson();
        }
        else if (th instanceof PveApiException)
        {
            errCode = PveWsCommand.ErrCode.HttpFault;
            JSONObject jsonObj = new JSONObject();
            // The keys "httpC" and "httpR" match those fromFault reads when rebuilding the
            // PveApiException.
            jsonObj.put("httpC", ((PveApiException)th).getCode());
            jsonObj.put("httpR", ((PveApiException)th).getReason());
            json = jsonObj.toString();
        }
        
        // The detail from DebugLog.getExceptionDetail fills the stack trace field, which fromFault
        // turns into the rebuilt exception's cause.
        return new PveFault(
            errCode.ordinal(), 
            th.getMessage(), 
            DebugLog.getExceptionDetail(th, appendStackTrace), 
            json);       
    }
}
