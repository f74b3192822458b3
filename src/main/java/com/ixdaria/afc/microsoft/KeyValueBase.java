package com.ixdaria.afc.microsoft;

/**
 * This is a base class that most class hold one or a pair of key and value.
 */
public abstract class KeyValueBase
{
   /**
    * Subclasses read and write these directly; neither has a default value.
    */
   protected String key;
   protected String value;
}
