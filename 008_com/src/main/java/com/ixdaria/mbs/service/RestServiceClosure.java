/*
 * Streams a file's bytes to a JAX-RS response in 8 KB chunks and flushes once the whole file is
 * copied; the RestService argument is not kept.
 */
package com.ixdaria.mbs.service;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

class RestServiceClosure implements StreamingOutput {
	final File file;
	
	RestServiceClosure(RestService service, File file) {
		this.file = file;
	}

	
	@SneakyThrows
	public void write(OutputStream output) {
	    byte[] buf = new byte[8192];
	    InputStream fis = new FileInputStream(file.getAbsolutePath());
	    try {
	        int c = 0;
	        while ((c = fis.read(buf, 0, buf.length)) != -1) {
	            // A zero-byte read is skipped, and only -1 ends the loop.
	            if (c == 0) continue;
	            output.write(buf, 0, c);
	        }

	    } finally {
	        fis.close();
	    }
	    output.flush();
	}
}
