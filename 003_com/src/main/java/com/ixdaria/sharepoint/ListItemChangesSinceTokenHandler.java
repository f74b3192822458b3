/*
 * Parses a GetListItemChangesSinceToken response with a StAX reader and feeds it to a
 * SharePointEventBuffer as it reads: each row becomes a SharePointListItem passed to addItem, and
 * each Id element becomes a SharePointEvent passed to handleEvent. It also gathers the list and
 * web ids, the next page position and the change token. When the stream ends it builds a paged
 * ChangesSinceTokenAll or a differential ChangesSinceTokenDifferential, which getChanges returns,
 * and then calls open on the callback. On failure it calls commit if anything was handed over,
 * then wraps the error with the last row or event seen.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;

public class ListItemChangesSinceTokenHandler extends ContextLoader
{
  protected ChangesSinceToken changes;
  /**
   * Chooses which ChangesSinceToken subtype parse builds, and which last element a failure message
   * names.
   */
  protected boolean paged;
  protected SharePointEventBuffer callback;
  
  public ListItemChangesSinceTokenHandler(boolean paged, SharePointEventBuffer callback)
  {
    super(callback.getMode());
    this.paged = paged;
    this.callback = callback;
  }
  
  @Override
  @SneakyThrows
  protected void parse(InputStream stream)
  {
    // Counts rows and Id elements together; it goes into ChangesSinceTokenAll and decides whether
    // a failure calls commit.
    int count = 0;
    SharePointListItem lastItem = null;
    SharePointEvent lastEvent = null;
    String lastChangeToken = null;
    String listId = null;
    String webId = null;
    // Stays 0 unless a data element carries a non-empty p_ID in ListItemCollectionPositionNext.
    int nextPosition = 0;
    boolean moreChanges = false;
    try
    {
      if (stream != null)
      {
        XMLStreamReader reader = xmlFactory.createXMLStreamReader(new InputStreamReader(stream, "UTF-8"));
        try
        {
          // Skips ahead to the result element; the inner loop then reads to the end of the
          // document, so this outer loop ends as soon as the inner one returns.
          while (reader.hasNext() && reader.next() > 0) {
            if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getLocalName().equals("GetListItemChangesSinceTokenResult")))
            {
              while (reader.hasNext())
              {
                // Only start elements are examined; every other event just advances at the bottom
                // of the loop.
                String elementName = reader.isStartElement() ? reader.getLocalName() : null;
                if (elementName != null)
                {
                  if ("row".equals(elementName))
                  {
                    String idText = reader.getAttributeValue(null, "ows_ID");
                    if (idText == null) {
                      throw new SharePointException("Failed to get item id");
                    }
                    // A non-numeric id throws NumberFormatException, which the catch below wraps.
                    int itemId = Integer.parseInt(idText);
                    
                    String title = reader.getAttributeValue(null, "ows_Title");
                    
                    String objectTypeText = reader.getAttributeValue(null, "ows_FSObjType");
                    if (objectTypeText == null) {
                      throw new SharePointException("Failed to get object type for item id= \"" + itemId + "\"");
                    }
                    // Takes the second ;#-separated piece, e.g. a;#b gives b; a value without the
                    // separator throws ArrayIndexOutOfBoundsException, which the catch below
                    // wraps.
                    String objectType = objectTypeText.split(";#")[1];
                    
                    String modifiedText = reader.getAttributeValue(null, "ows_Modified");
                    if (modifiedText == null) {
                      throw new SharePointException("Failed to get modified time for item id= \"" + itemId + "\"");
                    }
                    IsoDateValue modified = new IsoDateValue(modifiedText);
                    
                    String guid = reader.getAttributeValue(null, "ows_GUID");
                    // Braced ids lose their braces and are lowercased, e.g. {AB-12} gives ab-12;
                    // other values are kept exactly as given.
                    if ((guid != null) && (guid.startsWith("{")) && (guid.endsWith("}"))) {
                      guid = guid.substring(1, guid.length() - 1).toLowerCase();
                    }
                    String fileRefText = reader.getAttributeValue(null, "ows_FileRef");
                    if (fileRefText == null) {
                      throw new SharePointException("Failed to get FileRef for item id= \"" + itemId + "\"");
                    }
                    // The second ;# piece gets a leading slash, so a;#b/c.txt gives /b/c.txt.
                    String fileRef = prependSlash(fileRefText.split(";#")[1]);
                    
                    String fileLeafRef = reader.getAttributeValue(null, "ows_FileLeafRef");
                    if (fileLeafRef != null) {
                      fileLeafRef = fileLeafRef.split(";#")[1];
                    }
                    String fileSize = reader.getAttributeValue(null, "ows_FileSizeDisplay");
                    
                    List attachments = new LinkedList();
                    String attachmentsText = reader.getAttributeValue(null, "ows_Attachments");
                    // A value of 0 means no attachments; otherwise each non-blank ;# piece becomes
                    // an attachment named by its last path segment, e.g. ;#/a/x.txt gives one
                    // attachment x.txt with path /a/x.txt.
                    if ((attachmentsText != null) && (!attachmentsText.equals("0")))
                    {
                      for (String attachmentPath : attachmentsText.split(";#"))
                      {
                        if (!attachmentPath.trim().equals(""))
                        {
                          Attachment2 attachment = new Attachment2();
                          attachment.setName(FilenameUtils.getName(attachmentPath));
                          attachment.setPath(attachmentPath);
                          attachments.add(attachment);
                        }
                      }
                    }
                    String htmlFileType = reader.getAttributeValue(null, "ows_HTML_x0020_File_x0020_Type");
                    
                    String modifiedBy = reader.getAttributeValue(null, "ows_Modified_x0020_By");
                    if (modifiedBy != null) {
                      try
                      {
                        // Keeps the text after the last |, e.g. a|b|c gives c; with no | present,
                        // lastIndexOf returns -1 and the whole value is kept.
                        modifiedBy = modifiedBy.substring(modifiedBy.lastIndexOf("|") + 1);
                      }
                      catch (Exception e)
                      {
                        throw new RuntimeException("[ListItemChangesSinceTokenHandler] Failed to parse modified by. Value=" + modifiedBy + ", reason=" + e.getMessage(), e);
                      }
                    }
                    String uiVersion = reader.getAttributeValue(null, "ows__UIVersionString");
                    
                    lastItem = new SharePointListItem(itemId, title, modified, guid, fileRef, fileLeafRef, fileSize, objectType, attachments, htmlFileType, modifiedBy, uiVersion);
                    callback.addItem(lastItem);
                    count++;
                  }
                  else if ("Id".equals(elementName))
                  {
                    String changeType = reader.getAttributeValue(null, "ChangeType");
                    
                    String afterListId = reader.getAttributeValue(null, "AfterListId");
                    
                    String afterItemId = reader.getAttributeValue(null, "AfterItemId");
                    
                    String uniqueId = reader.getAttributeValue(null, "UniqueId");
                    if ((uniqueId != null) && (uniqueId.startsWith("{")) && (uniqueId.endsWith("}"))) {
                      uniqueId = uniqueId.substring(1, uniqueId.length() - 1).toLowerCase();
                    }
                    // getElementText reads the element's text and leaves the reader on its end
                    // tag, which the next() at the bottom of the loop steps past.
                    String elementText = reader.getElementText();
                    // InvalidToken, or Restore with no item id, ends the parse with
                    // FullSyncRequiredException, which the catch rethrows unwrapped.
                    if (("InvalidToken".equals(changeType)) || (("Restore".equals(changeType)) && ((elementText == null) || (elementText.isEmpty())))) {
                      throw new FullSyncRequiredException("Full sync is required, ChangeType=" + changeType);
                    }
                    int itemId = Integer.parseInt(elementText);
                    
                    lastEvent = new SharePointEvent(itemId, uniqueId, changeType, afterListId, afterItemId);
                    callback.handleEvent(lastEvent);
                    count++;
                  }
                  else if ("data".equals(elementName))
                  {
                    String position = reader.getAttributeValue(null, "ListItemCollectionPositionNext");
                    if ((position != null) && (!position.isEmpty()))
                    {
                      // For example a=1&p_ID=42 yields 42; a missing or empty p_ID leaves the
                      // position unchanged.
                      String positionId = (String)parseQuery(position).get("p_ID");
                      if ((positionId != null) && (!"".equals(positionId))) {
                        nextPosition = Integer.parseInt(positionId);
                      }
                    }
                  }
                  else if ("List".equals(elementName))
                  {
                    String id = reader.getAttributeValue(null, "ID");
                    // Only a braced ID sets listId, lowercased and without braces; an unbraced ID
                    // leaves listId null.
                    if ((id.startsWith("{")) && (id.endsWith("}"))) {
                      listId = id.substring(1, id.length() - 1).toLowerCase();
                    }
                    webId = reader.getAttributeValue(null, "WebId");
                  }
                  else if ("Changes".equals(elementName))
                  {
                    lastChangeToken = reader.getAttributeValue(null, "LastChangeToken");
                    // Only the attribute's presence is tested, so any MoreChanges value, even an
                    // empty or false one, counts as more changes.
                    moreChanges = reader.getAttributeValue(null, "MoreChanges") != null;
                  }
                }
                reader.next();
              }
            }
          }
        }
        finally
        {
          reader.close();
        }
      }
      ChangeLogSource source = null;
      // List and web ids must come together: one without the other aborts the parse, and when
      // neither is present source stays null.
      if ((listId != null) && (webId == null)) {
        throw new Exception("Invalid webID");
      }
      if ((listId == null) && (webId != null)) {
        throw new Exception("Invalid listID");
      }
      if (listId != null) {
        source = new ChangeLogSource(listId, webId, ChangeEntityType.of(ChangeEntityKind.UPDATE));
      }
      // Paged results carry the next position and the count; differential ones carry the
      // MoreChanges flag.
      if (paged) {
        changes = new ChangesSinceTokenAll(lastChangeToken, source, nextPosition, count);
      } else {
        changes = new ChangesSinceTokenDifferential(lastChangeToken, source, moreChanges);
      }
      // Reached only when parsing finished without error and changes is set, which includes the
      // case of a null stream.
      callback.open();
    }
    catch (Exception e)
    {
      // SQLException and FullSyncRequiredException pass through unchanged; everything else is
      // wrapped in XMLStreamException.
      if (!(e instanceof SQLException) && !(e instanceof FullSyncRequiredException))
      {
        // Calls commit on the callback only when at least one row or Id was already passed to it.
        if (count > 0) {
          callback.commit();
        }
        // Paged mode names the last item's file ref and differential mode the last event's item
        // id; when neither was recorded, the plain message below is used.
        if (paged)
        {
          if (lastItem != null) {
            throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, last item \"" + lastItem.getFileRef() + "\", reason = \"" + e.getMessage() + "\"", e);
          }
        }
        else if (lastEvent != null) {
          throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, last item id \"" + lastEvent.getItemId() + "\", reason = \"" + e.getMessage() + "\"", e);
        }
        throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, reason = \"" + e.getMessage() + "\"", e);
      }
      throw e;
    }
  }
  
  private static String prependSlash(String path)
  {
    // Null, empty and already-slashed paths are returned as they are; sites/a gives /sites/a.
    return (path != null) && (!"".equals(path)) && (!path.startsWith("/")) ? "/" + path : path;
  }
  
  public ChangesSinceToken getChanges()
  {
    return changes;
  }
  
  private static HashMap parseQuery(String query)
  {
    // Splits on & and splits each pair at its first =; pairs without = are dropped, a repeated key
    // keeps its last value, and no URL decoding is done.
    HashMap parameters = new HashMap();
    for (String pair : query.split("&"))
    {
      int separator = pair.indexOf("=");
      if (separator != -1) {
        parameters.put(pair.substring(0, separator), pair.substring(separator + 1));
      }
    }
    return parameters;
  }
}
