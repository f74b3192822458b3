/*
 * Holds a label, an enabled flag and a pair of lists that are set together. appendTo copies both
 * lists into their targets only when both are present and the same size, so the two targets grow
 * in step and stay index-aligned.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class ParallelLists
   {
   private String label = null;
   private boolean enabled = true;
   private ArrayList firstList = null,
      secondList = null;
   public static ParallelLists create( boolean enabled )
      { return new ParallelLists( enabled ); }
   private ParallelLists( boolean enabled )
      { this.enabled = enabled; }
   public void setLabel( String label )
      { this.label = label; }
   protected String getLabel()
      { return label; }
   protected boolean isEnabled()
      { return enabled; }
   protected void setLists( ArrayList firstList, ArrayList secondList )
      {
      this.firstList = firstList;
      this.secondList = secondList;
      }
   protected boolean listsMatch()
      {
      // For example, sizes 3 and 2, or a null list, give false, and appendTo then adds nothing to
      // either target.
      return firstList != null && secondList != null &&
         firstList.size() == secondList.size();
      }
   protected void appendTo( ArrayList toFirst, ArrayList toSecond )
      {
      if( listsMatch() )
         {
         toFirst.addAll( firstList );
         toSecond.addAll( secondList );
         }
      }
   }
