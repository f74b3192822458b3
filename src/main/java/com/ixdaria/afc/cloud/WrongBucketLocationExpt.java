/*
 * A FatalExpt naming a bucket and the location it already exists in; both constructors build the
 * same message and differ only in the cause.
 */
package com.ixdaria.afc.cloud;

public class WrongBucketLocationExpt extends FatalExpt
{
    private String bucketName, location;

    public WrongBucketLocationExpt(String bucketName, String location)
    {
        // Example: bucketName "b" and location "x" give "[CloudException.WrongBucketLocationExpt]
        // Bucket 'b' exists in 'x' already".
        super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucketName + "' exists in '" + location + "' already");

        this.bucketName = bucketName;
        this.location = location;

    }

    public WrongBucketLocationExpt(String bucketName, String location, Throwable e)
    {
        super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucketName + "' exists in '" + location + "' already", e);

        this.bucketName = bucketName;
        this.location = location;
    }

    public String getBucketName()
    {
        return this.bucketName;
    }

    /** The location the bucket really is in (the one to switch to). */
    public String getLocation()
    {
        return this.location;
    }
}
