/*
 * Checks VM names and ids against fixed rules, throwing an Exception with a localized message from
 * ObxMessages on failure.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;
import java.util.regex.Pattern;

public class PveNameValidator
{
    
    /**
     * Accepts dot-separated labels of 1 to 63 letters, digits or hyphens, each starting and ending
     * with a letter or digit: "web-01.lab" passes, "-web" and "a..b" fail.
     */
    private static final Pattern VM_NAME_PATTERN = Pattern.compile( "^[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$" );
    
    public static void validateVmName( Locale loc, String name ) throws Exception
    {
        // A null name throws NullPointerException from the matcher, not the localized error.
        if( !VM_NAME_PATTERN.matcher(name).matches() )
        {
            String msg = ObxMessages.INSTANCE.getMessage( "PROXMOX_VE_VM_NAME_PATTERN", loc );
            
            throw new Exception( msg );
        }
    }
    
    /**
     * Returns the id only when it parses and lies in range: "250" yields 250, while "abc" or "50"
     * both raise the range message.
     */
    public static int parseVmId( Locale loc, String id ) throws Exception
    {
        int _id;
        
        try
        {
            _id = Integer.parseInt( id );
        }
        catch(Throwable t)
        {
            // out of the allowed range, so the validation below rejects it
            _id = 10000000;
        }
        
        validateVmId(loc, _id);
        
        return _id;
    }
    
    public static void validateVmId( Locale loc, int id ) throws Exception
    {
        // The bounds 100 and 9999999 are also the message arguments, so the text shows the same
        // range that is checked.
        if( id < 100 || id > 9999999 )
        {
            final String msg = ObxMessages.INSTANCE.getMessage( "PROXMOX_VE_VM_ID_RANGE", loc, 
                                                         new Object[]{ String.valueOf( 100 ), 
                                                         String.valueOf( 9999999 ) } );
            throw new Exception( msg );
        }
    }
}
