/*
 * Reads and writes a mobile user profile in the Setting format. parse reads a whole stream into a
 * fresh instance and returns its first non-null root key, cast to the requested User type, or null
 * when there is none. write stores a single user as the only root key and serializes it.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.Setting;
import com.ixdaria.obx.cxp.mobile.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public class MobileUserFile
    extends Setting
{
    public MobileUserFile()
    {
    }

    public static <T extends User> T parse(InputStream m_is)
    {
        MobileUserFile mobileUserFile = new MobileUserFile();
        mobileUserFile.read(m_is);
        Iterator iterator = mobileUserFile.getKeys().iterator(); do
        {
            if(!iterator.hasNext())
                break;
            Key2 key2 = (Key2)iterator.next();
            if(key2 != null)
                return (T)((T) key2);
        } while(true);
        return null;
    }

    public static void write(OutputStream os, User user)
        throws IOException
    {
        MobileUserFile mobileUserFile = new MobileUserFile();
        mobileUserFile.addRootKey(user);
        mobileUserFile.write(os);
    }
}
