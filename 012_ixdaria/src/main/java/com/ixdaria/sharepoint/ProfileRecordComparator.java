/*
 * Compares two ProfileRecord values using the shared RecordComparator checks plus the profile
 * name, the mode and the owner list. Owners are matched element by element through recordCmp and
 * OwnerComparator.
 */
package com.ixdaria.sharepoint;

import static com.ixdaria.ani.util.CompareUtil.isEqual;

public class ProfileRecordComparator
  extends RecordComparator
{
  protected static CollectionComparator recordCmp = new CollectionComparator(new OwnerComparator());

  public ProfileRecordComparator()
  {
  }

  public boolean equalsProfile(ProfileRecord profile1, ProfileRecord profile2)
  {
    // This uses super so that the overridden equalsRecord does not call back into equalsProfile
    // endlessly.
    if(!super.equalsRecord(profile1, profile2))
    {
      return false;
    }
    return isEqual((Object)profile1.getProfileName(), (Object)profile2.getProfileName()) && profile1.getMode() == profile2.getMode() && recordCmp.equalsAll(profile1.getOwners(), profile2.getOwners());
  }

  public boolean equalsRecord(BaseRecord record1, BaseRecord record2)
  {
    return equalsProfile((ProfileRecord)record1, (ProfileRecord)record2);
  }
}
