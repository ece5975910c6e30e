package com.quadenix.macademy.prelogin.preloginscreen;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * View model of the pre-login home screen: the slides of its carousel.
 */
public class PreLoginScreenViewModel extends PreLoginBaseViewModel {

    private final MutableLiveData<ArrayList<Integer>> liveListData = new MutableLiveData<>();

    public PreLoginScreenViewModel(@NonNull Application application) {
        super(application);
        liveListData.setValue(new ArrayList<>(Arrays.asList(R.drawable.slideshow_a, R.drawable.slideshow_b, R.drawable.slideshow_c)));
    }

    /**
     * One entry per slide, in order; the pager adapter binds each position to its picture and text.
     */
    public MutableLiveData<ArrayList<Integer>> getLiveListData() {
        return liveListData;
    }
}
