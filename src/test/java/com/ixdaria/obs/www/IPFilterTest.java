package com.ixdaria.obs.www;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletRequest;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

class IPFilterTest
{
	private static <T> T proxy(Class<T> type, Map<String, Object> answers)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
			(p, method, args) -> answers.get(method.getName() + (args == null ? "" : ":" + args[0]))));
	}

	@Test
	void addressThatIsNotIPv4IsRefusedWhenARangeEntryIsNotAnAddress() throws Exception
	{
		IPFilter filter = new IPFilter();
		filter.init(proxy(FilterConfig.class, Map.of("getInitParameter:Range1", "10.0.0.1-10.0.0.20", "getInitParameter:Range2", "gateway")));
		ServletRequest request = proxy(ServletRequest.class, Map.of("getRemoteAddr", "2001:db8::7"));
		boolean[] passed = { false };
		FilterChain chain = (req, res) -> passed[0] = true;

		assertThrows(IOException.class, () -> filter.doFilter(request, null, chain));
		assertFalse(passed[0]);
	}
}
