/*
 * Wraps remote directory creation as a controller task: execute calls mkdir, which hands this task
 * to SftpService as the handler notified when a channel drops.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

import java.io.IOException;

/**
 * See {@link SftpService#mkdir(String)}.
 */
class MkdirTask extends JSchExceptionHandler
{
    final SftpService owner;
    final String path;

    MkdirTask(SftpService owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    /**
     * Gives false when the path is already a directory or the server answers SSH_FX_FAILURE, and
     * true once the directory was created and found by lstat.
     */
    public Boolean mkdir() throws IOException, JSchException, SftpException
    {
        return owner.mkdirInternal(path, this);
    }

    @Override
    public Object execute() throws IOException, JSchException, SftpException
    {
        return mkdir();
    }
}
