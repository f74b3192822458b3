/*
 * Wraps a Reader so a ReadChecker callback runs before each read, skip, ready, mark and reset, and
 * once more when closing. An IOException from the check aborts the call before the wrapped reader
 * is used.
 */
package com.ixdaria.afc.io;

import lombok.SneakyThrows;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reader that runs its checker before every operation.
 */
public class CheckedReader extends FilterReader
{
    private final ReadChecker checker;

    public CheckedReader(Reader in, ReadChecker checker)
    {
        super(in);
        this.checker = checker;
    }

    @Override
    public int read() throws IOException
    {
        checker.check();
        return super.read();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException
    {
        checker.check();
        return super.read(cbuf, off, len);
    }

    @Override
    public long skip(long n) throws IOException
    {
        checker.check();
        return super.skip(n);
    }

    @Override
    public boolean ready() throws IOException
    {
        checker.check();
        return super.ready();
    }

    @Override
    public synchronized void mark(int readAheadLimit) throws IOException
    {
        checker.check();
        super.mark(readAheadLimit);
    }

    @Override
    public synchronized void reset() throws IOException
    {
        checker.check();
        super.reset();
    }

    @Override
    @SneakyThrows
    public void close()
    {
        // close always closes the wrapped reader, even when the check fails. The check's error is
        // kept and thrown afterwards, and @SneakyThrows lets that IOException escape a signature
        // that declares none.
        IOException error = null;
        try
        {
            if (false)
            {
                throw (IOException) null;
            }
            checker.check();
        }
        catch (IOException e)
        {
            error = e;
        }

        try
        {
            super.close();
        }
        catch (IOException e)
        {
            // If both the check and the close fail, the check's error wins and the close failure
            // is dropped.
            throw error != null ? error :e;
        }

        if (error != null)
        {
            throw error;
        }
    }
}
