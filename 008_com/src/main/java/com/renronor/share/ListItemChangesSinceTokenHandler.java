/*
 * Reads the XML reply of a changes-since-token list query with a StAX reader. Each item row goes
 * to the listener as a ListItem, and each change Id element goes to it as a ListItemChange, as
 * soon as it is read. Along the way the parse gathers the change token, the list and web ids, the
 * next page's item id and the more-changes flag. When the stream ends, these values become a
 * ChangesSinceTokenAll if trackItems is set, or a ChangesSinceTokenDifferential otherwise, and the
 * listener's complete is called. A failure after some records calls completePartially and is
 * rethrown as an XMLStreamException naming the last record, while SQLException and
 * FullSyncRequiredException pass through unchanged.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.FullSyncRequiredException;
import com.ixdaria.afc.cloud.office365.sharepoint.ChangeListener;
import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.sharepoint.ChangeTypeValue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FilenameUtils;

public class ListItemChangesSinceTokenHandler extends BaseResponse
{
    /**
     * Stays null until a parse reaches its end without error, so getResult is meaningful only
     * after parse has returned normally.
     */
    protected ChangesSinceToken result;
    /**
     * Picks the result type and which record a failure message names: the last row when true, the
     * last change Id when false.
     */
    protected boolean trackItems;
    protected ChangeListener listener;
    
    public ListItemChangesSinceTokenHandler(boolean trackItems, ChangeListener listener)
    {
        // The listener supplies the entity options for the base class, so it must not be null.
        super(listener.getOptions());
        this.trackItems = trackItems;
        this.listener = listener;
    }
    
    @Override
    protected void parse(InputStream is)
    {
        try
        {
            // Counts rows and change Ids together; the total sizes ChangesSinceTokenAll and
            // decides whether a failure calls completePartially.
            int fullChangedCount = 0;
            ListItem lastFullActionEffect = null;
            ListItemChange lastPartialActionEffect = null;
                    
            String token = null;
            String listId = null;
            String webId = null;
            // Stays 0 unless the data element carries a non-empty p_ID in its next-position query.
            int queryNextId = 0;
            
            boolean moreChanges = false;
           
            try
            {        
                // With a null stream nothing is read, so the result is built with a null token, a
                // null context and zero counts, and complete is still called.
                if (is != null)
                {
                    // The bytes are always decoded as UTF-8, because the reader receives
                    // characters and so does not act on the encoding in the XML declaration.
                    XMLStreamReader reader = inputFactory.createXMLStreamReader(new InputStreamReader(is, "UTF-8"));
                    
                    try
                    {
                        // Skips everything up to the result element; the inner loop then consumes
                        // the rest of the document, so this loop ends with it.
                        while (reader.hasNext() && reader.next() > 0)
                        {
                            if (reader.isStartElement() && reader.getLocalName() != null)
                            {
                                if (reader.getLocalName().equals("GetListItemChangesSinceTokenResult"))
                                {
                                    while (reader.hasNext())
                                    {
                                        // Only start elements get a name; every other event is
                                        // stepped over by the next() at the end of the loop.
                                        String elementName = null;
                                        if (reader.isStartElement())
                                        {
                                            elementName = reader.getLocalName();
                                        }
                                        
                                        if (elementName != null)
                                        {
                                            if ("row".equals(elementName))
                                            {
                                                // A row needs ID, FSObjType, Modified and FileRef; a
                                                // missing one raises ServiceException, which the
                                                // catch below wraps.
                                                String s = reader.getAttributeValue(null, "ows_ID");
                                                if (s == null)
                                                {
                                                    throw new ServiceException("Failed to get item id");
                                                }
                            
                                                int id = Integer.parseInt(s);
                                                String name = reader.getAttributeValue(null, "ows_Title");
                                                
                                                String type = reader.getAttributeValue(null, "ows_FSObjType");
                                                if (type == null)
                                                {
                                                    throw new ServiceException("Failed to get object type for item id= \"" + id + "\"");
                                                }
                                                
                                                // Keeps the part after the first ";#", so "a;#b"
                                                // gives "b"; a value without the separator makes
                                                // arr[1] throw, and that failure is wrapped like any
                                                // other.
                                                String[] arr = type.split(";#"); 
                                                type = arr[1];
                                                
                                                s = reader.getAttributeValue(null, "ows_Modified");
                                                if (s == null)
                                                {
                                                    throw new ServiceException("Failed to get modified time for item id= \"" + id + "\"");
                                                }
                                                
                                                DateValue modified = new DateValue(s);
                                                
                                                String uid = reader.getAttributeValue(null, "ows_GUID");                        
                                                if (uid != null)
                                                {
                                                    // A braced id loses its braces and is lowercased, so
                                                    // "{AB-C}" becomes "ab-c"; an unbraced id keeps its
                                                    // case.
                                                    if (uid.startsWith("{") && uid.endsWith("}"))
                                                    {
                                                        uid = uid.substring(1, uid.length() - 1).toLowerCase();
                                                    }
                                                }
                                                
                                                String fileRef = reader.getAttributeValue(null, "ows_FileRef");
                                                if (fileRef == null)
                                                {
                                                    throw new ServiceException("Failed to get FileRef for item id= \"" + id + "\"");
                                                }
                    
                                                arr = fileRef.split(";#"); 
                                                // Same ";#" split, then a leading slash is added
                                                // when absent, so "x;#dir/f.txt" gives "/dir/f.txt".
                                                fileRef = prependSlash(arr[1]);
                                                
                                                String fileLeaf = reader.getAttributeValue(null, "ows_FileLeafRef");
                            
                                                if (fileLeaf != null)
                                                {
                                                    arr = fileLeaf.split(";#");
                                                    fileLeaf = arr[1];
                                                }
                                                
                                                String fileSize = reader.getAttributeValue(null, "ows_FileSizeDisplay");
                                                
                                                List<WorkspaceHelper> attachments = new LinkedList<WorkspaceHelper>();
                            
                                                s = reader.getAttributeValue(null, "ows_Attachments");
                                                if (s != null)
                                                {
                                                    // "0" means no attachments; otherwise each non-blank
                                                    // ";#" segment is a path, and its name is the part
                                                    // after the last separator, so "a/b/c.txt" yields
                                                    // "c.txt".
                                                    if (!s.equals("0"))
                                                    {
                                                        String[] paths = s.split(";#");
                                                        for (String path : paths)
                                                        {
                                                            if (!path.trim().equals(""))
                                                            {
                                                                WorkspaceHelper attachment = new WorkspaceHelper();
                                                                attachment.setName(FilenameUtils.getName(path));
                                                                attachment.setPath(path);
                                                                attachments.add(attachment);
                                                            }
                                                        }
                                                    }
                                                }
                                                
                                                String fileType = reader.getAttributeValue(null, "ows_HTML_x0020_File_x0020_Type");
                                                
                                                String modifiedBy = reader.getAttributeValue(null, "ows_Modified_x0020_By");
                                                if (modifiedBy != null)
                                                {
                                                    try
                                                    {
                                                        // Keeps the text after the last "|", so "a|b|c"
                                                        // gives "c"; with no "|", lastIndexOf returns -1 and
                                                        // the whole value is kept.
                                                        modifiedBy = modifiedBy.substring(modifiedBy.lastIndexOf("|") + 1);
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        throw new RuntimeException("[ListItemChangesSinceTokenHandler] Failed to parse modified by. Value=" + modifiedBy + ", reason=" + e.getMessage(), e);
                                                    }
                                                }
                                                
                                                String changeId = reader.getAttributeValue(null, "ows__UIVersionString");
                                        
                                                lastFullActionEffect = new ListItem(id, name, modified, uid, fileRef, fileLeaf, fileSize, type, attachments, fileType, modifiedBy, changeId);
                                                // The item reaches the listener before the rest of
                                                // the stream is parsed, so a later error leaves
                                                // earlier items already delivered.
                                                listener.addItem(lastFullActionEffect);
                                                fullChangedCount++;
                                                
                                            }
                                            else if ("Id".equals(elementName))
                                            {                               
                                                String changeType = reader.getAttributeValue(null, "ChangeType");
                                                String afterListId = reader.getAttributeValue(null, "AfterListId");
                                                String afterItemId = reader.getAttributeValue(null, "AfterItemId");
                                        
                                                String uid = reader.getAttributeValue(null, "UniqueId");                        
                                                if (uid != null)
                                                {
                                                    if (uid.startsWith("{") && uid.endsWith("}"))
                                                    {
                                                        uid = uid.substring(1, uid.length() - 1).toLowerCase();
                                                    }
                                                }
                                                
                                                // getElementText leaves the reader on the Id's end
                                                // element, and the next() at the end of the loop
                                                // steps past it.
                                                String value = reader.getElementText();
                                                
                                                // An InvalidToken change, or a Restore with no item
                                                // id, ends the incremental read; the catch below
                                                // rethrows this exception unwrapped.
                                                if ("InvalidToken".equals(changeType) || ("Restore".equals(changeType) && (value == null || value.isEmpty())))
                                                {
                                                    throw new FullSyncRequiredException("Full sync is required, ChangeType=" + changeType);
                                                }
                                                
                                                // The element text is the item id; non-numeric text
                                                // fails here and is wrapped.
                                                int id = Integer.parseInt(value);
                                                lastPartialActionEffect = new ListItemChange(id, uid, changeType, afterListId, afterItemId);
                                                listener.addChange(lastPartialActionEffect);
                                                fullChangedCount++;
                                            }
                                            else if ("data".equals(elementName))
                                            {
                                                // The value is a query string such as
                                                // "Paged=TRUE&p_ID=42", which sets queryNextId to
                                                // 42; without a non-empty p_ID, queryNextId keeps
                                                // its earlier value.
                                                String s = reader.getAttributeValue(null, "ListItemCollectionPositionNext");
                                                if (s != null && !s.isEmpty())
                                                {
                                                    HashMap<String, String> queries = parseQuery(s);
                                                    String p_ID = queries.get("p_ID");
                                                    if (p_ID != null && !"".equals(p_ID))
                                                    {
                                                        queryNextId = Integer.parseInt(p_ID);
                                                    }
                                                }
                                            }
                                            else if ("List".equals(elementName))
                                            {
                                                String listIdW = reader.getAttributeValue(null, "ID");
                                                // Only a braced ID sets listId, with braces removed
                                                // and lowercased; an unbraced one leaves listId
                                                // null, and a missing one fails with a
                                                // NullPointerException that is wrapped.
                                                if (listIdW.startsWith("{") && listIdW.endsWith("}"))
                                                {
                                                    listId = listIdW.substring(1, listIdW.length() - 1).toLowerCase();
                                                }
                                                
                                                webId = reader.getAttributeValue(null, "WebId");
                                            }
                                            else if ("Changes".equals(elementName))
                                            {
                                                token = reader.getAttributeValue(null, "LastChangeToken");
                                                // Presence alone sets the flag; the attribute's
                                                // value is not examined.
                                                moreChanges = (reader.getAttributeValue(null, "MoreChanges") != null);
                                            }
                                        }
                                        
                                        reader.next();
                                    }          
                                }
                            }
                        }
                    }
                    finally
                    {
                        // Closing the StAX reader releases only the reader, since by the StAX
                        // contract it does not close the underlying stream, which stays the
                        // caller's to close.
                        reader.close();
                    }
                }
                
                // List and web ids must come together: both give an UPDATE context, neither leaves
                // the context null, and only one of them fails the parse.
                ChangeContext changeContext = null;
                if (listId != null)
                {
                    if (webId == null)
                    {
                        throw new Exception("Invalid webID");
                    }
                    
                    changeContext = new ChangeContext(listId, webId, ChangeTypeValue.of(ChangeType.UPDATE));
                }
                else if (webId != null)
                {
                    throw new Exception("Invalid listID");
                }
                
                if (trackItems)
                {
                    result = new ChangesSinceTokenAll(token, changeContext, queryNextId, fullChangedCount);
                }
                else
                {
                    result = new ChangesSinceTokenDifferential(token, changeContext, moreChanges);
                }
                
                // Reached only after a complete parse; on the failure path the listener gets
                // completePartially instead, and only when records were delivered.
                listener.complete();
            }
            catch (Exception e)
            {
                // These two reach the caller as they are, with no completePartially call, so a
                // full-sync request is never hidden behind a parse error.
                if (e instanceof SQLException || e instanceof FullSyncRequiredException)
                {
                    throw e;
                }
                
                if (fullChangedCount > 0)
                {
                    listener.completePartially();
                }
                
                if (trackItems)
                {
                    // With no row delivered yet, control falls through to the generic message
                    // below.
                    if(lastFullActionEffect != null)
                    {
                        throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, last item \"" + lastFullActionEffect.getName() + "\", reason = \"" + e.getMessage() + "\"", e);
                    }
                }
                else
                {
                    if (lastPartialActionEffect != null)
                    {
                        throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, last item id \"" + lastPartialActionEffect.getId() + "\", reason = \"" + e.getMessage() + "\"", e);
                    }
                }

                throw new XMLStreamException("[ListItemChangesSinceTokenHandler] Failed to parse response, reason = \"" + e.getMessage() + "\"", e);
            }
        }
        catch (Throwable t)
        {
            // sneakyThrow never returns, and writing throw before it satisfies the compiler, so
            // any Throwable, checked ones included, leaves parse undeclared and unwrapped.
            throw sneakyThrow(t);
        }
    }
    
    private static String prependSlash(String s)
    {
        // Null and empty strings come back unchanged; "a/b" becomes "/a/b", and "/a/b" is kept as
        // it is.
        return (s != null) && !"".equals(s) && !s.startsWith("/") ? "/" + s : s;
    }
     
    public ChangesSinceToken getResult()
    {
        return result;
    }
    
    /**
     * Splits on "&" and then splits each pair at its first "=", so "a=b=c" maps a to "b=c". Pairs
     * without "=" are skipped, a later duplicate key overwrites an earlier one, and values are not
     * URL-decoded.
     */
    private static HashMap<String, String> parseQuery(String str) 
    {
        HashMap<String, String> ht = new HashMap<String, String>();
        StringTokenizer st = new StringTokenizer(str, "&");
            
        while (st.hasMoreTokens()) 
        {
            String pair = (String)st.nextToken();
            int pos = pair.indexOf("=");
            
            if (pos == -1)
            {
                continue;
            }
            
            ht.put(pair.substring(0, pos), pair.substring(pos + 1));
        }
            
        return ht;
    }
    
    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
