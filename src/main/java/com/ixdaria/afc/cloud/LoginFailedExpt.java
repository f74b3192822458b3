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

}
