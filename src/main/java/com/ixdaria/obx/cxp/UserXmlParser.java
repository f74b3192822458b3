/*
 * Reads a User from a stream or writes one to it, using a new Setting for each call.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obx.cxp.mobile.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserXmlParser
extends Setting {


    public static <T extends User> T parse(InputStream inputStream) throws IOException {
        UserXmlParser userXmlParser = new UserXmlParser();
        userXmlParser.read(inputStream);
        // Returns the first non-null key read, or null when there is none. The cast is checked
        // only against User, so a key of another User subclass fails only where the caller assigns
        // it to T.
        for (IKey iKey : userXmlParser.getKeys()) {
            if (iKey == null) continue;
            return (T)iKey;
        }
        return null;
    }


    public static void write(OutputStream outputStream, User user) throws IOException {
        UserXmlParser userXmlParser = new UserXmlParser();
        userXmlParser.addRootKey(user);
        userXmlParser.write(outputStream);
    }
}
