/*
 * Renders backed-up chat messages as HTML through an abstract write sink that subclasses direct to
 * a buffer or to page files. writeMessage checks the entry type, then parseMessage rebuilds the
 * API Message. The message JSON comes from the subject field, the sender display name from the
 * from field, and reactions from the CCs field. parseMessage also records the message in a
 * temporary table. writeMessageContainer then emits the container, avatar, header and body in that
 * order. Quotes are resolved only against messages this same writer parsed earlier, and close
 * drops the table.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatUtil;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.chat.v1.model.Annotation;
import com.google.api.services.chat.v1.model.AttachedGif;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.AttachmentDataRef;
import com.google.api.services.chat.v1.model.DeletionMetadata;
import com.google.api.services.chat.v1.model.DriveDataRef;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.QuotedMessageMetadata;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.SpaceEvent;
import com.google.api.services.chat.v1.model.User;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public abstract class ChatHtmlWriter implements ChatAttributeSource, AutoCloseable
{
	/**
	 * Fixed from the runtime class; they choose between the buffer-style and page-style branches
	 * for attachments, gifs and quote links.
	 */
	protected final boolean isStringWriter;
	protected final boolean isPagedWriter;
	
	protected final String currentUserName;
	/**
	 * Holds every message parsed by this writer so later messages can quote it; owned by this
	 * writer and dropped in close.
	 */
	protected final TemporaryTable<WrittenMessage> writtenMessages;
	/**
	 * Stored in each WrittenMessage and read back as its page. The base class never changes it, so
	 * it stays 0 unless the paged subclass advances it.
	 */
	protected       int                            messageIndex;
	/**
	 * Advanced only after a message is fully rendered; the paged subclass resets it when a page
	 * fills.
	 */
	protected       int                            messageCount;
	
	protected String pendingText;
	
	ChatHtmlWriter(String currentUserName, TemporaryTableManager tableManager)
	{
		super();
		
		// instanceof works here because the object's runtime class is already fixed while the
		// superclass constructor runs.
		isStringWriter = this instanceof StringChatHtmlWriter;
		isPagedWriter = this instanceof PagedChatHtmlWriter;
		
		messageIndex = 0;
		messageCount = 0;
		
		pendingText = null;
		
		this.currentUserName = currentUserName;
		// A fresh table per writer instance, so quote lookups never see messages from another
		// writer.
		writtenMessages = tableManager.createTable(WrittenMessage.class);
	}
	
	public void writeMessage(BackupFile bfMsg)
			throws IOException
	{
		// Null entries and entries whose ext type is not CHAT_MESSAGE are rejected before anything
		// is parsed or written.
		if (bfMsg == null || !"CHAT_MESSAGE".equals(bfMsg.getExtType()))
		{
			throw new IllegalArgumentException("[ChatHtmlWriter.writeMessage] Invalid bfMsg: " + bfMsg);
		}
		
		try
		{
			if (false)
			{
				throw (SQLException) null; // keeps the SQLException handler below compilable
			}
			
			Message msg = parseMessage(bfMsg);
			
			writeMessageContainer(msg);
			messageCount++;
		}
		catch (SQLException e)
		{
			// Keeps the SQLException as the cause, so callers only handle IOException.
			throw new IOException(e.toString(), e);
		}
	}
	
	protected Message parseMessage(BackupFile bfMsg)
	{
		Message msg = GoogleApiUtil.parseJsonObject(bfMsg.getExMailSubject(), Message.class);
		
		User sender = msg.getSender();
		
		if (sender != null)
		{
			// The display name from the entry's from field replaces whatever the stored sender
			// JSON held.
			sender.setDisplayName(bfMsg.getExMailFrom());
		}
		
		String sExMailCCs = bfMsg.getExMailCCs();
		
		if (sExMailCCs != null && !sExMailCCs.isEmpty())
		{
			// Reactions live apart from the message JSON and are attached under the custom key
			// read back by collectReactions; with no CCs value the key is absent and no reactions
			// are shown.
			msg.set("reactions", GoogleApiUtil.parseJsonArray(sExMailCCs, Reaction.class));
		}
		
		WrittenMessage writtenMsg = new WrittenMessage(msg, messageIndex);
		
		// Inserted before any rendering, so a later quote can find this message even if writing it
		// fails; StringChatHtmlWriter.appendMessage relies on this to register messages without
		// output.
		writtenMessages.insert(writtenMsg);
		
		return msg;
	}
	
	private void writeMessageContainer(Message msg)
	{
		User sender = msg.getSender();
		
		String senderId = sender != null ? ChatUtil.getUserId(sender.getName()) : null;
		// The sender id compared with currentUserName picks the from-me or from-other class and
		// decides whether an avatar and sender name are drawn.
		boolean isFromMe = StringUtil.isEqual(currentUserName, senderId);
		
		write("<div class='message-container ");
		write(isFromMe ? "from-me" : "from-other");
		// This id is the anchor that writeQuoted targets with "#msg-" plus a quoted message's id.
		write("' id='msg-" + escapeAttribute(FileUtil.getName(msg.getName())));
		write("'>");
		
		if (!isFromMe)
		{
			if (msg.getDeleteTime() != null)
			{
				writeDefaultUserIcon(); // No sender avatar for a deleted message
			}
			else
			{
				writeUserIcon(sender != null ? sender.getDisplayName() : null); // Letters from the sender's name serve as avatar
			}
		}
		
		writeMessageContent(msg, isFromMe);
		
		write("</div>");
	}
	
	private void writeMessageContent(Message msg, boolean isFromMe)
	{
		write("<div class='message-content'>");
		
		String editTime = msg.getLastUpdateTime();
		User sentByUser = msg.getSender();
		
		if (!isFromMe && sentByUser != null)
		{
			writeSentBy(sentByUser.getDisplayName());
		}
		
		// Deletion wins over editing: a message with both a delete time and an update time is
		// marked "deleted", and only then is a display time passed to writeSentAt.
		String state = null;
		String deleteTime = msg.getDeleteTime();
		
		if (deleteTime != null)
		{
			state = "deleted";
		}
		else if (editTime != null && !editTime.isEmpty())
		{
			state = "edited";
		}
		
		writeSentAt(msg.getCreateTime(), deleteTime, state);
		
		writeMessageBody(msg);
		
		write("</div>");
	}
	
	private void writeMessageBody(Message msg)
	{
		DeletionMetadata deletionMetadata = msg.getDeletionMetadata();
		
		// A deleted message shows only this bubble; quote, text, attachments, gifs and reactions
		// are all skipped. For example, a type SPACE_OWNER renders as "Message deleted by space
		// owner".
		if (deletionMetadata != null)
		{
			write("<div class='text-bubble general-bubble deleted-bubble'>");
			write("Message deleted");
			String deletionType = deletionMetadata.getDeletionType();
			if (deletionType != null && !deletionType.isEmpty())
			{
				write(" by " + escapeHtml(deletionType.replace('_', ' ').toLowerCase()));
			}
			write("</div>");
			
			return;
		}
		
		QuotedMessageMetadata quotedMessageMetadata = msg.getQuotedMessageMetadata();
		
		if (quotedMessageMetadata != null)
		{
			String quotedMessageId = FileUtil.getName(quotedMessageMetadata.getName());
			// The quote is rendered only if the quoted message was parsed earlier by this writer;
			// otherwise it is silently left out.
			WrittenMessage writtenMsg = writtenMessages.find(WrittenMessage.createWithId(quotedMessageId));
			
			if (writtenMsg != null)
			{
				writeQuoted(writtenMsg);
			}
		}
		
		String text = msg.getText();
		
		if (text != null && !text.isEmpty())
		{
			write("<div class='text-bubble general-bubble'>");
			writeFormattedText(msg);
			write("</div>");
		}
		
		List<Attachment> attachments = msg.getAttachment();
		
		if (attachments != null)
		{
			for (Attachment attachment : attachments)
			{
				writeAttachment(attachment);
			}
		}
		
		List<AttachedGif> attachedGifs = msg.getAttachedGifs();
		
		if (attachedGifs != null)
		{
			for (AttachedGif attachedGif : attachedGifs)
			{
				String gifUri = attachedGif.getUri();
				
				write("<div class='gif-bubble general-bubble'");
				
				// Only page output gets a click-to-open handler; buffer output shows the gif image
				// alone.
				if (isPagedWriter)
				{
					write(" onclick='window.open(\"" + escapeScriptAttribute(gifUri) + "\", \"_blank\")'");
				}
				
				write(">");
				write("<img src='" + escapeAttribute(gifUri) + "' alt='gif'>");
				write("</div>");
			}
		}
		
		Map<String, List<String>> reactions = collectReactions(msg);
		
		// One bubble per emoji, showing the emoji and its reaction count, with the reacting users'
		// names joined by ", " in an attribute; emoji order follows the HashMap and is not fixed.
		if (reactions != null && !reactions.isEmpty())
		{
			write("<div class='reactions-bubble'>");
			
			for (Map.Entry<String, List<String>> reactionsEntry : reactions.entrySet())
			{
				String emojiUnicode = reactionsEntry.getKey();
				List<String> reactedUserDisplayNames = reactionsEntry.getValue();
				String reactedUsers = String.join(", ", reactedUserDisplayNames);
				
				write("<div class='reaction-bubble' reacted-users='" + escapeAttribute(reactedUsers) + "'>");
				write(escapeHtml(emojiUnicode) + " " + reactedUserDisplayNames.size());
				write("</div>");
			}
			
			write("</div>");
		}
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, List<String>> collectReactions(Message msg)
	{
		List<Reaction> reactions;
		
		try
		{
			// The unchecked cast only fails if the stored value is not a List; that case, like a
			// missing key, yields null and no reactions bubble.
			reactions = (List<Reaction>) msg.get("reactions");
		}
		catch (ClassCastException e)
		{
			return null; // Invalid data
		}
		if (reactions == null)
		{
			return null;
		}
		
		Map<String, List<String>> output = new HashMap<>();
		
		for (Reaction reaction : reactions)
		{
			// Reactions without a unicode emoji or without a user display name are dropped from
			// the tally.
			String emojiUnicode = reaction.getEmoji().getUnicode();
			
			if (emojiUnicode == null || emojiUnicode.isEmpty())
			{
				continue;
			}
			
			User user = reaction.getUser();
			String userDisplayName = user != null ? user.getDisplayName() : null;
			
			if (userDisplayName == null || userDisplayName.isEmpty())
			{
				continue;
			}
			
			// Groups names per emoji: two reactions with the same emoji from users X and Y give
			// one entry with [X, Y], shown as that emoji followed by 2.
			output.computeIfAbsent(emojiUnicode, ((key) -> new ArrayList<>()))
					.add(userDisplayName);
		}
		
		return output;
	}
	
	private void writeQuoted(WrittenMessage writtenMsg)
	{
		// Page output links across files, e.g. "page-3.html#msg-abc", while buffer output links
		// within the same document as "#msg-abc".
		String target = ((isPagedWriter) ? "page-" + writtenMsg.getPage() + ".html" : "") + "#msg-" + writtenMsg.getId();
		// The target is escaped for a JS string first, then for the single-quoted attribute,
		// because the browser undoes the attribute escaping before running the script.
		String onclick = "location.href = '" + StringEscapeUtils.escapeEcmaScript(target) + "'";
		write("<div class='quoted'");
		write(" onclick='" + escapeAttribute(onclick) + "'");
		write(">");
		writeQuotedBubble(writtenMsg);
		write("</div>");
	}
	
	private void writeQuotedBubble(WrittenMessage writtenMsg)
	{
		write("<div class='quoted-bubble'>");
		
		boolean isFromMe = StringUtil.isEqual(currentUserName, writtenMsg.getSenderId());
		// The current user's own messages are labelled "You" and get no avatar in the quote
		// header.
		String sentByUserName = isFromMe ? "You" : writtenMsg.getSenderDisplayName();
		
		write("<div class='quoted-header'>");
		
		if (!isFromMe)
		{
			writeUserIcon(sentByUserName);
		}
		
		writeSentBy(sentByUserName);
		
		write("</div>");
		
		write("<div class='quoted-text'>");
		
		String text = writtenMsg.getText();
		String altText = writtenMsg.getAltText();
		
		if (text != null && !text.isEmpty())
		{
			// Long quotes are cut: a 250-character text becomes its first 200 characters plus
			// "...".
			if (text.length() > 200)
			{
				text = text.substring(0, 200) + "...";
			}
			
			writeEscapedText(text);
		}
		else if (altText != null && !altText.isEmpty())
		{
			// Without stored text, the alt text is written instead
			write("<i>" + escapeHtml(altText) + "</i>");
		}
		
		write("</div>");
		
		write("</div>");
	}
	
	private void writeAttachment(Attachment attachment)
	{
		String outputString = null;
		
		String contentType = attachment.getContentType();
		String contentName = attachment.getContentName();
		
		AttachmentDataRef attachmentDataRef = attachment.getAttachmentDataRef();
		DriveDataRef driveDataRef = attachment.getDriveDataRef();
		
		String driveFileViewUrl = "";
		
		if (driveDataRef != null)
		{
			String driveFileId = driveDataRef.getDriveFileId();
			// A folder content type picks the folders path and anything else the file path; the
			// URL stays empty when there is no Drive reference.
			driveFileViewUrl = "https://drive.google.com/" + (("application/vnd.google-apps.folder".equals(contentType)) ? "drive/folders/" : "file/d/") + driveFileId;
		}
		
		// In buffer output every attachment becomes a quickDownload link. The link passes whether
		// it is a Drive item, the Drive file id or attachment resource name, the display name and
		// the Drive view URL.
		if (isStringWriter)
		{
			boolean isDriveRef = driveDataRef != null;
			String url = "javascript:quickDownload(" +
					isDriveRef +
					", '" + escapeScriptAttribute(isDriveRef ? driveDataRef.getDriveFileId() : attachmentDataRef.getResourceName()) +
					"', '" + escapeScriptAttribute(contentName) +
					"', '" + escapeScriptAttribute(driveFileViewUrl) +
					"')";
			String textUrl = "<a href=\"" + url + "\">" + escapeHtml(contentName) + "</a>";
			outputString = textUrl;
		}
		else if (isPagedWriter)
		{
			if (attachmentDataRef != null)
			{
				// Uploaded attachments without a content type are skipped in page output.
				if (contentType == null)
				{
					return;
				}
				
				String resourceName = attachmentDataRef.getResourceName();
				// Relative to the page file, under a folder per resource name.
				String fileUrl = "Shared Media/" + resourceName + "/" + contentName;
				
				// A type like "image/png" splits into "image" and "png", which selects inline
				// rendering; unlisted subtypes fall through to the plain link below.
				String[] contentTypeParts = contentType.split("/");
				String type = contentTypeParts[0];
				String subtype = contentTypeParts[1];
				
				if ("image".equals(type))
				{
					if ("jpeg".equals(subtype) ||
							"png".equals(subtype) ||
							"gif".equals(subtype) ||
							"webp".equals(subtype))
					{
						outputString = "<img src='" + escapeAttribute(fileUrl) + "' loading='lazy' " +
								"alt='" + escapeAttribute(contentName) + "' " +
								"onclick='window.open(\"" + escapeScriptAttribute(fileUrl) + "\", \"_blank\")'" +
								">";
					}
				}
				else if ("audio".equals(type))
				{
					if ("mpeg".equals(subtype) ||
							"wav".equals(subtype) ||
							"ogg".equals(subtype) ||
							"mp3".equals(subtype))
					{
						outputString = "<audio controls " +
								" preload='none'>" +
								"<source src='" + escapeAttribute(fileUrl) + "' " +
								"type='" + escapeAttribute(contentType) + "'>" +
								"</audio>";
					}
				}
				else if ("video".equals(type))
				{
					if ("mp4".equals(subtype) ||
							"webm".equals(subtype) ||
							"ogg".equals(subtype))
					{
						outputString = "<video controls " +
								" preload='none'>" +
								"<source src='" + escapeAttribute(fileUrl) + "' " +
								"type='" + escapeAttribute(contentType) + "'>" +
								"</video>";
					}
				}
				
				// Any media not embedded above becomes an openMediaFile link keyed by the resource
				// name.
				if (outputString == null)
				{
					String url = "javascript:openMediaFile('" +
							escapeScriptAttribute(resourceName) +
							"')";
					String textUrl = "<a href=\"" + url + "\">" + escapeHtml(contentName) + "</a>";
					outputString = textUrl;
				}
			}
			else if (driveDataRef != null)
			{
				// Drive attachments in page output open through openDriveFile with the file id and
				// view URL.
				String url = "javascript:openDriveFile('" +
						escapeScriptAttribute(driveDataRef.getDriveFileId()) +
						"','" + escapeScriptAttribute(driveFileViewUrl) +
						"')";
				String textUrl = "<a href=\"" + url + "\">" + escapeHtml(contentName) + "</a>";
				outputString = textUrl;
			}
		}
		
		// Nothing is written when no branch produced markup, e.g. a page-output attachment with
		// neither an upload nor a Drive reference.
		if (outputString == null)
		{
			return;
		}
		
		write("<div class='attachment-bubble general-bubble'>");
		write(outputString);
		write("</div>");
	}
	
	private void writeUserIcon(String name)
	{
		String initials;
		
		if (name == null || name.trim().isEmpty())
		{
			initials = "?";
		}
		else
		{
			// Several words give the first letter of the first and last words, e.g. "mary ann
			// smith" gives "MS"; a single word gives its first two characters, "bo" gives "BO",
			// "x" gives "X".
			String[] parts = name.trim().split("\\s+");
			
			if (parts.length > 1)
			{
				initials = (parts[0].charAt(0) + parts[parts.length - 1].substring(0, 1))
						.toUpperCase();
			}
			else
			{
				initials = name.substring(0, Math.min(2, name.length()))
						.toUpperCase();
			}
		}
		
		int colorLightness = 45;
		// The hue comes from the name's hashCode modulo 360, so the same name always gets the same
		// color at 70% saturation and 45% lightness; a null or empty name uses a fixed blue.
		String bgColor = name == null || name.isEmpty() ? "#4c8df6" : String.format("hsl(%d, %d%%, %d%%)", Math.abs(name.hashCode()) % 360, 70, colorLightness);
		String textColor = "#ffffff";
		
		write("<div class='user-icon pull-left'>");
		write("<div class='avatar' style='background:" + bgColor + ";color:" + textColor + "'>" + escapeHtml(initials) + "</div>");
		write("</div>");
	}
	
	private void writeDefaultUserIcon()
	{
		// Placeholder avatar drawn as svg
		write("<div class='user-icon pull-left'>");
		write("<svg xmlns='http://www.w3.org/2000/svg' width='36' height='36' viewBox='0 0 32 32'>");
		write("<circle cx='16' cy='16' r='16' fill='#e0e0e0'></circle>"); // centered circle filling the 32x32 view box
		write("<path d='M13.396 17.394q-.72 0-1.2-.537a1.47 1.47 0 0 1-.374-1.246l.42-3.148a3.86 3.86 0 0 1 1.363-2.48Q14.76 9 16.307 9t2.702.984a3.86 3.86 0 0 1 1.364 2.479l.42 3.148q.105.708-.375 1.246a1.54 1.54 0 0 1-1.199.537zm-.027-1.573h5.877l-.422-3.128a2.35 2.35 0 0 0-.85-1.516 2.52 2.52 0 0 0-1.667-.603q-.944 0-1.664.598-.72.597-.854 1.527z' fill='#666666'></path>");
		write("<path fill-rule='evenodd' d='m9.31 22.642-.655-.526A67 67 0 0 1 8 21.591l.002-.003.004-.004.01-.012a2 2 0 0 1 .129-.144c.084-.09.205-.21.364-.351a8.2 8.2 0 0 1 1.443-1.006c1.302-.723 3.278-1.417 6.048-1.417s4.746.694 6.048 1.417a8.2 8.2 0 0 1 1.443 1.006 6 6 0 0 1 .464.46l.03.035.009.012.004.004.001.002.001.001-.655.525-.655.526.002.001.001.002v.001l-.007-.01-.052-.056a4 4 0 0 0-.254-.244 6.5 6.5 0 0 0-1.148-.797c-1.06-.59-2.756-1.207-5.232-1.207s-4.173.618-5.232 1.206c-.533.296-.91.588-1.148.798a4 4 0 0 0-.306.3l-.008.01.002-.003z' fill='#666666' clip-rule='evenodd'></path>");
		write("</svg>");
		write("</div>");
	}
	
	private void writeSentBy(String name)
	{
		// Nothing is written for a null or empty name, so the quote header and message header then
		// carry no name line.
		if (name != null && !name.isEmpty())
		{
			write("<div class='sent-by'>");
			write(escapeHtml(name));
			write("</div>");
		}
	}
	
	private void writeSentAt(String createTime, String displayTime, String state)
	{
		// Without a create time no timestamp element is written at all; the raw times go into
		// attributes and the element itself is empty.
		if (createTime != null && !createTime.isEmpty())
		{
			write("<div class='sent-at' msg-create-time='" + escapeAttribute(createTime) + "'");
			
			if (displayTime != null && !displayTime.isEmpty())
			{
				write(" msg-display-time='" + escapeAttribute(displayTime) + "'");
			}
			if (state != null && !state.isEmpty())
			{
				// Not escaped, as writeMessageContent passes only "deleted", "edited" or null.
				write(" msg-state='" + state + "'");
			}
			
			write("></div>");
		}
	}
	
	/**
	 * Accepts only CHAT_SPECIAL_EVENT entries and parses their subject JSON as a SpaceEvent; the
	 * paged subclass overrides this to extend the current page's time range.
	 */
	public void writeSpecialEvent(BackupFile bfEvent)
	{
		if (bfEvent == null || !"CHAT_SPECIAL_EVENT".equals(bfEvent.getExtType()))
		{
			throw new IllegalArgumentException("[ChatHtmlWriter.writeMessage] Invalid bfEvent: " + bfEvent);
		}
		
		SpaceEvent spaceEvent = GoogleApiUtil.parseJsonObject(bfEvent.getExMailSubject(), SpaceEvent.class);
	}
	
	private void writeChar(char ch)
	{
		write(String.valueOf(ch));
	}
	
	/**
	 * Escapes one character for formatted text; the apostrophe becomes &#39; here, while
	 * writeEscapedText uses &apos;.
	 */
	private void writeEscapedChar(char ch)
	{
		switch (ch)
		{
			case '<':
				write("&lt;");
				break;
			case '>':
				write("&gt;");
				break;
			case '&':
				write("&amp;");
				break;
			case '"':
				write("&quot;");
				break;
			case '\'':
				write("&#39;");
				break;
			default:
				writeChar(ch);
				break;
		}
	}
	
	/**
	 * Every byte of output passes through this sink in call order, so the HTML nesting depends on
	 * the call sequence above.
	 */
	protected abstract void write(String s);
	
	@Override
	public void close()
	{
		// Drops the message table; quote lookups are not possible after this.
		writtenMessages.drop();
	}
	
	/**
	 * Walks the plain text and the markup-bearing formatted text in parallel. When characters
	 * match they are content, escaped, and both indexes advance. When they differ, the formatted
	 * character is markup, turned into tags, and only the formatted index advances. Example: text
	 * "hi there" with formatted "hi *there*" gives "hi <b>there</b>".
	 */
	private void writeFormattedText(Message msg)
	{
		String text = msg.getText();
		String formattedText = msg.getFormattedText();
		
		// Without distinct formatting the plain path is used, which also turns newlines into <br>.
		if (formattedText == null || StringUtil.isEqual(formattedText, text))
		{
			writeEscapedText(text);
			return;
		}
		
		int textIndex = 0;
		int formattedTextIndex = 0;
		
		int accumulatedListItemCount = 0;
		boolean boldOpen = false;
		boolean italicOpen = false;
		boolean strikeOpen = false;
		boolean codeOpen = false;
		boolean listItemOpen = false;
		boolean unorderedListOpen = false;
		
		boolean linkBoldOpen = false;
		boolean linkItalicOpen = false;
		
		// Maps each annotation's start index in the plain text to its length, so an annotated span
		// is copied from the plain text when its markup is met.
		Map<Integer, Integer> ignoreStart = new HashMap<>();
		if (msg.getAnnotations() != null)
		{
			for (Annotation annotation : msg.getAnnotations())
			{
				ignoreStart.put(annotation.getStartIndex(), annotation.getLength());
			}
		}
		
		write("");
		
		for (; formattedTextIndex < formattedText.length(); formattedTextIndex++)
		{
			char ch = 0;
			// Once the plain text is used up, ch stays 0, so every remaining formatted character
			// is treated as markup, such as a closing '*' at the very end.
			if (textIndex < text.length())
			{
				ch = text.charAt(textIndex);
			}
			char formattedChar = formattedText.charAt(formattedTextIndex);
			
			if (ch == formattedChar)
			{
				// A newline ends an open list item, and the newline itself is still written.
				if (listItemOpen && formattedChar == '\n')
				{
					write("</li>");
					listItemOpen = false;
					accumulatedListItemCount--;
				}
				
				writeEscapedChar(ch);
				textIndex++;
				continue;
			}
			
			switch (formattedChar)
			{
				case '*':
					// A '*' followed by a space starts a list item; any other unmatched '*'
					// toggles bold.
					if (formattedTextIndex + 1 < formattedText.length() &&
							formattedText.charAt(formattedTextIndex + 1) == ' ')
					{
						if (!unorderedListOpen)
						{
							write("<ul class='unordered-list'>");
							write("<li>");
							unorderedListOpen = true;
						}
						else
						{
							write("<li>");
						}
						listItemOpen = true;
						accumulatedListItemCount++;
						formattedTextIndex++; // Move pointer pass the space
					}
					else
					{
						// Write <b> or </b>
						write(boldOpen ? "</b>" : "<b>");
						
						// Flag in open/close state
						boldOpen = !boldOpen;
					}
					break;
				case '_':
					// Write <i> or </i>
					write(italicOpen ? "</i>" : "<i>");
					
					// Flag in open/close state
					italicOpen = !italicOpen;
					break;
				case '~':
					// Write <s> or </s>
					write(strikeOpen ? "</s>" : "<s>");
					
					// Flag in open/close state
					strikeOpen = !strikeOpen;
					break;
				case '`':
					// Three backticks are consumed as a single toggle, and a single backtick
					// toggles code too.
					if (formattedTextIndex + 2 < formattedText.length() &&
							formattedText.charAt(formattedTextIndex + 1) == '`' &&
							formattedText.charAt(formattedTextIndex + 2) == '`')
					{
						// Move pointer pass "```" to the content
						formattedTextIndex = formattedTextIndex + 2;
					}
					
					// Write <code> or </code>
					write(codeOpen ? "</code>" : "<code>");
					
					// Flag in open/close state
					codeOpen = !codeOpen;
					break;
				case '-':
					// Only "- " starts a list item; a lone unmatched '-' is dropped from the
					// output.
					if (formattedTextIndex + 1 < formattedText.length() &&
							formattedText.charAt(formattedTextIndex + 1) == ' ')
					{
						if (!unorderedListOpen)
						{
							write("<ul class='unordered-list'>");
							write("<li>");
							unorderedListOpen = true;
						}
						else
						{
							write("<li>");
						}
						listItemOpen = true;
						accumulatedListItemCount++;
						formattedTextIndex++; // Move pointer pass the space
					}
					break;
				case '<':
					// Annotated ranges are written from the plain text, their markup in the formatted text is skipped
					Integer endIndex = ignoreStart.remove(textIndex);
					// remove lets each annotation fire once. For example, start 5 and length 4
					// copy four plain-text characters from index 5, then the formatted index skips
					// to the closing '>'.
					if (endIndex != null)
					{
						for (; endIndex > 0; endIndex--)
						{
							writeEscapedChar(text.charAt(textIndex++));
						}
						while (formattedText.charAt(formattedTextIndex) != '>')
						{
							formattedTextIndex++;
						}
						break;
					}
					
					// Any other '<' is read as a link of the form "<url|label>": the URL runs to
					// '|' and the label to '>'.
					StringBuilder linkUrl = new StringBuilder();
					for (formattedTextIndex = formattedTextIndex + 1;
							formattedText.charAt(formattedTextIndex) != '|';
							formattedTextIndex++)
					{
						linkUrl.append(formattedText.charAt(formattedTextIndex));
					}
					write("<a href=\"javascript:openUrl('");
					write(escapeScriptAttribute(linkUrl.toString()));
					write("')\">");
					for (formattedTextIndex++;
							formattedText.charAt(formattedTextIndex) != '>';
							formattedTextIndex++)
					{
						// Label characters matching the plain text are written. An unmatched '*'
						// or '_' toggles link-local bold or italic, and other unmatched characters
						// are dropped. Both are closed before </a>.
						if (textIndex < text.length() &&
								text.charAt(textIndex) == formattedText.charAt(formattedTextIndex))
						{
							writeEscapedChar(text.charAt(textIndex));
							textIndex++;
							continue;
						}
						
						char formattedLinkTagChar = formattedText.charAt(formattedTextIndex);
						switch (formattedLinkTagChar)
						{
							case '*':
								// Write <b> or </b>
								write(linkBoldOpen ? "</b>" : "<b>");
								
								// Flag in open/close state
								linkBoldOpen = !linkBoldOpen;
								break;
							case '_':
								// Write <i> or </i>
								write(linkItalicOpen ? "</i>" : "<i>");
								
								// Flag in open/close state
								linkItalicOpen = !linkItalicOpen;
								break;
						}
					}
					if (linkBoldOpen)
					{
						write("</b>");
						linkBoldOpen = false;
					}
					if (linkItalicOpen)
					{
						write("</i>");
						linkItalicOpen = false;
					}
					write("</a>");
					break;
			}
		}
		
		// Inline tags still open after the loop are closed in the fixed order b, i, s, code.
		if (boldOpen)
		{
			write("</b>");
		}
		if (italicOpen)
		{
			write("</i>");
		}
		if (strikeOpen)
		{
			write("</s>");
		}
		if (codeOpen)
		{
			write("</code>");
		}
		
		// Closes any list items still open, and the list itself only once the item count reaches
		// zero.
		while (listItemOpen && accumulatedListItemCount > 0)
		{
			write("</li>" + "\n");
			accumulatedListItemCount--;
		}
		
		if (accumulatedListItemCount == 0 && unorderedListOpen)
		{
			write("\n");
			write("</ul>");
		}
		
		write("\n");
	}
	
	private void writeEscapedText(String text)
	{
		write("");
		
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			
			switch (ch)
			{
				case '<':
					write("&lt;");
					break;
				case '>':
					write("&gt;");
					break;
				case '&':
					write("&amp;");
					break;
				case '"':
					write("&quot;");
					break;
				case '\'':
					// Apostrophes become &apos; and newlines become <br>, so multi-line text keeps
					// its line breaks.
					write("&apos;");
					break;
				case '\n':
					write("<br>");
					break;
				default:
					writeChar(ch);
					break;
			}
		}
		
		write("\n");
	}
	
	protected String escapeHtml(String text)
	{
		// @formatter:off
		return StringEscapeUtils.escapeHtml4(text);
		// @formatter:on
	}
	
	private String escapeAttribute(String text)
	{
		// The apostrophe is added because every attribute this writer emits is single-quoted.
		String escaped = escapeHtml(text);
		return escaped != null ? escaped.replace("'", "&#39;") : null;
	}
	
	private String escapeScriptAttribute(String text)
	{
		// Escapes for a JS string first, then for the attribute. For example, O'Neil becomes
		// O\'Neil and then O\&#39;Neil, which the browser turns back into O\'Neil before running
		// the script.
		return escapeAttribute(StringEscapeUtils.escapeEcmaScript(text));
	}

}
