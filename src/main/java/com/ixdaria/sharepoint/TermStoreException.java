/*
 * Marks term store errors that postWithRetry treats as retryable.
 */
package com.ixdaria.sharepoint;

class TermStoreException extends Exception
{

	TermStoreException(String s)
    {
        super(s);
    }
}
