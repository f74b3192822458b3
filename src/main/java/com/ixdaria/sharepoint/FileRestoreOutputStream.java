/*
 * Spools written bytes to a file opened on first write, then on close feeds the file back to
 * restoreFrom and deletes it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import com.ixdaria.afc.util.FileUtil;

public abstract class FileRestoreOutputStream extends RestoreOutputStream {
	private File file;
	private FileOutputStream out = null;

	protected FileRestoreOutputStream(File file) {
		this.file = file;
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) (b & 0xff) }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (out == null) {
			// Creating the FileOutputStream truncates any existing file of that name.
			out = new FileOutputStream(file);
		}

		out.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		// restoreFrom runs only if something was written.
		if (out != null) {
			out.close();
			out = null;

			FileInputStream fis = new FileInputStream(file);
			try {
				restoreFrom(fis);
			} finally {
				fis.close();
			}
		}

		// The spool file is deleted whenever it exists, including when nothing was written.
		if (FileUtil.exists(file)) {
			FileUtil.delete(file);
		}
	}
}
