package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.restclient.RestClient;

/**
 * GCSRestClient is a Java interface over the Google Cloud Storage REST client.
 */
public interface GCSRestClient extends RestClient
{
}
