/*
 * Four-string key for hash lookups. Two keys are equal when all four parts match, and hashCode
 * combines the same four parts, so equal keys produce equal hashes.
 */
package com.ixdaria.obs.core.job;

import java.util.Objects;

public class CompositeKey
{
   String part1;
   String part2;
   String part3;
   String part4;

   @Override
   public boolean equals(Object e)
   {
      if (!(e instanceof CompositeKey)) return false;
      CompositeKey e1 = (CompositeKey) e;
      return part1.equals(e1.part1) && part2.equals(e1.part2) && part3.equals(e1.part3) && part4.equals(e1.part4);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(part1, part2, part3, part4);
   }
}
