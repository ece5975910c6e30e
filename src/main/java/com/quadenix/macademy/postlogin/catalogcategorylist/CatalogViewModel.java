/*
 * Backs the catalog and my-course screens with three LiveData lists: catalog categories, my-course
 * categories and recent courses. Each remote call reads the learner id from the inherited
 * preferences manager and sends it in a JSON body through allApi. On a matching success the list
 * to publish is read from dbRepository, not from the response, and a false status publishes an
 * empty list. The inherited showProgress is set true before a request and false when a matching
 * success, a failure or an exception is handled, and every onFailure puts a generic ErrorMessage
 * into showErrMsg. Search and offline methods skip the network and read dbRepository directly.
 */
package com.quadenix.macademy.postlogin.catalogcategorylist;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;
import com.quadenix.macademy.application.PostLoginBaseViewModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CatalogViewModel extends PostLoginBaseViewModel {

    /**
     * Published catalog categories, written by callGetCategoriesApi after a fetch and by
     * getCatalogCourseForSearch when filtering locally.
     */
    private MutableLiveData<List<CategoriesWithCourse>> categoryList = new MutableLiveData<>();
    /**
     * Published my-course categories, written by the remote fetch, the local search filter and
     * both offline builders, so observers see whichever ran last.
     */
    private MutableLiveData<List<CategoriesWithMyCourse>> myCourseCategoryList = new MutableLiveData<>();
    /**
     * Published recent courses, written only by callRecentCourseList.
     */
    private MutableLiveData<List<LearnerCourse>> recentCourseList = new MutableLiveData<>();
    /**
     * Application context used for string resources, preference keys and the locale; being the
     * Application, it does not tie this ViewModel to an activity's lifetime.
     */
    private Context catalogContext;

    public CatalogViewModel(@NonNull Application application) {
        super(application);
        catalogContext = application;
    }

    public MutableLiveData<List<LearnerCourse>> getRecentCourseList() {
        return recentCourseList;
    }

    public MutableLiveData<List<CategoriesWithMyCourse>> getMyCourseCategoryList() {
        return myCourseCategoryList;
    }

    /**
     * Package-private, unlike the other getters, so only classes in this package can observe or
     * set the catalog list.
     */
    MutableLiveData<List<CategoriesWithCourse>> getCategoryList() {
        return categoryList;
    }

    void callGetCategoriesApi() {
        try {
            showProgress.setValue(true);
            // The same captured learner id goes into the request and into the later repository
            // read in onSuccess.
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", learnerId);
            allApi.getApiGetCategoriesCall(GetCatalogCoursesResponse.class,
                    jsonObject,
                    new NetworkApiCallback() {
                        // These callbacks call LiveData.setValue, which must run on the main
                        // thread, so allApi has to deliver them there.
                        @Override
                        public void onSuccess(Class modelClass, Boolean apiStatus) {
                            // Callbacks for any other model class are ignored, leaving progress
                            // and the list as they were.
                            if (modelClass == GetCatalogCoursesResponse.class) {
                                if (apiStatus) {
                                    showProgress.setValue(false);
                                    categoryList.setValue(dbRepository.getCategoryResponseList(learnerId));
                                } else {
                                    showProgress.setValue(false);
                                    // An empty list rather than null, so observers always receive
                                    // a list.
                                    categoryList.setValue(new ArrayList<>());
                                }

                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            showProgress.setValue(false);
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(catalogContext.getString(R.string.something_wrong));
                            errorMessage.setErrorMsg(catalogContext.getString(R.string.something_went_wrong_desc));
                            showErrMsg.setValue(errorMessage);
                        }
                    });
        } catch (Exception ex) {
            showProgress.setValue(false);
            errorMessage = new ErrorMessage();
            errorMessage.setErrorTitle(catalogContext.getString(R.string.something_wrong));
            errorMessage.setErrorMsg(catalogContext.getString(R.string.something_went_wrong_desc));
            showErrMsg.setValue(errorMessage);
            ex.printStackTrace();
        }
    }

    /**
     * Locale-aware comparison at PRIMARY strength, which ignores case and accent differences:
     * comparing "Cafe" with "café" returns 0, and otherwise the sign gives the usual sort order. A
     * new Collator is created on every call.
     */
    public int compare(String o1, String o2) {
        Locale locale = catalogContext.getResources().getConfiguration().locale;
        Collator comparator = Collator.getInstance(locale);
        comparator.setStrength(Collator.PRIMARY);
        return comparator.compare(o1, o2);
    }

    /**
     * Filters the stored catalog by the search text with no network call or progress indicator; on
     * an exception it only prints the trace, so categoryList keeps its previous value.
     */
    public void getCatalogCourseForSearch(String searchStr) {
        try {
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            categoryList.setValue(dbRepository.getFilteredCatalogCategories(learnerId, searchStr));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the catalog fetch, the search text is sent to the server along with the learner id,
     * but the published list is read from dbRepository by learner id alone.
     */
    void callGetMyCourseCategories(String searchStr) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            jsonObject.put("searchStr", searchStr);
            jsonObject.put("learnerId", learnerId);
            allApi.getMyCourseApiCall(MyCourseResponse.class, jsonObject,
                    new NetworkApiCallback() {
                        @Override
                        public void onSuccess(Class modelClass, Boolean apiStatus) {
                            if (modelClass == MyCourseResponse.class) {
                                if (apiStatus) {
                                    showProgress.setValue(false);
                                    myCourseCategoryList.setValue(dbRepository.getCategoriesWithMyCourseList(learnerId));
                                } else {
                                    showProgress.setValue(false);
                                    myCourseCategoryList.setValue(new ArrayList<>());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            showProgress.setValue(false);
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(catalogContext.getString(R.string.something_wrong));
                            errorMessage.setErrorMsg(catalogContext.getString(R.string.something_went_wrong_desc));
                            showErrMsg.setValue(errorMessage);
                        }
                    }
            );

        } catch (Exception ex) {
            showProgress.setValue(false);
            errorMessage = new ErrorMessage();
            errorMessage.setErrorTitle(catalogContext.getString(R.string.something_wrong));
            errorMessage.setErrorMsg(catalogContext.getString(R.string.something_went_wrong_desc));
            showErrMsg.setValue(errorMessage);
            ex.printStackTrace();
        }
    }

    /**
     * Local counterpart of callGetMyCourseCategories: filters stored my-course categories by the
     * search text with no progress indicator; an exception leaves the list unchanged.
     */
    void getFilteredMyCategoryResponse(String searchStr) {
        try {
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            myCourseCategoryList.setValue(dbRepository.getFilteredMyCategoryResponse(learnerId, searchStr));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each stored category's available count is replaced by the count of offline courses for its
     * category and learner, so N categories cost N+1 repository queries. On an exception progress
     * is hidden without an error message and the list is not changed.
     */
    public void getOfflineMyCourseCategories(String searchStr) {
        try {
            showProgress.setValue(true);
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            List<CategoriesWithMyCourse> updatedCategoriesWithMyCoursesList = new ArrayList<>();
            List<CategoriesWithMyCourse> categoriesWithMyCourseList = dbRepository.getOfflineCategoriesWithMyCourseList(learnerId);
            for (CategoriesWithMyCourse categoriesWithMyCourse :
                    categoriesWithMyCourseList) {
                categoriesWithMyCourse.setAvailableCourseCount(dbRepository.getOfflineCourseCountForCategory(categoriesWithMyCourse.getCategoryId(), categoriesWithMyCourse.getLearnerId()));
                updatedCategoriesWithMyCoursesList.add(categoriesWithMyCourse);
            }
            myCourseCategoryList.setValue(updatedCategoriesWithMyCoursesList);
            showProgress.setValue(false);
        } catch (Exception ex) {
            showProgress.setValue(false);
            ex.printStackTrace();
        }
    }

    /**
     * Same shape as getOfflineMyCourseCategories, but reads started courses without a learner id
     * and counts per category id only; two categories mean one list query and two count queries
     * before publishing.
     */
    public void getMyStartedCourse(String searchStr) {
        try {
            showProgress.setValue(true);
            List<CategoriesWithMyCourse> updatedCategoriesWithMyCoursesList = new ArrayList<>();
            List<CategoriesWithMyCourse> categoriesWithMyCourseList = dbRepository.getMyStartedCourse();
            for (CategoriesWithMyCourse categoriesWithMyCourse :
                    categoriesWithMyCourseList) {
                categoriesWithMyCourse.setAvailableCourseCount(dbRepository.getStartedCourseCountForCategory(categoriesWithMyCourse.getCategoryId()));
                updatedCategoriesWithMyCoursesList.add(categoriesWithMyCourse);
            }
            myCourseCategoryList.setValue(updatedCategoriesWithMyCoursesList);
            showProgress.setValue(false);
        } catch (Exception ex) {
            showProgress.setValue(false);
            ex.printStackTrace();
        }
    }

    /**
     * Calls the same endpoint as callGetMyCourseCategories with the same JSON fields, but
     * publishes recent courses from dbRepository into recentCourseList.
     */
    public void callRecentCourseList(String search) {
        try {
            showProgress.setValue(true);
            String learnerId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchStr", search);
            String userId = preferencesManager.getStringValue(catalogContext.getString(R.string.prefs_learner_id));
            jsonObject.put("learnerId", userId);
            allApi.getMyCourseApiCall(MyCourseResponse.class, jsonObject,
                    new NetworkApiCallback() {
                        @Override
                        public void onSuccess(Class modelClass, Boolean apiStatus) {
                            if (modelClass == MyCourseResponse.class) {
                                if (apiStatus) {
                                    showProgress.setValue(false);
                                    recentCourseList.setValue(dbRepository.getMyRecentCoursesList(learnerId));
                                } else {
                                    showProgress.setValue(false);
                                    recentCourseList.setValue(new ArrayList<>());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            showProgress.setValue(false);
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(catalogContext.getString(R.string.something_wrong));
                            errorMessage.setErrorMsg(catalogContext.getString(R.string.something_went_wrong_desc));
                            showErrMsg.setValue(errorMessage);
                        }
                    });
        } catch (Exception ex) {
            showProgress.setValue(false);
            ex.printStackTrace();
        }

    }
}
