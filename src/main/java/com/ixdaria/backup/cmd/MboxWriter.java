package com.ixdaria.backup.cmd;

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

/**
 * MboxWriter is responsible for writing the content of an email message into a file.
 * The email address of the sender is retrieved from the BackupFile.getExMailFrom() property,
 * thread Id from BackupFile.getExMailClass(), label Ids from BackupFile.getListID() and the
 * date from BackupFile.getExMailReceivedDate(), or if it is empty, BackupFile.getExMailSentDate().
 */
public class MboxWriter
{
	/**
	 * Every message is appended to this one stream until close() is called.
	 */
	private final OutputStream stream;

	public MboxWriter(File file) throws FileNotFoundException
	{
		this.stream = new FileOutputStream(file);
	}

	@SneakyThrows
	public void writeMessage(BackupFile file, InputStream content)
	{
		// The received date is used unless it is empty, in which case the sent date is used. Both
		// are epoch milliseconds as text, and a non-numeric value throws NumberFormatException.
		long milliseconds = Long.parseLong(file.getExMailReceivedDate().isEmpty() ? file.getExMailSentDate() : file.getExMailReceivedDate());
		
		// The date is always formatted in UTC. For example, 0 becomes "Thu Jan 01 00:00:00 +0000
		// 1970".
		String dateString = DateTimeFormatter
			.ofPattern("EEE MMM dd HH:mm:ss Z yyyy")
			.withZone(ZoneId.of("UTC"))
			.format(Instant.ofEpochMilli(milliseconds));

		String from = file.getExMailFrom();
		// An address written as "Name <a@b>" yields "a@b", and a value without angle brackets is
		// used as is.
		String email = Optional.ofNullable(StringUtils.substringBetween(from, "<", ">")).orElse(from);
		String threadId = file.getExMailClass();
		String labelIds = file.getListID();

		// The order matters: the "From " separator line must come first, followed by the headers
		// and then the raw message.
		writeString("From " + email + " " + dateString + "\n");
		writeString("X-GM-THRID: " + threadId + "\n");
		writeString("X-Gmail-Labels: " + labelIds + "\n");

		IOUtils.copy(content, this.stream);
		
		// This trailing newline keeps the next "From " line separated from the end of this
		// message.
		writeString("\n");
	}

	private void writeString(String content)
	{
		try
		{
			this.stream.write(content.getBytes(StandardCharsets.UTF_8));
		}
		catch (Throwable e)
		{
			// Rethrows any Throwable unchecked, so checked IOExceptions escape without being
			// declared.
			throw rethrow(e);
		}
	}

	public void close() throws IOException
	{
		this.stream.close();
	}

	/**
	 * The generic cast is erased, so the checked exception is thrown unchanged. The return type
	 * exists only so callers can write "throw".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
	{
		throw (T)throwable;
	}
}
