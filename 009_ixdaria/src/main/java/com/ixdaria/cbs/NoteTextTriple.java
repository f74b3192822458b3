/*
 * Binds the three text slots of AbstractTextTriple to the NOTE_TEXT_FIRST, NOTE_TEXT_SECOND and
 * NOTE_TEXT_THIRD tags, wrapping each already-built string value in a TaggedProperty.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

public class NoteTextTriple extends AbstractTextTriple {

  /**
   * Arguments are stored as given and passed unchanged to StringProperty when properties are
   * built.
   */
  public NoteTextTriple(String first, String second, String third) {
    super(first, second, third);
  }

  @Override
  protected Property createFirstProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.NOTE_TEXT_FIRST, property);
  }

  @Override
  protected Property createSecondProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.NOTE_TEXT_SECOND, property);
  }

  @Override
  protected Property createThirdProperty(PropertyValue property) {
    return new TaggedProperty(PropertyDefinitions.NOTE_TEXT_THIRD, property);
  }
}
