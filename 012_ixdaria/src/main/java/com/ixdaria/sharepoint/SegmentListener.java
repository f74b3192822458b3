/*
 * Receives what SegmentEventDispatcher sends: onStarted from notifyStarted, onFinished from
 * notifyFinished.
 */
package com.ixdaria.sharepoint;

public interface SegmentListener extends BackupListener
{
    public void onStarted(SegmentEvent e);
    
    public void onFinished(SegmentEvent e);
}
