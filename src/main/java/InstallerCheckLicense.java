/*
 * Checks the server license against the software release date and writes the result to a file.
 * checkLicense points the tc.obs.conf.path property at the conf folder under the server home. It
 * then loads the system configuration and builds a License2 object from the admin settings.
 * Finally it writes one comma-separated line to conf/LicenseResult, with dates formatted for the
 * given language. main takes the server home and language and prints any exception's stack trace.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LocaleResources;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.lic.License2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class InstallerCheckLicense
{
    private String serverHome;

    public InstallerCheckLicense(String serverHome)
    {
        this.serverHome = serverHome;
    }

    private File confDir(String serverHome)
    {
        return new File(serverHome, "conf");
    }

    /**
     * Lets checked exceptions from loading, licensing or writing pass out undeclared; main catches
     * them.
     */
    @SneakyThrows
    public void checkLicense(String lang)
    {
        // Set before loadSystemConfigXml so the configuration is loaded from <serverHome>/conf.
        System.setProperty("tc.obs.conf.path", confDir(serverHome).getAbsolutePath());

        InitFile2.loadSystemConfigXml();

        License2 license = License2.create(InitFile2.getAdminConfig().getLicenseeName(), InitFile2.getAdminConfig().getLicenseKey(), InitFile2.getAdminConfig().getServerHost(), false, InitFile2.getAdminConfig().getProxySetting(), true, InitFile2.getAdminConfig().getLicenseServerUrl(),
                new JSONObject());

        // FileWriter without append replaces any earlier result file.
        File outFile = new File(confDir(serverHome), "LicenseResult");
        String dFormat = DateUtil.getDateFormat(lang);
        Locale locale = LocaleResources.getLocale(lang);

        try (PrintWriter out = new PrintWriter(new FileWriter(outFile)))
        {
            /*
             * Comma separated: license valid for this release, release date,
             * license status, then the license expiry date twice (dates formatted as dFormat)
             */
            out.print(Boolean.toString(license.getExpiryDate() >= Constant.SOFTWARE_RELEASE_DATE) + ",");
            out.print(DateUtil.format(new Date(Constant.SOFTWARE_RELEASE_DATE), dFormat, locale) + ",");
            out.print(license.getStatus() + ",");
            out.print(DateUtil.format(new Date(license.getExpiryDate()), dFormat, locale) + ",");
            // The last field has no trailing comma, so the line holds exactly five fields.
            out.print(DateUtil.format(new Date(license.getExpiryDate()), dFormat, locale));
        }
    }

    public static void main(String[] args)
    {
        try
        {
            // Arguments beyond the first two are ignored.
            if (args.length < 2)
            {
                System.out.println("Usage: java InstallerCheckLicense <cbs_home> lang");
                return;
            }

            InstallerCheckLicense installerUtil = new InstallerCheckLicense(args[0]);

            installerUtil.checkLicense(args[1]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
