package com.ixdaria.gsuite;

import java.util.Collections;
import java.util.Map;

public interface NodeTypes
{
    public static final Map USER_TYPE_BY_LABEL = Collections.unmodifiableMap( new UserTypeMap() );
    
    /**
     * True for item types that carry content: Drive files and shortcuts, contacts and their links,
     * and Meet artifact files.
     */
    public static boolean isContentType(String type)
    {
        return "DRIVE_FILE".equals(type)
            || "DRIVE_SHORTCUT".equals(type)
            || "CONTACTS_PERSON".equals(type)
            || "CONTACTS_PERSON_LINK".equals(type)
            || com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants.isExtType(type);
    }
}
