/*
 * Turns percent events from change-tracking delta generation into log lines and byte-count updates
 * on the owning CbtDeltaBackup, whose progress fields it reads and writes directly.
 */
package com.ixdaria.sharepoint;

/**<p>Progress listener for CbtDeltaBackup.</p>
 */
class CbtProgressListener extends DeltaProgressAdapter
{
    /**<p>outer class.</p>
     *
     */
    final CbtDeltaBackup backup;

    CbtProgressListener( CbtDeltaBackup cbtBack )
    {
        backup = cbtBack;
    }

    /**<p>Callback method when progress is reported.</p>
     *
     * @param pe event emitted on progression getting.
     */
    @Override
    public synchronized void onProgress( BackupEvent pe )
    {
        // Expects the percent at index 0 and a path at index 1.
        Object[] progressInfo = (Object[]) pe.getData();

        String rootPath = progressInfo[ 1 ].toString();

        String msg = Messages.bundle.getMessage( "CBT_GENERATE_DELTA_PERCENT",
                                                 backup.profile.getLanguage(), new Object[]{ ( progressInfo[ 0 ] ) } ) +
                     " (" + rootPath + ")";
        String s = backup.formatMessage( msg );
        backup.log.info( s );

        // The unboxing cast requires index 0 to hold an Integer.
        int percent = (int) progressInfo[ 0 ];

        backup.progressStatus.percent = percent;
        backup.log.updateProgress( backup.progressStatus );

        // Bytes are added as the difference from the last report. Example: totalSize 1000,
        // processedSize 400 and percent 70 give lCurrent 700 and add 300.
        long lCurrent = backup.totalSize * percent / 100;

        long lDiff = lCurrent - backup.processedSize;

        backup.byteCounter.add( lDiff );

        backup.processedSize += lDiff;

    }
}
