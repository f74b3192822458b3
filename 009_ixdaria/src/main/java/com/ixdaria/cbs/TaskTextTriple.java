/*
 * Maps the three slots of AbstractTextTriple onto the TASK_TEXT_FIRST, TASK_TEXT_SECOND and
 * TASK_TEXT_THIRD tags. TaskMessage carries one of these as bodyTriple alongside a NoteTextTriple.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

public class TaskTextTriple extends AbstractTextTriple {

  /**
   * The strings are stored unchanged and are only wrapped when getProperties runs.
   */
  public TaskTextTriple(String first, String second, String third) {
    super(first, second, third);
  }

  @Override
  protected Property createFirstProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.TASK_TEXT_FIRST, property);
  }

  @Override
  protected Property createSecondProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.TASK_TEXT_SECOND, property);
  }

  @Override
  protected Property createThirdProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.TASK_TEXT_THIRD, property);
  }

}
