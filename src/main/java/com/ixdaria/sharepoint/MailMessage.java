/*
 * Serializable mail message record, read through getters only, with no setters or constructor
 * here. It answers Schedulable's isScheduled from its recurrence alone. Boolean flags such as
 * draft, read and deleted read false when never set, and object fields read null.
 */
package com.ixdaria.sharepoint;

import java.util.Date;
import java.util.List;

/**
 * Mail Message.
 * 
 * 
 */
public class MailMessage implements Schedulable
{
  private List attachments;

  /**
   * ContentBody.isGraphHtml calls equals on contentType and contains on contentUrl, so both must
   * be set before it is called.
   */
  private ContentBody body;

  private String id;

  private List categories;

  private RecurrenceRuleHolder scheduleWindow;

  private boolean draft;

  private String webLink;

  private Priority2 importance;

  private boolean hasAttachments;

  private boolean read;

  private boolean deleted;

  private Date createdDateTime;

  private String changeKey;

  private Date lastModifiedDateTime;

  private RecurrenceRuleHolder sender;

  private Date receivedDateTime;

  private String conversationId;

  private List toRecipients;

  private ReplicateMarker recurrence;

  private List tags;

  public List getAttachments()
  {
    return this.attachments;
  }

  public ContentBody getBody()
  {
    return this.body;
  }

  public String getId()
  {
    return this.id;
  }

  public List getCategories()
  {
    return this.categories;
  }

  public RecurrenceRuleHolder getScheduleWindow()
  {
    return this.scheduleWindow;
  }

  public boolean isDraft()
  {
    return this.draft;
  }

  public String getWebLink()
  {
    return this.webLink;
  }

  public Priority2 getImportance()
  {
    return this.importance;
  }

  /**
   * Returns the stored flag; it is not computed from the attachments list.
   */
  public boolean hasAttachments()
  {
    return this.hasAttachments;
  }

  public boolean isRead()
  {
    return this.read;
  }
  
  public boolean isDeleted()
  {
    return this.deleted;
  }

  public Date getCreatedDateTime()
  {
    return this.createdDateTime;
  }

  public String getChangeKey()
  {
    return this.changeKey;
  }

  public Date getLastModifiedDateTime()
  {
    return this.lastModifiedDateTime;
  }

  public RecurrenceRuleHolder getSender()
  {
    return this.sender;
  }

  public Date getReceivedDateTime()
  {
    return this.receivedDateTime;
  }

  public String getConversationId()
  {
    return this.conversationId;
  }

  public List getToRecipients()
  {
    return this.toRecipients;
  }

  public ReplicateMarker getRecurrence()
  {
    return this.recurrence;
  }

  public List getTags()
  {
    return this.tags;
  }

  @Override
  public boolean isScheduled()
  {
    // Only recurrence counts. scheduleWindow, though it is a RecurrenceRuleHolder, has no effect
    // on the result.
    return getRecurrence() != null;
  }

}
