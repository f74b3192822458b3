package com.ixdaria.afc.cloud.obs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class CloudExceptionMapperTest {

	@Test
	void aRetryAfterDateIsRetriedWithoutADelay() {
		CloudExceptionMapper<Object> mapper = new CloudExceptionMapper<Object>("OBS") {
			@Override
			public Object execute() {
				return null;
			}
		};
		RestClientException busy = new RestClientException("Service Unavailable", 503, null, "Wed, 21 Oct 2015 07:28:00 GMT");

		Exception mapped = mapper.classifyRetry(busy);

		assertInstanceOf(CloudSimpleException.class, mapped);
		assertSame(busy, mapped.getCause());
	}
}
