/*
 * Rebuilds a file by copying every line of backupFile into the file from prepareWrite, then
 * appends a ResolvConfWriter's content after them.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AppendingFileWriter extends AtomicFile {
	public AppendingFileWriter(File outFile) {
		super(outFile);
	}

	public void append(ResolvConfWriter writer) throws IOException {
		File file = prepareWrite();
		BufferedWriter writer_ = new BufferedWriter(new FileWriter(file, true));
		try {
			String lastLine = "";
			BufferedReader reader = new BufferedReader(new FileReader(backupFile));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					writer_.write(line);
					writer_.newLine();
					lastLine = line;
				}
			} finally {
				reader.close();
			}
			
			// A blank separator line goes in only when the copied text ended with a non-empty
			// line: lines "a","b" give "a\nb\n\n" before the new content, while an empty backup
			// adds nothing.
			if (lastLine.length() > 0)
				writer_.newLine();
			writer.writeContent(writer_);
		} finally {
			writer_.close();
		}
	}
}
