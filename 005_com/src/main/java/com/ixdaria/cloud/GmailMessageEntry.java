/*
 * Wraps either a Gmail label, as a directory, or a message, as a file, as a ResourceItem. The API
 * object is kept both as an object and as JSON text, so it can be rebuilt after clearCache drops
 * the parsed form. Message entries take their time and size from the internal date and size
 * estimate, and their label from the Subject header. Headers are parsed on the first getHeader
 * call into a map ordered by StringUtil.compare, with Date and Received stored as epoch
 * milliseconds. Clones share the API objects and JSON but not the parsed header map.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePartHeader;

import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.mail.internet.MailDateFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a Gmail label or message entry.
 */
public class GmailMessageEntry extends ResourceItem
{
	/**
	 * One instance per thread, because MailDateFormat extends SimpleDateFormat, which keeps
	 * mutable parse state.
	 */
	private static final ThreadLocal DATE_FORMAT = ThreadLocal.withInitial( MailDateFormat::new );

	/**
	 * The JSON snapshots are what getGmailLabel and getMessage parse from when the cached objects
	 * are null.
	 */
	private String            labelJson      = null;
	private String            messageId      = null;
	private String            messageJson    = null;
	private EntryState        state          = EntryState.NORMAL;
	private Label             gmailLabel;
	private Message           message;
	/**
	 * Null until parseHeaders runs, and again after clearCache or a failed parse.
	 */
	private Map<String,String> headers       = null;

	public GmailMessageEntry()
	{
	}

	/**
	 * Used for the made-up root folders, which have no API object; their time and size are -1.
	 */
	public GmailMessageEntry(String sMsgId, EntryKind entryKind, String label, String pathKey)
	{
		this(sMsgId, entryKind, -1, -1, label, pathKey);
	}

	public GmailMessageEntry(Label gmailLabel, String label)
	{
		this(gmailLabel.getId(), EntryKind.DIRECTORY, -1, -1, label, "GMAIL_LABEL");
		this.gmailLabel = gmailLabel;
		this.labelJson = gmailLabel.toString();
	}

	public GmailMessageEntry(Message message, String pathKey)
	{
		// A missing internal date or size estimate becomes -1. The label starts empty and is set
		// by initName from the subject.
		this(message.getId(), EntryKind.FILE, (message.getInternalDate() == null ? -1 : message.getInternalDate()), (message.getSizeEstimate() == null ? -1 : message.getSizeEstimate()), "", pathKey);
		state        = EntryState.NORMAL;
		messageJson  = message.toString();
		this.message = message;

		initName();
		// Only entries created with GMAIL_MESSAGE_LINK are links and keep messageId; for all other
		// entries getMessageId returns null.
		if ("GMAIL_MESSAGE_LINK".equals(pathKey))
		{
			link		  	 = true;
			messageId = message.getId();
		}
	}

	private GmailMessageEntry(GmailMessageEntry that)
	{
		// The header map is not copied, so a clone parses headers again on first access.
		this(that.id, that.kind, that.time, that.size, that.label, that.pathKey);
		link = that.link;
		this.messageId   = that.messageId;
		this.messageJson = that.messageJson;
		this.labelJson   = that.labelJson;
		this.gmailLabel  = that.gmailLabel;
		this.message     = that.message;
		this.state       = that.state;
	}

	private GmailMessageEntry(String sMsgId, EntryKind entryKind, long lTime, long lSize, String label, String pathKey)
	{
		super(sMsgId, entryKind, lTime, lSize, -1, label, pathKey);
		this.state = EntryState.NORMAL;
	}

	private void initName()
	{
		// Without a payload there are no headers to read a subject from, so the message ID is used
		// as the name.
		if (this.message.getPayload() != null)
		{
			this.label = getSubject();
		}
		else
		{
			this.label = message.getId();
		}
	}

