/*
 * Drives the information screens reached from the pre-login drawer under Robolectric, against a
 * local server set up with UnpaidBilling. It covers the FAQ list and its search, detail paging,
 * the offline fallback and the empty state, the how-to-use video page, and the two-page contact
 * screen with its mail and map intents. Most tests open a screen by tapping a drawer row on
 * PreLoginScreenActivity and following the started intent. FAQ tests poll the RecyclerView adapter
 * because rows arrive asynchronously. The server is started before and stopped after every test,
 * and the process is ended after each.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.clickable;
import static com.quadenix.macademy.AppTestSupport.field;
import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.shows;
import static com.quadenix.macademy.AppTestSupport.text;
import static com.quadenix.macademy.AppTestSupport.unmarked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quadenix.macademy.common.HowToUseActivity;
import com.quadenix.macademy.common.contactus.ContactUsActivity;
import com.quadenix.macademy.common.contactus.ContactUsPageAdapter;
import com.quadenix.macademy.common.faqs.FaqDetailsActivity;
import com.quadenix.macademy.common.faqs.FaqsActivity;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** Information screens reached from the pre-login drawer: FAQs, how to use, contact us / about us. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Started anew for each test; faqsEmptyAnswerShowsNoData reaches into its private store to
     * change what it serves.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(new UnpaidBilling());
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void faqsInStoredLanguageAreStoredSearchedAndPaged() {
        // The language must be stored before the screen opens, so that the FAQs are fetched and
        // stored under "fr-FR"; the three French questions and the count of three stored rows both
        // depend on it.
        PreferencesManager.initializeInstance(RuntimeEnvironment.getApplication());
        PreferencesManager.getInstance().setStringValue(RuntimeEnvironment.getApplication().getString(R.string.prefs_language), "fr-FR");
        FaqsActivity faqs = openFaqs();
        assertTrue(unmarked(faqs).containsAll(List.of("Comment m'abonner ?", "Comment obtenir un certificat ?", "Puis-je étudier hors ligne ?")));
        assertEquals(3, AppDbRepository.getInstance().getAllFaq("fr-FR").size());

        ((SearchView) faqs.findViewById(R.id.svFaq)).setQuery("hors ligne", false);
        // The query "hors ligne" should narrow the three questions to one, and the adapter count
        // is polled because the filtered list is not in place at once.
        RecyclerView list = faqs.findViewById(R.id.rvFaq);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(unmarked(faqs).contains("Comment m'abonner ?"));
        // The single match opens its details; the bottom bar is expected hidden for an answer
        // opened from a search, unlike the unfiltered case below, where llNext and llPrevious are
        // used.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity found = AppTestSupport.follow(faqs);
        // Expected titles begin with a U+200E mark ahead of the question text.
        assertEquals("\u200ePuis-je étudier hors ligne ?", text(found, R.id.tvFaq));
        assertFalse(found.findViewById(R.id.llBottom).isShown());

        // Opening an answer cleared the search: the whole list is back.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The short idle lets the list lay out its rows, because findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        AppTestSupport.idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppTestSupport.follow(faqs);
        assertEquals(FaqDetailsActivity.class, details.getClass());
        assertEquals("\u200eComment m'abonner ?", text(details, R.id.tvFaq));
        assertTrue(text(details, R.id.tvFaqDesc).contains("Inscrivez-vous"));
        // Paging trace over three questions: next moves from the first to the certificate
        // question, one previous goes back to the first, and a second previous wraps round to the
        // last, the offline question.
        click(details, R.id.llNext);
        assertEquals("\u200eComment obtenir un certificat ?", text(details, R.id.tvFaq));
        click(details, R.id.llPrevious);
        click(details, R.id.llPrevious);
        assertEquals("\u200ePuis-je étudier hors ligne ?", text(details, R.id.tvFaq));
    }

    @Test
    public void faqsOfflineShowStoredRows() {
        // A first, online visit stores the English FAQs locally; after the server stops, a fresh
        // screen must list those stored rows.
        openFaqs().finish();
        server.stop();
        FaqsActivity faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        AppTestSupport.waitFor(() -> unmarked(faqs).contains("How do I subscribe?"));
        assertTrue(unmarked(faqs).containsAll(List.of("How do I subscribe?", "Can I study offline?", "How do I get a certificate?")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void faqsEmptyAnswerShowsNoData() {
        // Replaces the server's English FAQ list with an empty one by reflection, so the next
        // request returns no questions.
        Object store = field(server, "store");
        ((Map<String, List<?>>) field(store, "faq")).put("en", new ArrayList<>());
        FaqsActivity faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !faqs.findViewById(R.id.rvFaq).isShown());
        // The screen's own "no data" view, not the list's placeholder row.
        assertFalse(faqs.findViewById(R.id.rvFaq).isShown());
        // Along with the list, the search bar must be hidden, and the no_data_found text must be
        // shown.
        assertFalse(faqs.findViewById(R.id.rlSearchFaq).isShown());
        assertTrue(unmarked(faqs).contains(faqs.getString(R.string.no_data_found)));
    }

    @Test
    public void howToUsePlaysTheVideoPage() throws Exception {
        Activity shown = tapDrawer(R.string.menu_how_to_use);
        assertEquals(HowToUseActivity.class, shown.getClass());
        WebView web = shown.findViewById(R.id.wvHowToUse);
        // The page must be loaded from the app's assets; reading video.html checks that it embeds
        // video.mp4, and opening video.mp4 throws if that asset is absent.
        assertEquals("file:///android_asset/video.html", shadowOf(web).getLastLoadedUrl());
        String page = new String(shown.getAssets().open("video.html").readAllBytes());
        assertTrue(page.contains("<video") && page.contains("video.mp4"));
        shown.getAssets().open("video.mp4").close();

        // Leaving the video's full screen gives the menu back.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // A plain View stands in as the full-screen content with a no-op callback, and the menu
        // must be hidden while it is shown.
        chrome.onShowCustomView(new View(shown), () -> { });
        assertFalse(shown.findViewById(R.id.tvMenu).isShown());
        chrome.onHideCustomView();
        assertTrue(shown.findViewById(R.id.tvMenu).isShown());
    }

    @Test
    public void contactUsShowsTwoPagesAndStartsMailAndMap() {
        Activity shown = tapDrawer(R.string.menu_contact_us);
        assertEquals(ContactUsActivity.class, shown.getClass());
        ViewPager pager = shown.findViewById(R.id.vpContact);
        TabLayout tabs = shown.findViewById(R.id.tabsContactUs);
        // The tab bar and the pager adapter must both report two pages, and the first page must
        // show about_us_description.
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(unmarked(shown).contains(shown.getString(R.string.about_us_description)));

        tabs.getTabAt(1).select();
        // The one-second idle lets the pager settle on page 1 and create its fragment before that
        // fragment's view is read.
        AppTestSupport.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        View contact = ((ContactUsPageAdapter) pager.getAdapter()).getRegisteredFragment(1).getView();
        assertTrue(AppTestSupport.visibleTexts(contact).containsAll(List.of(shown.getString(R.string.address), "info@contact.example")));

        contact.findViewById(R.id.tvContactUs).performClick();
        // The mail tap starts an intent that wraps the real one in EXTRA_INTENT, as a chooser
        // does; the inner intent is a SENDTO whose scheme-specific part is the address and whose
        // subject is the contact_us string.
        Intent mail = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@contact.example", mail.getData().getSchemeSpecificPart());
        assertEquals(shown.getString(R.string.contact_us), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        contact.findViewById(R.id.tvAboutUs).performClick();
        // The address tap starts a plain VIEW intent for the map link, with no wrapper around it.
        Intent map = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://maps.example/location", map.getDataString());
    }

    /** Opens the FAQ screen from the pre-login drawer and waits for its questions. */
    private FaqsActivity openFaqs() {
        FaqsActivity faqs = (FaqsActivity) tapDrawer(R.string.menu_faq);
        RecyclerView list = faqs.findViewById(R.id.rvFaq);
        // The wait is for more than one item, so a single row, such as the list's placeholder,
        // does not count as loaded.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return faqs;
    }

    /** Opens the pre-login screen, taps the drawer row with the given label and returns the screen reached. */
    static Activity tapDrawer(int label) {
        Activity start = Robolectric.buildActivity(PreLoginScreenActivity.class).setup().get();
        // Finds a view in the window that shows the label, taps the view that clickable() returns
        // for it, and follows the activity started by that tap.
        clickable(find(start.getWindow().getDecorView(), v -> shows(v, start.getString(label)))).performClick();
        return AppTestSupport.follow(start);
    }
}
