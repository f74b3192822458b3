package com.ixdaria.sharepoint;

/**
 * Subclass of BpTreeException; it is always built with a cause.
 */
public class BpTreeIoException extends BpTreeException {

	/**
	 * Instantiates a new bp tree io exception.
	 *
	 * @param aSMessage the a s message
	 * @param aTCause the a t cause
	 */
	public BpTreeIoException(String aSMessage, Throwable aTCause) { super(aSMessage, aTCause); }

}
