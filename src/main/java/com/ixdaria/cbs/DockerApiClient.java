/*
 * Talks to a Docker Engine HTTP API at the host and port in DockerHostConfig, using one
 * java.net.http client built at construction, with the config's SSLContext when secure. Each
 * public method maps to one or two API calls: ping, image inspect or pull, and container create,
 * start, logs, wait and remove. All calls but the log stream go through sendRequest, which appends
 * the encoded query, serialises the body with JsonUtil and returns the body on 2xx, throwing
 * otherwise; getContainerLogs uses openStreamRequest to hand back the live stream. A container id
 * comes from createContainer and must be passed to the later calls.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.serverJobRunner.JobSpec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import lombok.SneakyThrows;

public class DockerApiClient
{
	private final DockerHostConfig config;
	private final HttpClient httpClient;

	public DockerApiClient(DockerHostConfig config)
	{
		this.config = config;
		this.httpClient = buildHttpClient(config);
	}

	public boolean ping()
	{
		String response = sendJsonRequest("GET", "/_ping", null, null);
		// True only when the body is exactly OK; a non-2xx reply throws rather than returning
		// false.
		return "OK".equals(response);
	}

	public boolean ensureImageAvailable()
	{
		// allowErrorBody is true here, so a non-2xx reply comes back as HTTP code: body text
		// instead of throwing, and a missing image falls through to the pull.
		String inspect = sendRequest("POST", "/images/" + defaultImage() + "/json", null, null, true); // JobSpec.DEFAULT_IMAGE (in no file) -> the built JobSpec IMAGE_NAME[:IMAGE_TAG] the jobs deploy
		if ("OK".equals(inspect)) return true;

		// The pull goes through sendJsonRequest, so unlike the inspect a failed pull throws.
		Map<String, String> query = Map.of("fromImage", defaultImage());
		String pull = sendJsonRequest("POST", "/images/create", query, null);
		return "OK".equals(pull);
	}

	private static String defaultImage()
	{
		// With IMAGE_NAME N and an empty IMAGE_TAG the result is N; with tag T it is N:T.
		return JobSpec.IMAGE_TAG.isEmpty() ? JobSpec.IMAGE_NAME : JobSpec.IMAGE_NAME + ":" + JobSpec.IMAGE_TAG;
	}

	public String createContainer(JobSpec spec)
	{
		// Map.of rejects null values with NullPointerException, so the spec's image, command and
		// env must all be non-null.
		Map<String, Object> body = Map.of(
			"Image", spec.getImage(),
			"Cmd", spec.getCommand(),
			"Env", spec.getEnv().entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList(),
			"HostConfig", Map.of(
				"NanoCpus", (long) (spec.getCpus() * 1E9),
				"Memory", (long) (spec.getMemoryGb() * 1024.0 * 1024.0 * 1024.0),
				"ExtraHosts", (config.getRegistryAddress() != null && !config.getRegistryAddress().isBlank())
					? List.of(config.getRegistryAddress()) : List.of()
			)
		);

		Map<String, String> query = Map.of("name", spec.getName());
		String response = sendJsonRequest("POST", "/containers/create", query, body);
		// Jackson's get returns null for a missing Id field, so a reply without Id ends in
		// NullPointerException here.
		return JsonUtil.parseJson(response).get("Id").asText();
	}

	public boolean startContainer(String containerId)
	{
		sendJsonRequest("POST", "/containers/" + encodePathSegment(containerId) + "/start", null, null);
		// Always true; a failed start throws from sendRequest instead.
		return true;
	}

	public InputStream getContainerLogs(String containerId) throws Exception
	{
		// follow=1 keeps the stream open until the container stops, with stdout and stderr sent
		// together in Docker's framed form that OnPremDockerManager parses.
		Map<String, String> query = Map.of("stdout", "1", "stderr", "1", "follow", "1");
		return openStreamRequest("GET", "/containers/" + encodePathSegment(containerId) + "/logs", query, null);
	}

	public int waitContainer(String containerId)
	{
		// The wait call blocks until the container exits and replies with its StatusCode.
		String response = sendJsonRequest("POST", "/containers/" + encodePathSegment(containerId) + "/wait", null, null);
		return JsonUtil.parseJson(response).get("StatusCode").asInt();
	}

	public boolean removeContainer(String containerId, boolean force)
	{
		// force is sent as the text true or false.
		Map<String, String> query = Map.of("force", String.valueOf(force));
		sendJsonRequest("DELETE", "/containers/" + encodePathSegment(containerId), query, null);
		return true;
	}

	private static HttpClient buildHttpClient(DockerHostConfig config)
	{
		HttpClient.Builder builder = HttpClient.newBuilder();
		// A plain host gets a default client; a secure one gets the config's SSLContext.
		if (!config.isSecure())
		{
			return builder.build();
		}
		return builder.sslContext(config.getSslContext()).build();
	}

	private String getScheme()
	{
		return config.isSecure() ? "https://" : "http://";
	}

	private String getHost()
	{
		return config.getHost();
	}

	private String getPort()
	{
		return Integer.toString(config.getPort());
	}

	private String getBaseUrl()
	{
		return getScheme() + getHost() + ":" + getPort();
	}

	private String sendJsonRequest(String method, String path, Map<String, String> query, Map<String, Object> body)
	{
		return sendRequest(method, path, query, body, false);
	}

	@SneakyThrows
	private String sendRequest(String method, String path, Map<String, String> query, Map<String, Object> body, boolean allowErrorBody)
	{
		try
		{
			String url = getBaseUrl() + path;
			// The question mark is added only when there are query entries.
			if (query != null && !query.isEmpty())
			{
				url = url + "?" + buildQueryString(query);
			}

			HttpRequest.BodyPublisher publisher;
			if (body == null)
			{
				publisher = HttpRequest.BodyPublishers.noBody();
			}
			else
			{
				String json = JsonUtil.toJson(body);
				publisher = HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8);
			}

			HttpRequest.Builder builder = HttpRequest.newBuilder().uri(URI.create(url)).method(method, publisher);
			// Content-Type is set on every request, including those with no body.
			builder.header("Content-Type", "application/json");

			// send is synchronous and blocks the calling thread until the whole body has arrived.
			HttpResponse<String> response = httpClient.send(builder.build(), HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() >= 200 && response.statusCode() < 300)
			{
				return response.body();
			}

			String errorBody = "HTTP " + response.statusCode() + ": " + response.body();
			// Only callers that opt in get the error text back as an ordinary return value.
			if (allowErrorBody) return errorBody;

			// Thrown as a checked Exception without a throws clause, via @SneakyThrows.
			throw new Exception(errorBody);
		}
		catch (IOException | InterruptedException e)
		{
			// Transport failures and interrupts become a generic Exception that keeps the original
			// as its cause.
			throw new Exception("HTTP request failed", e);
		}
	}

	/**
	 * Unlike sendRequest it sends no Content-Type and returns the body as a stream; the caller
	 * owns that stream and must close it.
	 */
	private InputStream openStreamRequest(String method, String path, Map<String, String> query, Map<String, Object> body) throws Exception
	{
		try
		{
			String url = getBaseUrl() + path;
			if (query != null && !query.isEmpty())
			{
				url = url + "?" + buildQueryString(query);
			}

			HttpRequest.BodyPublisher publisher;
			if (body == null)
			{
				publisher = HttpRequest.BodyPublishers.noBody();
			}
			else
			{
				String json = JsonUtil.toJson(body);
				publisher = HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8);
			}

			HttpRequest.Builder builder = HttpRequest.newBuilder().uri(URI.create(url)).method(method, publisher);

			HttpResponse<InputStream> response = httpClient.send(builder.build(), HttpResponse.BodyHandlers.ofInputStream());

			if (response.statusCode() >= 200 && response.statusCode() < 300)
			{
				return new BufferedInputStream(response.body());
			}

			// On failure the whole error body is read before throwing, so the message carries the
			// engine's reply.
			String errorBody = new String(response.body().readAllBytes(), StandardCharsets.UTF_8);
			throw new Exception("HTTP " + response.statusCode() + ": " + errorBody);
		}
		catch (IOException | InterruptedException e)
		{
			throw new Exception("HTTP request failed", e);
		}
	}

	private static String buildQueryString(Map<String, String> query)
	{
		StringJoiner joiner = new StringJoiner("&");
		for (Map.Entry<String, String> entry : query.entrySet())
		{
			// URLEncoder uses form encoding, so a space becomes + and & becomes %26, e.g. a b
			// gives a+b.
			String key = URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8);
			String value = URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8);
			joiner.add(key + "=" + value);
		}
		return joiner.toString();
	}

	private static String encodePathSegment(String value)
	{
		// The same form encoding is reused for path segments; letters, digits and . - _ * pass
		// through unchanged.
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
