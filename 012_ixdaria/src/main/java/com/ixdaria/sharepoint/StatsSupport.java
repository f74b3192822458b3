package com.ixdaria.sharepoint;

/**
 * Listener interface that also exposes the number of statistic keys.
 */
public interface StatsSupport extends ObsTaskListener
{
   /**
    * Number of statistic keys defined in {@link StatKey}.
    */
   static final int statCount = StatKey.copyValues().length;
}
