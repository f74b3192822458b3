package com.ixdaria.afc.cloud.aliyun;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.core.header.InBoundHeaders;

class AliyunManagerTest {

	/**
	 * OSS answers a HEAD on an object with Last-Modified as an HTTP date; getAttribute reads it
	 * into the attribute's time. The reply comes from a local handler, not from a server.
	 */
	@Test
	void attributeOfAnObjectReadsTheHttpDateLastModified() throws Exception {
		Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		// The constructor logs in to the server, so the manager is made without it.
		AliyunManager manager = (AliyunManager) ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(AliyunManager.class);
		set(manager, "accessInfo", new AliyunAccessInfo("key-id", "secret", "bucket1", "oss-cn-hangzhou", "", null));
		set(manager, "restClient", new Client(request -> {
			InBoundHeaders headers = new InBoundHeaders();
			headers.putSingle("Last-Modified", "Fri, 24 Feb 2012 06:07:48 GMT");
			headers.putSingle("Content-Length", "344606");
			return new ClientResponse(200, headers, new ByteArrayInputStream(new byte[0]), null);
		}));

		AliyunFileAttribute attr = manager.getAttribute("bucket1", "oss-cn-hangzhou", "docs/a.txt");

		assertEquals(1330063668000L, attr.getLastModified());
		assertEquals(344606L, attr.getSize());
	}

	private static void set(Object target, String name, Object value) throws Exception {
		Field field = AliyunManager.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
