/*
 * Adds a count and a VerificationSettings object to a TimedSetting.
 */
package com.ixdaria.cbs;

public class OptionedRetentionRule extends TimedSetting
{
   private int count;
   private VerificationSettings options;

   public OptionedRetentionRule(boolean enabled, int count, int hour, int minute)
   {
      // The argument order here is enabled, count, hour, minute, unlike CountRetentionRule's. A
      // fresh VerificationSettings is used when none is given.
      this(enabled, count, hour, minute, new VerificationSettings());
   }

   public OptionedRetentionRule(boolean enabled, int count, int hour, int minute, VerificationSettings options)
   {
      super(enabled, hour, minute);
      this.count = count;
      this.options = options;
   }

   public void setCount(int count)
   {
      this.count = count;
   }

   public VerificationSettings getOptions()
   {
      // Returns the held object itself, so changes made through it change this rule.
      return options;
   }
}
