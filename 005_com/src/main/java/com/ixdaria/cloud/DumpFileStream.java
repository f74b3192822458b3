/*
 * Opens one file for reading and deletes a second file when the stream is closed. The deletion
 * runs in a finally block, so the file is removed even if closing the underlying stream throws.
 */
package com.ixdaria.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class DumpFileStream extends FileInputStream
{
	DumpFileStream(PostgreSqlBackup phkb, File reference, File file) throws FileNotFoundException
	{
		// Reads from reference, not from file; PostgreSqlBackup passes the same dump file as both,
		// so the dump it reads is deleted once reading ends.
		super(reference);
		this.phkb = phkb;
		this.file = file;
	}

	final PostgreSqlBackup phkb;
	final File file;
	
    @Override
    public void close() throws IOException
    {
        try
        {
        	super.close();
        }
        finally
        {
            // After this stream is closed, delete the temporary db dump file
            com.ixdaria.afc.util.FileUtil.deleteFile(file);
        }
    }


}
