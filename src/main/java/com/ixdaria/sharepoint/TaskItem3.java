/*
 * Serializable task record, read through getters only, with no setters or constructor here, so
 * unset object fields read null and complete reads false. Completion is held three ways: the
 * complete flag, completedDateTime and status. None of these is derived from another here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Task Item.
 * 
 * 
 */
public class TaskItem3 implements Serializable
{
  private ContentBody body;

  private List checklistItems;

  private TimeValueRef assignee;

  private Date createdDateTime;

  /**
   * startDate, reminderDate, dueDate and assignee use TimeValueRef, while createdDateTime and
   * completedDateTime are plain Dates.
   */
  private TimeValueRef startDate;

  private String title;

  private boolean complete;

  private Date completedDateTime;

  /**
   * This is a RecurrenceRule, unlike MailMessage, which holds a ReplicateMarker.
   */
  private RecurrenceRule recurrence;

  private TimeValueRef reminderDate;

  private TimeValueRef dueDate;

  private TaskStatus2 status;

  private String id;

  private List categories;

  public ContentBody getBody()
  {
    return this.body;
  }

  public List getChecklistItems()
  {
    return this.checklistItems;
  }

  public TimeValueRef getAssignee()
  {
    return this.assignee;
  }

  public Date getCreatedDateTime()
  {
    return this.createdDateTime;
  }

  public TimeValueRef getStartDate()
  {
    return this.startDate;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isComplete()
  {
    return this.complete;
  }

  public Date getCompletedDateTime()
  {
    return this.completedDateTime;
  }

  public RecurrenceRule getRecurrence()
  {
    return this.recurrence;
  }

  public TimeValueRef getReminderDate()
  {
    return this.reminderDate;
  }

  public TimeValueRef getDueDate()
  {
    return this.dueDate;
  }

  public TaskStatus2 getStatus()
  {
    return this.status;
  }

  public String getId()
  {
    return this.id;
  }

  public List getCategories()
  {
    return this.categories;
  }
}
