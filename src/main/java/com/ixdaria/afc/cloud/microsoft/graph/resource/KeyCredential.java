/*
 * Holds the fields of a key credential and turns them into a JSON object, writing dates as UTC
 * text and leaving out every null field. parse builds one from a certificate, filling only type,
 * usage and the Base64 of the certificate's encoded bytes, so its toJson output has exactly those
 * three keys. The remaining fields have no setters here.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.io.Serializable;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

/**
 * Key credential.
 * 
 * 
 */

public class KeyCredential implements Serializable
{
  /**
   * The pattern has no zone suffix, so the UTC setting below decides which clock the text shows. A
   * Date at epoch zero formats as 1970-01-01T00:00:00.
   */
  private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

  private String customKeyIdentifier;

  private String displayName;

  private Date endDateTime;

  private String key;

  private String keyId;

  private Date startDateTime;

  private String type;

  private String usage;

  static
  {
    // Without this, the JVM default time zone would shape every formatted date.
    DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  public String getCustomKeyIdentifier()
  {
    return customKeyIdentifier;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  /**
   * Gives null when unset, so toJson leaves the field out.
   */
  public String getEndDateTime()
  {
    return endDateTime != null ? DATE_FORMAT.format(endDateTime) : null;
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public String getKeyId()
  {
    return keyId;
  }

  /**
   * Follows the same format and null rule as getEndDateTime.
   */
  public String getStartDateTime()
  {
    return startDateTime != null ? DATE_FORMAT.format(startDateTime) : null;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getUsage()
  {
    return usage;
  }

  public void setUsage(String usage)
  {
    this.usage = usage;
  }

  public static KeyCredential parse(Certificate certificate)
  {
    try
    {
      KeyCredential keyCredential = new KeyCredential();
      keyCredential.setType("AsymmetricX509Cert");
      keyCredential.setUsage("Verify");
      // getEncoded can throw the checked CertificateEncodingException, which the catch passes on
      // unchanged through rethrow.
      keyCredential.setKey(Base64.encodeBase64String(certificate.getEncoded()));
      return keyCredential;
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  public JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    // Each field is added only when non-null, so absent values are left out of the object
    // entirely.
    if (getCustomKeyIdentifier() != null)
      json.put("customKeyIdentifier", getCustomKeyIdentifier());
    if (getDisplayName() != null)
      json.put("displayName", getDisplayName());
    if (getEndDateTime() != null)
      json.put("endDateTime", getEndDateTime());
    if (getKey() != null)
      json.put("key", getKey());
    if (getKeyId() != null)
      json.put("keyId", getKeyId());
    if (getStartDateTime() != null)
      json.put("startDateTime", getStartDateTime());
    if (getType() != null)
      json.put("type", getType());
    if (getUsage() != null)
      json.put("usage", getUsage());
    return json;
  }

  @Override
  public String toString()
  {
    // Null fields appear here as the text null, unlike in toJson, which omits them.
    return "CUSTOM KEY IDENTIFIER: " + getCustomKeyIdentifier() + ", DISPLAY NAME: " + getDisplayName() + ", END DATE TIME: " + getEndDateTime() + ", KEY: " + getKey()
        + ", KEY ID: " + getKeyId() + ", START DATE TIME: " + getStartDateTime() + ", TYPE: " + getType() + ", USAGE: " + getUsage();
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so no throws clause is required, while
    // the erased cast throws the original throwable unchanged. The RuntimeException return type
    // lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
