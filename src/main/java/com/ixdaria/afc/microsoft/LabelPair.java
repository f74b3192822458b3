package com.ixdaria.afc.microsoft;

/**
 * A key value tuple of label pair.
 */
public class LabelPair
{
   protected String key = "";
   protected String value = "";

   /**
    * Constructor with key and value to the label.
    * @param key string - the label key/name
    * @param value string - the label value
    */
   public LabelPair(String key, String value)
   {
      this.key = key;
      this.value = value;
   }

   /**
    * Obtain the value of the label pair.
    * @return string - the value of the label pair.
    */
   public String getValue()
   {
      return(this.value);
   }
}
