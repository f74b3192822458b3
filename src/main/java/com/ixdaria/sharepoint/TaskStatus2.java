/*
 * Five task states. Declaration order fixes the ordinals, with NOT_STARTED at 0 and DEFERRED at 4.
 */
package com.ixdaria.sharepoint;

/**
 * Task Status2.
 * 
 * 
 */
public enum TaskStatus2
{
  NOT_STARTED, IN_PROGRESS, COMPLETED, WAITING_ON_OTHERS, DEFERRED
}
