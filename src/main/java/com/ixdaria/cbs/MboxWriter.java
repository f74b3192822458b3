/*
 * Writes Gmail messages one after another into a single mbox file, which the constructor creates
 * or truncates. Each message gets a From separator line, thread id and label header lines, the raw
 * stream copied unchanged, and a trailing newline. close must be called to release the file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class MboxWriter
{
	private final OutputStream out;

	public MboxWriter(File aFile) throws FileNotFoundException
	{
		out = new FileOutputStream(aFile);
	}

	@SneakyThrows
	public void writeMessage(BackupFile aMessage, InputStream aStream)
	{
		String receivedDateStr = aMessage.getExMailReceivedDate();
		String sentDateStr = aMessage.getExMailSentDate();
		// The received date is used unless it is empty, in which case the sent date is used;
		// either must hold epoch milliseconds, or parseLong throws.
		long date = Long.parseLong(receivedDateStr.isEmpty() ? sentDateStr : receivedDateStr);

		String timezone = "UTC";
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy").withZone(ZoneId.of(timezone));
		String fromDate = formatter.format(Instant.ofEpochMilli(date));

		String from = aMessage.getExMailFrom();
		// The sender is the text between angle brackets, so A <b> gives b; without brackets, the
		// whole From value is used.
		String sender = StringUtils.substringBetween(from, "<", ">");
		sender = Optional.ofNullable(sender).orElse(from);

		String rawThreadId = aMessage.getExMailClass();

		String rawLabels = aMessage.getListID();

		writeRaw("From " + sender + " " + fromDate + "\n");
		writeRaw("X-GM-THRID: " + rawThreadId + "\n");
		writeRaw("X-Gmail-Labels: " + rawLabels + "\n");
		IOUtils.copy(aStream, out);
		writeRaw("\n");
	}

	@SneakyThrows
	private void writeRaw(String aContent)
	{
		out.write(aContent.getBytes(StandardCharsets.UTF_8));
	}

	public void close() throws IOException
	{
		out.close();
	}
}
