/*
 * Adapts RecordComparator.equalsSchedule to ObjectComparator so that accountCmp can match Schedule
 * elements, and compare casts both arguments to Schedule.
 */
package com.ixdaria.sharepoint;

final class ScheduleComparator
  implements ObjectComparator
{
  ScheduleComparator()
  {
  }

  public boolean equalsSchedule(Schedule schedule1, Schedule schedule2)
  {
    return RecordComparator.equalsSchedule(schedule1, schedule2);
  }

  public boolean compare(Object object1, Object object2)
  {
    return equalsSchedule((Schedule)object1, (Schedule)object2);
  }
}
