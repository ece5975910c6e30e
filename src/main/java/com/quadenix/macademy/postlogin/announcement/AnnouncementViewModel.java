/*
 * Loads announcements and publishes them through a LiveData list, while driving the inherited
 * progress and error LiveData. callGetAllAnnouncement asks the API layer to fetch announcements
 * and, on success, reads them back from the local repository. callGetFilteredAnnouncement only
 * queries the local repository, so it shows data only after an earlier fetch has stored some. A
 * helper also converts HTML to Spanned text.
 */
package com.quadenix.macademy.postlogin.announcement;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.announcements.Announcements;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.application.PostLoginBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnnouncementViewModel extends PostLoginBaseViewModel {

    //data
    private Context announcementContext;
    private MutableLiveData<List<Announcements>> listMutableLiveData = new MutableLiveData<>();


    public AnnouncementViewModel(@NonNull Application application) {
        super(application);
        // The application context is kept rather than an activity, so strings can be read inside
        // callbacks that run after the request.
        announcementContext = application;
    }

    public MutableLiveData<List<Announcements>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    void callGetAllAnnouncement() {
        try {
            showProgress.setValue(true);

            JSONObject getAllAnnouncementJson = new JSONObject();
            // The request body is an empty JSON object, and the result comes back through the
            // callback rather than as a return value.
            allApi.getAllAnnouncementApi(GetAllAnnouncementResponse.class, getAllAnnouncementJson, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isKeptInDB) {
                    showProgress.setValue(false);
                    // If nothing was stored locally, observers receive an empty list instead of
                    // older data.
                    if (isKeptInDB) {
                        listMutableLiveData.setValue(dbRepository.getLocalAnnouncements());
                    } else {
                        listMutableLiveData.setValue(new ArrayList<>());
                    }

                }

                @Override
                public void onFailure(Throwable throwable) {
                    showProgress.setValue(false);
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(announcementContext.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(announcementContext.getString(R.string.something_went_wrong_desc));
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            // Clears progress when starting the request throws; no error message is posted on this
            // path.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    void callGetFilteredAnnouncement(String searchKey) {
        try {
            showProgress.setValue(true);

            // An empty key means no filter, so the whole local set is published. Progress is
            // switched on and off within this one synchronous call.
            if (searchKey.equalsIgnoreCase("")) {
                listMutableLiveData.setValue(dbRepository.getLocalAnnouncements());
            } else {
                listMutableLiveData.setValue(dbRepository.getLocalFilteredAnnouncements(searchKey));
            }

            showProgress.setValue(false);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    Spanned fromHtmlText(String string) {
        // Both branches make the same HtmlCompat call, which handles the platform version
        // difference itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
    }

}
