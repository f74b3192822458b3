/*
 * Forwards database download events to the owner's event handler at info, debug, warning or error
 * level, passing each text through the owner's toLocalCopyMessage first. Start and end events
 * become localized debug messages, a duplicated-delta event is logged with its rated item's
 * figures, and two events are ignored.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.EventListener2;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.RatedItem;

/**
 * Listener for DB copy progress
 */
class DbDownloadListener
    extends EventListener2
{
    final RequestGenerator owner;

    DbDownloadListener(RequestGenerator owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public synchronized void onEventUpperM(AppEvent ev)
    {
        String s = ev.toString();
        s = owner.toLocalCopyMessage(s);
        owner.bsEventHandler.logInfo(s);
    }

    @Override
    public synchronized void onEventUpperN(AppEvent ev)
    {
        String s = ev.toString();
        s = owner.toLocalCopyMessage(s);
        owner.bsEventHandler.logDebug(s);
    }

    @Override
    public synchronized void onEventUpperO(AppEvent ev)
    {
        String s = ev.toString();
        s = owner.toLocalCopyMessage(s);
        owner.bsEventHandler.logWarning(s);
    }

    @Override
    public synchronized void onEventUpperP(AppEvent ev)
    {
        String s = ev.toString();
        s = owner.toLocalCopyMessage(s);
        owner.bsEventHandler.logError(s);
    }

    /**
     * Downloading start message
     */
    @Override
    public synchronized void onEventC(AppEvent ev)
    {
        String m = ObxResources.resources.getMessage("DB_DOWNLOAD_DELTA_INFO_START", owner.jobContext.getLocale(), new Object[] {ev.toString()});
        String s = owner.toLocalCopyMessage(m);
        owner.bsEventHandler.logDebug(s);
    }

    /**
     * Downloading completion message
     */
    @Override
    public synchronized void onEventD(AppEvent ev)
    {

        String s = ev.toString();
        // The end message is the localized text followed by the event's string in parentheses.
        String m = ObxResources.resources.getMessage("DB_DOWNLOAD_DELTA_INFO_END", owner.jobContext.getLocale()) + " (" + s + ")";
        s = owner.toLocalCopyMessage(m);
        owner.bsEventHandler.logDebug(s);
    }

    @Override
    public synchronized void onEventE(AppEvent ev)
    {
    }

    @Override
    public synchronized void onEventH(AppEvent ev)
    {
    }

    /**
     * Logs a duplicated delta found during download
     */
    @Override
    public void onEventI(AppEvent ev)
    {

        // The payload must be a RatedItem; any other type fails the cast.
        RatedItem tv = (RatedItem) ev.getPayload();

        // The ratio is shown as a percentage with one decimal, e.g. 0.256 becomes "25.6"; unlike
        // the other handlers this message skips toLocalCopyMessage.
        String msg =
            ObxResources.resources.getMessage("DUPLICATED_DELTA_FOUND", owner.jobContext.getLocale(), new Object[] {tv.getName(), String.format("%.1f", tv.getRatio() * 100.0), tv.getCount(),
                tv.getLimit(), tv.getStart(), tv.getEnd()});
        owner.bsEventHandler.logDebug(msg);
    }
}
