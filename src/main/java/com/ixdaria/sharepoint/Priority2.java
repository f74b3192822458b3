/*
 * Three importance levels declared LOW to HIGH, so their ordinals follow that order.
 */
package com.ixdaria.sharepoint;

/**
 * Priority2
 * 
 * 
 */
public enum Priority2 
{
  LOW, NORMAL, HIGH
}
