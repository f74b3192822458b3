/*
 * Mail restore option holding attachment names in insertion order, with duplicates dropped.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ListUtil;

import java.util.LinkedList;
import java.util.List;

public class AttachmentOption extends MailRestoreOption{
  private List attachments = new LinkedList();
  public void addAttachment(String attachment){
    // contains uses equals, so an equal string is not added twice; one null can be stored.
    if(!this.attachments.contains(attachment)){
      this.attachments.add(attachment);
    }
  }
  public List getAttachments(){
    // Returns the live list, so callers' changes bypass the duplicate check.
    return attachments;
  }
  
  @Override
  public String toString(){
    return "attachments=" + ListUtil.join(this.attachments);
  }
}
