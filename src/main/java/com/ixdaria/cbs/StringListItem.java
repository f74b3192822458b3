/*
 * Holds one string of items joined by "; " and writes it under the subclass's listProperty tag.
 * The text comes from the recipient-list constructor, from setJoined, or from items queued with
 * addItem. getJoined rebuilds the text from the queue whenever one exists, so queued items replace
 * any earlier text until setJoined drops the queue.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class StringListItem extends PropertyProvider {
  private String joined;
  /**
   * Null means there is no queue; getJoined then returns joined unchanged.
   */
  private List<String> pending = null;

  /**
   * joined stays null here until setJoined or addItem is used, so an untouched instance writes a
   * null string.
   */
  protected StringListItem() {
  }

  public StringListItem(List<RecipientItem> recipients) {
    // Example: names "A" and "B" give "A; B"; an empty list gives "".
    StringBuilder sb = new StringBuilder();
    for (RecipientItem recipient : recipients) {
      if (sb.length() > 0) {
        sb.append("; ");
      }
      sb.append(recipient.getDisplayName());
    }
    this.joined = sb.toString();
  }

  public void addItem(String item) {
    if (pending == null) {
      pending = new ArrayList<>();
    }
    pending.add(item);
  }

  public String getJoined() {
    // Rebuilt on every call while the queue exists, so text from the constructor or setJoined is
    // replaced rather than extended once addItem is called.
    if (pending != null) {
      joined = StringUtil.merge(pending.toArray(), "; ");
    }
    return joined;
  }

  public void setJoined(String text) {
    joined = text;
    // Dropping the queue makes the given text stick; otherwise the next getJoined would overwrite
    // it.
    if (pending != null) {
      pending.clear();
      pending = null;
    }
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();

    list.add(
        new ShortPropertyBinding(
            listProperty(),
            new StringValue2(nodeFactory, getJoined())));
    return list;
  }

  /** getProperties under the name Message uses for its recipient lists. */
  public List<PropertyBinding<?>> getEntries() throws Exception {
    return getProperties();
  }

  protected abstract ShortPropertyTag listProperty();
}
