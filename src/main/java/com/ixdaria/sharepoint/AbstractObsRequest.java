/*
 * Abstract PageIterator subtype that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractObsRequest extends PageIterator {

}
