package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.CloudOptions;

/**
 * What the Google Workspace module's services and retry handlers report to: the afc CloudOptions
 * of the job (the afc.cloud.google copy of the retry handlers takes a CloudOptions at the same
 * place). report passes a message on to the listeners as log-only information, as that copy does.
 */
public class ErrorReporter extends CloudOptions
{
    public void report(String msg)
    {
        fireHideInfoEvent(msg);
    }
}
