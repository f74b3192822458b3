/*
 * Wraps removal of a remote file as a controller task: execute calls remove, which passes this
 * task to SftpService as its disconnect handler.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

/**
 * See {@link SftpService#remove(String)}.
 */
class RemoveTask extends JSchExceptionHandler
{
    final SftpService owner;
    final String path;

    RemoveTask(SftpService owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    /**
     * The null result only satisfies execute; any failure is thrown instead.
     */
    public Void remove() throws JSchException, SftpException
    {
        owner.removeInternal(path, this);
        return null;
    }

    @Override
    public Object execute() throws JSchException, SftpException
    {
        return remove();
    }
}
