package com.ixdaria.sharepoint;

import java.io.Serializable;

public class DeleteBehaviorRef
  implements Serializable
{
  private DeleteBehavior behavior;
  private String customValue;
  
  private DeleteBehaviorRef(DeleteBehavior paramDeleteBehavior)
  {
    this(paramDeleteBehavior, null);
  }
  
  private DeleteBehaviorRef(DeleteBehavior paramDeleteBehavior, String paramString)
  {
    this.behavior = paramDeleteBehavior;
    this.customValue = paramString;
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
  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if ((paramObject instanceof DeleteBehaviorRef))
    {
      DeleteBehaviorRef localDeleteBehaviorRef = (DeleteBehaviorRef)paramObject;
      bool = getValue().equals(localDeleteBehaviorRef.getValue());
    }
    return bool;
  }
  
  /**
   * A custom value with a matching constant still fails unless the two strings are equal.
   */
  public boolean matches(DeleteBehavior paramDeleteBehavior)
  {
    boolean bool = false;
    if (this.behavior.ordinal() == paramDeleteBehavior.ordinal()) {
      bool = getValue().equals(paramDeleteBehavior.value);
    }
    return bool;
  }
  
  public static DeleteBehaviorRef of(DeleteBehavior paramDeleteBehavior)
  {
    return new DeleteBehaviorRef(paramDeleteBehavior);
  }
  
  /**
   * Unknown strings, including null, become UNKNOWN with the input kept as its custom value.
   * UNKNOWN's own text is never matched, so parsing "Unknown" keeps the text as a custom value.
   */
  public static DeleteBehaviorRef parse(String paramString)
  {
    DeleteBehavior[] arrayOfDeleteBehavior = DeleteBehavior.getAll();
    for (int i = 0; i < arrayOfDeleteBehavior.length; i++)
    {
      DeleteBehavior localDeleteBehavior = arrayOfDeleteBehavior[i];
      if ((localDeleteBehavior.ordinal() != DeleteBehavior.UNKNOWN.ordinal()) && (localDeleteBehavior.value.equals(paramString))) {
        return new DeleteBehaviorRef(localDeleteBehavior);
      }
    }
    return new DeleteBehaviorRef(DeleteBehavior.UNKNOWN, paramString);
  }
}
