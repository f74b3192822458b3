// Written for this build, in no file: the HTTP connection under 007 SharePointClient (its getters, addCookies, reset and
// the two send methods are the members SharePointClient calls). A request goes to the site URL plus the path; the
// answer is handed to the caller's loader (XmlLoader.parse), as the renronor loaders expect. The flattened twins
// (003 SharePointService3.executeRequest over a client base in no file) show the same shape.
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;

/**
 * One SharePoint site connection: the login (user, password, domain, sign-in cookies), the proxy,
 * the Graph service of the login and the site's context info cache.
 */
public class ShareConnection
{
	private final String tenant;
	private final String user;
	private final String password;
	private final String domain;
	private final HttpHost proxyHost;
	private final Credentials proxyCredentials;
	private final GraphService graphService;
	private final SharePointCache authSettings;
	private final BasicCookieStore cookieStore = new BasicCookieStore();
	private CloseableHttpClient httpClient;

	/**
	 * @param tenant the site URL this connection serves (https form)
	 * @param domain the Windows domain of an on-premises login, null for SharePoint Online
	 * @param proxyHost null when no proxy is used
	 */
	public ShareConnection(String tenant, String user, String password, String domain, HttpHost proxyHost,
			Credentials proxyCredentials, GraphService graphService, SharePointCache authSettings)
	{
		if (tenant == null)
		{
			throw new IllegalArgumentException("tenant");
		}
		this.tenant = tenant;
		this.user = user;
		this.password = password;
		this.domain = domain;
		this.proxyHost = proxyHost;
		this.proxyCredentials = proxyCredentials;
		this.graphService = graphService;
		this.authSettings = authSettings != null ? authSettings : new SharePointCache();
	}

	public String getTenant()
	{
		return tenant;
	}

	public String getUser()
	{
		return user;
	}

	public String getPassword()
	{
		return password;
	}

	public String getDomain()
	{
		return domain;
	}

	public SharePointCache getAuthSettings()
	{
		return authSettings;
	}

	public HttpHost getProxyHost()
	{
		return proxyHost;
	}

	/** The proxy login, null when the proxy needs none. */
	public Credentials getCredentials()
	{
		return proxyCredentials;
	}

	public GraphService getGraphService()
	{
		return graphService;
	}

	/** Adds sign-in cookies (e.g. FedAuth, rtFa) that every later request carries. */
	public void addCookies(List<BasicClientCookie> cookies)
	{
		if (cookies == null)
		{
			return;
		}
		for (BasicClientCookie cookie : cookies)
		{
			cookieStore.addCookie(cookie);
		}
	}

	/** Drops the HTTP client, the cookies and the cached context info; the next request starts afresh. */
	public synchronized void reset()
	{
		if (httpClient != null)
		{
			try
			{
				httpClient.close();
			}
			catch (IOException e)
			{
				// The client is dropped either way.
			}
			httpClient = null;
		}
		cookieStore.clear();
		authSettings.clear();
	}

	/**
	 * Sends a REST request: a POST carrying the action text as its body (with the site's request
	 * digest), else a GET; soapAction, when given, is sent as the SOAPAction header. The answer goes
	 * to responseCallback.
	 */
	@SneakyThrows
	public void sendCustomizeRequest(String tenant, String urlPath, String action, String soapAction, ODataRequestHeaders reqDoc,
			boolean isPost, ServiceLogger settings, XmlLoader responseCallback)
	{
		execute(tenant, urlPath, isPost, action, soapAction, null, reqDoc, settings, responseCallback);
	}

	/**
	 * Sends a SOAP request to the site's web service (e.g. service "_vti_bin/Lists.asmx" plus urlPath):
	 * a POST of the SOAP envelope under the given SOAPAction. Without keepCookies the request goes
	 * without the sign-in cookies' later changes (the cookies the answer sets are dropped).
	 */
	@SneakyThrows
	public void sendSoapRequest(String tenant, String service, String urlPath, String action, String contents, boolean keepCookies,
			ServiceLogger settings, XmlLoader responseCallback)
	{
		String path = join(service, urlPath);
		List<org.apache.http.cookie.Cookie> before = keepCookies ? null : cookieStore.getCookies();
		try
		{
			execute(tenant, path, true, contents, action, "text/xml; charset=utf-8", null, settings, responseCallback);
		}
		finally
		{
			if (before != null)
			{
				cookieStore.clear();
				for (org.apache.http.cookie.Cookie cookie : before)
				{
					cookieStore.addCookie(cookie);
				}
			}
		}
	}

	/**
	 * The site's context info (request digest and full web URL): from the cache while its digest
	 * lives, else by POST _api/contextinfo.
	 */
	public SharePointCache.ContextInfo getContextInfo(String siteUrl, ServiceLogger settings) throws ServiceException
	{
		SharePointCache.ContextInfo info = authSettings.getContextInfo(siteUrl);
		if (info == null)
		{
			ContextInfoLoader loader = new ContextInfoLoader();
			execute(siteUrl, "_api/contextinfo", true, "", null, null, null, settings, loader);
			if (loader.formDigest == null)
			{
				throw new ServiceException("No request digest in the context info of " + siteUrl, null, join(siteUrl, "_api/contextinfo"));
			}
			info = new SharePointCache.ContextInfo(loader.formDigest, loader.timeoutSeconds, loader.webFullUrl);
			authSettings.putContextInfo(siteUrl, info);
		}
		return info;
	}

