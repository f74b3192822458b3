package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * Orders journals by snapshot, then number, nulls first.
 */
class JournalComparator implements Comparator
{
  public JournalComparator()
  {
  }

  public int compareJournals( JournalConfig j1, JournalConfig j2 )
  {
    if( j1 == null )
    {
      if( j2 == null )
        return 0;

      return -1;
    }

    if( j2 == null )
      return 1;

    if( j1.getSnapshot() != j2.getSnapshot() )
      return j1.getSnapshot() < j2.getSnapshot() ? -1 : 1;

    if( j1.getNumber() == j2.getNumber() )
      return 0;
    else if( j1.getNumber() < j2.getNumber() )
      return -1;

    return 1;
  }

  @Override
  public int compare( Object o1, Object o2 )
  {
    return compareJournals( (JournalConfig) o1, (JournalConfig) o2 );
  }
}
