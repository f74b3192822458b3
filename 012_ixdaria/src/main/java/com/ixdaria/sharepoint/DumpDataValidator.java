/*
 * When handleFailure is invoked, checks that the last bytes of a dump process's output match a
 * date-time pattern. A mismatch throws IOException unless a debug flag suppresses it, in which
 * case it is only logged.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class DumpDataValidator extends ProcessInputStream
{
    public DumpDataValidator(Process process, String processName, BackupTimestamp x)
    {
        super(process, processName, x);
    }

    @Override
    protected void handleFailure(BackupTimestamp x) throws IOException
    {
        byte[] buffer = null;
        String lastString = null;

        // Repositions the stream at its kept tail before the final bytes are read.
        inputStream.rewindTail();

        // check the last bytes of the dump data
        buffer = new byte[256];
        // Reads up to 256 bytes from the tail. If the read returns -1, the tail is treated
        // as zero bytes.
        int size = Math.max(0, com.ixdaria.afc.io.StreamUtil.read(inputStream, buffer, 0, buffer.length));
        // Decodes with the platform default charset. A short tail of, say, 40 bytes gives a
        // 40-character string at most.
        lastString = new String(buffer, 0, size);

        if(!MySqlDatabaseBackup.dateTimePattern.matcher(lastString).matches())
        {
            if(!MySqlDatabaseBackup.suppressValidateError)
            {
                throw new IOException("Invalid data in dump file. Last " + size + " bytes:[" + lastString + "]");
            }
            else
            {
				if(x != null)
				{
					x.log("Validate failed for data of " + processName + ". This issue is suppressed by debug option. Last " + lastString.length() + " bytes:[" + lastString + "]");
				}
			}
        }
        
        // Reached on a match and also after a suppressed mismatch.
        if(x != null)
        {
        	x.log("Validate Successful for data of " + processName + ". Last " + lastString.length() + " bytes:[" + lastString + "]");
        }
    }
}
