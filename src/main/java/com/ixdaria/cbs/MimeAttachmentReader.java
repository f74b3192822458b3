package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;

import jakarta.activation.DataSource;
import jakarta.mail.BodyPart;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimePart;

import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.eclipse.angus.mail.util.ASCIIUtility;

/**
 * Picks one attachment out of a whole MIME message by file name. The search runs in the
 * constructor, so a missing name fails construction.
 */
public class MimeAttachmentReader
{
	private final InputStream mAttachmentStream;

	/**
	 * Constructs a MimeAttachmentReader with the specified MIME stream and filename.
	 * @param aMimeStream The MIME message stream to read from.
	 * @param aFileName   The filename of the attachment to extract.
	 */
	public MimeAttachmentReader(InputStream aMimeStream, String aFileName)
	{
		mAttachmentStream = extractAttachment(aMimeStream, aFileName);
	}

	public InputStream getAttachmentStream()
	{
		return mAttachmentStream;
	}

	/**
	 * Extracts the attachment with the given filename from the MIME stream.
	 * The MIME stream is closed after its content has been read.
	 * @param aMimeStream The MIME message stream.
	 * @param aFileName   The filename of the attachment.
	 * @return The InputStream of the attachment.
	 */
	@SneakyThrows
	private InputStream extractAttachment(InputStream aMimeStream, String aFileName)
	{
		// The headers are parsed first, leaving the stream at the body; the rest is read as the
		// body bytes.
		InternetHeaders headers = new InternetHeaders(aMimeStream);
		byte[] bytes;
		// The caller's stream is closed here.
		try (InputStream in = aMimeStream)
		{
			bytes = ASCIIUtility.getBytes(in);
		}
		DataSource dataSource = new MimeBodyPart(headers, bytes).getDataHandler().getDataSource();
		MimeMultipart multipart = new MimeMultipart(dataSource);

		// Only top-level parts are searched, and the first part with the name wins.
		for (int i = 0; i < multipart.getCount(); i++)
		{
			BodyPart bodyPart = multipart.getBodyPart(i);
			if (aFileName.equals(GmailUtil.getAttachmentName((MimePart)bodyPart)))
			{
				return bodyPart.getDataHandler().getDataSource().getInputStream();
			}
		}
		// Thrown through SneakyThrows, though the constructor declares no checked exception.
		throw new FileNotFoundException("Attachment with filename " + aFileName + " not found.");
	}
}
