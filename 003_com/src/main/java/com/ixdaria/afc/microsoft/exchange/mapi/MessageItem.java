/*
 * Holds a message's header fields and its attachment and recipient lists. It builds a ".msg" path
 * from the entry id and serializes the lists into a byte blob, which getContent returns in encoded
 * form. getContentLength and writeTo share one routine: the first call measures the size and the
 * second fills a buffer of exactly that size.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SftpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MessageItem extends MapiItem
{
	private String subject = "";
	private String senderName = "";
	private String senderAddress = "";
	private long size;
	private long sentTime;
	/**
	 * convertToItem in MAPIItemList copies this value into the backup item's deleted-time fields.
	 */
	private long flags;
	private long receivedTime;
	private String toRecipients = "";
	private String ccRecipients = "";

	private ArrayList attachments = new ArrayList();

	private ArrayList recipients = new ArrayList();

	public MessageItem()
	{
		super("", "", "", "", false, null, 0, "");
	}

	/**
	 * The path is folderPath, a backslash, the encoded entry id with '/' replaced by '_', and
	 * ".msg". MAPIItemList.toDisplayPathWithSubjectFlag checks for that suffix before replacing
	 * the last segment with the subject.
	 */
	@Override
	public String getPath()
	{
		return folderPath + "\\" + SftpUtil.encode(getEntryId().toByteArray()).replace('/', '_') + ".msg";
	}

	public String getSubject()
	{
		return subject;
	}

	public long getFlags()
	{
		return flags;
	}

	public String getSenderAddress()
	{
		return senderAddress;
	}

	public long getSentTime()
	{
		return sentTime;
	}

	public String getSenderName()
	{
		return senderName;
	}

	public long getSize()
	{
		return size;
	}

	public long getReceivedTime()
	{
		return receivedTime;
	}

	/**
	 * Any IOException from sizing or writing, including UnsupportedEncodingException, gives an
	 * empty string.
	 */
	@Override
	public String getContent()
	{
		try
		{
			int len = getContentLength();
			byte[] bytes = new byte[len];
			writeTo(bytes, 0, len);

			return SftpUtil.encode(bytes);
		}
		catch(IOException e)
		{
			return "";
		}
	}

	/**
	 * Running writeTo with a null buffer from position 0 makes its returned end position the byte
	 * count. The limit is Integer.MAX_VALUE, so no bound applies.
	 */
	public int getContentLength()
		throws UnsupportedEncodingException
	{
		return this.writeTo(null, 0, Integer.MAX_VALUE);
	}

	/**
	 * The layout is: attachment count, each attachment, recipient count, each recipient, then the
	 * To and Cc strings in UTF8. Each writer takes the previous writer's end position and returns
	 * its own, so the result is the position after the last byte.
	 */
	public int writeTo(byte[] dst, int pos, int limit)
			throws UnsupportedEncodingException
	{
		int nextPos = LongByteConverter.writeInt(attachments.size(), dst, pos, true);

		for(int i = 0; i < attachments.size(); i++)
		{
			nextPos = ((MapiAttachment)attachments.get(i)).writeTo(dst, nextPos, limit);
		}

		// Write out recipients
		pos = nextPos;
		nextPos = LongByteConverter.writeInt(recipients.size(), dst, pos, true);

		for(int i = 0; i < recipients.size(); i++)
		{
			nextPos = ((MapiRecipient)recipients.get(i)).writeTo(dst, nextPos, limit);
		}

		pos = nextPos;
		nextPos = StringUtil.writeString(toRecipients, "UTF8", dst, pos, true);

		pos = nextPos;
		nextPos = StringUtil.writeString(ccRecipients, "UTF8", dst, pos, true);

		return nextPos;
	}

}
