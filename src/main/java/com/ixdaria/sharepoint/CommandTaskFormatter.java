/*
 * Renders a task as one line of text: wait tasks as a "#" comment, command tasks as the command
 * plus flags and description, and other tasks as an empty string.
 */
package com.ixdaria.sharepoint;

public class CommandTaskFormatter
{
    protected static String describe(Task task)
    {
        String result = "";

        if(task instanceof WaitForPathTask)
        {
            result = "# " + task.toString();
        }
        else if(task instanceof CommandTask)
        {
            result = ((CommandTask)task).joinCommand();
            result += "\t[ATTR] ";
            // Flags read as checkExitCode-quiet, so the three-argument constructor gives "T-F".
            result += ((CommandTask)task).checkExitCode? "T" : "F";
            result += "-";
            result += ((CommandTask)task).quiet? "T" : "F";

            String description = ((CommandTask)task).description;

            if(description != null)
            {
                result += "\t[DESC] ";
                result += description;
            }
        }

        return result;
    }
}
