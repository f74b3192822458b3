/*
 * Serves download requests for client installers, JVMs, components and live-update files from the
 * server's download directory, answering GET and POST the same way. doPost checks the request path
 * for invalid characters, then matches it against the known Windows executables and the jvm/,
 * component and liveUpdate folders to find the file name. Two names are generated rather than
 * read: the admin's custom .properties files are rewritten with its branding properties and
 * streamed as a tar.gz. Installers on a fixed list come from the admin's customized download
 * folder when present, else the shared copy.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.ArchiveFile;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.TarGzipWriter;
import com.ixdaria.cbs.system.config.accounts.BuildInstaller;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadFile extends HttpServlet implements IConstant, com.ixdaria.afc.acp.ws.IConstant {
    /**
     * The file served for either Windows executable name, resolved once when the class loads.
     */
    private static final File obcWinExeFile = new File(ServerContext.DOWNLOAD_DIR
            , DownloadFile.OBC_WIN_EXE.getFilename());

    public DownloadFile() {
        super();
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) {
        boolean isGenerateFile = false;
        String downloadFilename = "";
        String contentType = "application/octet-stream";
        File downloadFile = null;
        try {
            String serverName = request.getServerName();
            String reqPath = request.getRequestURI();
            // The request URI is checked before any path is built from it; if the check throws,
            // the catch block answers with status 500.
            com.ixdaria.cbs.DownloadFile.checkInvalidChar(reqPath);

            // parse the requesting url path and file download
            downloadFile = new File(ServerContext.DOWNLOAD_DIR, downloadFilename);
            // The branches are tried in order, so a path naming an executable is served as that
            // executable even if it also contains jvm/ or component; a path matching none keeps an
            // empty file name and the File built just above.
            if (reqPath.contains(DownloadFile.OBM_WIN_EXE.getFilename())) {
                downloadFilename = getFilename(DownloadFile.OBM_WIN_EXE.getFilename(), "");
                downloadFile = obcWinExeFile.getAbsoluteFile();
            } else if (reqPath.contains(DownloadFile.ACB_WIN_EXE.getFilename())) {
                downloadFilename = getFilename(DownloadFile.ACB_WIN_EXE.getFilename(), "");
                downloadFile = obcWinExeFile.getAbsoluteFile();
            } else if(reqPath.contains("jvm/")) {
                downloadFilename = getFilename(reqPath, "jvm");
                // Generated names skip the file lookup; writeFromStream builds their content
                // instead.
                isGenerateFile = isGenerateFile(downloadFilename);
                if(!isGenerateFile) {
                    downloadFile = getDownloadFile("jvm", downloadFilename, serverName);
                }
            } else if (reqPath.contains("component")) {
                downloadFilename = getFilename(reqPath, "component");
                isGenerateFile = isGenerateFile(downloadFilename);
                if(!isGenerateFile) {
                    downloadFile = getDownloadFile("component", downloadFilename, serverName);
                }
            } else if (reqPath.contains("liveUpdate")) {
                downloadFilename = getFilename(reqPath, "liveUpdate");
                // Live-update names are never treated as generated and go straight to the file
                // lookup.
                downloadFile = getDownloadFile("liveUpdate", downloadFilename, serverName);
            }

            response.setContentType(contentType);
            // Headers are set before any body is written, so the catch block can still reset them
            // if writing fails before the response is committed.
            response.setHeader("Content-Disposition", "attachment; filename=\"" + downloadFilename + "\"");

            if(!isGenerateFile) {
                writeFromFile(downloadFile, response);
            } else {
                writeFromStream(downloadFilename, serverName, response);
            }
        } catch (Exception e) {
            // Errors are printed and, if the response is not yet committed, an error status is
            // sent. The messages object is never saved, and the response may already be partly
            // written.
            e.printStackTrace();
            if (!response.isCommitted()) {
                response.reset();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
            ActionMessages messages = new ActionMessages();
            messages.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
        }
    } // end of doPost() method

    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        doPost(request, response);
    }

    /**
     * Get the filename in the reqPath
     */
    private String getFilename(String reqPath, String path) {
        // For an executable name the input comes back whole; otherwise the part after path plus a
        // slash is returned, e.g. "/download/jvm/x.tar.gz" with path "jvm" gives "x.tar.gz". The
        // executable branches pass the executable name itself as reqPath.
        String downloadFilename
                = (reqPath.contains(DownloadFile.OBM_WIN_EXE.getFilename())
                || reqPath.contains(DownloadFile.ACB_WIN_EXE.getFilename()))
                ? reqPath
                : reqPath.substring(reqPath.indexOf(path + "/") + (path+"/").length());
        return downloadFilename;
    }    

    /**
     * Get the downloadFile from target dir
     */
    private File getDownloadFile(String dir, String downloadFilename, String serverName) {
        // Names on the customizable list go through getCustomizedFile; all others are looked up
        // directly in the given subfolder of the download directory.
        final File targetDir = new File(ServerContext.DOWNLOAD_DIR, dir);
        File downloadFile = isCustomizeFile(downloadFilename)
                ? getCustomizedFile(targetDir, downloadFilename, serverName)
                : new File(targetDir, downloadFilename);
        return downloadFile;
    }

    /**
     * These two names are exactly the ones writeFromStream knows how to build.
     */
    private boolean isGenerateFile(String filaName) {
        return "properties-common.tar.gz".equals(filaName)
                || "properties-win.tar.gz".equals(filaName);
    }

    /**
     * If the filename is in the list the file should be change by customized file.
     */
    private boolean isCustomizeFile(String filename) {
        return DownloadFile.APP_INST_MAC_ACB_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.APP_INST_MAC_OBM_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.APP_INST_MAC_NIX_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.APP_INST_WIN_ACB_7Z.getFilename().equals(filename)
                || DownloadFile.APP_INST_WIN_OBM_7Z.getFilename().equals(filename)
                || DownloadFile.AUA_INST_MAC_ACB_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.AUA_INST_MAC_OBM_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.AUA_INST_NIX_OBM_TAR_GZ.getFilename().equals(filename)
                || DownloadFile.AUA_INST_WIN_ACB_7Z.getFilename().equals(filename)
                || DownloadFile.AUA_INST_WIN_OBM_7Z.getFilename().equals(filename)
                || DownloadFile.MIGRATE_JVM_TAR_GZ.getFilename().equals(filename);
    }

    /**
     * Get the customized installer from the admin's download dir,
     * falling back to the file in the target dir
     */
    private File getCustomizedFile(File targetDir, String downloadFilename, String serverName) {
        File installerFile;
        // The admin is chosen from the request's server name, so different host names can receive
        // different customized installers.
        File customDir = BuildInstaller.getDownloadDir(getAdmin(serverName));
        File parentDir = null;
        // A name without a matching download entry falls back to the shared target folder.
        DownloadFile iDownloadFile = DownloadFile.getDownloadFile(downloadFilename);
        if(iDownloadFile == null) {
            return new File(targetDir, downloadFilename);
        }

        // An entry's parent folder places the installer below the admin's download folder; an
        // empty one places it directly inside.
        if(!"".equals(iDownloadFile.getCbsParentDir())) {
            parentDir = new File(customDir, iDownloadFile.getCbsParentDir());
        } else {
            parentDir = customDir;
        }

        installerFile = new File(parentDir, downloadFilename);
        // The customized copy is used only when it exists; otherwise the shared copy in the target
        // folder is returned.
        if(PlatformFileUtil.exists3(installerFile)) {
           return installerFile;
        }

        return new File(targetDir, downloadFilename);
    }

    private Admin getAdmin(String serverName) {
        // Looks up the admin matching the server name and falls back to the default admin when
        // none matches.
        CbsServer cbsServer = CbsServer.applySnmpDefaults();
        Admin admin = cbsServer.findAdmin(serverName);
        if(admin == null) {
            CbsServer utility = CbsServer.applySnmpDefaults();
            admin = utility.getDefaultAdmin();
        }
        return admin;
    }

    /**
     * Write file by the file stream
     */
    @SneakyThrows
    private void writeFromFile(File file, HttpServletResponse response) {
        // The content length is set from the file size before streaming; the stream is closed in
        // finally, and SneakyThrows lets I/O errors reach doPost's catch without a throws clause.
        int fileLength = (int)file.length();
        response.setContentLength(fileLength);
        OutputStream os = null;
        try {
            os = new FlushOnCloseOutputStream(response.getOutputStream());
            Util.downloadFile(file, os);
        } finally {
            if(os != null) {
                os.close();
            }
        }
    }

    /**
     * Write file by the branding settings stream
     * (For the branded file that need custom properties to update)
     */
    private void writeFromStream(String downloadFilename, String serverName, HttpServletResponse response) throws Exception {
        Admin admin = getAdmin(serverName);
        // Without an admin, or when the settings or their client settings are missing, a new
        // BrandingSettings is used in their place.
        final BrandingSettings brand = admin == null
                ? new BrandingSettings()
                :
                CbsServer.copyUtilityToConfig().getBrandingSettings(BrandingManager.resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));

        BrandingSettings bs = brand == null || brand.getClientSettings() == null
                ? new BrandingSettings() : brand;
        CustomProperties cp = bs.getClientSettings().getCustomProperties();
        ArrayList<ArchiveFile> ziplist = new ArrayList<ArchiveFile>();
        // properties-common.tar.gz packs the core resource files and properties-win.tar.gz the
        // system-tray ones; the entries are placed under the bin path inside the archive.
        if ("properties-common.tar.gz".equals(downloadFilename)) {
            ziplist = getZipFileBeanList(IConstant.FileType.CB_CORE_RES, cp);
        } else {
            if ("properties-win.tar.gz".equals(downloadFilename)) {
                ziplist = getZipFileBeanList(IConstant.FileType.CB_SYS_TRAY_RES, cp);
            }
        }

        TarGzipWriter.writeTarGz(ziplist, FilePath.BIN.getPath(), response.getOutputStream());
    }

    /**
     * Get the branded file list by the target path
     */
    private ArrayList<ArchiveFile> getZipFileBeanList(FileType type, CustomProperties cp) {
        ArrayList<ArchiveFile> dirList = new ArrayList<ArchiveFile>();
        // Reads the custom folder for the given file type under the server home; listFiles gives
        // null when that folder is missing or not a directory, and an empty list is then returned.
        File customDir = new File(CbsServer.HOME_DIR, FilePath.CUSTOM_OBM.getPath());
        File typePath = new File(customDir, type.getPath());
        File[] fileList = typePath.listFiles();
        if (fileList == null) {
            return dirList;
        }
        for (File f : fileList) {
            String filename =  PlatformFileUtil.getLastPathComponent(f.getAbsolutePath());
            // Only .properties files are packed, each stamped with the current time and rewritten
            // from the custom properties in the language taken from its file name.
            if(filename.endsWith(".properties")) {
                dirList.add(new ArchiveFile(filename, System.currentTimeMillis()
                        , getReplacePropContent(f, cp, UpdateBranding.getLang(filename))));
            }
        }
        return dirList;
    }

    private byte[] getReplacePropContent(File file, CustomProperties cp, IConstant.SupportedLanguages lang) {
        // A file that no longer exists yields null content instead of being passed to replaceProp.
        if (!PlatformFileUtil.exists3(file)) {
            return null;
        }
        return UpdateBranding.replaceProp(file, cp, lang);
    }    
}
