/*
 * Builds an AWS signature version 2 style Authorization value for a REST call. getEndpoint
 * collects the method, Content-MD5, content type and a fresh date, then buildStringToSign lays
 * these out with the x-amz- headers, the canonical resource and any listed sub-resources. The
 * result is signed by S3Auth.sign and Base64-encoded. The date that is signed is also written into
 * the shared queryParams map, so the stored header and the signature use the same value.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.HttpClient;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.codec.Utf8Codec;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AwsV2Signer extends RestCall
  {
  /**
   * Sub-resources appended to the canonicalized resource when signing
   */
  Map<String, Object> subResources;
  /**
   * Resource path placed after the header lines in the string to sign.
   */
  String canonicalResource;

  public AwsV2Signer(Constant$RestRequest request, String resourcePath, String endpoint, String hostHeader, Entity contentSnapshot,
    Map<String, Object> headerSnapshot, String resource, Map<String, Object> subResources)
    {
    // The superclass takes its arguments in a different order from this constructor: content,
    // headers, resource path, endpoint, host header.
    super(request,contentSnapshot,headerSnapshot,resourcePath,endpoint,hostHeader);
    this.canonicalResource = resource;
    this.subResources = subResources;
    }

  @Override
  public String getEndpoint()
    {
    String method = restRequest.name();
    // queryParams holds the request headers here; a missing Content-MD5 or Content-Type gives
    // null, which becomes an empty line in the string to sign.
    String contentMD5 = (String) queryParams.get("Content-MD5");
    // The entity's media type takes precedence over any Content-Type header.
    MediaType mediaType = entity != null ? entity.getMediaType() : null;
    String contentType;
    if (mediaType != null)
      {
      contentType = mediaType.toString();
      }
    else
      {
      contentType = (String) queryParams.get("Content-Type");
      }
    Date d = new Date();
    // SimpleDateFormat is not thread-safe, so a clone of the shared formatter is used for each
    // call.
    SimpleDateFormat s = ((SimpleDateFormat) HttpClient.DATE_FORMAT.clone());
    String dateValue = s.format(d);
    // Storing the formatted date keeps the Date header equal to the value that is signed; "date"
    // lacks the x-amz- prefix, so it is not listed a second time among the signed headers.
    queryParams.put("Date", dateValue);
    // The result has the form "AWS <host>:<base64 signature>", where host is the field set by the
    // superclass.
    return "AWS " + host + ":" + buildStringToSign(resource,method,contentMD5,contentType,dateValue,queryParams,canonicalResource,subResources);
    }

  private String buildStringToSign(String _SourcePath, String method, String contentMD5, String contentType, String dateValue,
    Map<String, Object> xamzHeaders, String canonicalResource, Map<String, Object> subResource)
    {
    StringBuilder buf = new StringBuilder(1024);
    // Method, MD5, type and date each end with a newline, and a missing value still leaves an
    // empty line so the positions stay fixed: a GET with neither MD5 nor type gives
    // "GET\n\n\n<date>\n".
    buf.append(method).append("\n");
    if (contentMD5 == null)
      {
      buf.append("\n");
      }
    else
      {
      buf.append(contentMD5).append("\n");
      }
    if (contentType == null)
      {
      buf.append("\n");
      }
    else
      {
      buf.append(contentType).append("\n");
      }
    buf.append(dateValue).append("\n");
    final String AMAZON_HEADER_PREFIX = "x-amz-";
    // TreeMap sorts the lowercased x-amz- header names; names that collide after lowercasing have
    // their trimmed values joined, so "X-Amz-Meta-A: v1" and "x-amz-meta-a: v2" become
    // "x-amz-meta-a:v1,v2".
    TreeMap<String, String> map = new TreeMap<String, String>();
    for (Map.Entry<String, Object> nxt : xamzHeaders.entrySet())
      {
      String key = nxt.getKey();
      key = key.toLowerCase(Locale.US);
      if (!key.startsWith(AMAZON_HEADER_PREFIX))
        {
        continue;
        }
      // A header entry with a null value throws NullPointerException here.
      String val = nxt.getValue().toString().trim();
      boolean nextValue = false;
      for (Map.Entry<String, String> n : map.entrySet())
        {
        if (n.getKey().equals(key))
          {
          String value = n.getValue();
          n.setValue(value + "," + val);
          nextValue = true;
          break;
          }
        }
      if (nextValue)
        {
        continue;
        }
      map.put(key, val);
      }
    for (Map.Entry<String, String> xam : map.entrySet())
      {
      String xamKey = xam.getKey();
      String xamVal = xam.getValue();
      buf.append(xamKey).append(":").append(xamVal).append("\n");
      }
    buf.append(canonicalResource);
    // Sub-resource keys are sorted and only those listed in S3Auth.SUB_RESOURCES are kept; the
    // first kept key takes "?", later ones "&", and an empty value leaves the bare name, so
    // {uploads="", partNumber=2}, if both are listed, gives "?partNumber=2&uploads".
    if (subResource != null && subResource.size() > 0)
      {
      ArrayList<String> keys = new ArrayList<>(subResource.keySet());
      Collections.sort(keys);
      boolean flag = false;
      for (String nxt : keys)
        {
        if (!S3Auth.SUB_RESOURCES.contains(nxt))
          {
          continue;
          }
        if (!flag)
          {
          buf.append("?");
          flag = true;
          }
        else
          {
          buf.append("&");
          }
        buf.append(Utf8Codec.encode(nxt));
        Object v = subResource.get(nxt);
        String value = v == null ? "" : v.toString();
        if (value != null && !"".equals(value))
          {
          value = Utf8Codec.encode(value);
          buf.append("=").append(value);
          }
        }
      }

    String result = buf.toString();
    // The string is signed by S3Auth.sign together with the resource value getEndpoint passed in,
    // and the raw result is Base64-encoded.
    return Base64Codec.encode(S3Auth.sign(result,_SourcePath));
    }
  }
