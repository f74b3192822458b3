/*
 * Concrete note that differs from NoteItem only in its body format. format() returns
 * EmailFormat.HTML, which NoteItem.getProperties writes as an int under int32Tag4118. The
 * constructor passes every argument straight through, so the optional groups keep NoteItem's null
 * rules.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email.EmailFormat;

import java.util.List;

public class HtmlNoteItem extends NoteItem {
  public HtmlNoteItem(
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
    // Argument order must match NoteItem's constructor exactly. Several neighbouring parameters
    // share a type (three Strings, two TimeValue2), so a swap would still compile.
    super(
        subject, bodyText, bodyHtml, messageFlags, importance, priority,
        sensitivity, bodyRtf, bodyTextValue, setA, setB,
        categories, contactLinks, extraInfo);
  }

  @Override
  protected EmailFormat format() {
    return EmailFormat.HTML;
  }
}
