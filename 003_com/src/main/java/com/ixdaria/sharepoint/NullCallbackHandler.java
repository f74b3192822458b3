/*
 * Implements ObsManager with no effect. Every notification method has an empty body, so transfer,
 * restore, count and progress events passed to it are dropped and no Callable argument is ever
 * run. The two methods that return values give fixed answers.
 * LocalProfileSession.createStorageHandle returns a new instance of this class.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public class NullCallbackHandler implements ObsManager{

    @Override
    public void notifyTransfer(String arg0, String arg1, String arg2, String arg3, boolean arg4, String arg5, String arg6, String arg7,
        String arg8, String arg9, String arg10, boolean arg11, String arg12, boolean arg13, Callable arg14) {}

    /**
     * Size and count arguments are ignored as well, so this handler keeps no totals.
     */
    @Override
    public void notifyTransferWithSize(String arg0, String arg1, String arg2, String arg3, boolean arg4, String arg5, String arg6, long arg7,
        long arg8, int arg9, boolean arg10, Callable arg11) {
        
    }

    @Override
    public void notifyStart(String arg0, String arg1, String arg2, String arg3, String arg4) {
        
    }

    @Override
    public void notifyEnd(String arg0, String arg1, String arg2, String arg3, String arg4) {
       
    }

    @Override
    public void notifyRestore(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, Map arg6, boolean arg7,
        Callable arg8) {
        
    }

    @Override
    public void notifyRestoreWithSize(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, long arg7,
        long arg8, int arg9, Callable arg10) {
        
    }

    @Override
    public InputStream wrapStream(InputStream arg0) {
        
        // Returns null rather than the given stream, so any caller that reads from the result has
        // to handle null.
        return null;
    }

    @Override
    public int getStatusCode(BackupProgress arg0) {
        // -1 is the only status this handler reports, whatever progress object it is given.
        return -1;
    }

    @Override
    public void notifyCount(String arg0, String arg1, String arg2, long arg3, boolean arg4) {
       
    }

    @Override
    public void notifyMeasure(String arg0, String arg1, String arg2, String arg3, boolean arg4, long arg5) {
        
    }

    @Override
    public void notifyDetail(String arg0, String arg1, String arg2, String arg3, boolean arg4, long arg5, boolean arg6, boolean arg7) {
        
    }

    /**
     * The three notifyTransferDetail overloads differ only by trailing boolean flags, and all of
     * them ignore their arguments.
     */
    @Override
    public void notifyTransferDetail(String arg0, String arg1, String arg2, String arg3, boolean arg4, boolean arg5, boolean arg6,
        String arg7, String arg8, long arg9) {
        
    }

    @Override
    public void notifyTransferDetail(String arg0, String arg1, String arg2, String arg3, boolean arg4, boolean arg5, boolean arg6,
        String arg7, String arg8, long arg9, boolean arg10) {
        
    }

    @Override
    public void notifyTransferDetail(String arg0, String arg1, String arg2, String arg3, boolean arg4, boolean arg5, boolean arg6,
        String arg7, String arg8, long arg9, boolean arg10, boolean arg11) {
        
    }
}
