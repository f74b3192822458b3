/*
 * Holds one backup job's summary: set and destination IDs, type, job, start and end times in
 * milliseconds, compression statistics for each kind of file change, and the final status.
 * toString renders all of these as a single log line.
 */
package com.ixdaria.aua;

import com.ixdaria.afc.util.DateUtil;

/**
 * <pre>
 * class BackupSetRecord holds the summary of a backup job
 * </pre>
 *
 */
public class BackupSetRecord
{
    private String bsetId;

    private String type;

    private String job;

    private long startTime;

    private long endTime;

    private String destinationId;

    private CompressionStats newFile;

    private CompressionStats updateFile;

    private CompressionStats updatePermissionFile;

    private CompressionStats deleteFile;

    private CompressionStats moveFile;

    private BackupStatus status;

    public String getJob()
    {
        return job;
    }

    @Override
    public String toString()
    {
        // Builds one line in which each time appears twice, once formatted and once as raw
        // milliseconds in parentheses, for example a start of 0 ends in '(0)'. Every
        // CompressionStats field and the status are dereferenced here, so all of them must be
        // non-null before this is called.
        StringBuilder message = new StringBuilder();
        message.append("BSet ID = ");
        message.append(bsetId);
        message.append(", Type = ");
        message.append(type);
        message.append(", Job = ");
        message.append(job);
        message.append(", Start = ");
        message.append(DateUtil.format(startTime));
        message.append("(");
        message.append(startTime);
        message.append("), End = ");
        message.append(DateUtil.format(endTime));
        message.append("(");
        message.append(endTime);
        message.append("), Destination ID = ");
        message.append(destinationId);
        message.append(", New file = ");
        message.append(newFile.toString());
        message.append(", Update file = ");
        message.append(updateFile.toString());
        message.append(", Update Permission file = ");
        message.append(updatePermissionFile.toString());
        message.append(", Delete file = ");
        message.append(deleteFile.toString());
        message.append(", Move file = ");
        message.append(moveFile.toString());
        message.append(", Status = ");
        // name() prints the enum constant's identifier, not any text an overridden toString might
        // give.
        message.append(status.name());
        return message.toString();
    }
}