	private void parseHeaders(Message message)
	{
		headers = new TreeMap<>(StringUtil::compare);
		if (message.getPayload() == null)
		{
			throw new NullPointerException("Payload is Null");
		}
		// This local list hides the field of the same name, which is why the map is reached
		// through this.headers.
		List<MessagePartHeader> headers = message.getPayload().getHeaders();
		boolean isFirstReceivedParts = false;
		for (MessagePartHeader header : headers)
		{
			String name = header.getName();
			String value = header.getValue();

			// Only the first Received header in payload order is kept; later ones are skipped.
			if ("Received".equalsIgnoreCase(name))
			{
				// only the first Received header is kept
				if (!isFirstReceivedParts)
				{
					putHeader("Received", value);
					isFirstReceivedParts = true;
				}
			}
			else if ("Date".equalsIgnoreCase(name))
			{
				putHeader("Date", value);
			}
			else
			{
				// Other headers keep their raw value; when a name repeats, the last value wins
				// because put overwrites.
				this.headers.put(name, value);
			}
		}
	}

	public String getMessageId()
	{
		return messageId;
	}

	/**
	 * Retrieves the Gmail API Label object this entry represents.
	 *
	 * @return
	 *          The Label object.
	 */
	public Label getGmailLabel()
	{
		if (gmailLabel == null)
		{
			gmailLabel = (Label) GoogleApiUtil.parseJsonObject(labelJson, Label.class);
		}

		return gmailLabel;
	}

	public Message getMessage()
	{
		if (message == null)
		{
			message = (Message) GoogleApiUtil.parseJsonObject(messageJson, Message.class);
		}

		return message;
	}

	public EntryState getState()
	{
		return state;
	}

	public void setState(EntryState state)
	{
		this.state = state;
	}

	public GmailMessageEntry cloneEntry()
	{
		return new GmailMessageEntry(this);
	}

	private void putHeader(String key, String value)
	{
		// Date takes sa[0] and Received takes sa[1], the text after ";". A header with no date part,
		// or whose date cannot be parsed, is left out of the map.
		String[] sa = StringUtils.split(value, ";");

		// Date needs at least one part and Received at least two, because Received's date follows
		// the first semicolon. StringUtils.split drops empty tokens, so an empty Date value gives
		// zero parts and is skipped, as is a Received value with no semicolon.
		if (sa.length > ("Date".equalsIgnoreCase(key) ? 0 : 1))
		{
			value = sa["Date".equalsIgnoreCase(key) ? 0 : 1].trim();

			try
			{
				// Stored as decimal epoch milliseconds, so getDate and getReceived return a number
				// as text rather than the header text.
				long ms = ((MailDateFormat)DATE_FORMAT.get()).parse(value).getTime();

				headers.put(key, String.valueOf(ms));
			}
			catch (ParseException e)
			{
				// an unparseable date leaves the header unset
			}
		}
		else
		{
			// no date part; the header is left unset
		}
	}

	private String getHeader(String key)
	{
		if (headers == null)
		{
			try
			{
				parseHeaders(getMessage());
			}
			catch (RuntimeException e)
			{
				// Reset so that a failed parse is tried again on the next call instead of leaving
				// a partly filled map.
				headers = null;
				throw e;
			}
			if (headers == null)
			{
				throw new NullPointerException("mMsgHeaders is Null");
			}
		}

		return headers.get(key);
	}

	public String getSubject()
	{
		String s = getHeader("Subject");

		// Both a missing and an empty Subject give the fixed text.
		if (s == null || s.isEmpty())
		{
			s = "(No Subject)";
		}

		return s;
	}

	public String getFrom()
	{
		return getHeader("From");
	}

	public String getTo()
	{
		return getHeader("To");
	}

	public String getReceived()
	{
		return getHeader("Received");
	}

	public String getDate()
	{
		return getHeader("Date");
	}

	public String getCc()
	{
		return getHeader("Cc");
	}

	public String getBcc()
	{
		return getHeader("Bcc");
	}

	/**
	 * Only the parsed forms are dropped; the JSON strings remain, so the getters rebuild the
	 * objects, and the name already held in label is kept.
	 */
	public void clearCache()
	{
		gmailLabel = null;
		message  = null;
		headers  = null;
	}

	@Override
	public ResourceItem copy()
	{
		return cloneEntry();
	}

	@Override
	public FileAttributes copyAttributes()
	{
		return cloneEntry();
	}

	@Override
	public Object copyObject()
	{
		return cloneEntry();
	}
}
