/*
 * Sends AWS IAM Query API calls to create and delete users and access keys and to put or delete a
 * user's inline bucket policy. Each public operation calls its send method directly when no retry
 * controller is set, and through cache.runWithRetry otherwise. Each send method issues a GET to
 * the global IAM endpoint with the Action in the URL and treats any status other than 200 as
 * failure. createUser and createAccessKey also parse the XML reply into IamUser or IamAccessKey by
 * finding the first matching element.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import com.ixdaria.obx.core.backup.file.BackupException;

public class S3IamService extends S3RestService
{
    public S3IamService(S3CompatibleService s3Srv, CloudCacheRetryController cache, S3StorageClass storageClass)
    {
        super(s3Srv, cache, storageClass);
    }

    @Override
    protected SignatureV4Signer createSignedRequest(
        Constant$RestRequest request, String requestContent,
        HashMap<String, Object> headerParams,
        Map<String, Object> queryParams, HashMap<String, Object> formParams,
        Entity<?> entity, String serviceName, String requestType,
        String urlTarget, String bucketTarget)
    {
        // Builds the signer from the request parts and the inherited credentials, with "iam" as
        // the final argument. urlTarget and bucketTarget are not used, since these requests name
        // no bucket.
        return new SignatureV4Signer(
            request, entity, headerParams, requestContent, serviceName,
            requestType, queryParams, formParams, credentials, "iam");
    }

    public IamUser createUser(final String user)
    {
        // With a retry controller, the whole send, including the status check and parsing, runs
        // through the controller under this label. Without one, a failure reaches the caller
        // directly.
        return (cache == null) ? sendCreateUser(user) : cache.runWithRetry(
            "S3AWS4Service.createUser", new RetryExceptionMapper<IamUser>()
        {
            @Override
            public IamUser execute()
            {
                return sendCreateUser(user);
            }
        });
    }

    @SneakyThrows
    final IamUser sendCreateUser(String user)
    {
        // IAM is a global service reached at one host and signed in us-east-1, whatever region the
        // buckets are in.
        String contextPath = "https://iam.amazonaws.com/?Action=CreateUser";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        urlParam.put("UserName", user);
        // Version pins the IAM Query API version, and every request in this class sends the same
        // value.
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        try
        {
            Response response =
                execute(method, contextPath, storageType, headerParams,
                    urlParam, entity, mediaTypeOutput, "us-east-1");
            int statusCode = response.getStatus();
            // A non-200 status becomes a RestClientException, which the catch below wraps into a
            // CloudException along with transport and parsing errors.
            if (statusCode != Response.Status.OK.getStatusCode())
            {
                throw new RestClientException(
                    "Failed to create new user '" + user + "'", statusCode,
                    IConstant.AmazonS3Errors.Undefined.name());
            }

            String result = response.readEntity(String.class);
            // Returns null when the reply holds no User element, so a 200 reply with an unexpected
            // body yields null rather than an exception.
            return parseUser(result);
        }
        catch (Exception e) // BackupException never thrown (execute is @SneakyThrows): widened
        {
            throw new CloudException(
                "Failed to create new user '" + user + "'", e);
        }
    }

    /**
     * The returned key carries the secret, which IAM sends only in this reply and which cannot be
     * read again later.
     */
    public IamAccessKey createAccessKey(final String user)
    {
        return (cache == null) ? sendCreateAccessKey(user) : cache.runWithRetry(
            "S3AWS4Service.createAccessKey", new
                RetryExceptionMapper<IamAccessKey>()
                {
                    @Override
                    public IamAccessKey execute()
                    {
                        return sendCreateAccessKey(user);
                    }
                });
    }

    @SneakyThrows
    final IamAccessKey sendCreateAccessKey(String user)
    {
        String contextPath = "https://iam.amazonaws.com/?Action" +
            "=CreateAccessKey";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        urlParam.put("UserName", user);
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        try
        {
            Response response =
                execute(method, contextPath, storageType, headerParams,
                    urlParam, entity, mediaTypeOutput, "us-east-1");
            int statusCode = response.getStatus();
            if (statusCode != Response.Status.OK.getStatusCode())
            {
                throw new RestClientException(
                    "Failed to create access key for user '" + user + "'",
                    statusCode,
                    IConstant.AmazonS3Errors.Undefined.name());
            }

            String result = response.readEntity(String.class);
            // Returns null when no AccessKey element is present.
            return parseAccessKey(result);
        }
        catch (Exception e) // BackupException never thrown (execute is @SneakyThrows): widened
        {
            throw new CloudException(
                "Failed to create access key for user '" + user + "'", e);
        }
    }

    /**
     * Attaches an inline policy that grants read access to the bucket and denies PutObject and
     * DeleteObject on every bucket. IAM replaces any inline policy of the same name on that user.
     */
    public void putDenyPolicy(String user, String bucket,
                                         String policyName)
    {
        String policyDocument = IamUser.buildPolicyDocument(bucket, true);
        putPolicy(user, policyDocument, policyName);
    }

    /**
     * Same policy as putDenyPolicy, except that writes to the objects of bucket are allowed
     * instead of denied on every bucket.
     */
    public void putAllowPolicy(String user, String bucket,
                                          String policyName)
    {
        String policyDocument = IamUser.buildPolicyDocument(bucket, false);
        putPolicy(user, policyDocument, policyName);
    }

    private void putPolicy(
        final String user, final String policyDocument,
        final String policyName)
    {
        // Shared by putDenyPolicy and putAllowPolicy. The retry path returns null only because the
        // callback's type is Void.
        if (cache == null)
        {
            sendPutPolicy(user, policyDocument, policyName);
        }
        else
        {
            cache.runWithRetry("S3AWS4Service.createPolicy", new
                RetryExceptionMapper<Void>()
            {
                @Override
                public Void execute()
                {
                    sendPutPolicy(user, policyDocument, policyName);
                    return null;
                }
            });
        }
    }

    @SneakyThrows
    final void sendPutPolicy(
        String user, String policyDocument, String policyName)
    {
        String contextPath = "https://iam.amazonaws.com/?Action=PutUserPolicy";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        // PolicyDocument carries the whole JSON text built by IamUser.buildPolicyDocument.
        urlParam.put("PolicyDocument", policyDocument);
        urlParam.put("PolicyName", policyName);
        urlParam.put("UserName", user);
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        // Unlike sendCreateUser there is no catch here, so the RestClientException for a non-200
        // status reaches the caller or the retry controller unwrapped.
        Response response =
            execute(method, contextPath, storageType, headerParams, urlParam,
                entity, mediaTypeOutput, "us-east-1");
        int statusCode = response.getStatus();
        if (statusCode != Response.Status.OK.getStatusCode())
        {
            throw new RestClientException(
                "Failed to put policy '" + policyName + "' to user '" + user +
                    "'", statusCode, IConstant.AmazonS3Errors.Undefined.name());
        }
    }

    /**
     * id is the AccessKeyId to remove, for example the value getAccessKeyId returned after
     * createAccessKey.
     */
    public void deleteAccessKey(final String user, final String id)
    {
        if (cache == null)
        {
            sendDeleteAccessKey(user, id);
        }
        else
        {
            cache.runWithRetry("S3AWS4Service.deleteAccessKeys", new
                RetryExceptionMapper<Void>()
            {
                @Override
                public Void execute()
                {
                    sendDeleteAccessKey(user, id);
                    return null;
                }
            });
        }
    }

    @SneakyThrows
    final void sendDeleteAccessKey(String user, String id)
    {
        String contextPath = "https://iam.amazonaws.com/?Action=DeleteAccessKey";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        urlParam.put("AccessKeyId", id);
        urlParam.put("UserName", user);
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        Response response =
            execute(method, contextPath, storageType, headerParams, urlParam,
                entity, mediaTypeOutput, "us-east-1");
        int statusCode = response.getStatus();
        if (statusCode != Response.Status.OK.getStatusCode())
        {
            throw new RestClientException(
                "Failed to delete access key for user '" + user + "'",
                statusCode, IConstant.AmazonS3Errors.Undefined.name());
        }
    }

    /**
     * Removes the inline policy named policyName from the user, with the same retry handling as
     * putPolicy.
     */
    public void deleteUserPolicy(final String user,
                                 final String policyName)
    {
        if (cache == null)
        {
            sendDeleteUserPolicy(user, policyName);
        }
        else
        {
            cache.runWithRetry("S3AWS4Service.createPolicy", new
                RetryExceptionMapper<Void>()
            {
                @Override
                public Void execute()
                {
                    sendDeleteUserPolicy(user, policyName);
                    return null;
                }
            });
        }
    }

    @SneakyThrows
    final void sendDeleteUserPolicy(String user, String policyName)
    {
        String contextPath =
            "https://iam.amazonaws.com/?Action=DeleteUserPolicy";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        urlParam.put("PolicyName", policyName);
        urlParam.put("UserName", user);
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        Response response =
            execute(method, contextPath, storageType, headerParams, urlParam,
                entity, mediaTypeOutput, "us-east-1");
        int statusCode = response.getStatus();
        if (statusCode != Response.Status.OK.getStatusCode())
        {
            throw new RestClientException(
                "Failed to delete policy '" + policyName + "' from user '" +
                    user + "'", statusCode, IConstant.AmazonS3Errors.Undefined.name());
        }
    }

    /**
     * IAM refuses to delete a user who still has inline policies or access keys, so
     * deleteUserPolicy and deleteAccessKey must succeed first.
     */
    public void deleteUser(final String user)
    {
        if (cache == null)
        {
            sendDeleteUser(user);
        }
        else
        {
            cache.runWithRetry("S3AWS4Service.deleteUser", new
                RetryExceptionMapper<Void>()
            {
                @Override
                public Void execute()
                {
                    sendDeleteUser(user);
                    return null;
                }
            });
        }
    }

    @SneakyThrows
    final void sendDeleteUser(String user)
    {
        String contextPath = "https://iam.amazonaws.com/?Action=DeleteUser";
        String hostName = "iam.amazonaws.com";

        HashMap<String, Object> headerParams = new HashMap<>(4);
        headerParams.put("Host", hostName);

        HashMap<String, Object> urlParam = new HashMap<>(4);
        Entity<?> entity = null;
        MediaType mediaTypeOutput = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.GET;
        urlParam.put("UserName", user);
        urlParam.put("Version", "2010-05-08");
        final String storageType = "/";
        final String region = null;
        Response response =
            execute(method, contextPath, storageType, headerParams, urlParam,
                entity, mediaTypeOutput, "us-east-1");
        int statusCode = response.getStatus();
        if (statusCode != Response.Status.OK.getStatusCode())
        {
            throw new RestClientException(
                "Failed to delete user '" + user + "'", statusCode,
                IConstant.AmazonS3Errors.Undefined.name());
        }
    }

    /**
     * Depth-first search that tests each element before its descendants, and its descendants
     * before its later siblings, so the first match in document order wins. For CreateUserResponse
     * > CreateUserResult > User, the User element is found two levels down.
     */
    private static XmlNode findNodeByName(
        String name, Enumeration rootItems)
    {
        while (rootItems.hasMoreElements())
        {
            XmlNode rootItem = (XmlNode)rootItems.nextElement();
            if (name.equals(rootItem.getName()))
            {
                return rootItem;
            }
            XmlNode child = findNodeByName(name, rootItem.getChildren());
            if (child != null)
            {
                return child;
            }
        }
        return null;
    }

    private static IamUser parseUser(String result)
    {
        // The search starts from the children of the parsed document, so the root element itself
        // is never compared with "User".
        XmlNode node = findNodeByName("User", XmlParser.getChildren(XmlParser2.parse(result)));
        if (node != null)
        {
            return new IamUser(node);
        }
        return null;
    }

    private static IamAccessKey parseAccessKey(String result)
    {
        XmlNode node = findNodeByName("AccessKey", XmlParser.getChildren(XmlParser2.parse(result)));
        if (node != null)
        {
            return new IamAccessKey(node);
        }
        return null;
    }
}
