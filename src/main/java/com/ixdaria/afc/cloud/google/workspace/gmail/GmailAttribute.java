/*
 * Holds the attribute record for a Gmail label, stored as a directory, or a message, stored as a
 * file. The label and message are persisted as JSON text and parsed back on first use. Message
 * headers are parsed lazily from the payload into a case-insensitive map in which Received and
 * Date hold epoch milliseconds. copy shares the parsed objects but rebuilds headers, and
 * invalidateNonColumns drops every cache so only persisted fields remain.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePartHeader;

import jakarta.mail.internet.MailDateFormat;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class GmailAttribute extends GwsFileAttribute<GmailAttribute> implements GmailLabels
{
	/**
	 * One formatter per thread, since MailDateFormat extends SimpleDateFormat, whose instances
	 * keep parse state and cannot be shared across threads.
	 */
	private static final ThreadLocal<MailDateFormat> tLMailDateFormat = ThreadLocal.withInitial(MailDateFormat::new);
	
	@PersistedField
	private String sLabel = null; // result from label.toString()
	@PersistedField
	private String sLinkTarget = null;
	@PersistedField
	private String sMessage = null; // result from message.toString()
	@PersistedField
	private ChangeType2 changeType = ChangeType2.NORMAL;

	private Label label; // cache, rebuilt from sLabel on demand
	private Message message; // cache, rebuilt from sMessage on demand
	/**
	 * Null until getHeader first parses the headers; it is not persisted.
	 */
	private Map<String, String> mMsgHeaders = null;

	public GmailAttribute()
	{
		super();
	}
	public GmailAttribute(String id, FileSystemObjectType fsoType, long date)
	{
		super(id, fsoType, date);
	}
	public GmailAttribute(String id, FileSystemObjectType fsoType, String linkTarget, String extType)
	{
		this(id, fsoType, -1, -1, linkTarget, extType);
	}
	public GmailAttribute(Label label, String linkTarget)
	{
		this(label.getId(), FileSystemObjectType.DIRECTORY, -1, -1, linkTarget, "GMAIL_LABEL");
		// Both the live object and its JSON text are kept, so getLabel needs no parse until the
		// cache is invalidated.
		this.label = label;
		sLabel = label.toString();
	}
	public GmailAttribute(Message msg, String extType)
	{
		// A null internal date or size estimate becomes -1; the empty display name is replaced by
		// initDisplayName.
		this(msg.getId(), FileSystemObjectType.FILE, msg.getInternalDate() == null ? -1 : msg.getInternalDate(), msg.getSizeEstimate() == null ? -1 : msg.getSizeEstimate(), "", extType);
		this.changeType = ChangeType2.NORMAL;
		this.sMessage = msg.toString();
		this.message = msg;
		// Must follow the assignment of message, which initDisplayName reads.
		initDisplayName();
		if ("GMAIL_MESSAGE_LINK".equals(extType)) {
			this.link = true;
			this.sLinkTarget = msg.getId(); // Link target is just the message id
		}
	}
	
	private GmailAttribute(String id, FileSystemObjectType fsoType, long lastModified, long size, String displayName, String extType)
	{
		super(id, fsoType, lastModified, size, -1, displayName, extType);
		this.changeType = ChangeType2.NORMAL;
	}
	
	private void initDisplayName()
	{
		// A message without payload has no headers to parse, so its id is used as the display
		// name.
		if (message.getPayload() != null) {
			sDisplayName = getSubject();
		} else {
			sDisplayName = message.getId();
		}
	}
	private void parseHeaders(Message msg)
	{
		// Case-insensitive keys, so a lookup of "Cc" finds a "CC" header. For a repeated header
		// the last one wins, except Received, where only the first is kept.
		mMsgHeaders = new TreeMap<String, String>(StringUtil::compareToIgnoreCase);
		// The map is already assigned when these checks throw; getHeader clears it so the next
		// call retries.
		if (msg.getPayload() == null) {
			throw new NullPointerException("Payload is Null");
		}
		List<MessagePartHeader> headers = msg.getPayload().getHeaders();
		if (headers == null) {
			throw new NullPointerException("Headers is Null");
		}
		boolean notGotYetReceivedDate = true;
		// Date headers go through putDateHeader, which may leave them unset; all other headers are
		// stored as raw text.
		for (MessagePartHeader mph : headers) {
			String key = mph.getName();
			String value = mph.getValue();
			if ("Received".equalsIgnoreCase(key)) {
				if (notGotYetReceivedDate) {
					putDateHeader("Received", mph.getValue()); // chose 1st one as final received date
					notGotYetReceivedDate = false;
				}
			} else if ("Date".equalsIgnoreCase(key)) {
				putDateHeader("Date", mph.getValue());
			} else {
				mMsgHeaders.put(key, value);	
			}
		}
	}
	public String getLinkTarget()
	{
		return sLinkTarget;
	}
	public Label getLabel()
	{
		if (label == null) {
			// Parsed once from the persisted JSON and cached until invalidateNonColumns.
			label = GoogleApiUtil.parseJsonObject(sLabel, Label.class);
		}
		return label;
	}
	public Message getMessage()
	{
		if (message == null) {
			message = GoogleApiUtil.parseJsonObject(sMessage, Message.class);
		}
		return message;
	}
	public ChangeType2 getChangeType()
	{
		return changeType;
	}
	public void setChangeType(ChangeType2 changeType)
	{
		this.changeType = changeType;
	}
	@Override
	public GmailAttribute copy()
	{
		return new GmailAttribute(this);
	}
	private GmailAttribute(GmailAttribute src)
	{
		// name serves as the id here. The parsed label and message objects are shared with src,
		// while mMsgHeaders starts null and is rebuilt on demand.
		this(src.name, src.fsoType, src.lastModified, src.size, src.sDisplayName, src.sExtType);
		this.link = src.link;
		this.sLinkTarget = src.sLinkTarget;
		this.sMessage = src.sMessage;
		this.sLabel = src.sLabel;
		this.label = src.label;
		this.message = src.message;
		this.changeType = src.changeType;
	}
	
	/**
	 * Tries RFC 822 mail date first, then ISO date with zone, then ISO local date as UTC. For
	 * example, "2024-08-29T11:38:34" becomes 1724931514000. A blank value, or one no format
	 * matches, leaves the header unset.
	 */
	private void putDateHeader(String key, String value)
	{
		// Stores the date header as epoch milliseconds,
		// e.g. received -> "Tue, 26 Sep 2023 16:54:17 +0800 (PST)"
		if (value == null || value.trim().isEmpty()) {
			return;
		}
		
		// The Received header carries the date after the last ';'
		if ("Received".equalsIgnoreCase(key)) {
			// A Received value is a trace line whose date follows its last ';', so only the text
			// after it is parsed.
			value = StringUtils.substringAfterLast(value, ";");
		}
		value = value.trim();
		try {
			// On success the Date's getTime is stored as decimal text.
			Date d = tLMailDateFormat.get().parse(value);
			mMsgHeaders.put(key, String.valueOf(d.getTime()));
			return;
		} catch (ParseException e) {
			// Try ISO format
			// e.g. 2024-08-29T11:38:34Z or 2024-08-28T11:46:51-07:00
			try {
				// ISO_DATE_TIME needs an offset or zone; a value without one fails here and falls
				// through to the local form.
				long msEpoch = ZonedDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME).toInstant().toEpochMilli();
				mMsgHeaders.put(key, String.valueOf(msEpoch));
				return;
			} catch (DateTimeParseException e2) {
			}
			// Try ISO format without timezone, taken as UTC
			// e.g. 2024-08-29T11:38:34 without Z or +/-00:00
			try {
				long msEpoch = LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC).toEpochMilli();
				mMsgHeaders.put(key, String.valueOf(msEpoch));
				return;
			} catch (DateTimeParseException e2) {
				// an unparseable date leaves the header unset
			}
		}
	}

	private String getHeader(String key)
	{
		// Headers are parsed on the first lookup; on failure the map is reset, so no partial map
		// is kept and the next call tries again.
		if (mMsgHeaders == null) {
			try {
				parseHeaders(getMessage());
			} catch (RuntimeException e) {
				mMsgHeaders = null;
				throw e;
			}
			if (mMsgHeaders == null) {
				throw new NullPointerException("mMsgHeaders is Null");
			}
		}
		return mMsgHeaders.get(key);
	}
	
	public String getSubject() {
		final String key = "Subject";
		String v = getHeader(key);
		// A missing or empty Subject yields "(No Subject)", which initDisplayName also takes as
		// the display name.
		return v == null || v.isEmpty() ? "(No Subject)" : v;
	}
	public String getFrom() {
		final String key = "From";
		return getHeader(key);
	}
	public String getTo() {
		final String key = "To";
		return getHeader(key);
	}
	public String getReceivedDate() {
		final String key = "Received";
		return getHeader(key); /* epoch milliseconds */
	}
	public String getSentDate() {
		final String key = "Date";
		return getHeader(key); /* epoch milliseconds */
	}
	public String getCCs() {
		final String key = "Cc";
		return getHeader(key);
	}
	public String getBCCs() {
		final String key = "Bcc";
		return getHeader(key);
	}
	/**
	 * Drops only the caches; the persisted JSON fields stay, so later getters rebuild them.
	 */
	public void invalidateNonColumns()
	{
		this.label = null;
		this.message = null;
		this.mMsgHeaders = null;
	}
}
