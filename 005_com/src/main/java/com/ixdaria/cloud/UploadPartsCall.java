/*
 * Holds the domain, name, upload id and PartList for one facade.uploadParts request. Call returns
 * the UploadResult that invoke gets from the facade.
 */
package com.ixdaria.cloud;

class UploadPartsCall extends ServiceCall
{
  UploadPartsCall( GwsFacade facade, String domain, String name, String uploadId, PartList parts)
  {
    this.facade = facade;
    this.domain = domain;
    this.name = name;
    this.uploadId = uploadId;
    this.parts = parts;
  }

  public UploadResult invoke()
  {
    return facade.uploadParts( domain, name, uploadId, parts);
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String domain;

  final String name;

  final String uploadId;

  final PartList parts;
}
