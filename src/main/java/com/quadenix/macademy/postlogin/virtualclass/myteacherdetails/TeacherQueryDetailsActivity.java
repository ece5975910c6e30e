/*
 * Shows one query with its replies and lets the user post a reply through a dialog. The intent
 * supplies the query id, teacher id and name, a query list and a position. setQueryDetails asks
 * the view model for the query and its replies, and LiveData observers registered in onCreate fill
 * the views when the results arrive. On tablets, next and previous controls step position through
 * the list with wrap-around and reload. The open state of the reply dialog and its draft text are
 * carried across recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;
import com.quabenix.bilyak.postlogin.virtualclass.myteacherdetails.adapters.TeacherQueryResponseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class TeacherQueryDetailsActivity extends PostLoginBaseActivity {
    @BindView(R.id.llNoDataAddReply)
    LinearLayout llNoDataAddReply;
    @BindView(R.id.llAddReply)
    LinearLayout llAddReply;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * These header and navigation views are nullable because the binder looks them up optionally;
     * onCreate touches them only inside the isTabletDevice branch.
     */
    @Nullable
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;
    @Nullable
    @BindView(R.id.tvFaculty)
    TextView tvFaculty;
    @Nullable
    @BindView(R.id.tvInstitute)
    TextView tvInstitute;

    @BindView(R.id.tvQueryTitle)
    TextView tvQueryTitle;
    @BindView(R.id.tvQueryDesc)
    TextView tvQueryDesc;
    @BindView(R.id.tvQueryDate)
    TextView tvQueryDate;
    @BindView(R.id.rvQueryResponse)
    RecyclerView rvQueryResponse;
    @Nullable
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @Nullable
    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    private AlertDialog alertDialog;
    private MyTeachersViewModel myTeachersViewModel;
    /**
     * Id of the query on screen; next/previous and state restore change it, and it is passed to
     * every load and to postReplyToQuery.
     */
    private Integer queryId;
    private Integer teacherId;
    private String teacherName;
    /**
     * Queries the user can step through, indexed by position. The intent's list replaces it, and
     * that list is null when there is no queryList extra, so the navigation handlers check for
     * null.
     */
    private ArrayList<TeacherQuery> teacherQueriesList = new ArrayList<>();
    private EditText etReplyText;
    private TeacherQueryResponseAdapter queryResponseListAdapter;
    /**
     * Index in teacherQueriesList of the query on screen; the wrap-around in the next/previous
     * handlers keeps it in range, and it is saved as currentPosition.
     */
    private int position = 0;
    /**
     * True while the reply dialog is open; onSaveInstanceState stores the draft only when this is
     * set.
     */
    private boolean isAddReplyPopUp = false;
    /**
     * Draft text used to prefill the dialog; it is cleared before a fresh dialog and refilled from
     * saved state after recreation.
     */
    String replyText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_query_details));
        setBottomViewSelected(14, 4);
        setAppPostContentView(R.layout.activity_teacher_query_details);

        Intent intent = getIntent();
        // Without a queryId extra the screen calls onBackPressed; the other extras are read only
        // together with it, and missing ints default to 0.
        if (intent != null && intent.hasExtra("queryId")) {
            queryId = intent.getIntExtra("queryId", 0);
            teacherId = intent.getIntExtra("teacherId", 0);
            teacherName = intent.getStringExtra("teacherName");
            teacherQueriesList = intent.getParcelableArrayListExtra("queryList");
            position = intent.getIntExtra("position", 0);
        } else {
            onBackPressed();
        }

        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        // On tablets the teacher header is filled from the teacher details request. The
        // next/previous controls are hidden when the list holds one query, because both would just
        // reload that same query.
        if (isTabletDevice) {
            myTeachersViewModel.getActiveTeachersDetails().observe(this, teachersList -> {
                tvTeacherName.setText(String.format("%s %s", teachersList.getFirstName().trim(), teachersList.getLastName().trim()));
                tvFaculty.setText(teachersList.getFaculty().trim());
                tvInstitute.setText(teachersList.getInstitute().trim());
            });
            myTeachersViewModel.getTeacherDetails(teacherId);

            if (llNext != null && llPrevious != null) {
                if (teacherQueriesList.size() == 1) {
                    llNext.setVisibility(View.INVISIBLE);
                    llPrevious.setVisibility(View.INVISIBLE);
                } else {
                    llNext.setVisibility(View.VISIBLE);
                    llPrevious.setVisibility(View.VISIBLE);
                }
            }
        }

        rvQueryResponse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the learner id from preferences parsed as an int; a stored value
        // that is not numeric makes parseInt throw NumberFormatException.
        queryResponseListAdapter = new TeacherQueryResponseAdapter(this, Integer.parseInt(myTeachersViewModel.preferencesManager.getStringValue(getString(R.string.prefs_learner_id))));
        queryResponseListAdapter.setTeacherName(teacherName);
        rvQueryResponse.setAdapter(queryResponseListAdapter);

        // Lets a long query description scroll inside its own TextView.
        tvQueryDesc.setMovementMethod(new ScrollingMovementMethod());

        // Runs after getTeacherQueryForQueryId in setQueryDetails delivers the query, and fills in
        // the title, the text and the formatted posted date.
        myTeachersViewModel.getTeacherQuery().observe(this, teacherQuery -> {
            tvQueryDate.setText(DateConvertors.getStringInDateFormat(teacherQuery.getPostedDate()));
            tvQueryDesc.setText(teacherQuery.getQueryText());
            tvQueryTitle.setText(teacherQuery.getQueryTitle());
        });

        // A null or empty reply list shows the no-data panel and gives the adapter an empty list.
        // Any other list shows the replies and the add-reply row.
        myTeachersViewModel.getTeacherQueryRepliesList().observe(this, teacherQueryReplyList -> {
            if (teacherQueryReplyList != null && teacherQueryReplyList.size() > 0) {
                llNoData.setVisibility(View.GONE);
                rvQueryResponse.setVisibility(View.VISIBLE);
                llAddReply.setVisibility(View.VISIBLE);
                queryResponseListAdapter.setQueryReplyList(teacherQueryReplyList);
            } else {
                llNoData.setVisibility(View.VISIBLE);
                rvQueryResponse.setVisibility(View.GONE);
                llAddReply.setVisibility(View.GONE);
                queryResponseListAdapter.setQueryReplyList(new ArrayList<>());
            }
        });

        // After a successful post, closes the dialog if it is open and clears the popup flag so no
        // draft gets saved. It then calls onResume to reload the query and its replies.
        myTeachersViewModel.getReplyToQuerySuccess().observe(this, replyPosted -> {
            if (replyPosted){
                if (alertDialog != null && alertDialog.isShowing()){
                    isAddReplyPopUp = false;
                    alertDialog.dismiss();
                }
                onResume();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the drawer selection each time the screen comes to the foreground, then reloads the
        // query and its replies.
        DrawerUtils.currentSelectedPosition = 142L;
        setQueryDetails();
    }

    @Override
    public void onDestroy() {
        // Dismisses the reply dialog before the activity is destroyed so its window is not left
        // attached to a dead activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Issues both requests for the current queryId; the results reach the views only through the
     * observers registered in onCreate.
     */
    private void setQueryDetails(){
        myTeachersViewModel.getQueryReplies(queryId, teacherId);
        myTeachersViewModel.getTeacherQueryForQueryId(queryId);
    }

    @OnClick({R.id.llNoDataAddReply, R.id.llAddReply})
    public void addReplyToQueryPopUp(View view){
        // The dialog is blocked only when both the stored connection flag and the live network
        // check report no connection; if either one is true, it opens.
        if (!myTeachersViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
            showNoInternetConnection(this, true);
        } else {
            // Clears any leftover draft so a dialog opened by a click starts empty.
            replyText = "";
            showAddReplyPopUp();
        }
    }

    @Optional
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        // Moves forward with wrap-around. With 3 queries, position 2 goes to 0 and any other
        // position goes to position+1. That query's id is then loaded.
        if (teacherQueriesList != null) {
            if (position != teacherQueriesList.size() - 1) {
                position++;
            } else {
                position = 0;
            }
            queryId = teacherQueriesList.get(position).getId();
            setQueryDetails();
        }
    }

    @Optional
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        // Moves back with wrap-around. With 3 queries, position 0 goes to 2 and any other position
        // goes to position-1.
        if (teacherQueriesList != null) {
            if (position != 0) {
                position--;
            } else {
                position = teacherQueriesList.size() - 1;
            }
            queryId = teacherQueriesList.get(position).getId();
            setQueryDetails();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // queryId is not saved, so it is taken from the restored index into the list that onCreate
        // read again from the intent. If the dialog was open, it is rebuilt with the saved draft;
        // otherwise the data is loaded.
        position = outState.getInt("currentPosition",0);
        queryId = teacherQueriesList.get(position).getId();

        if (outState.getBoolean("isAddReplyPopUp")){
            replyText = outState.getString("replyText");
            showAddReplyPopUp();
        } else {
            setQueryDetails();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition",position);
        // The draft is stored only while the dialog is open, as the trimmed text of the field
        // together with the flag.
        if (isAddReplyPopUp){
            replyText = etReplyText.getText().toString().trim();
            outState.putBoolean("isAddReplyPopUp",isAddReplyPopUp);
            outState.putString("replyText",replyText);
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the close icon or a successful
     * post. It reuses the popup layout and sets its labels to the reply texts.
     */
    private void showAddReplyPopUp() {
        isAddReplyPopUp = true;
        View postQueryOrQuestionDialogView = getLayoutInflater().inflate(R.layout.post_question_query_pop_up, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setView(postQueryOrQuestionDialogView);
        mBuilder.setCancelable(false);

        CustomTextInputLayout ilReplyText = postQueryOrQuestionDialogView.findViewById(R.id.ilReplyText);
        etReplyText = postQueryOrQuestionDialogView.findViewById(R.id.etReplyText);
        TextView tvAddTitle = postQueryOrQuestionDialogView.findViewById(R.id.tvAddTitle);
        TextView tvCloseIcon = postQueryOrQuestionDialogView.findViewById(R.id.tvCloseIcon);
        TextView tvCharacterCount = postQueryOrQuestionDialogView.findViewById(R.id.tvCharacterCount);
        TextView tvAddQueryOrQuestion = postQueryOrQuestionDialogView.findViewById(R.id.tvAddQueryOrQuestion);

        tvAddTitle.setText(R.string.add_reply);
        tvAddQueryOrQuestion.setText(R.string.cap_reply);
        // inputCharacterLimit comes from the base class, so an empty draft starts the counter at
        // the full limit.
        tvCharacterCount.setText(inputCharacterLimit + " " + getString(R.string.characters));

        // A restored draft is put back with the cursor at its end and the counter lowered by its
        // length. For example, a limit of 500 and a 499-character draft shows 1 with the singular
        // label.
        if (!replyText.equalsIgnoreCase("")){
            etReplyText.setText(replyText);
            etReplyText.setSelection(replyText.length());
            int remainingCharacter = inputCharacterLimit - replyText.length();
            if (remainingCharacter == 1){
                tvCharacterCount.setText(remainingCharacter + " " + getString(R.string.character));
            } else {
                tvCharacterCount.setText(remainingCharacter + " " + getString(R.string.characters));
            }
        }

        alertDialog = mBuilder.create();
        alertDialog.show();
        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        etReplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any text clears the empty-reply error on both the field and its layout.
                if (s.length() > 0) {
                    etReplyText.setError(null);
                    ilReplyText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the remaining characters after each edit; the singular label is used
                // only when exactly 1 remains.
                int remainingCharacter = inputCharacterLimit - s.length();
                if (remainingCharacter == 1){
                    tvCharacterCount.setText(remainingCharacter + " " + getString(R.string.character));
                } else {
                    tvCharacterCount.setText(remainingCharacter + " " + getString(R.string.characters));
                }
            }
        });

        // Asks for the keyboard one second later, once the dialog is on screen.
        etReplyText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etReplyText, InputMethodManager.SHOW_IMPLICIT);
        }, 1000);

        // Tapping the input layout moves focus to the field inside it.
        ilReplyText.setOnClickListener(v -> etReplyText.requestFocus());

        // Clearing the flag here means a later save will not store this draft.
        tvCloseIcon.setOnClickListener(v -> {
            if (alertDialog.isShowing()) {
                isAddReplyPopUp = false;
                alertDialog.dismiss();
            }
        });

        tvAddQueryOrQuestion.setOnClickListener(v -> {
            // An empty trimmed reply shows an error. Otherwise the reply is posted for the current
            // queryId, and the dialog stays open until getReplyToQuerySuccess reports true.
            String replyText = etReplyText.getText().toString().trim();
            if (replyText.equalsIgnoreCase("") || replyText.length() <= 0) {
                ilReplyText.setError(getString(R.string.enter_valid_reply));
            } else {
                myTeachersViewModel.postReplyToQuery(queryId, replyText);
            }
        });
    }
}
