/*
 * Holds page-target names, an error resource bundle loaded when the class initialises, and helpers
 * that search an exception's cause chain for given types. isCausedBy and the single-class
 * overloads all delegate to the array form of findCause.
 */
package com.ixdaria.afc.util;

import java.util.ResourceBundle;

public final class ErrorUtil
{
    // page targets
	public static String selfTarget = "_self";
    public static String parentTarget = "_parent";
    public static String topTarget = "_top";
    public static String blankTarget = "_blank";
    
    /**
     * Loaded once at class initialisation; if the bundle cannot be found, ResourceBundle throws
     * and the class fails to initialise.
     */
    protected static ResourceBundle errorsBundle = ResourceBundle.getBundle( "com.ixdaria.afc.resources.ErrorsBundle" );
        
    public static boolean isCausedBy(Throwable throwable, Class<?> causeClass)
    {
        return isCausedBy(throwable, new Class[] { causeClass });
    }
    
    public static boolean isCausedBy(Throwable throwable, Class<?>[] causeClasses)
    {
        return findCause(throwable, causeClasses) != null;
    }
    
    public static Throwable findCause(Throwable throwable, Class<?> causeClass )
    {
        return findCause( throwable, new Class[] { causeClass } );
    }
    
    public static Throwable findCause(Throwable throwable, Class<?>[] causeClasses)
    {
        Throwable nextThrowable = throwable;
    
        // Checks at most ten throwables: the given one and up to nine causes. For example, if A is
        // caused by B, which is caused by C, searching for C's class returns C on the third pass
        // (i = 2).
        final int SEARCH_DEPTH = 10;
        
        for(int i = 0; i < SEARCH_DEPTH && nextThrowable != null; i++)
        {
            // The classes are tried in array order, and subclasses match through isInstance; an
            // empty array never matches, so the result is null.
            for (Class<?> causeClass : causeClasses)
            {
                if(causeClass.isInstance(nextThrowable))
                    return nextThrowable;
            }
            
            if (nextThrowable == nextThrowable.getCause()) {
            	// break to avoid the case of Throwable having itself as its cause
            	break;
            }
            
            nextThrowable = nextThrowable.getCause();
        }
        return null;
    }
}
