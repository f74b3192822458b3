package com.ixdaria.afc.microsoft;

/**
 * Mailbox node carrying the mailbox type, user, id and content class
 */
public class ExMessageNodes$ExMessageNode extends ExMessageNodes$ExNode implements Comparable {
  private String user;
  private String id;
  private String contentClass;

  /**
   * fullName is kept as the user, not as the path; path becomes the node path.
   */
  public ExMessageNodes$ExMessageNode(ExMessageNodes queue, String domain, String fullName, String type, String path,
                boolean dir, String id, String contentClass) {
    super(queue, domain, path, type, dir);
    this.id = id;
    this.contentClass = contentClass;
    this.user = fullName;
    }

  public String getUser(){
    return user;
  }

    public String getId() {
        return id;
    }

    public String getContentClass() {
        return contentClass;
    }

    /**
     * Type tests rely on the exact strings returned by the manager's getMailboxType.
     */
    public boolean isInbox() {
        return "INBOX".equals(getType());
    }

    public boolean isOutbox() {
        return "OUTBOX".equals(getType());
    }

    public boolean isJournal() {
        return "JOURNAL".equals(getType());
    }

    public boolean isTasks() {
        return "TASKS".equals(getType());
    }

    public boolean isSentItem() {
        return "SENT_ITEMS".equals(getType());
    }

    public boolean isCalendar() {
        return "CALENDAR".equals(getType());
    }

    public boolean isContact(){
        return "CONTACTS".equals(getType());
    }

    public boolean isDeletedItem(){
        return "DELETED_ITEMS".equals(getType());
    }

    public boolean isDraft(){
        return "DRAFTS".equals(getType());
    }

    public boolean isNote(){
        return "NOTES".equals(getType());
    }

    public boolean isJunkMailbox(){
        return "JUNK".equals(getType());
    }

    /**
     * The path stands for the node in text, so lists print as paths.
     */
    public String toString(){
      return getPath();
    }

  /**
   * Compares this object with the specified object for order.  Returns a
   * negative integer, zero, or a positive integer as this object is less
   * than, equal to, or greater than the specified object according to path.
   *
   * @param o object to compare with
   * @return a negative integer, zero, or a positive integer as this object
   * is less than, equal to, or greater than the specified object; zero if o is null.
   */
    public int compareTo(Object o) {
      // A null argument counts as equal rather than throwing; any non-ExMessageNode argument
      // throws ClassCastException.
      if(o == null) return 0;
      ExMessageNodes$ExMessageNode id = (ExMessageNodes$ExMessageNode)o;
      // Ordering is plain String order of paths and is case-sensitive.
      return getPath().compareTo(id.getPath());
    }

}
