/*
 * A FatalExpt recording an address and an account next to the tagged message; getAccount returns
 * the account exactly as passed.
 */
package com.ixdaria.afc.cloud;

public class IpRestrictedExpt extends FatalExpt
{
        private String address, account;

        public IpRestrictedExpt(String address, String account, String message, Throwable e)
        {
                super("[CloudException.IpRestrictedExpt] " + message, e);

                this.address = address;
                this.account = account;

        }

        public String getAccount()
        {
                return this.account;
        }

}
