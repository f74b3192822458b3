/*
 * Reads a PostgreSQL dump from a running process and checks its text in two places. After the
 * first 64 bytes, it requires the word PostgreSQL near the start. When the process ends, it looks
 * for the dump-complete marker. Both checks rewind bufferedStream from ProcessInputStream and read
 * up to 256 bytes from it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.IoUtil;
import com.ixdaria.cloudbacko.core.backup.file.ProcessInputStream;

import java.io.IOException;

public class PostgresDumpInputStream extends ProcessInputStream {
    /**
     * Set once the header has been checked, which also lifts the 64-byte read limit.
     */
    protected boolean bufferChecked = false;
    protected int checkLimit = 64;
    public PostgresDumpInputStream(Process par1Process, String par2ProcessName, BackupSetEvent par3EventManager) {
        super(par1Process, par2ProcessName, par3EventManager);
    }

    /**
     * Until the header is checked, every read asks for at most checkLimit bytes, so the header can
     * be checked early in the stream.
     */
    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if(!bufferChecked) {
            len = Math.min(len, checkLimit);
        }
        int ret = super.read(b, off, len);
        // With checkLimit 64, a caller asking for 8192 bytes gets at most 64 per call until 64
        // bytes in total have been read. The flag is set before validating so a failed check is
        // not repeated on later reads.
        if(ret > 0 && !bufferChecked && getBytesRead() >= checkLimit) {
            bufferChecked = true;
            validateHeader();
        }
        return ret;
    }

    protected synchronized void validateHeader() throws IOException {
        byte[] b = new byte[256];
        bufferedStream.rewind();
        int len = bufferedStream.read(b);
        // A header shorter than 256 bytes is checked as far as it goes, and the match is
        // case-sensitive.
        String data = new String(b, 0, len);
        if (!data.contains("PostgreSQL"))
            throw new IOException("Invalid data in dump file. First " + len + " bytes:[" + data + "]");
    }

    @Override
    protected void onProcessCompleted(BackupSetEvent par1EventManager) throws IOException {
        bufferedStream.rewind();
        byte[] b = new byte[256];
        int len = IoUtil.readFully(bufferedStream, b, 0, b.length);
        // Math.max keeps a negative count from reaching the String constructor.
        String lastMsg = new String(b, 0, Math.max(len, 0));
        if (!lastMsg.toLowerCase().contains("postgresql database dump complete")) {
            // When a debug option suppresses the check, the failure is only logged.
            if (!PostgreSqlDumpBackup.suppressValidateError) {
                throw new IOException("Invalid data in dump file. Last " + len + " bytes:[" + lastMsg + "]");
            } else if (par1EventManager != null) {
                par1EventManager.fireLogHideInfoEvent("Validate failed for data of " + processName + ". This issue is suppressed by debug option. Last " + lastMsg.length() + " bytes:[" + lastMsg + "]");
            }
        }
        else if (par1EventManager != null)
            par1EventManager.fireLogHideInfoEvent("Validate Successful for data of " + processName + ". Last " + lastMsg.length() + " bytes:[" + lastMsg + "]");
    }
}
