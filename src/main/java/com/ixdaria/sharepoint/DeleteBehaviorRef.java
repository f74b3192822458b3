package com.ixdaria.sharepoint;

import java.io.Serializable;

public class DeleteBehaviorRef
  implements Serializable
{
  private DeleteBehavior behavior;
  private String customValue;
  
  private DeleteBehaviorRef(DeleteBehavior behavior)
  {
    this(behavior, null);
  }
  
  private DeleteBehaviorRef(DeleteBehavior behavior, String customValue)
  {
    this.behavior = behavior;
    this.customValue = customValue;
  }
  
  public String getValue()
  {
    String str = null;
    if (this.customValue != null)
    {
      str = this.customValue;
    }
    else
    {
      str = this.behavior.value;
    }
    return str;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean bool = false;
    if ((obj instanceof DeleteBehaviorRef))
    {
      DeleteBehaviorRef other = (DeleteBehaviorRef)obj;
      bool = getValue().equals(other.getValue());
    }
    return bool;
  }
  
  /**
   * A custom value with a matching constant still fails unless the two strings are equal.
   */
  public boolean matches(DeleteBehavior other)
  {
    boolean bool = false;
    if (this.behavior.ordinal() == other.ordinal()) {
      bool = getValue().equals(other.value);
    }
    return bool;
  }
  
  public static DeleteBehaviorRef of(DeleteBehavior behavior)
  {
    return new DeleteBehaviorRef(behavior);
  }
  
  /**
   * Unknown strings, including null, become UNKNOWN with the input kept as its custom value.
   * UNKNOWN's own text is never matched, so parsing "Unknown" keeps the text as a custom value.
   */
  public static DeleteBehaviorRef parse(String value)
  {
    DeleteBehavior[] behaviors = DeleteBehavior.getAll();
    for (int i = 0; i < behaviors.length; i++)
    {
      DeleteBehavior behavior = behaviors[i];
      if ((behavior.ordinal() != DeleteBehavior.UNKNOWN.ordinal()) && (behavior.value.equals(value))) {
        return new DeleteBehaviorRef(behavior);
      }
    }
    return new DeleteBehaviorRef(DeleteBehavior.UNKNOWN, value);
  }
}
