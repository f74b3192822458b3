package com.ixdaria.sharepoint;

import com.jcraft.jsch.JSchException;

import java.io.OutputStream;

/**
 * {@link SftpService#getOutputStream(String)} task. The returned stream
 * is wrapped in {@link HandledOutputStream} when the controller asks for it.
 */
class GetOutputStreamTask extends JSchExceptionHandler
{
    final String path;
    final SftpService owner;

    GetOutputStreamTask(SftpService owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    public OutputStream getOutputStream() throws JSchException
    {
        OutputStream stream = owner.openOutputStream(path, this);
        // owner.executor is read without a null check; getOutputStream builds this task only when
        // an executor is set.
        if (owner.executor.wrapsOutputStream())
        {
            stream = new HandledOutputStream(stream, this);
        }
        return stream;
    }

    @Override
    public Object execute() throws JSchException
    {
        return getOutputStream();
    }
}
