/*
 * Adapts RecordComparator.equalsSetting to ObjectComparator so that settingCmp can match Setting
 * elements, and compare casts both arguments to Setting.
 */
package com.ixdaria.sharepoint;

final class SettingComparator
  implements ObjectComparator
{
  SettingComparator()
  {
  }

  public boolean equalsSetting(Setting setting1, Setting setting2)
  {

    return RecordComparator.equalsSetting(setting1, setting2);
  }

  public boolean compare(Object object1, Object object2)
  {
    return equalsSetting((Setting)object1, (Setting)object2);
  }
}
