/*
 * Runs the OAuth 2.0 code flow for Google Drive. The constructor builds an HTTP transport from the
 * proxy settings through GDriveManager.access$6200 and an authorization-code flow with the full
 * drive scope. The flow exposes authorizationUrl for the user to open. exchangeTempKey then trades
 * the code the user received for tokens, keeps the credential and returns its refresh token. The
 * static buildCredential makes a credential from a saved refresh token without any flow.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.Arrays;

class GDriveAuthorization {
   private String clientId;
   private String clientSecret;
   private ProxyInfo config;
   private HttpTransport transport;
   private JsonFactory jsonFactory;
   private GoogleAuthorizationCodeFlow flow;
   public GoogleCredential credential;
   public String authorizationUrl;

   public GDriveAuthorization(String clientId, String clientSecret, ProxyInfo config) {
      this.clientId = clientId;
      this.clientSecret = clientSecret;
      this.config = config;
      this.transport = GDriveManager.access$6200(config);
      this.jsonFactory = new JacksonFactory();
      this.buildAuthorizationFlow();
   }

   public void buildAuthorizationFlow() {
      // Offline access with forced approval makes Google return a refresh token on the exchange;
      // the out-of-band redirect shows the code to the user, and the token request below must send
      // the same redirect URI.
      this.flow = (new GoogleAuthorizationCodeFlow.Builder(this.transport, this.jsonFactory, this.clientId, this.clientSecret, Arrays.asList("https://www.googleapis.com/auth/drive"))).setAccessType("offline").setApprovalPrompt("force").build();
      this.authorizationUrl = this.flow.newAuthorizationUrl().setRedirectUri("urn:ietf:wg:oauth:2.0:oob").build();
   }

   /**
    * Synchronized because it replaces the shared credential field; any failure, such as a wrong or
    * expired code, is wrapped in a CloudException and thrown unchecked through sneakyThrow.
    */
   public synchronized String exchangeTempKey(String tempKey) {
      try {
         GoogleTokenResponse response = this.flow.newTokenRequest(tempKey).setRedirectUri("urn:ietf:wg:oauth:2.0:oob").execute();
         this.credential = (new GoogleCredential.Builder()).setTransport(this.transport).setJsonFactory(this.jsonFactory).setClientSecrets(this.clientId, this.clientSecret).build().setFromTokenResponse(response);
      } catch (Exception e) {
         throw sneakyThrow(new CloudException("[GDriveManager$GDriveAuthorization.getOAuth2TokensByTempKey] Failed to get OAuth2Tokens after retrieved from GDrive", e));
      }

      return this.credential.getRefreshToken();
   }

   static GoogleCredential buildCredential(String clientId, String clientSecret, String refreshToken, HttpTransport transport, JsonFactory jsonFactory) {
      // A null or blank client id or secret falls back to the matching IConstant$Customizable
      // value, so callers may pass empty strings to use the defaults.
      GoogleCredential credential = (new GoogleCredential.Builder()).setTransport(transport).setJsonFactory(jsonFactory).setClientSecrets(clientId != null && !"".equals(clientId.trim()) ? clientId : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(), clientSecret != null && !"".equals(clientSecret.trim()) ? clientSecret : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue()).build();
      credential.setRefreshToken(refreshToken);
      return credential;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
