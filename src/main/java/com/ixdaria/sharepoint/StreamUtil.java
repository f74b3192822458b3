/*
 * Copies a stream to a file and can reopen that file as a new stream. copyToFile closes only the
 * file it writes, while saveAndReopen always closes the input it was given. The returned
 * FileInputStream belongs to the caller, who must close it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	public static void copyToFile(InputStream is, String filePath) throws IOException {
		File file = new File(filePath);
		byte[] buffer = new byte[4096];
		int bytesRead = 0;

		FileOutputStream fos = new FileOutputStream(file);
		try {
			while ((bytesRead = is.read(buffer)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}
		}
		finally {
			fos.close();
			// Note: it is the responsibility of the caller to close the input
			// stream.
		}
	}

	public static InputStream saveAndReopen(InputStream is, String filePath) throws IOException {
		try {
			copyToFile(is, filePath);
		}
		finally {
			// The input is closed even when the copy fails; the exception then propagates and no
			// file stream is opened.
			is.close();
		}
        InputStream bufferedIs = new FileInputStream(new File(filePath));
        
        return bufferedIs;
	}
}
