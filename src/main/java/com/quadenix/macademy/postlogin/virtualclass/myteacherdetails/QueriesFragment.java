package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.adapters.QueryListAdapter;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

//Question list Fragment
public class QueriesFragment extends Fragment {
    //intent constants
    private static final String intentTeacherId = "teacherId";

    //create variables for teacherId,query list recycler view and recycler view adapter
    private RecyclerView rvQueries;
    /**
     * Stays null when the fragment has no arguments, and is passed to the view model as is.
     */
    private Integer teacherId = null;
    private String queryTitle;
    private String queryDesc;
    /**
     * True while the add-query dialog is open. onSaveInstanceState saves the typed text only while
     * this is set, so the dialog can reopen after recreation.
     */
    private boolean isShowAddQueryView = false;

    //create variables for relative layout
    private RelativeLayout rlData;
    private MyTeachersViewModel myTeachersViewModel;
    private AlertDialog alertDialog;

    private EditText etQueryTitle, etQueryDesc;
    private String teacherName;

    //create variables for linear layouts
    private LinearLayout llNoData, llAskQuery, llNoDataAskQuery, llAskQueryView;

    private QueryListAdapter queryListAdapter;

    private boolean isTabletDevice = false;

    //Create a new instance of QueriesFragment
    //and create Bundle for passing the teacherId and teacherName
    public static QueriesFragment newInstance(Integer teacherId, String teacherName) {
        QueriesFragment queriesFragment = new QueriesFragment();
        Bundle args = new Bundle();
        // putInt unboxes teacherId, so passing a null teacherId throws NullPointerException here.
        args.putInt(intentTeacherId, teacherId);
        args.putString("teacherName", teacherName);
        queriesFragment.setArguments(args);
        return queriesFragment;
    }

