/*
 * Represents either a Gmail label, as a directory entry, or a Gmail message, as a file entry, on
 * top of CloudEntry. Labels and messages are kept both as objects and as JSON text, so getLabel
 * and getMessage can reparse the text after clearCache drops the objects. Message headers are
 * parsed lazily into a case-insensitive map on the first getter call, with Received and Date
 * rewritten as epoch milliseconds. duplicate copies ids, flags, JSON and object references but not
 * the header map, and it backs copyEntry, copyAttribute and copyRow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePartHeader;

import jakarta.mail.internet.MailDateFormat;

import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class GmailMessageItem extends CloudEntry {
  /**
   * MailDateFormat extends SimpleDateFormat and cannot be shared across threads, so each thread
   * gets its own parser.
   */
  private static final ThreadLocal dateFormat = ThreadLocal.withInitial(MailDateFormat::new);

  private String labelJson = null;
  private String messageLinkId = null;

  private String messageJson = null;
  private ChangeType status = ChangeType.NORMAL;

  private Label label;
  private Message message;

  /**
   * Map contains header line values. This value is loaded on the first header lookup.
   */
  private Map headers = null;

  public GmailMessageItem() {
    super();
  }

  public GmailMessageItem(String id, FileType2 type, String displayName, String code) {
    this(id, type, -1, -1, displayName, code);
  }

  public GmailMessageItem(Label label, String name) {
    this(label.getId(), FileType2.DIRECTORY, -1, -1, name, "GMAIL_LABEL");
    this.label = label;
    this.labelJson = label.toString();
  }

  /**
   * lastModified and size fall back to -1 when Gmail omits internalDate or sizeEstimate. The
   * display name starts empty and is then replaced by applySubject.
   */
  public GmailMessageItem(Message message, String code) {
    this(message.getId(),
         FileType2.FILE,
         message.getInternalDate() == null ? -1 : message.getInternalDate(),
         message.getSizeEstimate() == null ? -1 : message.getSizeEstimate(),
         "",
         code);
    this.status = ChangeType.NORMAL;
    this.messageJson = message.toString();
    this.message = message;
    // applySubject reads the headers, so a payload with a malformed Received or Date header makes
    // this constructor throw.
    applySubject();

    // For the link code, the entry is flagged as linked and keeps the message id as its link id.
    if ("GMAIL_MESSAGE_LINK".equals(code)) {
      linked = true;
      messageLinkId = message.getId();
    }
  }

  /**
   * The header map is not copied; the copy parses its own on its first lookup.
   */
  private GmailMessageItem(GmailMessageItem file) {
    this(file.id, file.type, file.lastModified, file.size, file.displayName, file.code);

    this.linked = file.linked;
    this.messageLinkId = file.messageLinkId;
    this.messageJson = file.messageJson;
    this.labelJson = file.labelJson;

    this.label = file.label;
    this.message = file.message;
    this.status = file.status;
  }

  private GmailMessageItem(String id, FileType2 type, long lastModified, long size, String displayName, String code) {
    super(id, type, lastModified, size, -1, displayName, code);
    this.status = ChangeType.NORMAL;
  }

  private void applySubject() {
    if (message.getPayload() != null) {
      displayName = this.getSubject();
    }
    else {
      displayName = message.getId();
    }
  }

  private void loadHeaders(Message message) {
    // Key comparison ignores case, so a lookup for "Cc" finds a header sent as "CC". Because
    // headers is assigned before the payload checks, a throw below leaves a partly built map,
    // which getHeader then resets.
    headers = new TreeMap<>(StringUtil::compareIgnoreCase);
    if (message.getPayload() == null) {
      throw new NullPointerException("Payload is Null");
    }

    List<MessagePartHeader> msgHeaders = message.getPayload().getHeaders();

    if (msgHeaders == null) {
      throw new NullPointerException("Headers is Null");
    }

    boolean setReceived = false;

    for (MessagePartHeader header : msgHeaders) {
      String name = header.getName();
      String value = header.getValue();
      if ("Received".equalsIgnoreCase(name)) {
        // note: for Received field, only takes the first one
        if (!setReceived) {
          putParsedHeader("Received", value);
          setReceived = true;
        }
      }
      else if ("Date".equalsIgnoreCase(name)) {
        putParsedHeader("Date", value);
      }
      else {
        // A repeated header name replaces the earlier value, since the map keeps one value per
        // case-insensitive name.
        headers.put(name, value);
      }
    }
  }

  public String getMessageLinkId() {
    return messageLinkId;
  }

  /**
   * Parsed from labelJson only when no Label object is held.
   */
  public Label getLabel() {
    if (label == null) {
      label = (Label) CloudFactory.fromJson(labelJson, Label.class);
    }
    return label;
  }

  public Message getMessage() {
    if (message == null) {
      message = (Message) CloudFactory.fromJson(messageJson, Message.class);
    }
    return message;
  }

  public ChangeType getStatus() {
    return status;
  }

  public void setStatus(ChangeType status) {
    this.status = status;
  }

  public GmailMessageItem duplicate() {
    return new GmailMessageItem(this);
  }

  private void putParsedHeader(String key, String value) {
    // Date uses the text before the first semicolon, and Received uses the text after it. For
    // example, "from a by b; <time>" parses the part after the semicolon. A Received value with no
    // semicolon is rejected below.
    String[] parts = StringUtils.split(value, ";");
    if (parts.length > 1 || "Date".equalsIgnoreCase(key)) {
      String timestampStr = parts["Date".equalsIgnoreCase(key) ? 0 : 1].trim();
      try {
        long timestamp = ((MailDateFormat) dateFormat.get()).parse(timestampStr).getTime();
        // The stored header value becomes the parsed instant in epoch milliseconds as a decimal
        // string, and that string is what getDate and getReceived return.
        headers.put(key, String.valueOf(timestamp));
      }
      catch (ParseException ex) {
        throw new RuntimeException("Failed to parse date: " + timestampStr, ex);
      }
    }
    else {
      throw new RuntimeException("Invalid " + key + " header format: " + value);
    }
  }

  private String getHeader(String key) {
    // load headers if not already loaded
    if (headers == null) {
      try {
        loadHeaders(getMessage());
      }
      catch (RuntimeException ex) {
        // Resetting to null makes the next lookup retry the whole parse instead of reading a
        // partial map.
        headers = null;
        throw ex;
      }
      if (headers == null) {
        throw new NullPointerException("mMsgHeaders is Null");
      }
    }
    return (String) headers.get(key);
  }

  public String getSubject() {
    String subject = getHeader("Subject");
    // A missing or empty Subject is shown as "(No Subject)", which also becomes the display name
    // through applySubject.
    if (subject == null || subject.isEmpty()) {
      subject = "(No Subject)";
    }
    return subject;
  }

  public String getFrom() {
    return getHeader("From");
  }

  public String getTo() {
    return getHeader("To");
  }

  public String getReceived() {
    return getHeader("Received");
  }

  public String getDate() {
    return getHeader("Date");
  }

  public String getCc() {
    return getHeader("Cc");
  }

  public String getBcc() {
    return getHeader("Bcc");
  }

  /**
   * The JSON strings stay, so the next getLabel or getMessage rebuilds the object and the next
   * header lookup reparses the headers.
   */
  public void clearCache() {
    this.label = null;
    this.message = null;
    this.headers = null;
  }

  @Override
  public CloudEntry copyEntry() {
    return duplicate();
  }

  @Override
  public FileAttribute copyAttribute() {
    return duplicate();
  }

  @Override
  public Row copyRow() {
    return duplicate();
  }
}
