package com.renronor.share;

/**
 * Represents an object for which the __metadata.type attribute must be specified.<br>
 * <br>
 * Compared to the simple NamedItem object, this class adds JSON-related functionalities
 * querying methods.
 */
public abstract class MetadataJsonObject extends NamedItem {

  /**
   * Creates an empty JSON __metadata object.<br>
   * <br><i>Create an empty JSON __metadata object</i>
   */
  public MetadataJsonObject() {
  }

  /**
   * Creates a new JSON __metadata.type object with the given name.<br>
   * <br><i>Create a new metadata object with the given name</i>
   *
   * @param name the 'type' name
   */
  MetadataJsonObject(String name) {
    super(name);
  }

  /**
   * OdataObject description formatter.<br>
   * <br><i>Formats the object description to match the corresponding odata open-format representation.</i>
   *
   * @return a formatted string describing this object's characteristics
   */
  @Override
  protected String describe() {
    // Subclasses must return a non-null string; an empty string means no extra properties and adds
    // no leading comma.
    String properties = getExtraProperties();
    if (!"".equals(properties)) {
      properties = "," + properties;
    }
    // Produces single-quoted pseudo-JSON, e.g. name "SP.List" with properties "'Title':'A'" gives
    // {'__metadata':{'type':'SP.List'},'Title':'A'}. The name is inserted without escaping.
    return "{'__metadata':{'type':'" + name + "'}" + properties + "}";
  }

  /**
   * Creates extra properties for the object metadata.
   * <br><i>creates properties when implementing an OdataObject</i>
   *
   * @return the description of the properties
   */
  protected abstract String getExtraProperties();

  /**
   * Encodes / espaces the specified value as a JSON-compatible string.
   * <br><i>Encodes / escapes the specified string so that it won't break the OData protocol</i>
   *
   * @param value the value to escape
   * @return the JSON escaped string
   */
  protected String encodeOdataValue(String value) {
    // Spaces are replaced with _x0020_ before escaping, so "My List" becomes "My_x0020_List" ahead
    // of OdataEncoder. A null value throws NullPointerException.
    return OdataEncoder.escape(value.replaceAll(" ", "_x0020_"));
  }
}
