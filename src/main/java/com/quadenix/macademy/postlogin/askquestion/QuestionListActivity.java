/*
 * Lists the questions of one topic, named by the "topicId" and "topicName" intent extras, lets the
 * user filter them with a SearchView and post a new question through a dialog. onResume asks
 * AskQuestionViewModel for the topic's questions, and the list observer switches between list and
 * empty views and updates the count. The post-success observer closes the dialog and calls
 * onResume to fetch the list again. Tapping a row opens QuestionDetailsActivity with the adapter's
 * list and the row position. The dialog's open flag and typed text survive recreation through
 * saved instance state.
 */
package com.quadenix.macademy.postlogin.askquestion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.QuestionListAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

public class QuestionListActivity extends PostLoginBaseActivity {

    @BindView(R.id.rvQuestion)
    RecyclerView rvQuestion;
    @BindView(R.id.svQuestionList)
    SearchView svQuestionList;
    @BindView(R.id.tvQuestionCategoryName)
    TextView tvQuestionCategoryName;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llNoDataAskQuestion)
    LinearLayout llNoDataAskQuestion;
    @BindView(R.id.llAskQuestion)
    LinearLayout llAskQuestion;
    /**
     * Bound optionally, so it is null on layouts that lack it; setQuestionCount writes to it only
     * on tablets.
     */
    @BindView(R.id.tvQuestionCourseCount)
    @Nullable
    TextView tvQuestionCourseCount;
    @BindView(R.id.rlQuestionSearch)
    RelativeLayout rlQuestionSearch;

    private AskQuestionViewModel askQuestionViewModel;
    private QuestionListAdapter questionListAdapter;

    private String topicId;
    private String topicName;

    /**
     * alertDialog and etReplyText refer to the most recently shown add-question dialog;
     * isAddReplyPopUp is true while that dialog is open and decides what onSaveInstanceState
     * stores.
     */
    private AlertDialog alertDialog;
    private EditText etReplyText;
    /**
     * Text used to prefill the dialog, where empty means start blank; onRestoreInstanceState sets
     * it, and closing the dialog or a successful post resets it.
     */
    private String replyText = "";
    private boolean isAddReplyPopUp = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.title_select_question));

        setAppContentView(R.layout.activity_question_list);

        Intent intent = getIntent();
        // Both extras are read only when topicId is present; otherwise the activity backs out.
        if (intent != null && intent.hasExtra("topicId")) {
            topicName = intent.getStringExtra("topicName");
            topicId = intent.getStringExtra("topicId");
        } else {
            onBackPressed();
        }

        if (isTabletDevice) {
            setBottomViewSelected(16, 4);
        }

        tvQuestionCategoryName.setText(topicName);

        // The model is scoped to this activity, so it and its LiveData outlive configuration
        // changes.
        askQuestionViewModel = ViewModelProviders.of(this).get(AskQuestionViewModel.class);
        initViewModel(askQuestionViewModel);

        questionListAdapter = new QuestionListAdapter(this);
        // Tablets in landscape get two columns and a semibold category font, tablets in portrait
        // get one column and the regular font, and phones get one column with the font left
        // unchanged.
        if (isTabletDevice) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvQuestion.setLayoutManager(new GridLayoutManager(this, 2));
                tvQuestionCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                tvQuestionCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // Touching the list takes focus off the search box, which also hides its keyboard;
        // returning false still lets the list scroll and handle taps.
        rvQuestion.setOnTouchListener((view, motionEvent) -> {
            svQuestionList.clearFocus();
            return false;
        });

        rlQuestionSearch.setOnClickListener(view -> svQuestionList.setIconified(false));

        svQuestionList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering runs asynchronously, and the callback receives the number of matches,
                // which becomes the shown count.
                questionListAdapter.getQuestionListFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int i) {
                        setQuestionCount(i);
                    }
                });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                questionListAdapter.getQuestionListFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int i) {
                        setQuestionCount(i);
                    }
                });
                return false;
            }
        });

        questionListAdapter.setOnCustomItemClickListener((view, position) -> {
            Intent qaIntent = new Intent(QuestionListActivity.this, QuestionDetailsActivity.class);
            // The id, the position and a copy of the adapter's current list are passed together,
            // so the details screen indexes the same list the user tapped.
            qaIntent.putExtra("queryId", questionListAdapter.getQuestionList().get(position).getId() + "");
            qaIntent.putExtra("topicName", topicName);
            qaIntent.putParcelableArrayListExtra("questionList", new ArrayList<>(questionListAdapter.getQuestionList()));
            qaIntent.putExtra("position", position);

            startActivityForIntent(qaIntent);
            // On phones the search is cleared and collapsed after opening details, so the list is
            // unfiltered on return.
            rvQuestion.getRecycledViewPool().clear();
            if (!isTabletDevice) {
                svQuestionList.setQuery("", false);
                if (!svQuestionList.isFocused()) {
                    svQuestionList.clearFocus();
                }
                svQuestionList.onActionViewCollapsed();
            }
        });

        rvQuestion.setAdapter(questionListAdapter);
        askQuestionViewModel.getQuestionListLiveData().observe(this, questionData -> {
            // Each emission ends the loading indicator before the views are updated.
            showProgress(false);

            try {
                if (questionData.size() > 0) {
                    rvQuestion.setVisibility(View.VISIBLE);
                    llAskQuestion.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    llNoDataAskQuestion.setVisibility(View.GONE);
                    rlQuestionSearch.setVisibility(View.VISIBLE);

                    // While a query is active, the adapter list is replaced and the query is
                    // submitted again, which refilters through onQueryTextSubmit.
                    if (!svQuestionList.getQuery().toString().equalsIgnoreCase("")) {
                        questionListAdapter.setQuestionList(questionData);
                        svQuestionList.requestFocus();
                        svQuestionList.setQuery(svQuestionList.getQuery(), true);
                    } else {
                        // With no query, recycled rows are dropped and the whole list is redrawn
                        // from the new data.
                        rvQuestion.getRecycledViewPool().clear();
                        questionListAdapter.setQuestionList(questionData);
                        questionListAdapter.notifyDataSetChanged();
                    }

                    // On tablets the search box stays expanded but loses focus, so the keyboard
                    // does not pop up.
                    if (isTabletDevice) {
                        svQuestionList.onActionViewExpanded();
                        if (svQuestionList.hasFocus()) {
                            svQuestionList.clearFocus();
                        }
                    }

                    // With an active query this total is shown first, and the asynchronous filter
                    // callback then replaces it with the match count.
                    setQuestionCount(questionData.size());
                } else {
                    // With empty data the adapter is cleared and search is hidden, which leaves
                    // only the no-data and ask-question views.
                    llNoDataAskQuestion.setVisibility(View.VISIBLE);
                    llAskQuestion.setVisibility(View.GONE);
                    rvQuestion.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    questionListAdapter.setQuestionList(new ArrayList<>());
                    rlQuestionSearch.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // On a successful post the dialog state is cleared before dismiss, and calling onResume
        // directly fetches the list again so the new question appears.
        askQuestionViewModel.getPostQuestionOrQuerySuccess().observe(this, isSuccess -> {
            if (isSuccess) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        replyText = "";
                        isAddReplyPopUp = false;
                        alertDialog.dismiss();
                    }
                }
                onResume();
            }
        });
    }

    /**
     * Only tablets show a count: 1 yields "1 " plus the singular label, while 0 or 3 use the
     * plural. A count of 0 hides the list and pins the no-data view to the top; any other count
     * puts center gravity back for the next empty state.
     */
    private void setQuestionCount(int count) {
        if (isTabletDevice) {
            if (count == 1) {
                tvQuestionCourseCount.setText(count + " " + getString(R.string.label_question));
            } else {
                tvQuestionCourseCount.setText(count + " " + getString(R.string.label_questions));
            }

            llNoDataAskQuestion.setVisibility(View.GONE);

            if (count == 0) {
                rvQuestion.setVisibility(View.GONE);

                llNoData.setVisibility(View.VISIBLE);
                llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            } else {
                llNoData.setVisibility(View.GONE);
                llNoData.setGravity(Gravity.CENTER);

                rvQuestion.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the query on stop means the list is shown unfiltered when the activity returns;
        // tablets re-expand the box with its hint.
        svQuestionList.setQuery("", false);
        if (isTabletDevice) {
            svQuestionList.onActionViewExpanded();
            svQuestionList.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svQuestionList.isFocused()) {
            svQuestionList.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DrawerUtils.currentSelectedPosition = 161L;
        // The list is fetched again on every resume, including the return from details and the
        // direct call after a post succeeds.
        askQuestionViewModel.getQuestionDetails(topicId);

        if (isTabletDevice) {
            svQuestionList.onActionViewExpanded();
            svQuestionList.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svQuestionList.isFocused()) {
            svQuestionList.clearFocus();
        }
    }

    @OnClick({R.id.llAskQuestion, R.id.llNoDataAskQuestion})
    public void addQuestionToTopic(View view) {
        // Either the stored connected flag or a live network check is enough to open the dialog;
        // otherwise the no-connection message is shown.
        boolean isConnected = askQuestionViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected));
        if (isConnected || isNetworkConnected(QuestionListActivity.this)) {
            replyText = "";
            showAddQuestionPopUp();
        } else {
            showNoInternetConnection(QuestionListActivity.this, true);
        }
    }

    private void showAddQuestionPopUp() {
        // Each call inflates a new dialog and replaces alertDialog and etReplyText. The flag is
        // set first, so a save during this dialog stores its text.
        isAddReplyPopUp = true;

        LayoutInflater layoutInflater = getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.post_question_query_pop_up, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view);
        // Not cancelable, so only the close icon or a successful post dismisses the dialog.
        builder.setCancelable(false);

        CustomTextInputLayout ilReplyText = view.findViewById(R.id.ilReplyText);
        etReplyText = view.findViewById(R.id.etReplyText);
        TextView tvAddTitle = view.findViewById(R.id.tvAddTitle);
        TextView tvClose = view.findViewById(R.id.tvCloseIcon);
        TextView tvCharacterCount = view.findViewById(R.id.tvCharacterCount);
        TextView tvAdd = view.findViewById(R.id.tvAddQueryOrQuestion);

        tvAddTitle.setText(R.string.ask_a_question);
        tvAdd.setText(R.string.add);

        tvCharacterCount.setText(inputCharacterLimit + " " + getString(R.string.characters));
        if (!replyText.equalsIgnoreCase("")) {
            etReplyText.setText(replyText);
            etReplyText.setSelection(replyText.length());

            // Remaining count equals the limit minus the restored length; with a limit of 250 and
            // 249 restored characters it shows "1 " plus the singular label.
            int characterCount = (inputCharacterLimit) - replyText.length();
            if (characterCount == 1) {
                tvCharacterCount.setText(characterCount + " " + getString(R.string.character));
            } else {
                tvCharacterCount.setText(characterCount + " " + getString(R.string.characters));
            }
        }

        alertDialog = builder.create();
        alertDialog.show();
        // The background is set after show() because that is when the dialog's window is ready;
        // requireNonNull fails at once if it is missing.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        etReplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing any character removes an earlier validation error.
                if (charSequence.length() > 0) {
                    ilReplyText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int characterCount = (inputCharacterLimit) - editable.length();

                if (characterCount == 1) {
                    tvCharacterCount.setText(characterCount + " " + getString(R.string.character));
                } else {
                    tvCharacterCount.setText(characterCount + " " + getString(R.string.characters));
                }
            }
        });

        // The keyboard is requested after a one-second delay, once the dialog is attached and the
        // field can take focus; flag 1 is SHOW_IMPLICIT.
        etReplyText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etReplyText, 1);
        }, 1000);

        ilReplyText.setOnClickListener(view1 -> etReplyText.requestFocus());

        tvClose.setOnClickListener(view12 -> {
            if (alertDialog.isShowing()) {
                replyText = "";
                isAddReplyPopUp = false;
                alertDialog.dismiss();
            }
        });

        tvAdd.setOnClickListener(view13 -> {
            // This local replyText hides the field of the same name. Trimmed text is posted and
            // blank input only shows an error, and the dialog stays open until the success
            // observer closes it.
            String replyText = etReplyText.getText().toString().trim();
            if (!replyText.equalsIgnoreCase("") && replyText.length() > 0) {
                askQuestionViewModel.postQuestionToTopic(topicId, replyText);
            } else {
                ilReplyText.setError(getString(R.string.enter_valid_question));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity;
        // onRestoreInstanceState reopens it after recreation.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only an open dialog has its trimmed text saved, so a restore can reopen it prefilled.
        if (isAddReplyPopUp) {
            outState.putBoolean("isAddReplyPopUp", true);
            replyText = etReplyText.getText().toString().trim();
            outState.putString("replyText", replyText);
        } else {
            outState.getBoolean("isAddReplyPopUp", false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // replyText is set before showAddQuestionPopUp because that method reads it to prefill the
        // field and the character counter.
        boolean isAddReplyPopUp = savedInstanceState.getBoolean("isAddReplyPopUp");
        if (isAddReplyPopUp) {
            replyText = savedInstanceState.getString("replyText");
            showAddQuestionPopUp();
        }
    }
}
