package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email.EmailFormat;

import java.util.List;

/**
 * A note whose format is always HTML. It adds no fields of its own.
 */
public class HtmlNoteItem extends NoteItem {
  public HtmlNoteItem(
      String paramString1,
      String paramString2,
      String paramString3,
      List<MessageFlags> paramList,
      Importance paramImportance,
      Priority paramPriority,
      Sensitivity paramSensitivity,
      TimeValue2 paramTimeValue21,
      TimeValue2 paramTimeValue22,
      NamedStringSetA paramNamedStringSetA,
      NamedStringSetB paramNamedStringSetB,
      CategoryListItem paramCategoryListItem,
      RecipientList3587 paramContactSetAu,
      RecipientList3586 paramContactSetAt) {
    // All fourteen arguments go to NoteItem unchanged and in the same order.
    super(
        paramString1, paramString2, paramString3, paramList, paramImportance, paramPriority,
        paramSensitivity, paramTimeValue21, paramTimeValue22, paramNamedStringSetA, paramNamedStringSetB,
        paramCategoryListItem, paramContactSetAu, paramContactSetAt);
  }

  @Override
  protected EmailFormat format() {
    // NoteItem.getProperties reads this and writes the value for every instance.
    return EmailFormat.HTML;
  }
}
