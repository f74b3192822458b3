/*
 * Web part page kind for form pages. checkSetupPath accepts only HTML whose list item after
 * vti_setuppath ends with form.aspx, and toString puts a form marker before the base listing of
 * web parts.
 */
package com.ixdaria.sharepoint;

public class FormPage extends WebPartPageBase
{

    protected FormPage()
    {
    }

    public static void checkSetupPath(String setupPath)
    {
        try
        {
            if (!extractFirstListItem(setupPath).endsWith("form.aspx"))
                throw new Exception("Unknown setup path");
        }
        catch (Throwable ex)
        {
            // Any failure reaches the caller as the original throwable, including HTML with no
            // such list item.
            throw sneakyThrow(ex);
        }
    }

    public String toString()
    {
        try
        {
            String ret = "[WebPartForm] \n";
            ret += super.toString();
            return ret;
        }
        catch (Throwable ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
    }

    // rethrows the original throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
