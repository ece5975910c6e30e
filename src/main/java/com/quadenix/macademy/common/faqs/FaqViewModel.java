/*
 * Loads learner FAQs for the saved language and publishes them through one LiveData that both FAQ
 * screens observe. getFaqList calls the server and, on success, reads the stored FAQs from the
 * local repository. callGetFilteredFaq reads the repository directly, narrowed by a query when one
 * is given. Both turn the inherited showProgress flag on for the work and off again after it,
 * including on exceptions.
 */
package com.quadenix.macademy.common.faqs;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.application.PostLoginBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaqViewModel extends PostLoginBaseViewModel {

    /**
     * Holds the Application context, so keeping it in the ViewModel does not hold an activity
     * alive.
     */
    private Context faqContext;

    public FaqViewModel(@NonNull Application application) {
        super(application);
        this.faqContext = application;
    }

    /**
     * Receives a new list on each successful load, and observers get the latest value when they
     * start.
     */
    private MutableLiveData<List<LearnerFAQ>> faqListMutableLiveData = new MutableLiveData<>();

    MutableLiveData<List<LearnerFAQ>> getFaqListMutableLiveData() {
        return faqListMutableLiveData;
    }


    void getFaqList() {
        try {
            showProgress.setValue(true);

            JSONObject requestObject = new JSONObject();

            String languageCode = preferencesManager.getStringValue(faqContext.getString(R.string.prefs_language));

            // An unset language falls back to en-US and is saved, so later reads of the preference
            // return it.
            if (languageCode.equalsIgnoreCase(""))
            {
                languageCode="en-US";
                preferencesManager.setStringValue(faqContext.getString(R.string.prefs_language),"en-US");
            }

            // Strips whitespace, so " en-US " becomes "en-US".
            languageCode = languageCode.replaceAll("\\s", "");

            // This effectively final copy lets the callback below read the repository with the
            // same code the request used.
            String finalLanguageCode = languageCode;
            requestObject.put("languageCode", languageCode);

            allApi.getLearnerFaq(LearnerFAQ.class, requestObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class anyClass, Boolean showNoData) {
                    showProgress.setValue(false);
                    // showNoData false: the server answered no FAQ (or an error), so an empty
                    // list is published and the screen shows its "no data" view.
                    if (anyClass == LearnerFAQ.class) {
                        faqListMutableLiveData.setValue(showNoData ? dbRepository.getAllFaq(finalLanguageCode) : new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    showProgress.setValue(false);
                }
            });

        } catch (Exception e) {
            // Exceptions while building the request, such as JSON errors, are logged and progress
            // is cleared.
            e.printStackTrace();
            showProgress.setValue(false);
        }


    }


    /**
     * Uses the mode flag on API 24 and later; earlier versions use the single-argument form.
     */
    Spanned fromHtmlText(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(source);
    }

    /**
     * Reads the repository synchronously on the caller's thread, and setValue requires that to be
     * the main thread.
     */
    void callGetFilteredFaq(String query) {
        try
        {
            showProgress.setValue(true);
            // Unlike getFaqList, this does not default an empty stored language.
            String languageCode = preferencesManager.getStringValue(faqContext.getString(R.string.prefs_language)).replaceAll("\\s", "");

            if (query.equalsIgnoreCase("")) {
                faqListMutableLiveData.setValue(dbRepository.getAllFaq(languageCode) );
            } else {
                faqListMutableLiveData.setValue(dbRepository.getLocalFilteredFaq(languageCode, query));

            }
            showProgress.setValue(false);

        }catch (Exception ex)
        {
            showProgress.setValue(false);
            ex.printStackTrace();
        }

    }
}
