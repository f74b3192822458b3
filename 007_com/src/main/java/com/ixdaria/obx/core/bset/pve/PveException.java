/*
 * Converts between PveException subclasses and PveFault records, whose integer code is an ErrCode
 * ordinal, plus message, stack trace text and optional JSON detail. fromFault picks the subclass
 * by code and rebuilds its fields from the JSON; toFault goes the other way through instanceof
 * checks, writing the same JSON keys. Both directions must agree on the ErrCode ordering and on
 * the keys tp, bid, pid, c, httpC and httpR.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.pve.api.PveApiException;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.bset.pve.ws.PveWsCommand.ErrCode;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveFault;

import java.io.IOException;

import org.json.JSONObject;

public class PveException extends IOException
{
    public PveException( String message )
    {
        super( message );
    }
    
    public static PveException fromFault(PveFault fault)
    {
        final int code = fault.getCode();
        final String exp_msg = fault.getMessage();
        final String stack_trace_string = fault.getStackTrace();
        final String json_string = fault.getJsonString();
        
        // The stack trace arrives only as text, so it is wrapped in a plain Exception to serve as
        // the cause.
        Exception root_cause = stack_trace_string != null ? new Exception(stack_trace_string) : null;
        PveException exception = null;
        
        JSONObject json = null;
        // Malformed JSON is ignored and leaves json null, so each branch below falls back to
        // defaults such as "Unknown", 0 or -1.
        try
        {
            json = json_string != null ? new JSONObject( fault.getJsonString() ) : null;
        }
        catch(Throwable t)
        {}
        
        if ( code == ErrCode.TooManyRequestAreProcessing.ordinal() )
        {
            exception = new PveTooManyRequestsException( exp_msg );
        }
        else if ( code == ErrCode.AnotherJobIsRunning.ordinal() )
        {
            exception = new PveJobRunningException( json != null ? json.optString( "tp" ) : "Unknown", 
                                                    json != null ? json.optString( "bid" ) : "", 
                                                    json != null ? json.optString( "pid" ) : "" );
        }
        else if ( code == ErrCode.UserProfileNotExist.ordinal() )
        {
            exception = new PveUserProfileException( json != null ? json.optInt( "c" ) : 0, exp_msg );
        }
        else if ( code == ErrCode.HttpFault.ordinal() )
        {
            // An HTTP fault keeps the base PveException type; status and reason become a
            // PveApiException cause with the trace chained beneath it, so status 500 gives
            // PveException, then PveApiException(500), then Exception(trace text).
            Exception stack_trace_cause = root_cause;
            root_cause = new PveApiException( json != null ? json.optInt( "httpC" ) : -1, json != null ? json.optString( "httpR" ) : "" );
            if( stack_trace_cause != null )
            {
                root_cause.initCause( stack_trace_cause );
            }
        }
        
        if( exception == null )
        {
            exception = new PveException( exp_msg );
        }
        
        // initCause succeeds here because every constructor used above takes only a message and
        // sets no cause.
        if( root_cause != null )
        {
            exception.initCause( root_cause );
        }
        
        return exception;
    }
    
    public static PveFault toFault(Throwable exception, boolean prt_stack_trace)
    {
        // Any other throwable, including a plain PveException, is sent as GeneralFault with no
        // JSON.
        ErrCode code = ErrCode.GeneralFault;
        String json = null;
        if ( exception instanceof PveTooManyRequestsException )
        {
            code = ErrCode.TooManyRequestAreProcessing;
        }
        else if ( exception instanceof PveJobRunningException )
        {
            code = ErrCode.AnotherJobIsRunning;
            json = ( (PveJobRunningException) exception ).toJson();
        }
        else if ( exception instanceof PveUserProfileException )
        {
            code = ErrCode.UserProfileNotExist;
            json = ( (PveUserProfileException) exception ).toJson();
        }
        else if ( exception instanceof PveApiException )
        {
            code = ErrCode.HttpFault;
            
            JSONObject obj = new JSONObject();
            obj.put( "httpC", ( (PveApiException) exception).getStatusCode() );
            obj.put( "httpR", ( (PveApiException) exception).getReason() );
            
            json = obj.toString();
        }
        
        
        // The trace text comes from DebugLog2 with the prt_stack_trace flag passed through.
        return new PveFault( code.ordinal(), exception.getMessage(), DebugLog2.getStackTraceString( exception, prt_stack_trace ), json );
    }
}
