/*
 * Extends the message node with the header fields of one mail item: subject, sender, recipient,
 * received and sent dates, and an attachment flag. All of these are set once in the constructor
 * and only read afterwards.
 */
package com.ixdaria.afc.microsoft;

/**
 * This class represents a message node from the search
 * queue.
 *
 */
public class ExMessageNodes$ExMessageMailNode extends ExMessageNodes$ExMessageNode {
  private String subject;
  private String from;
  private String to;
  private String receivedDate;
  private String sentDate;
  private boolean hasAtt;

  public ExMessageNodes$ExMessageMailNode(ExMessageNodes queue, String domain, String fullName, String type,
                    String path, boolean dir, String id, String contentClass, String subject,
                    String from, String receivedDate, String sendDate,
                    String to, boolean hasAtt) {
    // The argument order differs from the field order: receivedDate comes before sendDate, and to
    // comes after both dates. The sendDate parameter is stored in sentDate.
    super(queue, domain, fullName, type, path, dir, id, contentClass);
    this.subject = subject;
    this.from = from;
    this.to = to;
    this.receivedDate = receivedDate;
    this.sentDate = sendDate;
    this.hasAtt = hasAtt;
  }

  public String getSubject() {
    return subject;
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

  public String getReceivedDate() {
    return receivedDate;
  }

  public String getSentDate() {
    return sentDate;
  }

  /**
   * Returns the attachment flag exactly as the caller supplied it; nothing here inspects the
   * message.
   */
  public boolean HasAtt() {
    return hasAtt;
  }
}
