/*
 * A queue entry carrying no data, told apart from other entries only by its type.
 */
package com.ixdaria.cbs;

public class EndEntry extends QueueEntry
{
}
