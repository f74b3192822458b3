package com.ixdaria.sharepoint;

/**
 * Subclass of BpTreeException, so handlers catching BpTreeException also receive this one.
 */
public class BpTreeStateException extends BpTreeException {

    /**
     * Instantiates a new bp tree state exception.
     *
     * @param aSMessage the a s message
     */
    public BpTreeStateException(String aSMessage) { super(aSMessage); }    

    /**
	 * Instantiates a new bp tree state exception.
	 *
	 * @param aSMessage the a s message
	 * @param aTCause the a t cause
	 */
	public BpTreeStateException(String aSMessage, Throwable aTCause) { super(aSMessage, aTCause); }

}