    //OnCreate
    //Return type: null
    //initialize the view model
    //check for teacherId and teacherName, if not null
    //get available question list for the selected teacherId
    //based on the list hide/show the views
    //pass the data to adapter
    //check for question posted successfully or failed
    //close the ask question view if question posted successful and refresh list
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).initViewModel(myTeachersViewModel);

        //set value to isTabletDevice
        isTabletDevice = (((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).getResources().getBoolean(R.bool.isTablet));

        //get from arguments
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            teacherId = getArguments().getInt(intentTeacherId);
            teacherName = getArguments().getString("teacherName");
        }

        // get teacher query list
        myTeachersViewModel.getTeacherQueryList(teacherId).observe(this, teacherQueryList -> {
            // A null or empty list shows the no-data layout. The adapter keeps whatever list it
            // last had.
            if (teacherQueryList != null && teacherQueryList.size() > 0) {
                rlData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                queryListAdapter.setTeacherQueryList(teacherQueryList);
            } else {
                rlData.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        });

        // Is query posted to teacher success?
        myTeachersViewModel.getQueryToTeacherSuccess().observe(this, isQueryPosted -> {
            if (isQueryPosted) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    // The flag is cleared before dismissing so a later state save does not reopen
                    // the dialog.
                    isShowAddQueryView = false;
                    alertDialog.dismiss();
                }
                // Reuses onResume to request the list again, so the new query shows up through the
                // observer above.
                onResume();
            }
        });
    }

    //onCreateView
    //Return type: View
    //initialize ui elements
    //check for click event on llAskQuery
    //check for active internet connection
    //yes -> show ask query pop-up, no -> show no internet view
    //check for click event on llNoDataAskQuery
    //check for active internet connection
    //yes -> open add query pop-up, no -> show no internet view
    //create instance of QueryListAdapter
    //hide the ask query view
    //Show gridLayout for tablet in landscape mode
    //set recycler view
    //navigate to query details screen on item click
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queries, container, false);
        rvQueries = view.findViewById(R.id.rvQueries);
        rlData = view.findViewById(R.id.rlData);
        llNoData = view.findViewById(R.id.llNoData);
        llNoDataAskQuery = view.findViewById(R.id.llNoDataAskQuery);
        llAskQuery = view.findViewById(R.id.llAskQuery);
        llAskQueryView = view.findViewById(R.id.llAskQueryView);

        // The inline ask-query view stays hidden. Queries are entered only through the dialog.
        llAskQueryView.setVisibility(View.GONE);

        llAskQuery.setOnClickListener(v -> {
            // When the prefs_is_connected flag is false, a live network check decides. When it is
            // true, the dialog opens without a check. Both branches clear the title and
            // description first.
            if (!myTeachersViewModel.preferencesManager
                    .getBooleanValue(getActivity().getString(R.string.prefs_is_connected))) {
                if (!((MyTeacherDetailsActivity) getActivity()).isNetworkConnected(getActivity())) {
                    ((MyTeacherDetailsActivity) getActivity())
                            .showNoInternetConnection(getActivity(), true);
                } else {
                    // These must be non-null strings, because showAddQueryView calls
                    // equalsIgnoreCase on them. Empty strings make the dialog open with blank
                    // fields.
                    queryTitle = "";
                    queryDesc = "";
                    showAddQueryView();
                }
            } else {
                queryTitle = "";
                queryDesc = "";
                showAddQueryView();
            }
        });

        // Same rule as llAskQuery, for the button shown on the empty-list layout.
        llNoDataAskQuery.setOnClickListener(v -> {
            if (!myTeachersViewModel.preferencesManager
                    .getBooleanValue(getActivity().getString(R.string.prefs_is_connected))) {
                if (!((MyTeacherDetailsActivity) getActivity()).isNetworkConnected(getActivity())) {
                    ((MyTeacherDetailsActivity) getActivity())
                            .showNoInternetConnection(getActivity(), true);
                } else {
                    queryTitle = "";
                    queryDesc = "";
                    showAddQueryView();
                }
            } else {
                queryTitle = "";
                queryDesc = "";
                showAddQueryView();
            }
        });

        queryListAdapter = new QueryListAdapter();

        // Two columns are used only on tablets in landscape. Orientation is read when the view is
        // created, so a rotation that rebuilds the view picks the new layout.
        if (isTabletDevice && getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            rvQueries.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvQueries.setLayoutManager(
                    new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false));
        }

        rvQueries.setAdapter(queryListAdapter);
        queryListAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TeacherQueryDetailsActivity.class);
                // The position indexes the adapter's current list, which is the same list passed
                // on below.
                TeacherQuery teacherQuery = queryListAdapter.getTeacherQueryList().get(position);
                intent.putExtra("queryId", teacherQuery.getId());
                intent.putExtra("teacherId", teacherQuery.getTeacherId());
                intent.putExtra("teacherName", teacherName);

                //Put the selected queries data to pass is to next activity for selecting previous and next query data
                intent.putParcelableArrayListExtra("queryList",
                        new ArrayList<>(queryListAdapter.getTeacherQueryList()));
                intent.putExtra("position", position);

                ((PreLoginBaseActivity) getActivity()).startActivityForIntent(intent);
            }
        });
        return view;
    }

    //Method showAddQueryView
    //Return type: null
    //create custom view for add question pop up
    //create instance of alertDialog builder
    //create instance of custom Text Input Layout
    //create instance of edit text
    //create instance of alert dialog
    //add text watcher for question description input
    //call show soft input to automatically focus on the editor
    //set click event on close icon
    //set click event on Add question box
    //check for queryTitle and queryDesc not empty
    //post query to teacher
    private void showAddQueryView() {
        // Set first, so a state save while the dialog is up captures its fields.
        isShowAddQueryView = true;
        View dialogView = getLayoutInflater().inflate(R.layout.post_teacher_query_pop_up, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(dialogView);
        // Not cancelable. The dialog closes only from the close icon or after a successful post.
        alertDialogBuilder.setCancelable(false);

        CustomTextInputLayout ilQueryDesc = dialogView.findViewById(R.id.ilQueryDesc),
                ilQueryTitle = dialogView.findViewById(R.id.ilQueryTitle);

        etQueryTitle = dialogView.findViewById(R.id.etQueryTitle);
        etQueryDesc = dialogView.findViewById(R.id.etQueryDesc);

        TextView tvAddTitle = dialogView.findViewById(R.id.tvAddTitle),
                tvCloseIcon = dialogView.findViewById(R.id.tvCloseIcon),
                tvCharacterCount = dialogView.findViewById(R.id.tvCharacterCount),
                tvAddQueryOrQuestion = dialogView.findViewById(R.id.tvAddQueryOrQuestion);

        //set data to view for add question
        tvAddTitle.setText(R.string.query_details);

        tvAddQueryOrQuestion.setText(R.string.submit);

        // Before any typing, the counter shows the full limit.
        String inputCharacterLimit = ((PostLoginBaseActivity) getActivity()).inputCharacterLimit +
                " " + getString(R.string.characters);
        tvCharacterCount.setText("\u200a " + inputCharacterLimit);

        // Prefills text restored after recreation. On a fresh open the value is "" and the field
        // stays blank.
        if (!queryTitle.equalsIgnoreCase("")) {
            etQueryTitle.setText(queryTitle);
            etQueryTitle.setSelection(queryTitle.length());
        }

        if (!queryDesc.equalsIgnoreCase("")) {
            etQueryDesc.setText(queryDesc);
            etQueryDesc.setSelection(queryDesc.length());

            // Remaining = limit minus current length. With a limit of 500, 498 typed characters
            // show "2 characters" and 499 show "1 character".
            int characterCount = ((PostLoginBaseActivity) getActivity()).inputCharacterLimit - queryDesc.length();
            if (characterCount == 1) {
                tvCharacterCount.setText("\u200a " + characterCount + " " + getString(R.string.character));
            } else {
                tvCharacterCount.setText("\u200a " + characterCount + " " + getString(R.string.characters));
            }
        }

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Called after show(), when the dialog has a window. The transparent background lets the
        // layout's own background show. requireNonNull throws if there is no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Added after any setText above, so prefilled text does not trigger the watcher; the
        // counter for it was set by hand.
        etQueryDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ilQueryDesc.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the remaining count on every edit, using the same singular/plural
                // rule as above.
                int characterCount = ((PostLoginBaseActivity) getActivity()).inputCharacterLimit - s.length();
                if (characterCount == 1) {
                    tvCharacterCount.setText(characterCount + " " + getString(R.string.character));
                } else {
                    tvCharacterCount.setText(characterCount + " " + getString(R.string.characters));
                }
            }
        });

        // The 500 ms delay gives the dialog time to show and attach the field before the keyboard
        // is requested.
        etQueryDesc.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) etQueryDesc.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etQueryDesc, InputMethodManager.SHOW_IMPLICIT);
        }, 500);

        //set focus programmatically to instantly open up keyboard
        ilQueryDesc.setOnClickListener(v -> etQueryDesc.requestFocus());

        ilQueryTitle.setOnClickListener(v -> etQueryTitle.requestFocus());

        //set click event on close icon
        tvCloseIcon.setOnClickListener(v -> {
            // Clears the flag so a later state save does not restore a closed dialog.
            if (alertDialog.isShowing()) {
                isShowAddQueryView = false;
                alertDialog.dismiss();
            }
        });

        tvAddQueryOrQuestion.setOnClickListener(v -> {
            // Trimmed, so whitespace-only input counts as empty. The trimmed text stays in the
            // fields and is reused if the dialog is reopened after recreation.
            queryTitle = etQueryTitle.getText().toString().trim();
            queryDesc = etQueryDesc.getText().toString().trim();

            // If both fields are empty, both errors show. Otherwise only the first missing field
            // is flagged. The dialog stays open either way.
            if (queryTitle.equalsIgnoreCase("") &&
                    queryDesc.equalsIgnoreCase("")) {
                ilQueryTitle.setError(getString(R.string.error_for_query_title));
                ilQueryDesc.setError(getString(R.string.error_for_query_desc));
            } else if (queryTitle.equalsIgnoreCase("") ||
                    queryTitle.length() <= 0) {
                ilQueryTitle.setError(getString(R.string.error_for_query_title));
            } else if (queryDesc.equalsIgnoreCase("") ||
                    queryDesc.length() <= 0) {
                ilQueryDesc.setError(getString(R.string.error_for_query_desc));
            } else {
                // The dialog is not dismissed here; the getQueryToTeacherSuccess observer
                // dismisses it once the post succeeds.
                myTeachersViewModel.postQueryToTeacher(teacherId, queryTitle, queryDesc);
            }


        });
    }

    //onResume
    //Return type: null
    //call the getTeacherQueryList method to refresh the data
    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh list on every resume. The result arrives through the LiveData observed
        // in onCreate.
        myTeachersViewModel.getTeacherQueryList(teacherId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the open dialog's fields, so the saved text includes unsubmitted edits.
        if (isShowAddQueryView) {
            queryTitle = etQueryTitle.getText().toString().trim();
            queryDesc = etQueryDesc.getText().toString().trim();

            outState.putBoolean("isShowAddQueryView", isShowAddQueryView);
            outState.putString("queryTitle", queryTitle);
            outState.putString("queryDesc", queryDesc);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list views and adapter exist before the dialog is
        // rebuilt with the saved text.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isShowAddQueryView")) {
                queryTitle = savedInstanceState.getString("queryTitle");
                queryDesc = savedInstanceState.getString("queryDesc");
                showAddQueryView();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog's state was already saved in onSaveInstanceState; dismiss it so its window
        // does not outlive the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