	/** Sends a GET of the site's path (e.g. "_api/web?$select=Title") and hands the answer to the loader. */
	public void get(String siteUrl, String urlPath, ServiceLogger settings, XmlLoader loader) throws ServiceException
	{
		execute(siteUrl, urlPath, false, null, null, null, null, settings, loader);
	}

	private void execute(String siteUrl, String urlPath, boolean isPost, String body, String soapAction, String contentType,
			ODataRequestHeaders reqDoc, ServiceLogger settings, XmlLoader loader) throws ServiceException
	{
		String url = join(siteUrl != null ? siteUrl : tenant, urlPath);
		HttpRequestBase request;
		if (isPost)
		{
			HttpPost post = new HttpPost(url);
			if (body != null)
			{
				post.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
			}
			request = post;
		}
		else
		{
			request = new HttpGet(url);
		}
		(reqDoc != null ? reqDoc : new ODataRequestHeaders()).applyHeaders(request);
		if (contentType != null)
		{
			request.setHeader("Content-Type", contentType);
		}
		if (soapAction != null)
		{
			request.setHeader("SOAPAction", soapAction);
		}
		if (isPost && !urlPath.endsWith("_api/contextinfo") && urlPath.startsWith("_api/"))
		{
			request.setHeader("X-RequestDigest", getContextInfo(siteUrl != null ? siteUrl : tenant, settings).getFormDigest());
		}
		if (settings != null && settings.isVerbose())
		{
			settings.logMessage("execute", "siteUrl: " + siteUrl + ", requestUrl: " + urlPath);
		}

		try (CloseableHttpResponse response = client().execute(request))
		{
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			boolean accepted = reqDoc != null ? reqDoc.acceptStatus(status) && status < 400 : status < 400;
			if (!accepted)
			{
				String text = entity != null ? EntityUtils.toString(entity, StandardCharsets.UTF_8) : "";
				throw new ServiceException("HTTP " + status + " " + response.getStatusLine().getReasonPhrase()
						+ (text.isEmpty() ? "" : ": " + text), status, -1, null, url, body);
			}
			if (loader != null)
			{
				try (InputStream in = entity != null ? entity.getContent() : null)
				{
					loader.parse(in);
				}
			}
			else
			{
				EntityUtils.consume(entity);
			}
		}
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, url, body);
		}
	}

	private synchronized CloseableHttpClient client()
	{
		if (httpClient == null)
		{
			CredentialsProvider credentials = new BasicCredentialsProvider();
			if (user != null && password != null)
			{
				// An on-premises login (with a domain) signs in by NTLM; SharePoint Online goes by the sign-in cookies.
				credentials.setCredentials(AuthScope.ANY, domain != null && !domain.isEmpty()
						? new NTCredentials(user, password, null, domain)
						: new UsernamePasswordCredentials(user, password));
			}
			if (proxyHost != null && proxyCredentials != null)
			{
				credentials.setCredentials(new AuthScope(proxyHost), proxyCredentials);
			}
			HttpClientBuilder builder = HttpClientBuilder.create().setDefaultCookieStore(cookieStore)
					.setDefaultCredentialsProvider(credentials);
			if (proxyHost != null)
			{
				builder.setProxy(proxyHost);
			}
			httpClient = builder.build();
		}
		return httpClient;
	}

	private static String join(String base, String path)
	{
		if (path == null || path.isEmpty())
		{
			return base;
		}
		if (path.startsWith("http://") || path.startsWith("https://"))
		{
			return path;
		}
		return (base.endsWith("/") ? base : base + "/") + (path.startsWith("/") ? path.substring(1) : path);
	}

	/** Reads the GetContextWebInformation answer: FormDigestValue, FormDigestTimeoutSeconds, WebFullUrl. */
	private static class ContextInfoLoader extends XmlLoader
	{
		String formDigest;
		long timeoutSeconds = 1800L;
		String webFullUrl;

		@Override
		protected void parse(InputStream in) throws javax.xml.stream.XMLStreamException
		{
			if (in == null)
			{
				return;
			}
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			try
			{
				while (reader.hasNext())
				{
					if (reader.next() == XMLStreamConstants.START_ELEMENT)
					{
						String name = reader.getLocalName();
						if ("FormDigestValue".equals(name))
						{
							formDigest = reader.getElementText();
						}
						else if ("FormDigestTimeoutSeconds".equals(name))
						{
							timeoutSeconds = Long.parseLong(reader.getElementText().trim());
						}
						else if ("WebFullUrl".equals(name))
						{
							webFullUrl = reader.getElementText();
						}
					}
				}
			}
			finally
			{
				reader.close();
			}
		}
	}
}
