/*
 * Reads pg_dump output from a running process and checks that it is a real PostgreSQL dump. Reads
 * are limited to headerSize bytes until that many bytes have arrived. Then the start of the
 * buffered data must contain "PostgreSQL", otherwise an IOException is thrown. validateTrailer
 * requires the last bytes to contain "PostgreSQL database dump complete" in any letter case,
 * unless the suppression property is set.
 */
package com.ixdaria.cloud;

import java.io.IOException;

public class PostgreSqlDumpStream extends ProcessInputStream
{
    protected boolean headerChecked = false;
    /**
     * Number of bytes that must be read before the header check runs.
     */
    protected int headerSize = 32;

    public PostgreSqlDumpStream(Process dumpProcess, String dbName, BackupLog xBackupLog)
    {
        super(dumpProcess, dbName, xBackupLog);
    }

    @Override
    public synchronized int read(byte[] bytes, int startIndex, int maxBytes) throws IOException
    {
        // Example: a read asking for 8192 bytes is cut to 32. If only 20 bytes arrive, the next
        // read is still capped at 32, and the header is checked once getBytesRead() reaches 32;
        // later reads are not capped.
        if (!headerChecked)
        {
            // If header has not been validated, read only the first few bytes
            maxBytes = Math.min(maxBytes, headerSize);
        }

        int bytesRead = super.read(bytes, startIndex, maxBytes);

        if (bytesRead > 0 && !headerChecked && super.getBytesRead() >= headerSize)
        {
            headerChecked = true;
            validateHeader();
        }
        return bytesRead;
    }

    protected synchronized void validateHeader() throws IOException
    {
        byte[] maxHeaderBytes = new byte[128];
        // Rewinds the inherited buffer and takes up to 128 bytes from its start, which can be more
        // than the 32 bytes that triggered the check.
        buffer.rewind();
        int bytesRead = buffer.read(maxHeaderBytes);
        String beginningOfFile = new String(maxHeaderBytes, 0, bytesRead);
        // Case-sensitive match, unlike the trailer check below.
        if (!beginningOfFile.contains("PostgreSQL"))
        {
            throw new IOException("Invalid data in dump file. First " + bytesRead + " bytes:[" + beginningOfFile + "]");
        }
    }

    @Override
    protected void validateTrailer(BackupLog xBackupLog) throws IOException
    {
        buffer.rewind();
        byte[] endChars = new byte[128];
        // Takes up to 128 bytes from the buffer after rewinding it.
        int bytesReadTrailer = com.ixdaria.afc.io.IOUtil.readFully(buffer, endChars, 0, endChars.length);
        String endOfFile = new String(endChars, 0, bytesReadTrailer);
        // For PostgreSQL backups, require the end of the file to contain the text "PostgreSQL database dump complete"
        if (!endOfFile.toLowerCase().contains("postgresql database dump complete"))
        {
            // With the suppression property set, a failed check is logged and the stream carries
            // on instead of throwing.
            if (!PostgreSqlBackup.validateErrorSuppress)
            {
            	throw new IOException("Invalid data in dump file. Last " + bytesReadTrailer + " bytes:[" + endOfFile + "]");
            }
            else
            {
            	if (xBackupLog!=null) xBackupLog.logMessage("Validate failed for data of " + description + ". This issue is suppressed by debug option. Last " + endOfFile.length() + " bytes:[" + endOfFile +"]");
            }
        }
        if (xBackupLog!=null) xBackupLog.logMessage("Validate Successful for data of " + description + ". Last " + endOfFile.length() + " bytes:[" + endOfFile +"]");        
    }
}
