package com.quadenix.macademy.postlogin.courselaunch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.BilyakAppServices;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.utils.saxparser.HandlerDefault;

import java.io.File;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course launch and progress: fetches a course's launch path (GetLaunchPath), builds the SCORM
 * player page the launch screen shows, stores the SCO data the page reports, queues and sends
 * course progress (SyncCourseProgress) and removes downloaded course files.
 */
public class CourseLaunchViewModel extends PostLoginBaseViewModel {

    /**
     * SCORM 1.2 player: window.API over the SCO data, the SCO in a full-size frame. Commit and
     * finish hand the data to the UpdateScoData bridge, finish then calls FinishCourse. SCO data is
     * kept as "&lt;cmi.element&gt;value&lt;/cmi.element&gt;" pairs, lesson_status first, the form
     * getValueFor reads.
     */
    private static final String PLAYER_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>html,body,iframe{margin:0;border:0;width:100%;height:100%}</style><script>"
            + "var d=@INIT@,s=@DATA@,K=\"cmi.core.lesson_status\";"
            + "s.replace(/<([^<>\\/]+)>([^<]*)<\\/\\1>/g,function(m,k,v){"
            + "d[k]=v.replace(/&lt;/g,\"<\").replace(/&gt;/g,\">\").replace(/&amp;/g,\"&\");});"
            + "d[\"cmi.core.entry\"]=d[\"cmi.suspend_data\"]?\"resume\":\"ab-initio\";"
            + "function x(v){return String(v).replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\");}"
            + "function save(){var o=\"<\"+K+\">\"+x(d[K])+\"</\"+K+\">\";"
            + "for(var k in d)if(k!=K)o+=\"<\"+k+\">\"+x(d[k])+\"</\"+k+\">\";UpdateScoData.updatedata(o);}"
            + "function ok(){return \"true\";}function no(){return \"\";}"
            + "var API={LMSInitialize:ok,LMSCommit:function(){save();return \"true\";},"
            + "LMSFinish:function(){save();FinishCourse.finishApp();return \"true\";},"
            + "LMSGetValue:function(k){return d[k]===undefined?\"\":String(d[k]);},"
            + "LMSSetValue:function(k,v){d[k]=String(v);return \"true\";},"
            + "LMSGetLastError:function(){return \"0\";},LMSGetErrorString:no,LMSGetDiagnostic:no};"
            + "</script></head><body><iframe id=\"sco\"></iframe>"
            + "<script>document.getElementById(\"sco\").src=@URL@;</script></body></html>";

    private final Context context;
    private final MutableLiveData<CourseLaunchPathResponse> courseLaunchPathResponse = new MutableLiveData<>();
    private final MutableLiveData<CourseLaunchPathResponse> courseLocalLaunchPathResponse = new MutableLiveData<>();
    private final MutableLiveData<CourseSyncRequestTable> courseRequestForSync = new MutableLiveData<>();
    private final MutableLiveData<Boolean> courseFilesDeleted = new MutableLiveData<>();
    /**
     * Learner course ids whose progress is being sent, so a row is not posted twice at once.
     */
    private final Set<Integer> syncsInFlight = new HashSet<>();

    public CourseLaunchViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<CourseLaunchPathResponse> getCourseLaunchPathResponse() {
        return courseLaunchPathResponse;
    }

    public MutableLiveData<CourseLaunchPathResponse> getCourseLocalLaunchPathResponse() {
        return courseLocalLaunchPathResponse;
    }

    public MutableLiveData<CourseSyncRequestTable> getCourseRequestForSync() {
        return courseRequestForSync;
    }

    public MutableLiveData<Boolean> getCourseFilesDeleted() {
        return courseFilesDeleted;
    }

