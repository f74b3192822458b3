/*
 * A FatalExpt keeping the bucket name beside the tagged message; its only constructor needs both a
 * message and a cause.
 */
package com.ixdaria.afc.cloud;

public class QuotaExceededExpt extends FatalExpt
{
        private String bucketName;

        public QuotaExceededExpt(String bucketName, String message, Throwable e)
        {

                super("[CloudException.QuotaExceededExpt] " + message, e);
                this.bucketName = bucketName;
        }

}
