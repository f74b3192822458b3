package com.ixdaria.blockdb;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The entries of one kind in a block database config, kept in the order of the comparator the
 * list was made with. An entry that compares equal to entries already in the list goes after them.
 */
public class ConfigList
{
  private final ArrayList  entries = new ArrayList();
  private final Comparator comparator;

  public ConfigList( Comparator comparator )
  {
    this.comparator = comparator;
  }

  public void add( Object entry )
  {
    int i = entries.size();
    while( i > 0 && comparator.compare( entries.get( i - 1 ), entry ) > 0 )
      i--;
    entries.add( i, entry );
  }

  public Object get( int index )
  {
    return entries.get( index );
  }

  public int size()
  {
    return entries.size();
  }
}
