/*
 * Runs a MAPI-side operation as a callable and sorts what it throws. Subclasses put the work in
 * doInMapi, and call rethrows an error as BaseException when its message or its direct cause's
 * message contains a network marker. Other errors pass through unchanged, and throwables that are
 * not Exceptions are wrapped. isTrustError gives subclasses the same substring test against a
 * second marker list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.BaseException;
import com.ixdaria.afc.util.AbstractCallable;

import java.util.Arrays;
import java.util.List;

public abstract class MapiCallback<V> extends AbstractCallable<V> {

    /**
     * Checked by case-sensitive substring against the error's message and its immediate cause's
     * message only.
     */
    private static final List<String> networkErrorMarkers = Arrays.asList("MAPI_E_NETWORK_ERROR", "Unspecified error", "MAPI_E_FAILONEPROVIDER");

    /**
     * Two markers are shared with the network list, so such errors count as both.
     */
    private static final List<String> trustErrorMarkers = Arrays.asList("Unspecified error", "MAPI_E_FAILONEPROVIDER", "Unknown trust provider");

    public abstract V doInMapi() throws Throwable;

    @Override
    public V call() throws Exception {
        try {
            return doInMapi();
        }
        catch( Throwable t)
        {
            String sErrMsg = t.getMessage();
            Throwable tCause = t.getCause();
            String sErrCauseMsg = tCause == null? null : tCause.getMessage();
            // Logging happens before classification, so every failure is logged when debugging is
            // on.
            if(MapiExMessageBackupManager.mapiDebug) {
                MapiExMessageBackupManager.logMessage("MAPICallback.call", "sErrMsg=" + sErrMsg + " ,sErrCauseMsg="
                        + sErrCauseMsg);
                t.printStackTrace();
            }

            for (String marker : networkErrorMarkers)
            {
                if(sErrMsg != null && sErrMsg.contains(marker))
                {
                    throw new BaseException(sErrMsg, t);
                }

                if(sErrCauseMsg != null)
                {
                    if(sErrCauseMsg.contains(marker))
                    {
                        // Keeps the outer message, possibly null, though only the cause matched.
                        throw new BaseException(sErrMsg, t);
                    }
                }
            }

            // A throwable that is not an Exception is wrapped, since call declares only Exception.
            if(t instanceof Exception)
            {
                throw (Exception) t;
            }
            else
            {
                throw new Exception(t);
            }
        }
    }

    protected boolean isTrustError(final Throwable t)
    {
        String sErrMsg = t.getMessage();
        Throwable tCause = t.getCause();
        String sErrCauseMsg = tCause == null? null : tCause.getMessage();

        for (String marker : trustErrorMarkers)
        {
            if(sErrMsg != null && sErrMsg.contains(marker))
            {
                return true;
            }

            if(sErrCauseMsg != null)
            {
                if(sErrCauseMsg.contains(marker))
                {
                    return true;
                }
            }
        }

        // Also reached when both messages are null.
        return false;
    }
}
