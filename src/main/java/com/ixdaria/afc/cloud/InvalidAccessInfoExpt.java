/*
 * A FatalExpt holding the access info. The one-argument form builds its message from
 * accessInfo.toString(), so a null argument throws NullPointerException before the exception
 * exists.
 */
package com.ixdaria.afc.cloud;

public class InvalidAccessInfoExpt extends FatalExpt
{
        private IAccessInfo accessInfo;

        public InvalidAccessInfoExpt(IAccessInfo accessInfo)
        {
                this(accessInfo, "[CloudException.InvalidAccessInfoExpt] Invalid access info '" + accessInfo.toString() + "'");
        }

        public InvalidAccessInfoExpt(IAccessInfo accessInfo, String message)
        {
                super(message);

                this.accessInfo = accessInfo;
        }
}
