/*
 * Wraps a BackupFile with a parent link and a name so entries can form a tree. Every copy or clone
 * method returns a new FileNode, made through BackupFile's copy constructor, with the same parent
 * and name. formatParticipants is a separate static helper that turns a JSON array of chat members
 * into a display title.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileNode extends BackupFile
{
  protected FileNode parent = null;
  protected String name = null;
  
  public FileNode() {}
  
  public FileNode(BackupFile paramBackupFile)
  {
    super(paramBackupFile);
  }
  
  public FileNode copy() { return duplicate(); }
  
  public FileNode duplicate() {
    // The parent reference is shared, not copied, so every copy points at the same parent node.
    FileNode fn = new FileNode(this);
    fn.parent = this.parent;
    fn.name = this.name;
    return fn;
  }
  
  public FileNode getParent() { return this.parent; }
  
  public void setParent(FileNode node) { this.parent = node; }
  
  public String getName() { return this.name; }
  
  public void setName(String name) { this.name = name; }
  
  /**
   * participants must be the text of a JSON array of objects. Null or empty text gives "", and
   * malformed text fails in the JSONArray constructor.
   */
  public static String formatParticipants(String chatType, String participants, String topic, String currentUserUpn)
  {
    JSONArray participantsJson = null;
    
    if ((participants != null) && (!"".equals(participants)))
    {
      participantsJson = new JSONArray(participants);
    }
    
    if (participantsJson == null) return "";
    // In one-on-one chats, an empty member array gives currentUserUpn, and any member lacking a
    // principal name or display name gives "Unknown User". The first member other than the current
    // user gives their display name, and a list holding only the current user gives the last
    // display name seen. currentUserUpn must be non-null once a member is checked.
    if ("oneOnOne".equals(chatType))
    {
      String result = currentUserUpn;
      
      for (Iterator i = participantsJson.iterator(); i.hasNext();)
      {
        JSONObject member = (JSONObject)i.next();
        
        String memberUpn = member.optString("userPrincipalName", null);
        
        if ((memberUpn == null) || ("".equals(memberUpn))) return "Unknown User";
        
        String displayName = member.optString("displayName", null);
        
        if ((displayName == null) || ("".equals(displayName))) return "Unknown User";
        
        if (!currentUserUpn.equals(memberUpn)) {
          return displayName;
        }
        result = displayName;
      }
      return result;
    }
    else if (topic.isEmpty())
    {
      // When there is no topic, which must be non-null here, each other member contributes the
      // first space-separated word of their display name, joined with ", "; "Ann Lee" and "Bob
      // Ray" give "Ann, Bob". Members without a principal name or display name are skipped.
      StringBuilder displayNames = new StringBuilder();
      String sep = "";
      
      for (Iterator i = participantsJson.iterator(); i.hasNext();)
      {
        JSONObject member = (JSONObject)i.next();
        
        String memberUpn = member.optString("userPrincipalName", null);
        
        if ((memberUpn == null) || (currentUserUpn.equals(memberUpn)))
        {
          continue;
        }
        
        String displayName = member.optString("displayName", null);
        if (displayName == null) continue;
        String[] names = displayName.split(" ");
        if (names.length <= 0)
          continue;
        displayNames.append(sep).append(names[0]);
        sep = ", ";
      }
      
      return displayNames.toString();
    } else {
      // A non-empty topic is returned as it is.
      return topic;
    }
  }
  
  @Override
  public BackupFile duplicateBackupFile() {
    return duplicate();
  }
  
  @Override
  public BackupFile copyBackupFile() {
    return copy();
  }
  
  @Override
  public Object cloneObject()
  {
    return duplicate();
  }
  
  @Override
  public Object clone()
  {
    return copy();
  }
}
