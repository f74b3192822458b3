/*
 * Builds Key instances named with this class's qualified name, resolved once at class
 * initialization by loading the class and reused by each constructor.
 */
package com.ixdaria.obc.ui.lookandfeel;

import com.ixdaria.afc.cxp.Key;

public class MenuKey extends Key
{
    static Class classRef;
    public static final String keyName = ( classRef == null ? ( classRef = classForName( "com.ixdaria.obc.ui.lookandfeel.MenuKey" ) ) : classRef ).getName();

    public MenuKey()
    {
        super( MenuKey.keyName );
    }

    static Class classForName( final String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            // A lookup failure surfaces as an Error that keeps the original exception as its
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
        }
    }
}
