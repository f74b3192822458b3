package com.ixdaria.sharepoint;

/**
 * Tree failures raised in this package use this type or one of its subclasses.
 */
public class BpTreeException extends com.ixdaria.cbs.FileTableException {

    /**
     * Instantiates a new bp tree exception.
     *
     * @param aSMessage the a s message
     */
    public BpTreeException(String aSMessage) { super(aSMessage); }    

    /**
	 * Instantiates a new bp tree exception.
	 *
	 * @param aSMessage the a s message
	 * @param aTCause the a t cause
	 */
	public BpTreeException(String aSMessage, Throwable aTCause) { super(aSMessage, aTCause); }
    
}