    /**
     * Fetches the launch path of a learner course and posts the stored row. For a launch
     * (isDownloading false) the row carries the player page: from the unpacked package when the
     * course is downloaded, else from the server's launch path; a downloaded course also launches
     * when the server cannot be reached.
     */
    public void getLaunchPathFor(Context ctx, Integer courseId, Integer learnerCourseId, boolean isDownloading) {
        if (courseId == null) {
            return;
        }
        final CourseLaunchPathResponse stored = dbRepository.getLaunchPathDetails(courseId);
        try {
            showProgress.setValue(true);
            JSONObject params = new JSONObject();
            params.put("courseId", courseId);
            params.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            params.put("learnerCourseId", learnerCourseId);
            allApi.getLaunchPathApiCall(CourseLaunchPathResponse.class, params, isDownloading, new NetworkApiCallback() {
                private boolean handled = false;

                @Override
                public void onSuccess(Class source, Boolean showMessage) {
                    if (handled || source != CourseLaunchPathResponse.class) {
                        return;
                    }
                    handled = true;
                    showProgress.setValue(false);
                    CourseLaunchPathResponse response = dbRepository.getLaunchPathDetails(courseId);
                    // The server's answer replaces the whole row; the download survives it.
                    if (response != null && stored != null && Boolean.TRUE.equals(stored.getDownloaded())
                            && !Boolean.TRUE.equals(response.getDownloaded())) {
                        response.setDownloaded(true);
                        response.setOfflineLaunchPath(stored.getOfflineLaunchPath());
                        response.setScoId(stored.getScoId());
                        dbRepository.saveCourseLaunchPath(response);
                    }
                    deliver(ctx, response, learnerCourseId, isDownloading, null);
                }

                @Override
                public void onFailure(Throwable t) {
                    if (handled) {
                        return;
                    }
                    handled = true;
                    showProgress.setValue(false);
                    if (!isDownloading && stored != null && Boolean.TRUE.equals(stored.getDownloaded())) {
                        deliver(ctx, stored, learnerCourseId, false, null);
                    } else if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(isDownloading);
                    } else {
                        // AllApi reports a server-flagged error as a plain Exception with its text.
                        deliver(ctx, null, learnerCourseId, isDownloading, t.getClass() == Exception.class ? t.getMessage() : null);
                    }
                }
            });
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Posts the row, or an error dialog (whose OK closes a launch screen) when there is nothing to
     * launch.
     */
    private void deliver(Context ctx, CourseLaunchPathResponse response, Integer learnerCourseId, boolean isDownloading, String message) {
        if (response != null && (isDownloading || buildPlayerPage(response, learnerCourseId))) {
            courseLaunchPathResponse.setValue(response);
            return;
        }
        errorMessage = new ErrorMessage();
        errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
        errorMessage.setErrorMsg(message != null ? message : context.getString(R.string.something_went_wrong_desc));
        if (!isDownloading && ctx instanceof Activity) {
            errorMessage.setPositiveClickListener((dialog, which) -> {
                dialog.dismiss();
                ((Activity) ctx).finish();
            });
        }
        showErrMsg.setValue(errorMessage);
    }

    /**
     * Sets launchFrom, htmlData and, offline, the SCO id read from imsmanifest.xml. The SCO data
     * of a progress report not yet sent wins over the stored one. False when nothing can be
     * launched.
     */
    private boolean buildPlayerPage(CourseLaunchPathResponse response, Integer learnerCourseId) {
        try {
            String url;
            String manifestPath = response.getOfflineLaunchPath();
            File manifest = manifestPath == null ? null : new File(manifestPath);
            if (Boolean.TRUE.equals(response.getDownloaded()) && manifest != null && manifest.isFile()) {
                HandlerDefault handler = new HandlerDefault();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.newSAXParser().parse(manifest, handler);
                String href = handler.sResourceHashMap.get(handler.mIdentifierRefVector.get(0));
                if (href == null) {
                    return false;
                }
                response.setScoId((String) handler.sScormId.get(0));
                response.setLaunchFrom("file://" + manifest.getParent() + "/");
                url = response.getLaunchFrom() + href;
            } else {
                url = BilyakAppApi.getClient().baseUrl().resolve(response.getLaunchPath()).toString();
                response.setLaunchFrom(url);
            }
            CourseSyncRequestTable pending = learnerCourseId == null ? null : dbRepository.getCourseRequestForSync(learnerCourseId);
            String data = pending != null && Boolean.FALSE.equals(pending.getSyncStatus()) && pending.getScoData() != null
                    ? pending.getScoData() : response.getScormData();
            JSONObject init = new JSONObject();
            init.put("cmi.core.student_id", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            init.put("cmi.core.student_name", preferencesManager.getStringValue(context.getString(R.string.prefs_last_name))
                    + ", " + preferencesManager.getStringValue(context.getString(R.string.prefs_first_name)));
            init.put("cmi.core.lesson_status", "not attempted");
            init.put("cmi.core.lesson_mode", "normal");
            init.put("cmi.core.credit", "credit");
            response.setHtmlData(PLAYER_PAGE.replace("@URL@", JSONObject.quote(url))
                    .replace("@INIT@", init.toString()).replace("@DATA@", JSONObject.quote(data)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void getCourseLaunchPathFromLocal(Integer courseId) {
        courseLocalLaunchPathResponse.setValue(courseId == null ? null : dbRepository.getLaunchPathDetails(courseId));
    }

    public void getCourseLaunchPathForLearner(int courseId) {
        courseLocalLaunchPathResponse.setValue(dbRepository.getLaunchPathDetailsForLearner(
                preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)), courseId));
    }

    /**
     * Saves the row at once on the calling thread (the launch screen calls this from its JavaScript
     * bridge), so the next read sees it.
     */
    public void updateWithScormData(CourseLaunchPathResponse response) {
        try {
            dbRepository.saveCourseLaunchPath(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the report; once stored it is posted on getCourseRequestForSync, whose observer sends
     * it.
     */
    public void addCourseSyncRequestToLocalDb(CourseSyncRequestTable request) {
        dbRepository.insertCourseSyncRequest(request, inserted -> courseRequestForSync.setValue(request));
    }

    public void getCourseSyncRequestForCourse(Integer learnerCourseId) {
        courseRequestForSync.setValue(learnerCourseId == null ? null : dbRepository.getCourseRequestForSync(learnerCourseId));
    }

    /**
     * Sends one progress report when online. On success the stored row is marked synced, unless a
     * newer report for the course replaced it meanwhile.
     */
    public void makeSyncRequestForCourse(CourseSyncRequestTable request) {
        boolean isOnline = preferencesManager.getBooleanValue(context.getString(R.string.prefs_is_connected))
                || isNetworkConnected(context);
        if (request == null || !isOnline || !syncsInFlight.add(request.getLearnerCourseId())) {
            return;
        }
        try {
            BilyakAppApi.getClient().create(BilyakAppServices.class).postCourseSyncApi(request)
                    .enqueue(new Callback<CourseSyncRequestResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CourseSyncRequestResponse> call, @NonNull Response<CourseSyncRequestResponse> response) {
                            syncsInFlight.remove(request.getLearnerCourseId());
                            CourseSyncRequestResponse body = response.body();
                            CourseSyncRequestTable current = dbRepository.getCourseRequestForSync(request.getLearnerCourseId());
                            if (body != null && Boolean.FALSE.equals(body.getIsError()) && current != null
                                    && Objects.equals(current.getScoData(), request.getScoData())) {
                                request.setSyncStatus(true);
                                dbRepository.insertCourseSyncRequest(request, inserted -> {
                                });
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CourseSyncRequestResponse> call, @NonNull Throwable t) {
                            syncsInFlight.remove(request.getLearnerCourseId());
                        }
                    });
        } catch (Exception e) {
            syncsInFlight.remove(request.getLearnerCourseId());
            e.printStackTrace();
        }
    }

    /**
     * Deletes the downloaded package (files/.bilyak/.&lt;courseId&gt;/.Course) and marks the stored
     * row not downloaded. Both callers' cases (the flag) are handled alike.
     */
    public void deleteCourseFiles(CourseLaunchPathResponse response, boolean fromCourseListing) {
        if (response == null) {
            return;
        }
        deleteRecursively(new File(context.getFilesDir(), ".bilyak/." + response.getCourseId() + "/.Course"));
        CourseLaunchPathResponse stored = dbRepository.getLaunchPathDetails(response.getCourseId());
        if (stored != null) {
            stored.setDownloaded(false);
            stored.setOfflineLaunchPath(null);
            dbRepository.saveCourseLaunchPath(stored);
        }
        response.setDownloaded(false);
        response.setOfflineLaunchPath(null);
        courseFilesDeleted.setValue(true);
    }

    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public void deleteCourseLaunchPath(CourseLaunchPathResponse response) {
        dbRepository.deleteCourseLaunchPath(response);
    }

    /**
     * Text after the first '&gt;' that follows name, up to the next '&lt;' (to the end when there
     * is none), trimmed; "" when it cannot be read.
     */
    public String getValueFor(String name, String data) {
        try {
            int at = data.indexOf(name);
            int end = data.indexOf("<", at);
            return data.substring(data.indexOf(">", at) + 1, end == -1 ? data.length() : end).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
