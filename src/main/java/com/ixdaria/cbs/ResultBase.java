/*
 * Base for result objects; it holds an error that starts out null.
 */
package com.ixdaria.cbs;

public class ResultBase {
    protected Throwable error = null;
}
