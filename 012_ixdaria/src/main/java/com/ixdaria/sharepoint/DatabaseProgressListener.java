/*
 * Converts percent events from differential file generation into log lines carrying the job's
 * backupLabel. It advances the owning DatabaseDifferentialBackup's byte counter and processed size
 * by the difference from the last report.
 */
package com.ixdaria.sharepoint;

/**<p>Progress listener for DatabaseDifferentialBackup.</p>
 */
class DatabaseProgressListener extends DeltaProgressAdapter
{
    /**<p>outer class.</p>
     *
     */
    final DatabaseDifferentialBackup backup;

    DatabaseProgressListener( DatabaseDifferentialBackup dDb )
    {
        backup = dDb;
    } // end of constructor

    /**<p>Callback method when progress is reported.</p>
     *
     * @param pe event emitted on progression getting.
     */
    @Override
    public synchronized void onProgress( BackupEvent pe )
    {
        Object[] progressInfo = (Object[]) pe.getData();

        String rootPath = progressInfo[ 1 ].toString();

        String msg = Messages.bundle.getMessage(
                "DB_GENERATE_FILE_PERCENT",
                backup.profile.getLanguage(),
                new Object[]{ backup.backupLabel, ( progressInfo[ 0 ] ) } ) +
                " (" + rootPath + ")";
        String s = backup.formatMessage( msg );
        backup.log.info( s );

        // The unboxing cast requires index 0 of the event data to hold an Integer.
        int percent = (int) progressInfo[ 0 ];

        backup.progressStatus.percent = percent;
        backup.log.updateProgress( backup.progressStatus );

        // Example: totalSize 2000, processedSize 500 and percent 50 give lCurrent 1000, so 500
        // bytes are added and processedSize becomes 1000.
        long lCurrent = backup.totalSize * percent / 100;

        long lDiff = lCurrent - backup.processedSize;

        backup.byteCounter.add( lDiff );

        backup.processedSize += lDiff;

    }
}
