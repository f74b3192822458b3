/*
 * Stress-tests FastPipedOutputStream by pushing one file through a pipe 50 times and checking that
 * the bytes arrive intact. In each round this thread reads the file and writes it into a new pipe,
 * while an anonymous thread drains the piped input stream. Both sides keep a CRC32 of what they
 * handled, and the two are compared after close() returns. Any mismatch or exception prints the
 * chosen buffer sizes and ends the whole JVM.
 */
package com.ixdaria.ani.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

class FastPipedOutputStream$Test
        extends Thread
{
    private String fileName;
    private int index;

    public FastPipedOutputStream$Test(String fileName, int index)
    {
        super("Thread-" + index);
        this.fileName = fileName;
        this.index = index;
    }

    public void run()
    {
        new Idle().sleep(index * 100);
        InputStream fileStream;
        CRC32 fileCrc = new CRC32();
        CRC32 pipeCrc = new CRC32();

        final int TEST_COUNT = 50;
        final int BUFFER_SIZE = com.ixdaria.ani.util.FastPipedOutputStream.DEFAULT_BUFFER_SIZE;

        for (int i = 1; i <= TEST_COUNT; i++)
        {
            // Each size falls between 2048 and BUFFER_SIZE - 1. With the default of 32768,
            // nextInt(30720) gives 0 to 30719, so a size is 2048 to 32767. BUFFER_SIZE must exceed
            // 2048, or nextInt throws.
            final int FILE_READ_BUFFER_SIZE = 2 * 1024 + com.ixdaria.ani.util.FastPipedOutputStream.random.nextInt((BUFFER_SIZE - 2 * 1024));
            final int PIPE_READ_BUFFER_SIZE = 2 * 1024 + com.ixdaria.ani.util.FastPipedOutputStream.random.nextInt((BUFFER_SIZE - 2 * 1024));
            final int PIPE_WRITE_BUFFER_SIZE = 2 * 1024 + com.ixdaria.ani.util.FastPipedOutputStream.random.nextInt((BUFFER_SIZE - 2 * 1024));

            System.out.println(Thread.currentThread().getName() +
                               " Testing " + i + "/" + TEST_COUNT +
                               ", FILE_READ_BUFFER_SIZE=" + FILE_READ_BUFFER_SIZE +
                               " PIPE_READ_BUFFER_SIZE=" + PIPE_READ_BUFFER_SIZE +
                               " PIPE_WRITE_BUFFER_SIZE=" + PIPE_WRITE_BUFFER_SIZE);

            try
            {
                // waitForReader is true, so close() blocks until readClosed is set. This keeps
                // pipeCrc from being compared before the reader is finished.
                final com.ixdaria.ani.util.FastPipedOutputStream pipe = new com.ixdaria.ani.util.FastPipedOutputStream(PIPE_WRITE_BUFFER_SIZE, true, true);
                final InputStream pipedInputStream = pipe.getPipedInputStream();
                new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            byte[] buffer = new byte[PIPE_READ_BUFFER_SIZE];
                            int read;
                            int offset = 0;
                            try
                            {
                                // offset stays 0, so each update covers exactly the bytes returned
                                // by this read.
                                while ((read = pipedInputStream.read(buffer)) > -1)
                                {
                                    pipeCrc.update(buffer, offset, read);
                                }
                            }
                            finally
                            {
                                pipedInputStream.close();
                            }
                        }
                        catch (IOException e)
                        {
                            // The reader's failure is recorded on the pipe, so the writer's next
                            // write or close throws a ReadException instead of blocking on the
                            // queue.
                            pipe.setReadException(e);
                        }
                    }

                }.start();
                try
                {
                    fileStream = new BufferedInputStream(new FileInputStream(fileName), 4096);
                    try
                    {
                        byte[] buffer = new byte[FILE_READ_BUFFER_SIZE];
                        int read;
                        int offset = 0;
                        while ((read = fileStream.read(buffer)) > -1)
                        {
                            // Hands each chunk to the pipe before hashing it. A full block is
                            // offered to the queue and may wait until the reader takes it.
                            pipe.write(buffer, offset, read);
                            fileCrc.update(buffer, offset, read);
                        }
                    }
                    finally
                    {
                        fileStream.close();
                    }
                }
                finally
                {
                    // The pipe is closed in finally so the reader still gets the end-of-data
                    // marker when reading the file fails.
                    pipe.close();
                }

                if (fileCrc.getValue() != pipeCrc.getValue())
                {
                    throw new Exception("CRC doesn't match");
                }
            }
            catch (Exception e)
            {
                String txt = "FILE_READ_BUFFER_SIZE=" + FILE_READ_BUFFER_SIZE +
                             " PIPE_READ_BUFFER_SIZE=" + PIPE_READ_BUFFER_SIZE +
                             " PIPE_WRITE_BUFFER_SIZE=" + PIPE_WRITE_BUFFER_SIZE;
                System.err.println(txt);
                e.printStackTrace();
                // Exits the process, which also stops the other test threads still running.
                System.exit(-1);
                // panic
                return;
            }
        }

        System.out.println(Thread.currentThread().getName() + "[FastPipedOutputStream.main] Test completed OK");
    }

}
