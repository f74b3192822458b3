/*
 * Wraps real-path resolution as a controller task: execute calls getRealPath, which passes this
 * task to SftpService as its disconnect handler.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

/**
 * See {@link SftpService#getRealPath(String)}.
 */
class RealpathTask extends JSchExceptionHandler
{
    final SftpService owner;
    final String path;

    RealpathTask(SftpService owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    /**
     * Links are followed first; a missing path yields null rather than an exception.
     */
    public String getRealPath() throws JSchException, SftpException
    {
        return owner.resolveRealpath(path, this);
    }

    @Override
    public Object execute() throws JSchException, SftpException
    {
        return getRealPath();
    }
}
