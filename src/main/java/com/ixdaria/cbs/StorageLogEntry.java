/*
 * Holds one storage log row: a timestamp, upload and download byte and file counts, storage
 * figures, traffic and deleted bytes, and client name, OS and address. It converts between these
 * fields and the string columns of a log line in one fixed order, used by both the column
 * constructor and getColumns.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public class StorageLogEntry implements LogEntry
{
    private File file;
    /**
     * Package-visible, like clientAddress, so StorageLogReport reads it directly.
     */
    Date timestamp;
    private long uploadBytes;
    private long downloadBytes;
    private long uploadCount;
    private long downloadCount;
    private long storageBytes;
    private long storageCount;
    private long trafficBytes;
    private long deletedBytes;
    private String clientName;
    private String clientOs;
    String clientAddress;

    /**
     * Columns 0 to 6 are required and parsed as longs, column 0 as epoch milliseconds; columns 7
     * and 8 default to 0 and 9 to 11 to empty strings when the row is shorter. A 9-column row thus
     * sets traffic and deleted bytes but leaves the client fields empty, while fewer than 7
     * columns throws ArrayIndexOutOfBoundsException and a non-numeric value throws
     * NumberFormatException.
     */
    public StorageLogEntry(File logFile, String[] columns)
    {
        this(logFile,
             new Date(Long.parseLong(columns[0])),
             Long.parseLong(columns[1]),
             Long.parseLong(columns[2]),
             Long.parseLong(columns[3]),
             Long.parseLong(columns[4]),
             Long.parseLong(columns[5]),
             Long.parseLong(columns[6]),
             columns.length > 7 ? Long.parseLong(columns[7]) : 0,
             columns.length > 8 ? Long.parseLong(columns[8]) : 0,
             columns.length > 9 ? columns[9] : "",
             columns.length > 10 ? columns[10] : "",
             columns.length > 11 ? columns[11] : "");
    }

    /**
     * Stores the values as given; the parameter order matches the column order.
     */
    public StorageLogEntry(File logFile, Date timestamp, long uploadBytes, long downloadBytes, long uploadCount, long downloadCount,
                           long storageBytes, long storageCount, long trafficBytes, long deletedBytes, String clientName, String clientOs,
                           String clientAddress)
    {
        this.file = logFile;
        this.timestamp = timestamp;
        this.uploadBytes = uploadBytes;
        this.downloadBytes = downloadBytes;
        this.uploadCount = uploadCount;
        this.downloadCount = downloadCount;
        this.storageBytes = storageBytes;
        this.storageCount = storageCount;
        this.trafficBytes = trafficBytes;
        this.deletedBytes = deletedBytes;
        this.clientName = clientName;
        this.clientOs = clientOs;
        this.clientAddress = clientAddress;
    }

    /**
     * Writes all twelve columns in the order the column constructor reads them, with the timestamp
     * as epoch milliseconds.
     */
    @Override
    public String[] getColumns()
    {
        return new String[]
        {
            Long.toString(this.timestamp.getTime()),
            Long.toString(this.uploadBytes),
            Long.toString(this.downloadBytes),
            Long.toString(this.uploadCount),
            Long.toString(this.downloadCount),
            Long.toString(this.storageBytes),
            Long.toString(this.storageCount),
            Long.toString(this.trafficBytes),
            Long.toString(this.deletedBytes),
            this.clientName,
            this.clientOs,
            this.clientAddress
        };
    }

    @Override
    public Date getTimestamp()
    {
        return this.timestamp;
    }

    @Override
    public File getFile()
    {
        return this.file;
    }

    public long getUploadBytes()
    {
        return this.uploadBytes;
    }

    public long getDownloadBytes()
    {
        return this.downloadBytes;
    }

    public long getUploadCount()
    {
        return this.uploadCount;
    }

    public long getDownloadCount()
    {
        return this.downloadCount;
    }

    public long getStorageBytes()
    {
        return this.storageBytes;
    }

    public long getStorageCount()
    {
        return this.storageCount;
    }

    public long getTrafficBytes()
    {
        return this.trafficBytes;
    }

    public long getDeletedBytes()
    {
        return this.deletedBytes;
    }

    public String getClientAddress()
    {
        return this.clientAddress;
    }

}
