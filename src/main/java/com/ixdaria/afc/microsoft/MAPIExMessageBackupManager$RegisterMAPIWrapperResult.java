/*
 * Collects string results and the first non-null error from a registration step. Later errors
 * passed to setError are dropped. getError returns that error's message, or an empty string when
 * none was set. getResult hands back the list itself.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

public class MAPIExMessageBackupManager$RegisterMAPIWrapperResult
{
    private ArrayList results = new ArrayList();
    private Throwable error = null;

    public void addResult(String result)
    {
        results.add(result);
    }

    public void setError(Throwable error)
    {
        if (this.error == null)
        {
            this.error = error;
        }
    }

    public ArrayList getResult()
    {
        return results;
    }

    public String getError()
    {
        return error != null ? error.getMessage() : "";
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("RegisterMAPIWrapperResult: ");
        // Each result is followed by a comma. For example, results a and b with an error message x
        // give "RegisterMAPIWrapperResult: a,b,Error=x".
        for (String result: (ArrayList<String>) results)
        {
            buff.append(result);
            buff.append(",");
        }
        if (error != null)
            buff.append("Error=" + error.getMessage());
        return buff.toString();
    }
}
