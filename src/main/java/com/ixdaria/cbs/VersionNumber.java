package com.ixdaria.cbs;

public class VersionNumber
{
   private int major;
   private int minor;
   private int patch;

   public void setMajor(int major)
   {
      this.major = major;
   }

   public int getMajor()
   {
      return major;
   }

   public void setMinor(int minor)
   {
      this.minor = minor;
   }

   public int getMinor()
   {
      return minor;
   }

   public void setPatch(int patch)
   {
      this.patch = patch;
   }

   public int getPatch()
   {
      return patch;
   }

   // The v6 schedule names (obs.obc6.XmlProfile6): a schedule time keeps hour, minute and duration
   // as major, minor and patch (see DailySchedule2).
   public int getHour()
   {
      return major;
   }

   public int getMinute()
   {
      return minor;
   }

   public int getDuration()
   {
      return patch;
   }

   // The 006/007 UserProfile setting-change log reads the third part of a schedule time as
   // getSecond (006 compares hour, minute and getSecond only): the same part as getDuration.
   public int getSecond()
   {
      return patch;
   }

   /**
    * All three parts must match. other must be non-null, since its getters are called directly.
    */
   public boolean isSameVersion(VersionNumber other)
   {
      return (major == other.getMajor()) && (minor == other.getMinor()) && (patch == other.getPatch());
   }
}
