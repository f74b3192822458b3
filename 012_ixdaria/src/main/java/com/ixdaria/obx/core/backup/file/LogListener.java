package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.LocalizedMessage;
import com.ixdaria.sharepoint.LogEventAdapter;

/** 
 * <b>Description:</b>
 * <ul><p>Log event listener, which works along with the disk file</p></ul>
 */
class LogListener extends LogEventAdapter {
    /**
     * Used only to format localized messages.
     */
    private AbstractCommandInfo context;
    /**
     * May be null, in which case every event is silently dropped.
     */
    private BackupTimestamp logger;
    
    /** 
     * <b>Description:</b>
     * <ul><p>Constructor</p>
     * 
     * @param context   Context to compile the engine message.
     * @param logger    Logger for log file.
     */
    public LogListener( AbstractCommandInfo context, BackupTimestamp logger ) {
        this.context        = context;
        this.logger         = logger;
    }

    /**
     * <ul><p>Records the message as info to the log file when tracing is enabled.</p></ul>
     */
    @Override
    public synchronized void onTrace( BackupEvent event ) {
        // Trace events are written at info level, and only when global tracing is enabled.
        if (!ExceptionUtil.traceEnabled) {
            return ;
        }
        
        onInfo( event );
    }

    /**
     * <ul><p>Records the message to the log file.</p></ul>
     */
    @Override
    public synchronized void onFine( BackupEvent event ) {
        if (logger == null) {
            return ;
        }
        
        // Localized payloads are formatted against the context; any other payload falls back to
        // the event's toString.
        Object obj = event.getData();
        String sMsg = obj instanceof LocalizedMessage ? 
                BackupFileNames.formatMessage(context, (LocalizedMessage) obj) : event.toString();        
        logger.fine( sMsg );
    }

    /**
     * <ul><p>Records the message to the log file.</p></ul>
     */
    @Override
    public synchronized void onInfo( BackupEvent event ) {
        if (logger == null) {
            return ;
        }
        
        Object obj = event.getData();
        String sMsg = obj instanceof LocalizedMessage ? 
                BackupFileNames.formatMessage( context, (LocalizedMessage) obj ) : event.toString();
        logger.info( sMsg );
    }

    /**
     * <ul><p>Records the message to the log file.</p></ul>
     */
    @Override
    public synchronized void onWarning( BackupEvent event ) {
        if (logger == null) {
            return ;
        }
        
        Object obj = event.getData();
        String sMsg = obj instanceof LocalizedMessage ?  
                BackupFileNames.formatMessage( context, (LocalizedMessage) obj ) : event.toString();
        logger.warn( sMsg );
    }

    /**
     * <ul><p>Records the message to the log file.</p></ul>
     */
    @Override
    public synchronized void onError( BackupEvent event ) {
        if (logger == null) {
            return ;
        }
        
        Object obj = event.getData();
        String sMsg = obj instanceof LocalizedMessage ?  
                BackupFileNames.formatMessage(context, (LocalizedMessage) obj) : event.toString();
        logger.error( sMsg );
    }

    /**
     * <ul><p>Records the message as info to the log file.</p></ul>
     */
    @Override
    public synchronized void onMessage( BackupEvent event ) {
        // Generic messages are logged at info level, and fatal events at error level.
        onInfo( event );
    }

    /**
     * <ul><p>Records the message as error to the log file.</p></ul>
     */
    @Override
    public synchronized void onFatal( BackupEvent event ) {
        onError( event );
    }    
}
