package com.ixdaria.cloudbacko.ui;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JBaseMessagePanelTest
{
	@Test
	void interruptWhileWaitingIsKeptOnTheCallerThread()
	{
		MainController context = (MainController) Proxy.newProxyInstance(MainController.class.getClassLoader(), new Class<?>[] { MainController.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		JMainPanel$JBaseMessagePanel panel = new JMainPanel$JBaseMessagePanel(null, context);

		Thread.currentThread().interrupt();
		panel.showMessageDetailed(0, "message", true);

		assertTrue(Thread.interrupted());
	}

	@Test
	void waitingCallOnEventThreadDoesNotBlockIt()
	{
		MainController context = (MainController) Proxy.newProxyInstance(MainController.class.getClassLoader(), new Class<?>[] { MainController.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		JMainPanel$JBaseMessagePanel panel = new JMainPanel$JBaseMessagePanel(null, context);

		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> SwingUtilities.invokeAndWait(() -> panel.showMessageDetailed(0, "message", true)));
	}
}
