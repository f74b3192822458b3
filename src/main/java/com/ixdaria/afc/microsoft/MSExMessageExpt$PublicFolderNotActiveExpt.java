/*
 * Signals an inactive public folder. The default constructor delegates with fixed text, and the
 * cause form appends the cause's message through MSExMessageExpt.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$PublicFolderNotActiveExpt extends MSExMessageExpt
{
    public MSExMessageExpt$PublicFolderNotActiveExpt()
    {
        this("PublicFolder is not active");
    }

    public MSExMessageExpt$PublicFolderNotActiveExpt(String s)
    {
        super(s);
    }
    
    public MSExMessageExpt$PublicFolderNotActiveExpt(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
