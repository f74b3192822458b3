/*
 * Wraps a known object type and keeps a raw name only for the UNKNOWN type built by fromName.
 * Instances compare equal by their resolved names.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ObjectType implements Serializable {
  private KnownObjectType type;
  // raw name, only set for types not among the known ones
  private String name;
  
  private ObjectType(KnownObjectType type) {
    this(type, null);
  }
  
  private ObjectType(KnownObjectType type, String name) {
    this.type = type;
    this.name = name;
  }
  
  public String getName()
  {
    // The raw name, when set, takes precedence over the type's own typeName.
    return (name != null) ? name : type.typeName;
  }
  
  public boolean equals(Object o) {
    if(o instanceof ObjectType) {
      ObjectType ot = (ObjectType)o;
      return getName().equals(ot.getName());
    }
    return false;
  }
  
  public boolean matches(KnownObjectType knownType) {
    // Needs both the same ordinal and the same name, so an UNKNOWN instance that carries a
    // different raw name does not match UNKNOWN.
    return type.ordinal() == knownType.ordinal() && getName().equals(knownType.typeName);
  }
  
  public static ObjectType of(KnownObjectType knownEntity) {
    return new ObjectType(knownEntity);
  }
  
  public static ObjectType fromName(String name) {
    for(KnownObjectType knownType : KnownObjectType.all()) {
      // UNKNOWN is skipped here. A null name or a name matching no known type gives UNKNOWN with
      // that raw name, and a null raw name falls back to UNKNOWN's typeName in getName.
      if(knownType.ordinal() != KnownObjectType.UNKNOWN.ordinal() && knownType.typeName.equals(name)) {
        return new ObjectType(knownType);
      }
    }
    return new ObjectType(KnownObjectType.UNKNOWN, name);
  }
  
}
