/*
 * Package-private InterruptedException subtype that adds no members.
 */
package com.ixdaria.cbs;

class RecordInterruptedException extends InterruptedException
{

}
