/*
 * Shows either the about text or the contact details in one layout, chosen by a boolean passed
 * through newInstance. newInstance stores the flag in the arguments bundle and onCreate reads it
 * back. onCreateView finds the views and hides the title and icons. onViewCreated fills the text
 * and, in contact mode only, adds the map and email click handlers.
 */
package com.quadenix.macademy.common.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quadenix.macademy.R;

public class AboutUsFragment extends Fragment {
	/**
	 * Argument key shared by newInstance and onCreate; both must use it for the flag to arrive.
	 */
	private static String intentAboutUs = "aboutUs";
	private TextView tvAboutUsTitle, tvContactUs, tvIconAboutUs, tvIconContact, tvAboutUs;
	/**
	 * Defaults to about mode, which is kept when no flag can be read.
	 */
	private boolean aboutUs = true;
	private String mailId = "info@contact.example";

	public static AboutUsFragment newInstance(boolean aboutUs) {
		AboutUsFragment fragment = new AboutUsFragment();
		Bundle args = new Bundle();
		args.putBoolean(intentAboutUs, aboutUs);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If the fragment was created without newInstance, getArguments() returns null and the
			// exception is caught, leaving aboutUs true.
			aboutUs = getArguments().getBoolean(intentAboutUs, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about_us, container, false);

		tvAboutUsTitle = view.findViewById(R.id.tvAboutUsTitle);
		// The title and both icons start hidden; onViewCreated shows them again only in contact
		// mode.
		tvAboutUsTitle.setVisibility(View.GONE);
		tvContactUs = view.findViewById(R.id.tvContactUs);
		tvIconAboutUs = view.findViewById(R.id.tvIconAboutUs);
		tvIconContact = view.findViewById(R.id.tvIconContact);
		tvAboutUs = view.findViewById(R.id.tvAboutUs);
		// Lets the long description scroll inside the text view itself.
		tvAboutUs.setMovementMethod(new ScrollingMovementMethod());
		tvIconAboutUs.setVisibility(View.GONE);
		tvIconContact.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// About mode blanks the title and contact texts so only the description shows, and it sets
		// no click handlers.
		if (aboutUs) {
			tvIconAboutUs.setVisibility(View.GONE);
			tvIconContact.setVisibility(View.GONE);
			tvAboutUsTitle.setText("");
			tvAboutUs.setText(R.string.about_us_description);
			tvContactUs.setText("");
		} else {
			// Shows ContactUs content
			tvIconAboutUs.setVisibility(View.VISIBLE);
			tvIconContact.setVisibility(View.VISIBLE);
			tvAboutUsTitle.setVisibility(View.VISIBLE);
			tvAboutUs.setText(R.string.address);
			tvContactUs.setText(mailId);

			tvAboutUs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/location"));
					startActivity(i);
				}
			});

			tvContactUs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A mailto URI with ACTION_SENDTO offers only apps that handle email
					// addresses; the subject comes from the contact_us string.
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailId, null));
					i.putExtra(Intent.EXTRA_EMAIL, mailId);
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us));
					startActivity(Intent.createChooser(i, getString(R.string.send_email)));
				}
			});
		}
	}
}
