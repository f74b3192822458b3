/*
 * A FatalExpt for failed logins. Public constructors always use one fixed message and keep the
 * access info; protected ones let a subclass supply the message.
 */
package com.ixdaria.afc.cloud;

public class LoginFailedExpt extends FatalExpt
{
        private IAccessInfo accessInfo;

        public LoginFailedExpt(IAccessInfo accessInfo)
        {
                this(accessInfo, null);
        }

        public LoginFailedExpt(IAccessInfo accessInfo, Throwable e)
        {
                super("[CloudException.LoginFailedExpt] Failed to login to cloud service with the credentials provided", e);

                this.accessInfo = accessInfo;
        }

        /** A login failure reported with its own message (no access info). */
        protected LoginFailedExpt(String message)
        {
                // accessInfo is left unset here, so getAccessInfo returns null for exceptions
                // built this way.
                super(message, null);
        }

        protected LoginFailedExpt(String message, Throwable e, IAccessInfo accessInfo)
        {
                super(message, e);
                this.accessInfo = accessInfo;
        }

        public IAccessInfo getAccessInfo()
        {
                return accessInfo;
        }

}
