/*
 * Adapts a remote directory listing to the controller's task form: execute calls list, which
 * passes this task to SftpService as the handler told about dropped channels.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

import java.util.Vector;

/**
 * See {@link SftpService#list(String)}.
 */
class ListTask extends JSchExceptionHandler
{
    final SftpService owner;
    final String path;

    ListTask(SftpService owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    /**
     * A missing directory gives an empty Vector, not an exception.
     */
    public Vector list() throws JSchException, SftpException
    {
        return owner.listWithRelease(path, this);
    }

    @Override
    public Object execute() throws JSchException, SftpException
    {
        return list();
    }
}
