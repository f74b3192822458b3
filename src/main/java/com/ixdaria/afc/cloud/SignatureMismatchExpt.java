package com.ixdaria.afc.cloud;

/**
 * Written for this build (in no file): the cloud refused a request because its signature does not
 * match the one the server computed (a wrong secret key, or a clock or encoding mismatch); the
 * Aliyun OSS manager throws it for the SignatureDoesNotMatch error.
 */
public class SignatureMismatchExpt extends FatalExpt
{
    public SignatureMismatchExpt(String message)
    {
        super(message, null);
    }
}
