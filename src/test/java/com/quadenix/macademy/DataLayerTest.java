/*
 * Checks two repository queries against the local database under Robolectric: a catalog category
 * search that must keep to one learner's rows, and an FAQ search that must match a question whose
 * answer was never set. Each test writes rows through AppDbRepository, polls until the rows can be
 * read back, then runs the query under test. AppTestSupport.endProcess runs after every test.
 */
package com.quadenix.macademy;

import static org.junit.Assert.assertEquals;

import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.database.AppDbRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer: the mended queries. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @After
    public void tearDown() {
        AppTestSupport.endProcess();
    }

    @Test
    public void catalogSearchKeepsToTheLearnersOwnCategories() {
        AppDbRepository repository = AppDbRepository.getInstance();
        // Trace: ids 1 and 2 both start with "Heal", but only id 1 belongs to learner "1", and id
        // 3 is learner 1's but does not match, so a correct search returns exactly id 1.
        repository.insertCategoriesListResponse(CategoriesWithCourse.class,
                Arrays.asList(category(1, "1", "Health"), category(2, "2", "Health basics"), category(3, "1", "Maths")));
        // The insert is not read back at once, so this waits until learner 1's two rows (ids 1 and
        // 3) can be read before searching.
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
        // The FAQ has a question but no answer set, and null is passed as the third argument.
        repository.insertLearnerFaqListResponse(LearnerFAQ.class, new ArrayList<>(Arrays.asList(faq)), null);
        // An empty search term only confirms the row is stored; "pay" must then match through the
        // question text alone.
        AppTestSupport.waitFor(() -> !repository.getLocalFilteredFaq("en-US", "").isEmpty());
        assertEquals(1, repository.getLocalFilteredFaq("en-US", "pay").size());
    }

    /**
     * Only id, learner id and name are set; every other field keeps its default.
     */
    private static CategoriesWithCourse category(int id, String learnerId, String name) {
        CategoriesWithCourse category = new CategoriesWithCourse();
        category.setCategoryId(id);
        category.setLearnerId(learnerId);
        category.setCategoryName(name);
        return category;
    }
}
