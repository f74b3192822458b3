import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;

class MessageBundlesTest {

	@Test
	void everyBundleThatTheHoldersLoadIsFound() {
		for (String name : new String[] { "obxRes", "cbCoreRes", "ObcUiRes", "ObcCoreRes", "AuaRes", "cbs-jsp", "obs-jsp", "rdr-jsp", "rps-jsp" })
			assertNotNull(ResourceBundle.getBundle(name, Locale.ENGLISH), name);
	}

	@Test
	void holdersLookUpAndFormatTheirTexts() {
		assertEquals("Actual: 5", ObxResources.resources.getMessage("ACTUAL", Locale.ENGLISH, "5"));
		assertEquals("About product name: X", Messages.bundle.getMessage("ABOUT_PRODUCT_NAME", Locale.ENGLISH, "X"));
		assertEquals("Basque", WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.General.Basque"));
	}

	@Test
	void anUnknownKeyComesBackWithItsArguments() {
		assertEquals("NO_SUCH_KEY,a,1", ObxResources.resources.getMessage("NO_SUCH_KEY", Locale.ENGLISH, "a", 1));
	}
}
