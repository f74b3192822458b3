/*
 * Xerces error handler that drops fatal errors reported under the InvalidCharRef key and passes
 * every other fatal error to the ErrorHandlerWrapper base.
 */
package com.ixdaria.afc.setting;

import com.sun.org.apache.xerces.internal.util.ErrorHandlerWrapper;
import com.sun.org.apache.xerces.internal.xni.parser.XMLParseException;

public class LenientErrorHandler extends ErrorHandlerWrapper{

    public LenientErrorHandler(){
        super();
    }

    @Override
    public void fatalError(String domain, String key, XMLParseException e) {
        // Setting.read turns on continue-after-fatal-error, so returning here lets parsing go on
        // past bad character references.
        if("InvalidCharRef".equals(key))
            return;
        super.fatalError(domain, key, e);
    }
}
