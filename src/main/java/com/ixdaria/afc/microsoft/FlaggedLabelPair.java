/*
 * A label pair that also carries display text and a boolean flag. The key serves as the text form,
 * and clone returns a copy built field by field.
 */
package com.ixdaria.afc.microsoft;

/**
 * A label pair with a display text and a flag.
 */
public class FlaggedLabelPair extends LabelPair
{
   private boolean flagged;
   private String displayText;

   public FlaggedLabelPair(String key, String displayText, boolean flagged, String value)
   {
      super(key, value);
      this.displayText = displayText;
      this.flagged = flagged;
   }

   public String getKey()
   {
      return(this.key);
   }

   public String getDisplayText()
   {
      return(this.displayText);
   }

   public boolean isFlagged()
   {
      return(this.flagged);
   }

   public String toString()
   {
      return(this.key);
   }

   /**
    * The new object shares the same string references, which is enough because strings are
    * immutable. clone relies on this and does not call super.clone.
    */
   public FlaggedLabelPair copy()
   {
      return new FlaggedLabelPair(getKey(),
                                  getDisplayText(),
                                  isFlagged(),
                                  getValue());
   }

   public Object clone()
   {
      return (this.copy());
   }
}
