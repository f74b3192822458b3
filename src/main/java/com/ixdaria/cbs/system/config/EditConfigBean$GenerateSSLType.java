/*
 * Names four SSL certificate options, with Default declared first.
 */
package com.ixdaria.cbs.system.config;

public enum EditConfigBean$GenerateSSLType
    {

        Default, GenerateCSR, AutoRenewCert, ImportSSL
    }
