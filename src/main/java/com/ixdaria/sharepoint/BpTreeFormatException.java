package com.ixdaria.sharepoint;

/**
 * Subclass of BpTreeException, so handlers catching BpTreeException also receive this one.
 */
public class BpTreeFormatException extends BpTreeException {

    /**
     * Instantiates a new bp tree format exception.
     *
     * @param aSMessage the a s message
     */
    public BpTreeFormatException(String aSMessage) { super(aSMessage); }    

    /**
	 * Instantiates a new bp tree format exception.
	 *
	 * @param aSMessage the a s message
	 * @param aTCause the a t cause
	 */
	public BpTreeFormatException(String aSMessage, Throwable aTCause) { super(aSMessage, aTCause); }

}
