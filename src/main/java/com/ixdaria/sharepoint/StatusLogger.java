/*
 * Sink the status reporters log through; it also supplies the locale used to look up their
 * messages.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public interface StatusLogger
{
    public Locale getLocale();

    public void logInfo(String msg);

    public void logError(String msg, Throwable error);

    public void logFailure(String msg, Throwable error);

    public void logWarning(String msg);

    public void logException(String msg, Throwable error);
}
