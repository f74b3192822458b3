/*
 * Collects process-wide settings read once from JVM system properties, the shared objects built
 * from them, and the enums for football bet types, match states, racing data and app categories.
 * Interface fields are implicitly public static final, so each value is computed once, in textual
 * order, when the interface is first initialized. That order lets the derived paths use the base
 * directory and the mail settings use the admin contact. The same step builds the shared HTTP
 * clients, the notification executor and the default X509 trust manager. AvailableBetItemOptions
 * ties each FbBetType's odds type to the FbBetItemOption values that bet allows.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.AuthSettings;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailSettings;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NamedThreadPoolExecutor;

import jakarta.websocket.CloseReason;
import jakarta.websocket.CloseReason.CloseCodes;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Declaring a field here makes it shared by the whole JVM. An initializer that reads another field
 * must come after it, because a simple-name forward reference does not compile.
 */
public interface IConstants
{
    Charset charsetUtf8 = StandardCharsets.UTF_8;
    /**
     * Charset.forName throws UnsupportedCharsetException when the runtime has no BIG5 support, and
     * that failure happens during the interface's initialization.
     */
    Charset charsetBig5 = Charset.forName("BIG5");
    /**
     * Null when the catalina.base property is unset; otherwise the absolute form of that
     * directory, passed through FileUtil.collapsePath. The path fields below are built by
     * appending to this value.
     */
    String catalinaBase = System.getProperty("catalina.base") != null? FileUtil.collapsePath(new File(System.getProperty("catalina.base")).getAbsolutePath()):null;
    String geckoDriverPath = catalinaBase + "/geckodriver" + (SystemInfo.IS_WINDOWS?".exe":"");
    /**
     * Chosen only by SystemInfo.IS_WINDOWS, with a fixed install path for each platform; unlike
     * the driver path, it does not depend on catalinaBase.
     */
    String firefoxPath = SystemInfo.IS_WINDOWS?"C:\\Program Files\\Mozilla Firefox\\firefox.exe":"/opt/firefox/firefox";
    String tempPath = catalinaBase + "/temp";
    String webappsPath = catalinaBase + "/webapps";
    /**
     * The group's parent is the thread group of the thread that first initializes this interface.
     */
    ThreadGroup ktsThreadGroup = new ThreadGroup("KTS");
    /**
     * Each flag below is true only when its property equals "true" ignoring case; an absent
     * property or any other text gives false. Each is read once, so setting the property later has
     * no effect.
     */
    boolean testMode = "true".equalsIgnoreCase(System.getProperty("test"));
    boolean noOddEnabled = "true".equalsIgnoreCase(System.getProperty("noOdd"));
    boolean skipCacheLog = "true".equalsIgnoreCase(System.getProperty("skipCacheLog"));
    boolean scoreMode = "true".equalsIgnoreCase(System.getProperty("score"));
    boolean scoreFromFile = "true".equalsIgnoreCase(System.getProperty("score.fromFile"));
    boolean testOdd = "true".equalsIgnoreCase(System.getProperty("testOdd"));
    boolean getOddsFromXml = "true".equalsIgnoreCase(System.getProperty("extractFootballData.getOddsFromXml"));
    boolean landingImgTest = "true".equalsIgnoreCase(System.getProperty("landingImgTest"));
    boolean extractFootballData = "true".equalsIgnoreCase(System.getProperty("extractFootballData"));
    boolean testRaceStart = "true".equalsIgnoreCase(System.getProperty("testRaceStart"));
    boolean testRaceResult = "true".equalsIgnoreCase(System.getProperty("testRaceResult"));
    boolean localResult = "true".equalsIgnoreCase(System.getProperty("localResult"));
    /**
     * Raw property value, null when unset; it is not parsed or checked here.
     */
    String localResultHost = System.getProperty("localResultHost");
    boolean skipPush = "true".equalsIgnoreCase(System.getProperty("skipPush"));
    boolean skipOddsPro = "true".equalsIgnoreCase(System.getProperty("skipOddsPro"));
    /**
     * Close codes follow the WebSocket standard: NORMAL_CLOSURE is 1000, VIOLATED_POLICY is 1008
     * and UNEXPECTED_CONDITION is 1011.
     */
    CloseReason normalClosureReason = new CloseReason(CloseCodes.NORMAL_CLOSURE, "Normal closure");
    CloseReason accessDeniedReason = new CloseReason(CloseCodes.VIOLATED_POLICY, "IncorrectWebSecret - Access Denied");
    /**
     * This reason and the next two all send code 1011, so a peer can tell them apart only by the
     * reason phrase.
     */
    CloseReason reconnectReason = new CloseReason(CloseCodes.UNEXPECTED_CONDITION, "Unexpected reconnect");
    CloseReason unexpectedErrorReason = new CloseReason(CloseCodes.UNEXPECTED_CONDITION, "Unexpected errors");
    CloseReason retryLimitReason = new CloseReason(CloseCodes.UNEXPECTED_CONDITION, "Retried too many times");
    String adminContact = System.getProperty("kintips.admin.contact");
    /**
     * Display name "Notifier"; the address comes from kintips.admin.contact when set, or the fixed
     * fallback when it is null.
     */
    MailAddress mailSender = new MailAddress("Notifier", adminContact == null?"report@tips.example":adminContact);
    /**
     * Reuses the sender's address, which is why this must be declared after mailSender.
     */
    MailSettings mailClient = new MailSettings("smtp.mailhost.example", "", "", mailSender.getAddress(), "", new AuthSettings());
    /**
     * One executor instance serves every caller in the process.
     */
    ThreadPoolExecutor notiExecutor = new NamedThreadPoolExecutor("NotiExecutor", 1, 20);
    /**
     * Holds the single manager returned by defaultTrustManager. Any exception it throws stops this
     * interface from initializing, and every later access then fails.
     */
    X509TrustManager[] trustManagers = new X509TrustManager[] {
        defaultTrustManager()
    };
    /**
     * Copies whatever verifier HttpsURLConnection has as its default when this interface
     * initializes; a later call to setDefaultHostnameVerifier does not change this field.
     */
    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * The three clients are built during initialization and shared by all callers, so a failure in
     * JerseyClientFactory also stops the interface from loading.
     */
    Client defaultClient = JerseyClientFactory.createClient(true);
    Client defaultClientAlt = JerseyClientFactory.createClient(true, false);
    /**
     * Form media type with the charset parameter set to UTF-8, giving
     * application/x-www-form-urlencoded;charset=UTF-8.
     */
    MediaType formMediaType = MediaType.APPLICATION_FORM_URLENCODED_TYPE.withCharset("UTF-8");
    Client plainClient = JerseyClientFactory.createClient(false);

