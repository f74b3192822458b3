/*
 * Jackson is set to detect only public fields, and the listed property names are ignored when
 * serializing and deserializing.
 */
package com.ixdaria.cbs;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.PUBLIC_ONLY)
@JsonIgnoreProperties(value =
      {"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize",
            "Attributes", "AttributeList", "AttributeSize", "NestedValues",
            "IPriority", "Priority", "InheritParentAttribs", "Content"})
public class RegistryKey
{
}
