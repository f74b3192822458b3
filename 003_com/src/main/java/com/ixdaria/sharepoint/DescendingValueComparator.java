/*
 * Orders ParticipantNodes by their value parsed as a long, smallest first, so "9" comes before
 * "10", where a string comparison would put "10" first. A value that is not a number makes
 * Long.parseLong throw.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class DescendingValueComparator
  implements Comparator
{
  public int compareValue(ParticipantNode first, ParticipantNode second)
  {
    if ((first == null) || (second == null)) {
      return 0;
    }
    long firstValue = Long.parseLong(first.getValue());
    long secondValue = Long.parseLong(second.getValue());

    // Equal values give 0.
    return Long.compare(firstValue, secondValue);
  }

  @Override
  public int compare(Object first, Object second)
  {
    return compareValue((ParticipantNode)first, (ParticipantNode)second);
  }
}