    /**
     * Gets the platform's default X509 trust manager by asking the default-algorithm
     * TrustManagerFactory for its managers and returning the first one that implements
     * X509TrustManager.
     */
    private static X509TrustManager defaultTrustManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore tells the factory to load the JVM's default trust store instead of a
            // caller-supplied one.
            tmf.init((KeyStore) null);
            // Checks the managers in order; when several implement X509TrustManager, only the
            // first is returned.
            for (TrustManager tm : tmf.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                    return (X509TrustManager) tm;
            }
        }
        catch (GeneralSecurityException e)
        {
            // Wraps algorithm or key store failures as an unchecked exception, because a field
            // initializer cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
        // Reached only when the factory produced no X509TrustManager at all.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Each constant stores its FbBetType's odds type, so HAD holds "HAD" and FHAD holds "FHA",
     * because the odds type is not always the constant's name.
     */
    public enum AvailableBetItemOptions
    {
        /**
         * Each list is copied into a new ArrayList, so its contents can be changed at runtime, and
         * the change is seen by every user of the constant.
         */
        HAD(FbBetType.HAD.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Home, FbBetItemOption.Away, FbBetItemOption.Draw))),
        FHAD(FbBetType.FHAD.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Home, FbBetItemOption.Away, FbBetItemOption.Draw))),
        HHAD(FbBetType.HHAD.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Home, FbBetItemOption.Away, FbBetItemOption.Draw))),
        HDC(FbBetType.HDC.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Home, FbBetItemOption.Away))),
        HILO(FbBetType.HILO.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Hi, FbBetItemOption.Lo))),
        FHILO(FbBetType.FHILO.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Hi, FbBetItemOption.Lo))),
        CHLO(FbBetType.CHLO.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.Hi, FbBetItemOption.Lo))),
        /**
         * Lists all nine half-time/full-time pairs of Home, Draw and Away.
         */
        HAFU(FbBetType.HAFU.getOddsType(), new ArrayList<>(Arrays.asList(FbBetItemOption.AwayAway, FbBetItemOption.AwayDraw, FbBetItemOption.AwayHome, FbBetItemOption.DrawAway, FbBetItemOption.DrawDraw, FbBetItemOption.DrawHome, FbBetItemOption.HomeAway, FbBetItemOption.HomeDraw, FbBetItemOption.HomeHome)));

        private String sBetType;
        ArrayList<FbBetItemOption> fbBetItemOptions;

        AvailableBetItemOptions(String sBetType, ArrayList<FbBetItemOption> fbBetItemOptions)
        {
            this.sBetType = sBetType;
            this.fbBetItemOptions = fbBetItemOptions;
        }

        public String getBetType()
        {
            return sBetType;
        }

        public void setBetType(String sBetType)
        {
            this.sBetType = sBetType;
        }

        public ArrayList<FbBetItemOption> getFbBetItemOption()
        {
            return fbBetItemOptions;
        }

        public void setFbBetItemOption(ArrayList<FbBetItemOption> fbBetItemOptions)
        {
            this.fbBetItemOptions = fbBetItemOptions;
        }
    }

    public enum BankType
    {
        Hsbc,
        Boc,
        Fps
    }

    public enum CommentType
    {
        MESSAGE,
        NEWS
    }

    public enum CommissionType
    {
        BuyTips, CashOut, InactiveCharge
    }

    public enum ConfidenceLevel
    {
        Try,
        Good,
        Strong
    }

    public enum ErrorCode
    {
        Unknown,
        UserNotExist,
        PasswordIncorrect,
        UserLoggedIn
    }

    /**
     * Each option carries three codes: key (for example "(1-X)"), name (for example "hftHD") and
     * xmlTag (for example "HD").
     */
    public enum FbBetItemOption
    {
        None("DummyNone", "DummyNone",""),
        /**
         * Hi and Home both use the xmlTag "H", so a tag identifies an option only within the
         * options of one bet type.
         */
        Hi("H", "high","H"),
        Lo("L", "low", "L"),
        Home("1", "homecomb","H"),
        Draw("X", "drawcomb","D"),
        Away("2", "awaycomb","A"),
        HomeHome("(1-1)", "hftHH","HH"),
        HomeDraw("(1-X)", "hftHD"  , "HD"),
        HomeAway("(1-2)", "hftHA", "HA"),
        DrawHome("(X-1)", "hftDH", "DH"),
        DrawDraw("(X-X)", "hftDD", "DD"),
        DrawAway("(X-2)", "hftDA", "DA"),
        AwayHome("(2-1)", "hftAH" , "AH"),
        AwayDraw("(2-X)", "hftAD", "AD"),
        AwayAway("(2-2)", "hftAA", "AA")
        ;

        private String key;
        private String name;
        private String xmlTag;

        /**
         * The key, name and xmlTag are stored exactly as given; getName returns this name field,
         * not the enum's own name().
         */
        private FbBetItemOption(String key, String name,String xmlTag)
        {
            this.key = key;
            this.name = name;
            this.xmlTag=xmlTag;
        }

        public String getKey()
        {
            return key;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getXmlTag()
        {
            return xmlTag;
        }
    }

    public enum FbBetType
    {
        /**
         * Every constant here passes the same URL for Chinese and English and false for both the
         * live-zone and XML flags.
         */
        HAD("HAD", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_had.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_had.aspx", false, false,"hadodds"),
        FHAD("FHA", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_fha.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_fha.aspx", false, false,"fhaodds"),
        HHAD("HHA", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hha.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hha.aspx", false, false,"hhaodds"),
        HDC("HDC", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hdc.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hdc.aspx", false, false,"hdcodds"),
        HILO("HIL", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hil.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hil.aspx", false, false,"hilodds"),
        FHILO("FHL", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_fhl.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_fhl.aspx", false, false,"fhlodds"),
        CHLO("CHL", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_chl.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_chl.aspx", false, false,"chlodds"),
        HAFU("HFT", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hft.aspx", "http://bet.hkjc.com/football/getJSON.aspx?jsontype=odds_hft.aspx", false, false,"hftodds");
        
        private String sOddsType;
        private String sChUrl;
        private String sEnUrl;
        private boolean isLiveZoneIncluded;
        private boolean isXmlIncluded;
        private String sOddsKey;

        private FbBetType(String sOddsType, String sChUrl, String sEnUrl, boolean isLiveZoneIncluded, boolean isXmlIncluded,String sOddsKey )
        {
            this.sOddsType = sOddsType;
            this.sChUrl = sChUrl;
            this.sEnUrl = sEnUrl;
            this.isLiveZoneIncluded = isLiveZoneIncluded;
            this.isXmlIncluded = isXmlIncluded;
            this.sOddsKey=sOddsKey;
        }

        public String getOddsType()
        {
            return sOddsType;
        }

        public String getChUrl()
        {
            return sChUrl;
        }

        public String getEnUrl()
        {
            return sEnUrl;
        }

        public boolean isLiveZoneIncluded()
        {
            return isLiveZoneIncluded;
        }

        public boolean isXmlIncluded()
        {
            return isXmlIncluded;
        }

        /**
         * Puts the odds type and "true" or "false" into the pool-type query, without using the
         * stored URLs. For example, HILO with isLive false gives pooltype=HIL&isLiveBetting=false.
         */
        public String getXmlUrl(boolean isLive)
        {
            String s= String.format("http://bet.hkjc.com/football/getXML.aspx?pooltype=%s&isLiveBetting=%s", this.getOddsType(), String.valueOf(isLive));
            return s;
        }

        /**
         * The key paired with this bet type, for example "hdcodds" for HDC.
         */
        public String getOddsKey()
        {
            return sOddsKey;
        }
    }

    /**
     * getName gives the stored label, which can differ from the constant's name(). For example,
     * VOIDED gives "Canceled", NOT_STARTED gives "BeforeKickOff", and STARTED gives the lowercase
     * "started".
     */
    public enum FbMatchProgress  
    {
        NOT_STARTED("BeforeKickOff"), 
        FIRST_HALF("FirstHalf"), 
        HALF_TIME("HalfTime"), 
        SECOND_HALF("SecondHalf"), 
        ENDED("Ended"), 
        STARTED("started"), 
        VOIDED("Canceled"),  
        POSTPONED("Postponed");

        private String sName;

        private FbMatchProgress(String sName)
        {
            this.sName = sName;
        }

        public String getName()
        {
            return sName;
        }
    }

    /**
     * A shorter set of states than FbMatchProgress, with no half-time stages and no text labels.
     */
    public enum FbPackageMatchProgress
    {
        NOT_STARTED, STARTED, ENDED, POSTPONED, VOIDED;
    }

    public enum ImageType
    {
        Profile, TipsComment, RaceComment, TipsPackageComment, FbComment, FbTip, FbTipsPackage, FbPackageComment, TipsContent, TipsPackageContent, FbTipsPackageContent, Tip, TipsPackage, ForumGroup, ForumPost,PackagedTips1, PackagedTips2, PackagedTips3;
    }

    public enum ListUserOrder
    {
        TipsRanking,
        TipsPackageRanking,
        TipsLast20Accuracy,
        TipsLast20Profititability,
        TipsPackageLast20Accuracy,
        TipsPackageLast20Profititability
    }

    public enum NewsType
    {
        HouseNews,
        CongratPrevRacePaidTipsWon,
        FollowedTipstersWon,
        RecommendedTipsWon,
        PromoTopTipstersPrevRace,
        SubscribedTipsComing,
        FollowedTipsComing,
        HouseRaceComment,
        TopTipstersRaceComment,
        RemindNotedHorse,
        RemindPublishTips,
        AnnounceTopTipstersBeforeRaces,
        AnnounceTopTipstersAfterRaces,
        PromoteUnrelatedTipsters,
        RemindNotedHorsePreRaceDay,
        RemindUseRacingNoteAfterRaces,
        RemindUseAppNextRace,
        RemindShareFriends,
        RemindLowBalance,
        UserTipsWon,
        HorseTipsPackageNews,
        FbTipsPackageNews, HorseReward, FbReward;
    }

    public enum NotificationType
    {
        Race,
        TipPublish,
        TipPurchase,
        FbMatch,
        FbTipPublish,
        FbTipPurchase,
        NewTipPublished,
        NewFbTipPublished,
        NewCommentAdded,
        SystemMsg,
        VideoReady,
        RaceGm
    }

    public enum QQPStrategy
    {
        None,
        Q,
        QP,
        QQP,
        Q1QP2,
        Q1QP3,
        Q1QP5,
        Q2QP1,
        Q3QP1,
        Q5QP1
    }

    public enum RaceBroadcastEventType
    {
        Undefined,
        Start,
        End,
        HorseScratched
    }

    public enum RaceClass
    {
        G1International,
        G2International,
        G3International,
        G1,
        G2,
        G3,
        Class1,
        Class2,
        Class3,
        Class4,
        Class5,
        Restricted,
        Griffins,
        Others,
        FourYo,
        TwoYo,
        TwoThreeYo,
        ThreeYo,
        ThreeFourYo,
        ThreeYoUp,
        FourYoUp,
        FiveYo
    }

    public enum RaceCourse
    {
        Shatin,
        HappyValley,
        Conghua
    }

    public enum RaceDistance
    {
        STT1000,
        STT1200,
        STT1400,
        STT1600,
        STT1800,
        STT2000,
        STT2200,
        STT2400,
        HVT1000,
        HVT1200,
        HVT1650,
        HVT1800,
        HVT2200,
        HVT2400,
        STA1200,
        STA1650,
        STA1800,
        STA2000,
        STA2400,
        CHT1200,
        CHT1800,
        CHT2200;
    }

    /**
     * Constants run from the earliest season to the latest, so ordinal order matches season order.
     */
    public enum RaceSeason
    {
        Y2015_16,
        Y2016_17,
        Y2017_18,
        Y2018_19,
        Y2019_20,
        Y2020_21,
        Y2021_22,
        Y2022_23,
        Y2023_24,
        Y2024_25,
        Y2025_26

    }

    public enum RaceTrack
    {
        AllWeather,
        A,
        A2,
        A3,
        B,
        B2,
        B3,
        C,
        C3,
        NA,
        NA2,
        NB,
        NB2;
    }

    public enum RacingNoteOption
    {
        StartBlocked,
        StartSlow,
        DrawIssue,
        TurningIssue,
        Collision,
        RunningIssue,
        JockeyIssue,
        Accident,
        HurtSick,
        GiveUp;
    }

    public enum RewardType
    {
        /**
         * Only the first two constants have a described meaning; the rest are bare names.
         */
        HORSE,      // reward for horse racing
        FOOTBALL,   // reward for football
        LIVE_STREAMING, 
        ARTICLE, 
        REFERRAL_GM
    }

    public enum TipAssociateType
    {
        SystemAssigned,
        Subscribed,
        Followed,
        LuckStar,
        HighestScore,
        GoodTipToday,
        GoodTipLastRace,
        FollowedPackage, PublishedPackage;
    }

    public enum TipPurchaseMethod
    {
        Normal,
        InApp
    }

    public enum TrackCondition
    {
        T_Firm,
        T_GoodToFirm,
        T_Good,
        T_GoodToYielding,
        T_Yielding,
        T_YieldingToSoft,
        T_Soft,
        T_Heavy,
        AW_WetFast,
        AW_Fast,
        AW_Good,
        AW_Slow,
        AW_WetSlow,
        AW_RainAffected,
        AW_NormalWatering,
        Not_Available,
        AW_Sealed
    }

    public enum UserImageType
    {
        BankIn,
        AddressProof,
        ID,
        CashGmReceipt, AutoChargeImg;
    }

    /**
     * Holds one constant, CANNOT_POST_TIPS.
     */
    public enum UserPendingPushMessageType
    {

        CANNOT_POST_TIPS
    }

    public enum UserRole
    {
        Tipster,
        User,
        Guest
    }

    /**
     * Same shape as QQPStrategy: None first, then single bet types, a combined type, and mixes
     * written as one type with a count followed by the other.
     */
    public enum WPStrategy
    {
        None,
        Win,
        Place,
        WinPlace,
        Win1Place2,
        Win1Place3,
        Win1Place5,
        Win2Place1,
        Win3Place1,
        Win5Place1
    }
}
