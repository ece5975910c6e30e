/*
 * Shows about text, address, email and social links, with the layout chosen by device type.
 * onCreate picks the content view from the stored login flag. On tablets it fills a single page
 * with all details and wires its rows; on phones it sets up a ViewPager of ContactUsPageAdapter
 * pages kept in step with a TabLayout. The three social link handlers are set in both cases, and
 * onSaveInstanceState dismisses any showing error dialog.
 */
package com.quadenix.macademy.common.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.application.PreLoginBaseViewModel;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.google.android.material.tabs.TabLayout;

/*
 * Activity class to show ContactUs View
 */

public class ContactUsActivity extends PostLoginBaseActivity {

	private ContactUsPageAdapter mContactUsPageAdapter;
	private TabLayout tabsContactUs;
	private ViewPager vpContact;
	private TextView tvTwitter, tvFacebook, tvInsta;
	private ImageView ivAppLogo;
	// Tablet UI
	private TextView tvAboutUs, tvLocation, tvContactUs;
	private LinearLayout llHowToUse, llLogout;
	/**
	 * Only created on tablets; it stays null on phones.
	 */
	private PreLoginBaseViewModel preLoginBaseViewModel;
	private String mailId = "info@contact.example";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * If the user is logged in, then show the app content
		 * Else show contact us view
		 */
		if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
			setAppPostContentView(R.layout.activity_contact_us);
		} else {
			contactUsPreLogin(R.layout.activity_contact_us);
		}

		tvTwitter = findViewById(R.id.tvTwitter);
		tvFacebook = findViewById(R.id.tvFacebook);
		tvInsta = findViewById(R.id.tvInsta);
		ivAppLogo = findViewById(R.id.ivAppLogo);
		// post defers setting the logo until the UI thread's message queue runs it, after onCreate
		// returns.
		ivAppLogo.post(() -> ivAppLogo.setImageResource(R.drawable.ic_macademy_logo));

		setToolbarTitle(getString(R.string.menu_contact_us));

		if (isTabletDevice) {
			// Tablet shows all contact details on a single page
			preLoginBaseViewModel = ViewModelProviders.of(ContactUsActivity.this).get(PreLoginBaseViewModel.class);
			initViewModel(preLoginBaseViewModel);

			tvAboutUs = findViewById(R.id.tvAboutUs);
			tvLocation = findViewById(R.id.tvLocation);
			tvContactUs = findViewById(R.id.tvContactUs);
			llHowToUse = findViewById(R.id.llHowToUse);
			llLogout = findViewById(R.id.llLogout);

			// Logged-out users get INVISIBLE rather than GONE, so the rows keep their space and
			// the layout does not shift.
			if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
				llHowToUse.setVisibility(View.VISIBLE);
				llLogout.setVisibility(View.VISIBLE);
				setBottomViewSelected(6, 0);
			} else {
				llHowToUse.setVisibility(View.INVISIBLE);
				llLogout.setVisibility(View.INVISIBLE);
			}

			tvAboutUs.setMovementMethod(new ScrollingMovementMethod());
			tvAboutUs.setText(R.string.about_us_description);
			tvLocation.setText(R.string.address);
			tvContactUs.setText(mailId);


			llLogout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both rows delegate to navigateToActivity with a fixed id; 5L is the same
					// value HowToUseActivity stores as its drawer position.
					ContactUsActivity.this.navigateToActivity(18L);
				}
			});

			llHowToUse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ContactUsActivity.this.navigateToActivity(5L);
				}
			});

			tvContactUs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same mailto chooser as in AboutUsFragment's contact mode, so the address and
					// subject are kept in two places.
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailId, null));
					i.putExtra(Intent.EXTRA_EMAIL, mailId);
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us));
					startActivity(Intent.createChooser(i, getString(R.string.send_email)));
				}
			});

			tvLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/location"));
					startActivity(i);
				}
			});

		} else {
			tabsContactUs = findViewById(R.id.tabsContactUs);
			vpContact = findViewById(R.id.vpContact);

			// Setting up adapter for Contact us page
			mContactUsPageAdapter = new ContactUsPageAdapter(getSupportFragmentManager());

			// Pages come from ContactUsPageAdapter, built on the activity's support fragment
			// manager.
			vpContact.setAdapter(mContactUsPageAdapter);
			vpContact.setPageTransformer(true, new DefaultTransformer());
			// Keeps up to two pages on each side of the current one alive, so switching tabs does
			// not destroy and recreate nearby fragments.
			vpContact.setOffscreenPageLimit(2);

			// Links both directions: page swipes move the tab indicator, and the tab listener
			// below moves the pager.
			vpContact.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsContactUs));
			tabsContactUs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// Tab 0 selects page 0 and every other tab selects page 1, so a third tab
					// would still land on page 1.
					if (tab.getPosition() == 0) {
						vpContact.setCurrentItem(0);
					} else {
						vpContact.setCurrentItem(1);
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			});
		}

		// Set outside the device branch, so both layouts need these views; each link opens in
		// whatever app handles ACTION_VIEW.
		tvFacebook.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/ExamplePage"))));

		tvTwitter.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://twitter.com/ExamplePage"))));

		tvInsta.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.instagram.com/examplepage/"))));

	}

	@Override
	public void onResume() {
		super.onResume();
		// 6L marks this screen for the drawer each time the activity returns to the foreground.
		DrawerUtils.currentSelectedPosition = 6L;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The inherited dialog is dismissed and its reference cleared when state is saved, so it
		// is not left showing when the activity comes back.
		if (errorMessageDialog != null && errorMessageDialog.isShowing()) {
			errorMessageDialog.dismiss();
			errorMessageDialog = null;
		}
	}
}
