package com.ixdaria.afc.cloud.gdrive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.api.client.json.Json;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GDriveServiceTest
{
	/** Drive answers every request with the same file, which lists no parents. */
	@Test
	void moveFileWithoutParents() throws Exception
	{
		final List<String> urls = new ArrayList<String>();
		MockHttpTransport transport = new MockHttpTransport()
		{
			@Override
			public LowLevelHttpRequest buildRequest(String method, final String url)
			{
				urls.add(method + " " + url);
				return new MockLowLevelHttpRequest(url)
				{
					@Override
					public LowLevelHttpResponse execute()
					{
						return new MockLowLevelHttpResponse().setContentType(Json.MEDIA_TYPE).setContent("{\"id\":\"f1\",\"name\":\"a.txt\"}");
					}
				};
			}
		};
		Drive drive = new Drive.Builder(transport, GsonFactory.getDefaultInstance(), null).setApplicationName("test").build();

		File moved = new GDriveService(drive, null, false).moveFile("f1", "p2");

		assertEquals("f1", moved.getId());
		String update = urls.get(urls.size() - 1);
		assertFalse(update.contains("removeParents"), update);
	}
}
