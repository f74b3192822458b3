/*
 * Adds note-specific properties to MessageItem and reports message class IPM.Note. The constructor
 * hands subject, bodies, flags, importance, priority and sensitivity to MessageItem and keeps the
 * rest. getProperties appends, after the parent's list, the body format from the subclass's
 * format(), then the two TimeValue2 fields when set. It then appends the property lists of each
 * non-null optional group.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email.EmailFormat;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public abstract class NoteItem extends MessageItem {
  private TimeValue2 bodyRtf;
  private TimeValue2 bodyText;
  private NamedStringSetA setA;
  private NamedStringSetB setB;
  private CategoryListItem categories;
  private RecipientList3587 contactLinks;
  private RecipientList3586 extraInfo;

  protected NoteItem(
      String subject,
      String bodyText,
      String bodyHtml,
      List<MessageFlags> messageFlags,
      Importance importance,
      Priority priority,
      Sensitivity sensitivity,
      TimeValue2 bodyRtf,
      TimeValue2 bodyTextValue,
      NamedStringSetA setA,
      NamedStringSetB setB,
      CategoryListItem categories,
      RecipientList3587 contactLinks,
      RecipientList3586 extraInfo) {
    super(
        subject, bodyText, bodyHtml, messageFlags, importance, priority,
        sensitivity);
    this.bodyRtf = bodyRtf;
    // The bodyText field takes the TimeValue2 argument bodyTextValue. The String bodyText
    // parameter has already gone to MessageItem in the super call.
    this.bodyText = bodyTextValue;
    this.setA = setA;
    this.setB = setB;
    this.categories = categories;
    this.contactLinks = contactLinks;
    this.extraInfo = extraInfo;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    // Always added, so every note carries a format. The abstract format() supplies the enum and
    // its getVal() is stored as an int.
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.int32Tag4118, new Integer32Property(nodeFactory, format().getVal())));
    // bodyText is written under timeTag57 and bodyRtf under timeTag3590, each as a TimeValue. A
    // null field simply adds nothing.
    if (bodyText != null) {
      list.add(
          new ShortPropertyBinding(
              PropertyConstants.timeTag57, new TimeValue(nodeFactory, bodyText)));
    }
    if (bodyRtf != null) {
      list.add(
          new ShortPropertyBinding(
              PropertyConstants.timeTag3590, new TimeValue(nodeFactory, bodyRtf)));
    }
    // The order of these blocks fixes the order in the returned list: set A, set B, categories,
    // contact links, then extra info. Each group contributes its whole getProperties list.
    if (setA != null) {
      list.addAll(setA.getProperties());
    }
    if (setB != null) {
      list.addAll(setB.getProperties());
    }
    if (categories != null) {
      list.addAll(categories.getProperties());
    }
    if (contactLinks != null) {
      list.addAll(contactLinks.getProperties());
    }
    if (extraInfo != null) {
      list.addAll(extraInfo.getProperties());
    }
    return list;
  }

  @Override
  protected String getMessageClass() {
    return "IPM.Note";
  }

  /**
   * Called once per getProperties call, and its getVal() becomes the int written under
   * int32Tag4118.
   */
  protected abstract EmailFormat format();
}
