/*
 * Web part page kind for template pages, identified by a template id taken from the list item
 * after vti_setuppath in the page HTML. checkTemplateId validates a given HTML string and
 * getTemplateId reads the page's own HTML content. toString puts that id before the base listing
 * of web parts.
 */
package com.ixdaria.sharepoint;

public class TemplatePage extends WebPartPageBase
{

    protected TemplatePage()
    {
    }

    private static String extractTemplateId(String setupPath)
    {
        try
        {
            String elem = extractFirstListItem(setupPath);
            String header = "spstd";
            String footer = ".aspx";
            // Takes the text between the first "spstd" and the first ".aspx", so "spstd3.aspx"
            // gives "3". A missing "spstd", or a ".aspx" that is missing or comes first, throws.
            int nIndex = elem.indexOf(header);
            int nIndex2 = elem.indexOf(footer);
            if (nIndex < 0 || nIndex2 <= nIndex) throw new Exception("Template Id not found");
            return elem.substring(nIndex + header.length(), nIndex2);
        }
        catch (Throwable ex)
        {
            throw sneakyThrow(ex);
        }
    }

    public static void checkTemplateId(String setupPath)
    {
        extractTemplateId(setupPath);
    }

    public String getTemplateId()
    {
        return extractTemplateId(getHtmlContent());
    }

    public String toString()
    {

        try
        {
            String ret = "[WebPartPage] templateId=" + getTemplateId() + "\n";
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
