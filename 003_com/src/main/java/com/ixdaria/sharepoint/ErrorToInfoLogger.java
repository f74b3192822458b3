/*
 * Adapts a LogAdapter so that, when downgradeErrors is set, error events and ERROR-category log
 * records are written at info level instead. Info events are passed through
 * IntegrityCheckManager.decorateEvent first, and log records are dropped while no timestamp is
 * set.
 */
package com.ixdaria.sharepoint;

class ErrorToInfoLogger
    extends LogAdapter
{
    private boolean finished = false;

    private boolean started = false;

    private boolean downgradeErrors;

    protected ErrorToInfoLogger(BackupTimestamp ts, boolean downgradeErrors)
    {
        super(ts);
        this.downgradeErrors = downgradeErrors;
    }

    @Override
    public void onInfo(AppEvent event)
    {
        super.onInfo(IntegrityCheckManager.decorateEvent(event));
    }

    @Override
    public void onWarning(AppEvent event)
    {
        finished = true;
        super.onWarning(event);
    }

    @Override
    public void onError(AppEvent event)
    {
        started = true;

        if (downgradeErrors)
        {
            super.onInfo(event);
        }
        else
        {
            super.onError(event);
        }
    }

    @Override
    public void onLogRecord(AppEvent event)
    {
        // With no timestamp, the record is dropped before any downgrade.
        if (ts == null)
        {
            return;
        }

        // when errors are downgraded, ERROR records are logged as INFO
        if (downgradeErrors)
        {
            // When downgrading, every event reaching here must be a CategorizedRecord, or the cast
            // throws.
            CategorizedRecord record = (CategorizedRecord)event;
            if ("ERROR".equals(record.getCategory()))
            {
                // Rebuilds the record with the same source, payload and detail, changing only the
                // category to INFO.
                event = new CategorizedRecord((AppEventSource) record.getSource(), record.getPayload(),
                                              "INFO", record.getDetail());
            }
        }
        super.onLogRecord(event);
    }
}
