/*
 * Lists the commands exchanged between RestoreWebSocketService and its clients. Each command names
 * the entity classes its messages may carry, and every command includes RestoreFault so that any
 * command can receive a fault back. On the wire a command is its ordinal, through
 * RestoreWsCommand$Adapter. getEntityClasses collects every class a message may hold into one
 * array.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.NoOpCallback; // the built command marker interface PveWsCommand implements (WsCommand role)
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreFault;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreJsonString;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreListSourceFiles;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;

import jakarta.xml.bind.annotation.XmlTransient;

import java.util.Collections;
import java.util.HashSet;

/**
 * <p>RestoreWsCommand are the commands used in communication between RestoreWebSocketService and its clients.
 * Note: Changing the order of this enum is potentially disruptive between different versions of connectors.</p>
 */
public enum RestoreWsCommand
        implements NoOpCallback
{
    Undefined(RestoreFault.class),
    LoginSuccess(RestoreFault.class, RestoreJsonString.class),
    ListRestoreSetSource(RestoreFault.class, RestoreJsonString.class, RestoreListSourceFiles.class),
    GetRestoreFile(RestoreFault.class, RestoreJsonString.class, RestoreListSourceFiles.class),
    CloseIndex(RestoreFault.class),
    StartRestore(RestoreFault.class, RestoreJsonString.class),
    StopRestore(RestoreFault.class, RestoreJsonString.class),
    //  JSON commands and entities
    CloudSuiteListSource(RestoreFault.class, RestoreJsonString.class, RestoreJsonObject.class),
    CloudSuiteListSourceContent(RestoreFault.class, RestoreJsonString.class, RestoreJsonObject.class),
    CloudSuiteGetRestorePreview(RestoreFault.class, RestoreJsonString.class, RestoreJsonObject.class),
    CloudSuiteDownloadOrOpenChatUrl(RestoreFault.class, RestoreJsonString.class, RestoreJsonObject.class),
    ;

    @XmlTransient
    private final Class<? extends IEntity>[] ENTITY_CLASSES;

    @SafeVarargs
    RestoreWsCommand(final Class<? extends IEntity>... c)
    {
        ENTITY_CLASSES = c;
    }

    /**
     * The HashSet removes duplicates, so RestoreFault appears once although all 11 commands list
     * it. Called with no arguments, it returns 5 classes: Message, RestoreFault,
     * RestoreJsonString, RestoreListSourceFiles and RestoreJsonObject. The order of the array is
     * not defined.
     */
    @XmlTransient
    public static Class<? extends IEntity>[] getEntityClasses(final Class<? extends IEntity>... concreteClasses)
    {
        final HashSet<Class<? extends IEntity>> classes = new HashSet<>(128);

        classes.add(Message.class);

        for (final RestoreWsCommand command : values()) {
            Collections.addAll(classes, command.ENTITY_CLASSES);
        }

        for (final Class<? extends IEntity> clazz : concreteClasses) {
            Collections.addAll(classes, clazz);
        }

        return classes.toArray(new Class[classes.size()]);
    }

    @XmlTransient
    public String getName()
    {
        return name();
    }
}
