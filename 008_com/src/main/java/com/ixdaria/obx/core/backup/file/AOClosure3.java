/*
 * Turns delta-engine log events into backup set log events. Most handlers take the message text,
 * pass it through the generator's getDisplayMessage and fire it at the matching level on
 * backupSetEvent. The checksum and CBT handlers first build a localized message using the session
 * locale. Every handler except the deduplication one is synchronized on this listener, so those
 * events fire one at a time per instance, and the two delta-generation status events are accepted
 * and produce nothing.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.backup.cmd.LogMessage2;

class AOClosure3 extends com.ixdaria.afc.delta.DeltaEventListener
{
    final RequestGenerator generator;

    AOClosure3(RequestGenerator generator)
    {
        this.generator = generator;
    }

    @Override
    public synchronized void doHideInfo(LogMessage2 l)
    {
        String msg = l.toString();

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireHideInfoEvent(msg);
    }

    @Override
    public synchronized void doInfo(LogMessage2 l)
    {
        String msg = l.toString();

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogInfoEvent(msg);
    }

    @Override
    public synchronized void doWarn(LogMessage2 l)
    {
        String msg = l.toString();

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogWarnEvent(msg);
    }

    @Override
    public synchronized void doError(LogMessage2 l)
    {
        String msg = l.toString();

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogErrorEvent(msg);
    }

    @Override
    public synchronized void doStartGettingChksum(LogMessage2 l)
    {
        String backup = l.toString();
        // The backup text is passed as a message argument here, whereas the end message below
        // appends it in parentheses.
        String msg = com.ixdaria.obx.core.Messages.getMessage("DB_DOWNLOAD_DELTA_INFO_START", generator.session.getLocale(), new Object[]{backup});
        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogInfoEvent(msg);
    }

    @Override
    public synchronized void doEndGettingChksum(LogMessage2 l)
    {
        String backup = l.toString();
        String msg = com.ixdaria.obx.core.Messages.getMessage("DB_DOWNLOAD_DELTA_INFO_END", generator.session.getLocale()) + " (" +
            backup + ")";

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogInfoEvent(msg);
    }

    /**
     * Empty body, so delta-generation progress events produce no log output.
     */
    @Override
    public synchronized void doGeneratingDeltaStatus(LogMessage2 l)
    {
    }

    @Override
    public synchronized void doGeneratingCBTDeltaStatus(LogMessage2 l)
    {
    }

    @Override
    public synchronized void doReGenerateByNormalDelta(LogMessage2 l)
    {
        // Event data is read as an Object[] whose element 0 is the message argument and element 1
        // the exception text; a shorter array or a different data type throws at runtime.
        Object[] array = (Object[]) l.getData();
        String ex = array[1].toString();
        String msg = com.ixdaria.obx.core.Messages.getMessage("FAILED_TO_GENERATE_DELTA_FILE_BY_USING_CBT", generator.session.getLocale(), new Object[]{array[0]}) + " (" + ex +
            ")";

        msg = generator.getDisplayMessage(msg);
        generator.backupSetEvent.fireLogInfoEvent(msg);
    }

    @Override
    public void doDeduplicationStatus(LogMessage2 l)
    {
        com.ixdaria.afc.event.DeduplicationStatus status = (com.ixdaria.afc.event.DeduplicationStatus) l.getData();
        // The ratio is scaled to a percentage with one decimal, e.g. 0.256 becomes "25.6";
        // String.format uses the default locale, so the decimal separator can vary.
        String msg = com.ixdaria.obx.core.Messages.getMessage("DUPLICATED_DELTA_FOUND", generator.session.getLocale(), new Object[]{status.getPath(), String.format("%.1f", status.getDuplicateRatio() * 100.0), status.getDuplicateCount(), status.getTotalCount(), status.getDuplicateSize(), status.getTotalSize()});

        // This message is fired without passing through getDisplayMessage, and without
        // synchronized it can run alongside the other handlers.
        generator.backupSetEvent.fireLogInfoEvent(msg);
    }

}
