/*
 * Gathers a description of the host into one process-wide cached instance and offers encrypted
 * forms of several of its fields. getInstance first sets a MAC-based ID, then dispatches on the
 * platform flags to one collect*Info method. That method fills the inherited fields through
 * setters and helpers of the parent class. Only a run that finishes without throwing is cached;
 * skip mode, unknown platforms and failures each return a new blank object, so a later call tries
 * again. The Solaris helpers run system commands and parse their output in listeners that write
 * into chipIds and the inherited sSystemModel field, which also act as caches.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.util.ComputerInfo.HardDiskInfo;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.ProcessOutputEvent;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ComputerInfo extends com.ixdaria.ani.util.ComputerInfo
{
    /**
     * Set only by main. Together with the inherited COMPUTER_INFO_DEBUG it turns on the error
     * output and field dump in getInstance, but the other methods here check COMPUTER_INFO_DEBUG
     * alone.
     */
    private static boolean forceDebug = false;

    /**
     * One shared encryptor built with CryptoUtil.DEFAULT_KEY and used by every getEncrypted
     * method, so all of them encrypt under the same key.
     */
    private static final CryptoUtil encryptor = new CryptoUtil( CryptoUtil.DEFAULT_KEY );

    /**
     * Holds the first successful getInstance result; it stays null after blank results, so those
     * are retried on the next call.
     */
    private static ComputerInfo instance = null;
    
    /**
     * Text gathered from psrinfo lines by the listener in getSolarisCpuModel. Empty means not yet
     * collected, so the command runs again on the next call; it is never reset once filled.
     */
    String chipIds = "";

    private ComputerInfo()
    {
        super();
    }

    public ComputerInfo( String id, String osName, String systemModel, String cpuModel, long ramSize, String timeZone )
    {
        super( id, osName, systemModel, cpuModel, ramSize, timeZone );
    }

    /**
     * Synchronized, so concurrent first callers are serialised and only one of them collects; the
     * others then return the cached instance.
     */
    public static synchronized ComputerInfo getInstance()
    {
        if( instance != null )
        {
            return instance;
        }
        // With the inherited skip flag on, a blank object (empty strings, RAM -1) is returned each
        // time and nothing is cached; the getEncrypted methods turn those blanks into empty
        // strings.
        if( COMPUTER_INFO_SKIP )
        {
            return new ComputerInfo( "", "", "", "", -1L, "" );
        }

        ComputerInfo computerInfo = new ComputerInfo();
        try
        {
            // The ID is set first; an empty ID from genUniqueID is not treated as a failure and
            // does not stop collection.
            computerInfo.setID( genUniqueID() );

            // The flags are tested in this order, and only the first one that is true is used.
            if( SystemInfo.IS_WINDOWS )
            {
                computerInfo.collectWindowsInfo();
            }
            else if( SystemInfo.IS_MAC )
            {
                computerInfo.collectMacInfo();
            }
            else if( SystemInfo.IS_NAS )
            {
                computerInfo.collectNasInfo();
            }
            else if( SystemInfo.IS_LINUX_RELATED )
            {
                computerInfo.collectLinuxInfo();
            }
            else
            {
                // An unrecognised platform gets a blank object that drops the ID just computed,
                // and the result is not cached.
                return new ComputerInfo( "", "", "", "", -1L, "" );
            }
        }
        catch( Exception e )
        {
            // Failures are printed only under a debug flag; callers just see blank values.
            if( COMPUTER_INFO_DEBUG || forceDebug )
            {
                e.printStackTrace();
                System.out.println( "Error in getting ComputerInfo instance. Reason=" + e.getMessage() );
            }
            return new ComputerInfo( "", "", "", "", -1L, "" ); // fail to get computer info;
        }
        
        // This is the only place the cache is stored, after the collector returned without
        // throwing.
        ComputerInfo.instance = computerInfo;
        if( COMPUTER_INFO_DEBUG || forceDebug )
        {
            System.out.println( "[Debug ComputerInfo] " );
            System.out.println( "UID = " + computerInfo.getID() );
            System.out.println( "OS_NAME = " + computerInfo.getOSName() );
            System.out.println( "SYSTEM_MODEL = " + computerInfo.getSystemModel() );
            System.out.println( "CPU_MODEL = " + computerInfo.getCpuModel() );
            System.out.println( "RAM_SIZE = " + computerInfo.getRamSize() );
            System.out.println( "TIMEZONE = " + computerInfo.getTimezone() );
            System.out.println( "MotherBoard ID = " + computerInfo.getMotherboardUUID() );
            System.out.println( "Number of Hard Disks = " + computerInfo.getDiskInfo().size() );
            System.out.println( "Hard Disk List:" );
            // The double cast views the parent's disk list as HardDiskInfo elements; it relies on
            // getDiskInfo returning an ArrayList.
            for (HardDiskInfo hardDisk : (ArrayList<HardDiskInfo>) (ArrayList) computerInfo.getDiskInfo())
            {
                System.out.println( hardDisk.toString() );
            }            
        }

        return computerInfo;
    }

    /**
     * The resident memory of this process in bytes (VmRSS of /proc/self/status, where the OS has
     * it); -1 where it cannot be read, which the resource line of CommandBase leaves out.
     */
    public long getProcessMemory()
    {
        // Reads the procfs status file of the current process; where the file does not exist, it
        // returns -1 at once.
        File status = new File("/proc/self/status");
        if (!status.isFile())
            return -1;
        try
        {
            for (String line : java.nio.file.Files.readAllLines(status.toPath()))
            {
                if (line.startsWith("VmRSS:"))
                {
                    // "VmRSS:    123456 kB"
                    StringTokenizer st = new StringTokenizer(line.substring(6));
                    long value = Long.parseLong(st.nextToken());
                    String unit = st.hasMoreTokens() ? st.nextToken() : "B";
                    return "kB".equalsIgnoreCase(unit) ? value * 1024L : value;
                }
            }
        }
        catch (Exception e)
        {
        }
        // Read or parse failures, including a missing number after the prefix, are swallowed and
        // end here with -1, the same as a file without a VmRSS line.
        return -1;
    }

    public String getEncryptedID()
    {
        // An empty ID, as in blank objects or when no MAC was found, gives "" rather than an
        // encrypted empty string.
        if( "".equals( sID ) )
        {
            return "";
        }
        return encryptor.encrypt( sID );
    }

    public String getEncryptedOSNameWithArch()
    {
        String osNameWithArch = getOSNameWithArch();
        // Unlike the other getters, this one also treats null or whitespace-only text as absent,
        // and it encrypts the trimmed text.
        if( osNameWithArch == null || "".equals( osNameWithArch.trim() ) )
        {
            return "";
        }
        return encryptor.encrypt( osNameWithArch.trim() );
    }

    public String getEncryptedCpuModel()
    {
        if( "".equals( sCpuModel ) )
        {
            return "";
        }
        return encryptor.encrypt( sCpuModel );
    }

    public String getEncryptedRamSize()
    {
        // -1 is the RAM value of blank objects; any other value, zero included, is encrypted as
        // its decimal string.
        if( lRamSize == -1 )
        {
            return "";
        }
        return encryptor.encrypt( Long.toString( lRamSize ) );
    }

    public String getEncryptedTimezone()
    {
        if( "".equals( sTimeZone ) )
        {
            return "";
        }
        return encryptor.encrypt( sTimeZone );
    }

    public String getEncryptedSystemModel()
    {
        if( "".equals( sSystemModel ) )
        {
            return "";
        }
        return encryptor.encrypt( sSystemModel );
    }

    /**
     * Computer ID (Localhost MAC Address) 
     * 
     * @return MAC address in String.
     */
    public static String genUniqueID()
    {
        String macAddress = "";
        try
        {
            // Resolves the local host address from afc.SystemInfo, finds the interface bound to it
            // and reads its hardware address. If no interface matches or it has no hardware
            // address, the null leads to an exception that the catch turns into an empty ID.
            byte[] macAddr = NetworkInterface.getByInetAddress( InetAddress.getByName( com.ixdaria.afc.SystemInfo.getLocalhostIP() ) ).getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for( int i = 0; i < macAddr.length; i++ )
            {
                // Each byte becomes two uppercase hex digits, with negative bytes printed as 80 to
                // FF, joined by "-". For example, bytes 0x00, 0x1A and 0xAB give "00-1A-AB".
                sb.append( String.format( "%02X%s", macAddr[i], ( i < macAddr.length - 1 ) ? "-" : "" ) );
            }
            macAddress = sb.toString();
        }
        catch( Exception e )
        {
            if( COMPUTER_INFO_DEBUG )
            {
                e.printStackTrace();
                System.out.println( "Error in getting Mac Address. Reason=" + e.getMessage() );
            }
        }
        return macAddress;
    }

    private void collectWindowsInfo()
    {
        String osName = com.ixdaria.afc.SystemInfo.OS_NAME;
        String osPatchLevel = com.ixdaria.afc.SystemInfo.OS_PATCH_LEVEL;
        // The patch level is appended after one space only when it is non-empty: name "X" with
        // level "Y" gives "X Y", and with "" gives just "X".
        osName = osName + ( osPatchLevel.equals( "" ) ? "" : " " ) + osPatchLevel;
        setOSName( osName );

        // The system model is read first because getWindowsCpuModel takes it as input.
        String systemModel = getWindowsSystemModel();
        setSystemModel( systemModel );

        setWinCpuInfo();
        setCpuModel( getWindowsCpuModel( systemModel ) );

        // These two parent steps close every collector, after the OS name, system model and CPU
        // model are set.
        setDiskSerialNumber();

        setMotherboardUUID();
    }

    private void collectLinuxInfo()
    {
        String osName = com.ixdaria.afc.SystemInfo.OS_NAME;
        String version = getNixVersion();
        // On hosts with the IS_AHSAYUBS flag, the name becomes "UBS" and the version comes from
        // getUBSVersion, replacing the OS_NAME and getNixVersion values.
        if( com.ixdaria.afc.SystemInfo.IS_AHSAYUBS )
        {
            version = getUBSVersion();
            osName = "UBS";
        }
        // Same join rule as on Windows: an empty version leaves the name alone.
        osName = osName + ( version.equals( "" ) ? "" : " " ) + version;
        setOSName( osName );

        String systemModel = "";
        // SPARC hosts use the Solaris helpers, which run prtdiag and psrinfo, for both the model
        // and the CPU. Other hosts use the generic helpers, and the model found here is passed on
        // to the CPU lookup.
        if( com.ixdaria.afc.SystemInfo.IS_OS_ARCH_SPARC )
        {
            systemModel = getSolarisSystemModel();
        }
        else
        {
            systemModel = getNixSystemModel();
        }
        setSystemModel( systemModel );

        String cpuModel = "";
        if( com.ixdaria.afc.SystemInfo.IS_OS_ARCH_SPARC )
        {
            cpuModel = getSolarisCpuModel( systemModel );
        }
        else
        {
            cpuModel = getNixCpuModel( systemModel );
        }
        setCpuModel( cpuModel );

        setDiskSerialNumber();

        setMotherboardUUID();
    }

    private void collectNasInfo()
    {
        String osName = com.ixdaria.afc.SystemInfo.OS_NAME;
        String version = getNasVersion();
        osName = osName + ( version.equals( "" ) ? "" : " " ) + version;
        setOSName( osName );

        String systemModel = getNasSystemModel();
        setSystemModel( systemModel );

        // NAS hosts reuse the generic getNixCpuModel, fed with the NAS model.
        String cpuModel = getNixCpuModel( systemModel );
        setCpuModel( cpuModel );

        setDiskSerialNumber();

        setMotherboardUUID();
    }

    /**
     * The NAS's OS version, from the NAS helper SystemUtil keeps (Synology, else QNAP), as the
     * 003 ani.util.ComputerInfo reads it from its own; "" when there is none.
     */
    private static String getNasVersion()
    {
        MacAddressNasUtil nasUtil = SystemUtil.getNasUtil();
        String version = nasUtil == null ? null : nasUtil.getOSVersion();
        return version == null ? "" : version;
    }

    /**
     * The NAS's model, from the same helper; "" when there is none or it cannot be read.
     */
    private String getNasSystemModel()
    {
        MacAddressNasUtil nasUtil = SystemUtil.getNasUtil();
        if( nasUtil == null )
        {
            return "";
        }

        String model = "";
        try
        {
            // Any exception from the helper leaves model as "", which then goes through
            // validateInfo like a value that was read.
            model = nasUtil.getModel();
        }
        catch( Exception e )
        {
            if( COMPUTER_INFO_DEBUG )
            {
                e.printStackTrace();
                System.out.println( "Error in getting NAS System Model. Reason=" + e.getMessage() );
            }
        }

        return validateInfo( model );
    }

    private void collectMacInfo()
    {
        String osName = com.ixdaria.afc.SystemInfo.OS_NAME;
        String version = getMacVersion();
        osName = osName + ( version.equals( "" ) ? "" : " " ) + version;
        setOSName( osName );

        String systemModel = getMacSystemModel();
        setSystemModel( systemModel );

        // The Mac CPU model is derived from the system model read just before.
        String cpuModel = getMacCpuModel( systemModel );
        setCpuModel( cpuModel );

        setDiskSerialNumber();

        setMotherboardUUID();
    }

    private String getSolarisCpuModel( String sSystemModel )
    {
        // chipIds doubles as a cache. psrinfo runs only while chipIds is empty, and it stays
        // empty, so the command runs again next time, if no output line mentions chipid.
        if( chipIds.length() == 0 )
        {
            // this listener is expected to be called several times while the
            // process runs
            ProcessOutputListenerAdapter poel = new ProcessOutputListenerAdapter() {

                public void onOutput( EventModel.ModelObject mObj )
                {
                    // Only lines with "chipid" after their first character count; each later such
                    // line is separated from the earlier text by a comma.
                    if( mObj.toString().indexOf( "chipid" ) > 0 )
                    {
                        StringTokenizer st = new StringTokenizer( mObj.toString() );
                        // skipOffset drops the token right after the chipid token, and skipSpace
                        // suppresses the space before the token after that. Every other token gets
                        // a leading space. Trace: "CPU-X (chipid 0, clock 1415 MHz)" appends "
                        // CPU-X (clock 1415 MHz)". Here "(chipid" keeps "(", "0," is dropped, and
                        // "clock" joins the "(" with no space.
                        boolean skipOffset = false;
                        boolean skipSpace = false;
                        if( chipIds.length() > 0 )
                        {
                            chipIds = chipIds + ",";
                        }
                        while( st.hasMoreTokens() )
                        {
                            String token = st.nextToken();
                            if( skipOffset )
                            {
                                skipOffset = false;
                                continue;
                            }
                            else if( skipSpace )
                            {
                                skipSpace = false;
                            }
                            else
                            {
                                chipIds = chipIds + " ";
                            }
                            int chipIdPos = token.indexOf( "chipid" );
                            // As in the line test above, only a match after the first character
                            // counts; the six characters of "chipid" are cut out and the rest of
                            // the token is kept.
                            if( chipIdPos > 0 )
                            {
                                chipIds = chipIds + token.substring( 0, chipIdPos ) + token.substring( chipIdPos + 6 );
                                skipOffset = true;
                                skipSpace = true;
                            }
                            else
                            {
                                chipIds = chipIds + token;
                            }
                        }
                    }
                }

                public void onError( EventModel.ModelObject mObj )
                {
                    // Error output of the command is printed whether or not debugging is on.
                    System.out.println( mObj.toString() );
                }

                public void onExit( EventModel.ModelObject mObj )
                {
                }
            };

            ProcessOutputEvent poe = new ProcessOutputEvent();
            poe.addListener( poel );

            try
            {
                Runtime runtime = Runtime.getRuntime();
                File workingDir = new File( "/" );
                // Runs psrinfo -pv in "/" and delivers its output through poe to the listener
                // above.
                CommandExecutor.runProcess( new String[]{ "/usr/sbin/psrinfo", "-pv" }, null, workingDir, poe );
            }
            catch( Exception e )
            {
                if( COMPUTER_INFO_DEBUG )
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                // The listener is detached in every case, so poe keeps no reference to it
                // afterwards.
                poe.removeListener( poel );
            }
        }

        // The parameter sSystemModel, not the inherited field of the same name, is passed to
        // addPrefix along with the validated chip text.
        return addPrefix(    sSystemModel, validateInfo( chipIds ) );
    }
    
    private String getSolarisSystemModel()
    {
        // The inherited sSystemModel field is the cache here: prtdiag runs only while it is empty,
        // and the listener writes the result straight into the field.
        if( sSystemModel.length() == 0 )
        {
            ProcessOutputListenerAdapter poel = new ProcessOutputListenerAdapter() {
                @Override
                public void onOutput( EventModel.ModelObject mObj )
                {
                    // Once a model is found, later lines are ignored, so only the first "System
                    // Configuration:" line is used.
                    if( sSystemModel.length() > 0 )
                    {
                        return;
                    }

                    String output = mObj.toString();
                    String match = "System Configuration:";
                    int matchPos = output.indexOf( match );
                    if( matchPos >= 0 )
                    {
                        // Keeps the text after the marker with leading spaces removed: "System
                        // Configuration:   Model 5" gives "Model 5".
                        sSystemModel = output.substring( matchPos + match.length() );
                        sSystemModel = StringUtil.lTrim( sSystemModel, " " );
                    }
                }

                @Override
                public void onError( EventModel.ModelObject mObj )
                {
                    System.out.println( mObj.toString() );
                }

                @Override
                public void onExit( EventModel.ModelObject mObj )
                { }
            };

            ProcessOutputEvent poe = new ProcessOutputEvent();
            poe.addListener( poel );

            try
            {
                Runtime runtime = Runtime.getRuntime();
                File workingDir = new File( "/" );
                // prtdiag gets an empty string as its one argument. If no output line has the
                // marker, the field stays "" and "" is returned.
                CommandExecutor.runProcess(new String[]{ "/usr/sbin/prtdiag", "" }, null, workingDir, poe);
            }
            catch( Exception e )
            {
                if( COMPUTER_INFO_DEBUG )
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                poe.removeListener( poel );
            }
        }

        return sSystemModel;
    }

    //for testing
    public static void main( String[] args )
    {
        try
        {
        	// Turns on the debug dump in getInstance for this run, before the first call, so the
        	// collected fields are printed.
        	forceDebug = true;
            ComputerInfo cInfo = ComputerInfo.getInstance();
            System.out.println("Local IP = " + com.ixdaria.afc.SystemInfo.getLocalhostIP());
        }
        catch( Exception e )
        {
            e.printStackTrace();
            System.out.println( "[ComputerInfo main] Error in getting ComputerInfo instance. Reason=" + e.getMessage() );
        }
    


    }
       
}
