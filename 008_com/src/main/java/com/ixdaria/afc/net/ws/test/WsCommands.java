/*
 * Defines the commands a WsMessage can carry, each paired with the entity classes that may travel
 * with it, and gathers those classes so the JAXB context can be built from them.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.NoOpCallback;
import com.ixdaria.afc.net.ws.test.entity.FileInfo;
import com.ixdaria.afc.net.ws.test.entity.ListFilesResult;
import com.ixdaria.afc.net.ws.test.entity.Reply;

import jakarta.xml.bind.annotation.XmlTransient;

import java.util.Collections;
import java.util.HashSet;

public enum WsCommands implements NoOpCallback {
    AcknowledgeReceived(IEntity.Acknowledge.class, IEntity.Error.class),
    LoginSuccess(Reply.class),
    AccessDenied(Reply.class),
    ListFiles(FileInfo.class, IEntity.Error.class),
    ReturnListFiles(ListFilesResult.class, IEntity.Error.class);

    @XmlTransient
    private final Class<? extends IEntity>[] ENTITY_CLASSES;

    @SafeVarargs
    WsCommands(Class<? extends IEntity>... entityClasses) {
        ENTITY_CLASSES = entityClasses;
    }

    @XmlTransient
    public String getName() {
        return name();
    }

    /**
     * Collects WsMessage plus every command's entity classes into a set, so a duplicate such as
     * IEntity.Error, which three commands list, appears once; the array order follows the HashSet
     * and is not fixed.
     */
    @XmlTransient
    public static Class<? extends IEntity>[] getEntityClasses() {
        HashSet<Class<? extends IEntity>> clzIEntity = new HashSet<>(128);
        clzIEntity.add(WsMessage.class);
        WsCommands[] cmds = WsCommands.values();
        for (WsCommands cmd : cmds) {
            Collections.addAll(clzIEntity, cmd.ENTITY_CLASSES);
        }
        return clzIEntity.toArray(new Class[clzIEntity.size()]);
    }
}
