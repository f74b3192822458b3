/*
 * Converts between RestoreFault entities and IOException-based exceptions. getInstance turns a
 * received fault into a RestoreWsException, or into the TooManyRequestAreProcessing subclass when
 * the fault code equals that ErrCode ordinal. getFault does the reverse and records the exception
 * type as an ErrCode ordinal.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreFault;

import java.io.IOException;

import org.json.JSONObject;

public class RestoreWsException
        extends IOException
        implements IEntity
{
    private static final String TAG_HTTP_CODE   = "httpC";
    private static final String TAG_HTTP_REASON = "httpR";

    public RestoreWsException(final String s)
    {
        super(s);
    }

    public RestoreWsException(final Throwable e)
    {
        super(e);
    }

    public RestoreWsException(final String s, final Throwable t)
    {
        super(s, t);
    }

    public static RestoreWsException getInstance(final RestoreFault fault)
    {
        final int    faultCode  = fault.getCode();
        final String message    = fault.getMessage();
        final String stackTrace = fault.getStackTrace();
        final String jsonStr    = fault.getJsonString();
        // The remote stack trace text becomes the message of a plain Exception, which is attached
        // as the cause so it shows in local logs.
        final Throwable  throwable0 = stackTrace == null ? null : new Exception(stackTrace);
        JSONObject jObjFault = null;
        try {
            jObjFault = (jsonStr == null ? null : new JSONObject(fault.getJsonString()));
        } catch (Throwable t) {
        }

        RestoreWsException instance = null;
        // Every other code, including GeneralFault and HttpFault, produces the base
        // RestoreWsException.
        if (faultCode == RestoreWsCommand$ErrCode.TooManyRequestAreProcessing.ordinal()) {
            instance = new RestoreWsException$TooManyRequestAreProcessing(message);

        }

        if (instance == null) {
            instance = new RestoreWsException(message);
        }

        if (throwable0 != null) {
            instance.initCause(throwable0);
        }

        return instance;
    }

    /**
     * Only the TooManyRequestAreProcessing subclass keeps its own code; every other Throwable
     * becomes GeneralFault. The JSON string is always null, and isShowStack is passed to
     * ThrowableFormatter.
     */
    public static RestoreFault getFault(final Throwable t, final boolean isShowStack)
    {
        RestoreWsCommand$ErrCode errorCode = RestoreWsCommand$ErrCode.GeneralFault;
        String strJson = null;

        if (t instanceof RestoreWsException$TooManyRequestAreProcessing) {
            errorCode = RestoreWsCommand$ErrCode.TooManyRequestAreProcessing;
        }

        return new RestoreFault(errorCode.ordinal(), t.getMessage(), ThrowableFormatter.getStackTrace(t, isShowStack), strJson);
    }
}
