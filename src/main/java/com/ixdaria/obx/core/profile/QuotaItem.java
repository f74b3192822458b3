/*
 * Base for quota items stored as JSON fields: the ID, the display name under "DisplayName" and the
 * time under "LastModified". describe renders an item and its children for the debug log. By
 * default an item's only child is itself, so describe lists no children. Subclasses supply getType
 * and duplicate.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class QuotaItem
  extends QuotaInfo$Item
{
  protected QuotaItem(String sId)
  {
    super(sId);
  }
  
  /**
   * Unlike the one-string constructor, this one requires both an ID and a display name and throws
   * IllegalArgumentException if either is null; the time may be null.
   */
  protected QuotaItem(String sId, String sDisplayName, String sLastModified)
  {
    if (sId == null) {
      throw new IllegalArgumentException("[Key] sId cannot be NULL.");
    }
    if (sDisplayName == null) {
      throw new IllegalArgumentException("[Key] sDisplayName cannot be NULL.");
    }
    setId(sId);
    setEncodedId(sDisplayName);
    // A null time leaves no LastModified field, so getTimestamp returns "".
    setLastModified(sLastModified);
  }
  
  /**
   * Returns a new one-element array holding this object itself, not a copy.
   */
  protected JSONArray wrapAsArray()
  {
    JSONArray ar = new JSONArray();
    ar.put(this);
    return ar;
  }
  
  /**
   * By default the item wraps itself in a one-element array, so its only child is itself.
   * flattenItems therefore counts the item directly.
   */
  public List<QuotaItem> getObjectItems()
  {
    List<QuotaItem> children = new LinkedList();
    JSONArray ar = wrapAsArray();
    for (int i = 0; i < ar.length(); i++)
    {
      JSONObject item = null;
      // If the element can't be read as an object, the error is printed only in debug mode and
      // item stays null, which the instanceof check then skips.
      try
      {
        item = ar.getJSONObject(i);
      }
      catch (Throwable t)
      {
        if (QuotaManager.debugEnabled) {
          t.printStackTrace();
        }
      }
      if ((item instanceof QuotaItem)) {
        children.add((QuotaItem)item);
      }
    }
    return children;
  }
  
  /**
   * Ignores isUser and returns the display name.
   */
  public String getLabel(boolean isUser)
  {
    return getDecodedId();
  }
  
  /**
   * The display name (field "DisplayName"); MailboxUserQuotaItem keeps it URL-encoded.
   */
  public String getDecodedId()
  {
    return getString("DisplayName");
  }
  
  public void setEncodedId(String sDisplayName)
  {
    put("DisplayName", sDisplayName);
  }
  
  /**
   * A null field becomes an empty string, so describe prints nothing after "Time:".
   */
  public String getTimestamp()
  {
    String rtn = getString("LastModified");
    return rtn == null ? "" : rtn;
  }
  
  public void setLastModified(String lastModified)
  {
    put("LastModified", lastModified);
  }
  
  /**
   * Each item counts as one unit by default.
   */
  public int getUsage()
  {
    return 1;
  }
  
  public abstract String getType();
  
	public String getBaseName() {
		return getDecodedId();
	}
  
  public boolean isExcluded()
  {
    return false;
  }
  
  /**
   * Builds a line such as: name [key] - "Count" Time: t. With bexpended it adds the base name and
   * label in parentheses, both of which default to the display name. Since isExcluded defaults to
   * false, the default tag is always "Count". Children are appended in braces only when the first
   * child is not this item, so the default getObjectItems adds nothing.
   */
  public String describe(boolean bexpended)
  {
    String rtn = getDecodedId();
    if (bexpended) {
      rtn = rtn + " (" + getBaseName() + ") (" + getLabel(true) + ")";
    }
    rtn = rtn + " [" + getKey() + "] - \"" + (isExcluded() ? "Ignore" : "Count") + "\"";
    rtn = rtn + " Time: " + getTimestamp();
    List children = getObjectItems();
    if ((children != null) && (children.size() > 0))
    {
      QuotaItem child = (QuotaItem)children.get(0);
      // Without this check, an item listing itself as a child would recurse into describe without
      // end.
      if (!child.equals(this))
      {
        String sTemp = "";
        Iterator it = children.iterator();
        while (it.hasNext())
        {
          child = (QuotaItem)it.next();
          if (!"".equals(sTemp)) {
            sTemp = sTemp + ", ";
          }
          sTemp = sTemp + child.describe(bexpended);
        }
        rtn = rtn + " {" + sTemp + "}";
      }
    }
    return rtn;
  }
  
  /**
   * The item's quota key (its ID); QuotaManager keeps the latest item per key.
   */
  public String getObjectId()
  {
    return getKey();
  }
  
  public abstract QuotaItem duplicate();
}
