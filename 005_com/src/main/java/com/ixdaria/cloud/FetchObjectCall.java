/*
 * Holds the arguments for one facade.fetchObject lookup of an object key within a bucket and
 * domain. The recursive flag is passed through unchanged, and call returns the ObjectResult that
 * invoke gets.
 */
package com.ixdaria.cloud;

class FetchObjectCall extends ServiceCall
{
  FetchObjectCall( GwsFacade facade, String domain, String bucket, String objectKey, boolean recursive)
  {
    this.facade = facade;
    this.domain = domain;
    this.bucket = bucket;
    this.objectKey = objectKey;
    this.recursive = recursive;
  }

  public ObjectResult invoke()
  {
    return facade.fetchObject( domain, bucket, objectKey, recursive);
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String domain;

  final String bucket;

  final String objectKey;

  final boolean recursive;
}
