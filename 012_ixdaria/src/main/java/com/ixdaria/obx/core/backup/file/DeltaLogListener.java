/*
 * Routes delta events to the owner's logger. Fine, info, warning and error events are formatted
 * with owner.formatLogMessage and written at the debug, info, warn and error levels. Download
 * start and end events use localized messages in the owner's language, while skipped and stop
 * events are ignored.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.DeltaEventAdapter;
import com.ixdaria.sharepoint.DuplicateDeltaInfo;
import com.ixdaria.sharepoint.Messages2;

/**
 * <b>Description:</b>
 * <ul><p>Event listener for log messages.</p></ul>
 */
class DeltaLogListener extends DeltaEventAdapter
{
    final BackupFileOwner owner;

    DeltaLogListener( BackupFileOwner owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public synchronized void onFine( BackupEvent event )
    {
        String sMsg = event.toString();
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.debug( sMsg );
    }

    @Override
    public synchronized void onInfo( BackupEvent event )
    {
        String sMsg = event.toString();
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.info( sMsg );
    }

    @Override
    public synchronized void onWarning( BackupEvent event )
    {
        String sMsg = event.toString();
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.warn( sMsg );
    }

    @Override
    public synchronized void onError( BackupEvent event )
    {
        String sMsg = event.toString();
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.error( sMsg );
    }

    @Override
    public synchronized void onDownloadDeltaStart( BackupEvent event )
    {
        String sMsg = Messages2.instance.getMessage( "DB_DOWNLOAD_DELTA_INFO_START", owner.settings.getLanguage(), new Object[] { event.toString() } );
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.info( sMsg );
    }

    @Override
    public synchronized void onDownloadDeltaEnd( BackupEvent event )
    {
        String sPath = event.toString();
        String sMsg = Messages2.instance.getMessage( "DB_DOWNLOAD_DELTA_INFO_END", owner.settings.getLanguage() );
        // The event text is appended in parentheses after the localized end message, before
        // formatting.
        sMsg += " (" + sPath + ")";
        sMsg = owner.formatLogMessage( sMsg );
        owner.logger.info( sMsg );
    }

    @Override
    public synchronized void onDeltaSkipped( BackupEvent event )
    {
        // do nothing
    }

    @Override
    public synchronized void onStop( BackupEvent event )
    {
        // do nothing
    }


    @Override
    public void onDuplicateDelta( BackupEvent event )
    {
        // The event data must be a DuplicateDeltaInfo; any other type throws ClassCastException.
        DuplicateDeltaInfo dupInfo = (DuplicateDeltaInfo) event.getData();
        // The ratio is shown as a percentage with one decimal, so 0.125 becomes "12.5". Unlike the
        // other handlers, this message skips formatLogMessage and the method is not synchronized.
        String sMsg = Messages2.instance.getMessage( "DUPLICATED_DELTA_FOUND", owner.settings.getLanguage(), new Object[] { dupInfo.getPath(), String.format("%.1f", dupInfo.getRatio() * 100.0 ), dupInfo.getDuplicateCount(), dupInfo.getTotalCount(), dupInfo.getDuplicateSize(), dupInfo.getTotalSize() } );

        owner.logger.info(sMsg);
    }
}
