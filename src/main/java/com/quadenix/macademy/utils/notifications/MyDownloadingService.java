/*
 * Bound service that downloads a file on each downloadTask call and shows its progress through
 * DownloadProgressNotification. For course packages it also unpacks the zip and records the
 * offline launch path in the local database. A client binds, gets the instance from
 * MyBinder.getService(), sets the link, file name, document type and optionally a CallBack, then
 * calls downloadTask with an id. The completion listener reads docType, fileName and callBack from
 * the fields when it runs, not when the download began, so those fields must stay unchanged until
 * that download ends.
 */
package com.quadenix.macademy.utils.notifications;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.database.AppDbRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyDownloadingService extends Service {

    private Integer categoryId;
    private MyBinder mLocalbinder = new MyBinder();
    private String downloadLink;
    private String fileName;
    private String docType;
    private int courseId = 0;
    /**
     * Told the id once a course's launch path has been saved; when null, no one is notified.
     */
    private CallBack callBack;
    private boolean isRunning = false;


    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * getUrlFromString drops one leading slash before resolving, because a path that starts with
     * "/" resolves from the host root and discards any path in the base URL. With a base path of
     * /api/, "files/a.zip" lands under /api/.
     */
    public void setDownloadLink(String downloadLink) {
        // A server path such as "/files/a.zip" is taken relative to the app's base URL.
        this.downloadLink = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(getUrlFromString(downloadLink)));

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mLocalbinder;
    }




    /**
     * Handed to binding clients so they can call this service's methods directly within the same
     * process.
     */
    public class MyBinder extends Binder {
        public MyDownloadingService getService() {
            return MyDownloadingService.this;
        }
    }

    /**
     * Starts one download for the id nft, which also identifies the notification and, for every
     * type except PDF, names a per-id folder. docType and fileName must already be set, since a
     * null docType fails at toLowerCase.
     */
    public void downloadTask(int nft) {
        final File myDir;
        final DownloadProgressNotification downloadProgressNotification;
        String filePath = getApplicationContext().getFilesDir().getAbsolutePath();
        Locale locale = getApplicationContext().getResources().getConfiguration().locale;
        // PDFs go to filesDir/.bilyak/.pdf and are titled by file name. Any other type goes to
        // filesDir/.bilyak/.<nft>/.<docType> and is titled by docType; for example, nft 12 and
        // "course" give filesDir/.bilyak/.12/.course.
        if (docType.toLowerCase().equalsIgnoreCase("pdf")) {
            downloadProgressNotification = new DownloadProgressNotification(getApplicationContext(), fileName, nft);
            myDir = new File(filePath + "/.bilyak/" + "." + docType);
        } else {
            downloadProgressNotification = new DownloadProgressNotification(getApplicationContext(), docType, nft);
            myDir = new File(filePath + "/.bilyak/." + nft + "/." + docType);
        }
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // Each call gets its own single-thread executor, which both the completion and the error
        // listener shut down so its thread can end.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        AndroidNetworking.download(downloadLink, myDir.getAbsolutePath(), fileName)
                .setTag(docType)
                .doNotCacheResponse()
                .setPriority(Priority.MEDIUM)
                .setExecutor(executor)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    final int progress = (int) bytesDownloaded;
                    downloadProgressNotification.onProgressChanged(progress, totalBytes);
                }).startDownload(new DownloadListener() {

            @Override
            public void onDownloadComplete() {
                // The first branch below is taken by every type except a course with a nonzero
                // nft. The final test already sends all non-course types there, and nft 0 sends a
                // course there too, which then finishes with an empty path and therefore an empty
                // title.
                executor.shutdown();
                // Only a downloaded course package is unpacked and stored for offline launch
                if (nft == 0 || docType.toLowerCase().equalsIgnoreCase("certificate") || docType.toLowerCase().equalsIgnoreCase("pdf") || docType.toLowerCase().equalsIgnoreCase("teacher contents") || !docType.toLowerCase().equalsIgnoreCase("course")) {

                    // Each listed type posts completion with the saved file's path. A type
                    // matching none of these posts nothing, and the bar stays at its last value.
                    if (docType.toLowerCase().equalsIgnoreCase("certificate") || docType.toLowerCase().equalsIgnoreCase("pdf")) {

                        String downLoadedFile = myDir.getAbsolutePath() + "/" + fileName;
                        downloadProgressNotification.onDownloadComplete(downLoadedFile);
                    } else if (docType.toLowerCase().equalsIgnoreCase("audio")) {
                        String downLoadedFile = myDir.getAbsolutePath() + "/" + fileName;
                        downloadProgressNotification.onDownloadComplete(downLoadedFile);
                    } else if (docType.toLowerCase().equalsIgnoreCase("word") || docType.toLowerCase().equalsIgnoreCase("doc") || docType.toLowerCase().equalsIgnoreCase("docx")) {
                        String downLoadedFile = myDir.getAbsolutePath() + "/" + fileName;
                        downloadProgressNotification.onDownloadComplete(downLoadedFile);
                    } else if (docType.toLowerCase().equalsIgnoreCase("teacher contents")) {
                        String downLoadedFile = myDir.getAbsolutePath() + "/" + fileName;
                        downloadProgressNotification.onDownloadComplete(downLoadedFile);
                    } else if (docType.toLowerCase().equalsIgnoreCase("ppt") || docType.toLowerCase().equalsIgnoreCase("pptx")) {
                        String downLoadedFile = myDir.getAbsolutePath() + "/" + fileName;
                        downloadProgressNotification.onDownloadComplete(downLoadedFile);
                    } else if (docType.toLowerCase().equalsIgnoreCase("course")) {
                        downloadProgressNotification.onDownloadComplete("");
                    }
                } else {

                    // When the repository instance is null nothing is posted, and the notification
                    // keeps its last progress.
                    AppDbRepository appDbRepository = AppDbRepository.getInstance();
                    if (appDbRepository != null) {
                        // Extracts into a folder named after the zip without its extension, so
                        // course12.zip goes into <myDir>/course12. The stored launch path then
                        // points to imsmanifest.xml at the top of that folder.
                        if (unpackZip(myDir.getAbsolutePath(), fileName, removeExtension(fileName))) {
                            CourseLaunchPathResponse launchPathDetails = appDbRepository.getLaunchPathDetails(nft);
                            launchPathDetails.setDownloaded(true);
                            launchPathDetails.setOfflineLaunchPath(myDir.getAbsolutePath() + "/" + removeExtension(fileName) + "/imsmanifest.xml");
                            // The listener is registered before the insert so that the insert's
                            // completion triggers it, which passes nft on to this service's
                            // CallBack.
                            appDbRepository.setDataInsertedCallBack(new DatabaseDataInsertedCallBack() {
                                @Override
                                public void onDataInsertedCallBack(Class dataClass) {

                                    if (callBack != null) {
                                        callBack.onOperationCompleted(nft);
                                    }
                                    Log.d("done ", "" + nft);
                                }
                            });

                            appDbRepository.insertCourseLaunchPathResponse(launchPathDetails);
                            String filePath = myDir.getAbsolutePath() + "/" + fileName;
                            // The zip path is handed on with the description "course", so the
                            // finished notification's tap reopens the app instead of opening a
                            // file viewer.
                            downloadProgressNotification.onDownloadComplete(filePath);
                        } else {
                            downloadProgressNotification.onDownloadFailed(getString(R.string.label_zip_failed));
                        }
                    }

                }


            }

            @Override
            public void onError(ANError anError) {
                // Uses the HTTP response's message when a response came back; otherwise it uses
                // the generic failure label.
                executor.shutdown();
                if (anError != null && anError.getResponse() != null) {
                    downloadProgressNotification.onDownloadFailed(anError.getResponse().message());
                } else {
                    downloadProgressNotification.onDownloadFailed(getString(R.string.label_download_failed));
                }
            }
        });

    }


    /**
     * Cuts off everything from the last dot onward, but only when some dot sits after the first
     * character: "a.b.zip" gives "a.b", while ".zip" and "readme" come back unchanged.
     */
    String removeExtension(String fileName) {
        if (fileName.indexOf(".") > 0) {
            return fileName.substring(0, fileName.lastIndexOf("."));
        } else {
            return fileName;
        }
    }

    /**
     * replaceFirst takes a regex, but "/" has no special meaning in one, so exactly one leading
     * slash is removed: "//x" becomes "/x".
     */
    String getUrlFromString(String fileName) {

        if (fileName.startsWith("/")) {
            return fileName.replaceFirst("/", "");
        } else {
            return fileName;
        }
    }

    /**
     * Extracts path/zipName into path/folderName and returns true only when every entry was
     * written. Any IOException, including a rejected entry or a directory that can't be made,
     * returns false and leaves the files already extracted in place.
     */
    private boolean unpackZip(String path, String zipName, String folderName) {
        String zipFile = path + "/" + zipName;
        String unzipLocation = path + "/" + folderName + "/";

        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            byte[] buffer = new byte[8192];
            // The canonical root ends with a separator so that a sibling such as course12x doesn't
            // pass the prefix test meant for course12.
            String targetRoot = new File(unzipLocation).getCanonicalPath() + File.separator;
            ZipEntry nextEntry;
            while ((nextEntry = zin.getNextEntry()) != null) {
                File file = new File(unzipLocation, nextEntry.getName());
                // Reject entries that would be written outside the target folder
                if (!file.getCanonicalPath().startsWith(targetRoot)
                        && !(file.getCanonicalPath() + File.separator).equals(targetRoot)) {
                    throw new IOException("Entry outside of target folder: " + nextEntry.getName());
                }
                // A directory entry needs only its own folder, while a file entry needs its
                // parent, since a zip may list a file before its directory or without one.
                File dir = nextEntry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (nextEntry.isDirectory()) continue;
                // zin.read returns -1 at the end of the current entry, not of the whole archive,
                // so the loop copies exactly one entry.
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    int n;
                    while ((n = zin.read(buffer)) != -1) fout.write(buffer, 0, n);
                } finally {
                    fout.close();
                }

            }

            zin.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    /**
     * Implemented by a client that wants to know when a course package has been unpacked and saved
     * for offline use.
     */
    public interface CallBack {
        void onOperationCompleted(int nft);
    }
}
