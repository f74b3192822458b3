/*
 * Reads a dump file and deletes a file when the stream is closed; PostgreSqlDumpBackup passes the
 * dump file as both arguments, so closing the stream removes it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class DumpFileInputStream extends FileInputStream {

	/**
	 * File deleted on close; it may be the same file this stream reads.
	 */
	final File tempFile;

	DumpFileInputStream(final PostgreSqlDumpBackup aPostgreSqlDumpBackup, File aFile, final File aTempFile)
		throws FileNotFoundException {
		super(aFile);
		this.tempFile = aTempFile;
	}

	@Override
	public void close()
		throws IOException {
		try {
			super.close();
		} finally {
			FileUtil.delete(tempFile);
		}
	}

}
