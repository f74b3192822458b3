/*
 * Runs on its own thread to turn an argument array into one quoted command line and pass it to
 * TiberoProcessLog.logCommand. It holds the shared read lock throughout and first waits through
 * idleWait.sleep(2000L).
 */
package com.ixdaria.sharepoint;

final class CommandLogThread extends Thread
{
    final String[] args;

    CommandLogThread(String[] args)
    {
        this.args = args;
    }

    public void run()
    {
        TiberoProcessLog.readLock.lock();
        try
        {
            TiberoProcessLog.idleWait.sleep(2000L);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < args.length; i++)
            {
                String arg = args[i];
                // An argument with a space is wrapped in quotes and its inner quotes are escaped,
                // so a "b" becomes "a \"b\"". Each argument is followed by one space.
                if (arg.indexOf(' ') == -1)
                {
                    sb.append(arg).append(" ");
                }
                else
                {
                    if (arg.indexOf('"') != -1)
                    {
                        arg = com.ixdaria.afc.util.StringUtil.replace(arg, "\"", "\\\"");
                    }
                    sb.append("\"").append(arg).append("\"").append(" ");
                }
            }
            TiberoProcessLog.logCommand(sb.toString());
        }
        finally
        {
            TiberoProcessLog.readLock.unlock();
        }
    }
}
