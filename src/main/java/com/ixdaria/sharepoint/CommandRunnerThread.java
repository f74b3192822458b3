/*
 * Thread that, while holding CommandLog's read lock, calls the shared idle's sleep with 2000,
 * joins its arguments into one shell-style line and passes it to CommandLog.logLine.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

class CommandRunnerThread extends Thread
{
    final String[] args;

    CommandRunnerThread(String[] commands)
    {
        super();
        args = commands;
    }

    @Override
    public void run()
    {
        CommandLog.readLock.lock();

        try
        {
            CommandLog.idle.sleep(2000);

            StringBuffer sb = new StringBuffer();

            for(int i=0; i<args.length; i++)
            {
                String s = args[i];

                // Arguments without spaces are appended bare. Arguments with spaces are wrapped in
                // double quotes, with inner quotes escaped. Each argument gets a trailing space;
                // for example, say "hi" becomes "say \"hi\"" followed by a space.
                if(s.indexOf(' ')==-1)
                {
                    sb.append(s).append(" ");
                }
                else
                {
                    if(s.indexOf('"')!=-1)
                        s = StringUtil.replace(s, "\"", "\\\"");
                    sb.append("\"").append(s).append("\"").append(" ");
                }
            }

            CommandLog.logLine(sb.toString());
        }
        finally
        {
            // Unlocked in finally, so a failing logLine cannot leave the read lock held.
            CommandLog.readLock.unlock();
        }
    }
}
