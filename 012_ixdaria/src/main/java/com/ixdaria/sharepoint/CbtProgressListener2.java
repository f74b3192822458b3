/*
 * Progress listener that turns each delta-generation event into a log line, a percentage update
 * and a byte count on the owning VirtualDiskBackup.
 */
package com.ixdaria.sharepoint;

class CbtProgressListener2 extends ProgressAdapter
{
    final VirtualDiskBackup backup;

    CbtProgressListener2( VirtualDiskBackup backup )
    {
        this.backup = backup;
    }

    /**
     * Synchronized because each call reads and then rewrites the owner's processedSize.
     */
    @Override
    public synchronized void onProgress( BackupEvent e )
    {
        // Event data is an array: element 0 is the Integer percentage, and element 1 is appended
        // to the message in parentheses.
        Object[] evObj = (Object[]) (Object[]) e.getData();
        String def = evObj[1].toString();
        String msg = Messages.bundle.getMessage( "CBT_GENERATE_DELTA_PERCENT", backup.productInfo.getLocale(), new Object[]
        {
                evObj[0]
        } ) + " (" + def + ")";
        msg = backup.formatMessage( msg );
        backup.eventLogger.logProgress( msg );
        int percentage = (Integer) evObj[0];
        backup.progressInfo.percentage = percentage;
        backup.eventLogger.updateProgress( backup.progressInfo );
        // Converts the percentage to bytes and adds only the increase since the previous event.
        // For example, totalSize 1000 at 30% and then 50% adds 300 and then 200.
        long processed = backup.totalSize * percentage / 100L;
        long delta = processed - backup.processedSize;
        backup.sizeCounter.add( delta );        
        backup.processedSize = processed;
    }
}
