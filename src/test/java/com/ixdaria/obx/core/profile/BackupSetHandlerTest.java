package com.ixdaria.obx.core.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.security.Security;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.Test;

class BackupSetHandlerTest {

  @Test
  void ancestorSourcesOfShortcutAreParentFoldersOnly() throws Exception {
    // The handler's key generator needs the "BC" provider when the class loads.
    Security.addProvider(new BouncyCastleProvider());
    Method find = BackupSetHandler.class.getDeclaredMethod("findAncestorSources", List.class, String.class);
    find.setAccessible(true);

    List<String> selected = Arrays.asList("Office 365/Users/ann", "Office 365/Users/anna", "Office 365/Users/bob");
    assertEquals(Arrays.asList("Office 365/Users/anna"),
        find.invoke(null, selected, "Office 365/Users/anna/OneDrive"));
  }
}
