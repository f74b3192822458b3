/*
 * Carries the storage error raised when a copy target already exists. Unlike most of its siblings,
 * it has no cause constructor.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$StgFileAlreadyExistsExpt extends MSExMessageExpt
{        	
    public MSExMessageExpt$StgFileAlreadyExistsExpt()
    {
        super("Get STG_E_FILEALREADYEXISTS when using IMSG->CopyTo()");
    }
    
    public MSExMessageExpt$StgFileAlreadyExistsExpt(String msg)
    {
        super(msg);
    }
}
