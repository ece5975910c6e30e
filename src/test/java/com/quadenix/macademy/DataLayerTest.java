package com.quadenix.macademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quadenix.macademy.api.AllApi;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ForgotPasswordResponse;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.database.BilyakAppDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** The data layer: the Room database as generated, the mended queries, and the API client. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.endProcess();
    }

    @Test
    public void databaseOpensAtVersion16WithItsIdentityHash() {
        SupportSQLiteDatabase db = BilyakAppDB.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        assertEquals(16, db.getVersion());
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("9f63287053648f33a6786e29ea3a1650", cursor.getString(0));
        }
    }

    @Test
    public void catalogSearchKeepsToTheLearnersOwnCategories() {
        AppDbRepository repository = AppDbRepository.getInstance();
        repository.insertCategoriesListResponse(CategoriesWithCourse.class,
                Arrays.asList(category(1, "1", "Health"), category(2, "2", "Health basics"), category(3, "1", "Maths")));
        AppTestSupport.waitFor(() -> repository.getCategoryResponseList("1").size() == 2);
        List<CategoriesWithCourse> found = repository.getFilteredCatalogCategories("1", "Heal");
        assertEquals(1, found.size());
        assertEquals(Integer.valueOf(1), found.get(0).getCategoryId());
    }

    @Test
    public void faqSearchFindsAQuestionWhoseAnswerIsEmpty() {
        AppDbRepository repository = AppDbRepository.getInstance();
        LearnerFAQ faq = new LearnerFAQ();
        faq.setSequence(1);
        faq.setLanguageCode("en-US");
        faq.setQuestion("How do I pay?");
        repository.insertLearnerFaqListResponse(LearnerFAQ.class, new ArrayList<>(Arrays.asList(faq)));
        AppTestSupport.waitFor(() -> !repository.getLocalFilteredFaq("en-US", "").isEmpty());
        assertEquals(1, repository.getLocalFilteredFaq("en-US", "pay").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void apiClientMapsTheServersAnswerIntoItsModel() throws Exception {
        server = AppTestSupport.startServer(new UnpaidBilling());
        List<ForgotPasswordResponse> answers = new ArrayList<>();
        AllApi<ForgotPasswordResponse> api = AllApi.getInstance();
        api.getApiCall(ForgotPasswordResponse.class, new JSONObject().put("emailID", "nobody@example.com"));
        api.setApiCallBack(new ApiCallBack<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(Response<ForgotPasswordResponse> response) {
                answers.add(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        AppTestSupport.waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0).getIsError());
        assertEquals(Integer.valueOf(5), answers.get(0).getErrorCode());
    }

    private static CategoriesWithCourse category(int id, String learnerId, String name) {
        CategoriesWithCourse category = new CategoriesWithCourse();
        category.setCategoryId(id);
        category.setLearnerId(learnerId);
        category.setCategoryName(name);
        return category;
    }
}
