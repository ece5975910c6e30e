/*
 * Shows one question with its replies, lets the learner page through the questions passed in the
 * launching intent, and lets them post a reply from a dialog. Data flows from
 * AskQuestionViewModel's LiveData into the views: onResume and the next/previous handlers ask it
 * to reload queryId from local storage, and the observers redraw the screen. position and queryId
 * move together and must stay in step with questionList. A successful post closes the reply dialog
 * and calls onResume to reload. The open-dialog flag and the draft text survive recreation through
 * the instance-state bundle.
 */
package com.quadenix.macademy.postlogin.askquestion;

import android.content.Context;
import android.content.Intent;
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
import com.quadenix.macademy.adapters.QueryResponseListAdapter;
import com.quadenix.macademy.api.models.askquestion.Question;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

public class QuestionDetailsActivity extends PostLoginBaseActivity {
    @BindView(R.id.rvQueryResponse)
    RecyclerView rvQueryResponse;
    @BindView(R.id.llAddReply)
    LinearLayout llAddReply;
    @BindView(R.id.llNoDataAddReply)
    LinearLayout llNoDataAddReply;
    @BindView(R.id.tvQueryDate)
    TextView tvQueryDate;
    @BindView(R.id.tvQueryText)
    TextView tvQueryText;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @Nullable
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @Nullable
    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    @Nullable
    @BindView(R.id.tvQuestionCategoryName)
    TextView tvQuestionCategoryName;
    private QueryResponseListAdapter queryResponseListAdapter;
    private AskQuestionViewModel askQuestionViewModel;
    private String queryId, topicName;
    private ArrayList<Question> questionList = new ArrayList<>();
    /**
     * Index of queryId within questionList; the next/previous handlers and the saved state keep
     * the two in step.
     */
    private int position;
    /**
     * True while the reply dialog is open; decides whether onSaveInstanceState stores the draft.
     */
    private boolean isAddReplyPopUp = false;
    private AlertDialog alertDialog;
    /**
     * Draft reply text put back into the dialog when it is reopened after recreation.
     */
    private String replyText = "";
    private EditText etReplyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_question));
        setAppPostContentView(R.layout.activity_question_details);
        if (isTabletDevice) {
            setBottomViewSelected(16, 4);
        }
        Intent intent = getIntent();
        // The extras are read only when queryId is present; otherwise onBackPressed is called, but
        // the rest of onCreate still runs.
        if (intent != null && intent.hasExtra("queryId")) {
            queryId = intent.getStringExtra("queryId");
            topicName = intent.getStringExtra("topicName");
            questionList = intent.getParcelableArrayListExtra("questionList");
            position = intent.getIntExtra("position", 0);
        } else {
            onBackPressed();
        }
        askQuestionViewModel = ViewModelProviders.of(this).get(AskQuestionViewModel.class);
        initViewModel(askQuestionViewModel);
        if (isTabletDevice) {
            tvQuestionCategoryName.setText(topicName);
        }
        rvQueryResponse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the learner id from preferences as an int, parsed from its stored
        // string.
        queryResponseListAdapter = new QueryResponseListAdapter(this, Integer.parseInt(askQuestionViewModel.preferencesManager.getStringValue(getString(R.string.prefs_learner_id))));
        rvQueryResponse.setAdapter(queryResponseListAdapter);
        tvQueryText.setMovementMethod(new ScrollingMovementMethod());

        askQuestionViewModel.getQuestionLiveData().observe(this, question -> {
            tvQueryDate.setText(DateConvertors.getStringInDateFormat(question.getCreatedDate()));
            tvQueryText.setText(question.getQueryText());
        });
        askQuestionViewModel.getQueryResponseList().observe(this, queryResponseList -> {
            // With no replies the empty view shows and the add-reply bar is hidden; tablets use
            // INVISIBLE so the bar keeps its space, while phones use GONE.
            if (queryResponseList != null && queryResponseList.size() > 0) {
                llNoData.setVisibility(View.GONE);
                rvQueryResponse.setVisibility(View.VISIBLE);
                llAddReply.setVisibility(View.VISIBLE);
                queryResponseListAdapter.setQueryResponseList(queryResponseList);
            } else {
                llNoData.setVisibility(View.VISIBLE);
                rvQueryResponse.setVisibility(View.GONE);
                if (isTabletDevice) {
                    llAddReply.setVisibility(View.INVISIBLE);
                } else {
                    llAddReply.setVisibility(View.GONE);
                }
                queryResponseListAdapter.setQueryResponseList(new ArrayList<>());
            }
            if (llNext != null && llPrevious != null) {
                // The paging arrows appear only when there is more than one question to move to.
                if (questionList.size() > 1) {
                    llNext.setVisibility(View.VISIBLE);
                    llPrevious.setVisibility(View.VISIBLE);
                } else {
                    llNext.setVisibility(View.INVISIBLE);
                    llPrevious.setVisibility(View.INVISIBLE);
                }
            }
        });
        askQuestionViewModel.getPostQuestionOrQuerySuccess().observe(this, isPostSuccess -> {
            // Only true acts here: the dialog is dismissed and onResume reloads the question so
            // the stored reply appears; false leaves the dialog open.
            if (isPostSuccess) {
                if (alertDialog != null && alertDialog.isShowing()) {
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
        DrawerUtils.currentSelectedPosition = 162L;
        // Reloading on every resume keeps the view current with whatever has been stored since the
        // screen was last shown.
        askQuestionViewModel.getQuestionAndQueryDetails(queryId);
    }

    @OnClick({R.id.llAddReply, R.id.llNoDataAddReply})
    public void addReplyClick(View view) {
        // The screen assumes it is offline only when both the stored connection flag and the live
        // check say so; otherwise a fresh, empty dialog opens.
        if (!askQuestionViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
            showNoInternetConnection(this, true);
        } else {
            replyText = "";
            showAddReplyPopUp();
        }
    }

    /**
     * Builds the reply dialog each time it opens. The counter shows inputCharacterLimit minus the
     * text length and uses the singular word at exactly one; for example, with a limit of 300 and
     * a 299-character draft it reads 1 character.
     */
    private void showAddReplyPopUp() {
        isAddReplyPopUp = true;
        View customDialogView = getLayoutInflater().inflate(R.layout.post_question_query_pop_up, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(customDialogView);
        builder.setCancelable(false);
        CustomTextInputLayout ilReplyText = customDialogView.findViewById(R.id.ilReplyText);
        etReplyText = customDialogView.findViewById(R.id.etReplyText);
        TextView tvAddTitle = customDialogView.findViewById(R.id.tvAddTitle);
        TextView tvCloseIcon = customDialogView.findViewById(R.id.tvCloseIcon);
        TextView tvCharacterCount = customDialogView.findViewById(R.id.tvCharacterCount);
        TextView tvAddReplyOrQuery = customDialogView.findViewById(R.id.tvAddQueryOrQuestion);
        tvAddTitle.setText(R.string.add_reply);
        tvAddReplyOrQuery.setText(R.string.cap_reply);
        tvCharacterCount.setText(inputCharacterLimit + " " + getString(R.string.characters));
        // A non-empty replyText means a draft came from saved state; it is put back with the caret
        // at its end.
        if (!replyText.equalsIgnoreCase("")) {
            etReplyText.setText(replyText);
            etReplyText.setSelection(replyText.length());
            int charLeft = inputCharacterLimit - replyText.length();
            if (charLeft == 1) {
                tvCharacterCount.setText(charLeft + " " + getString(R.string.character));
            } else {
                tvCharacterCount.setText(charLeft + " " + getString(R.string.characters));
            }
        }
        alertDialog = builder.create();
        alertDialog.show();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        etReplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ilReplyText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int charLeft = inputCharacterLimit - s.length();
                if (charLeft == 1) {
                    tvCharacterCount.setText(charLeft + " " + getString(R.string.character));
                } else {
                    tvCharacterCount.setText(charLeft + " " + getString(R.string.characters));
                }
            }
        });
        // The keyboard request runs one second later, after show() has returned.
        etReplyText.postDelayed(() -> {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.showSoftInput(etReplyText, 1);
            }
        }, 1000L);

        ilReplyText.setOnClickListener(view1 -> {
            // request focus and show soft keyboard automatically
            etReplyText.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.showSoftInput(etReplyText, 1);
            }
        });

        // Closing clears the draft and the open flag, so a later save does not store them.
        tvCloseIcon.setOnClickListener(view1 -> {
            if (alertDialog.isShowing()) {
                replyText = "";
                isAddReplyPopUp = false;
                alertDialog.dismiss();
            }
        });

        // The trimmed text is checked: empty input shows an error on the field. Otherwise the
        // reply is posted for the current queryId, and the dialog stays open until the success
        // observer closes it.
        tvAddReplyOrQuery.setOnClickListener(view1 -> {
            String replyTxt = etReplyText.getText().toString().trim();
            if (replyTxt.equalsIgnoreCase("") || replyTxt.length() <= 0) {
                ilReplyText.setError(getString(R.string.enter_valid_reply));
            } else {
                askQuestionViewModel.postQueryToQuestion(queryId, replyTxt);
            }
        });
    }

    /**
     * Moves to the next question with wrap-around; with three questions, position 2 goes to 0.
     * queryId is then rebuilt from that question's id.
     */
    @Optional
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (questionList != null) {
            if (position != questionList.size() - 1) {
                position += 1;
            } else {
                position = 0;
            }
            queryId = "" + questionList.get(position).getId();
            askQuestionViewModel.getQuestionAndQueryDetails(queryId);
        }
    }

    /**
     * Mirror of getNextCourse: position 0 wraps to the last index, for example 2 when there are
     * three questions.
     */
    @Optional
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (questionList != null) {
            if (position != 0) {
                position -= 1;
            } else {
                position = questionList.size() - 1;
            }
            queryId = "" + questionList.get(position).getId();
            askQuestionViewModel.getQuestionAndQueryDetails(queryId);
        }
    }

    /**
     * Runs after onCreate has reread the intent, so questionList is available to turn the saved
     * position back into queryId. A dialog that was open at save time is reopened with its draft
     * instead of reloading; onResume still reloads afterwards.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        position = savedInstanceState.getInt("currentPosition", 0);
        queryId = "" + questionList.get(position).getId();
        if (savedInstanceState.getBoolean("isAddReplyPopUp")) {
            replyText = savedInstanceState.getString("replyText");
            showAddReplyPopUp();
        } else {
            askQuestionViewModel.getQuestionAndQueryDetails(queryId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The draft is read from the dialog's field only while the flag says the dialog is open,
        // since etReplyText belongs to that dialog.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentPosition", position);
        savedInstanceState.putBoolean("isAddReplyPopUp", isAddReplyPopUp);
        if (isAddReplyPopUp) {
            replyText = etReplyText.getText().toString().trim();
            savedInstanceState.putString("replyText", replyText);
        }
    }

    @Override
    public void onDestroy() {
        // An open dialog is dismissed before the activity is torn down, so its window does not
        // outlive the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
