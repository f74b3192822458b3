package com.ixdaria.afc.cloud.gcs;

/**
 * Parameters of a request made by {@link GCSBearerRequest}.
 */
class RequestParams
{
  final int maxRetries;

  final boolean useSsl;

  final String name;

  /**
   * The request argument is not stored; only the three values are kept.
   */
  RequestParams( GCSBearerRequest request, int nMaxRetries, boolean bUseSsl, String name )
  {
    this.maxRetries = nMaxRetries;
    this.useSsl = bUseSsl;
    this.name = name;
  }
}
