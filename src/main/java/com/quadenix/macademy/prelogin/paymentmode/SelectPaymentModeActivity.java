/*
 * Shows a screen for choosing SMS or card payment. It passes the "isRenewMyAccount" flag from its
 * own launching intent on to whichever payment screen the user opens. When renewing, it disables
 * the menu and hides the bottom sign-in strip; otherwise the strip stays visible. The matching
 * view binding class fills rlBottomSignIn and routes the three clicks to the handlers below.
 */
package com.quadenix.macademy.prelogin.paymentmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.GetMobileNumberActivity;
import com.quadenix.macademy.prelogin.paymentmode.smspayment.SmsPaymentActivity;
import com.quadenix.macademy.utils.DrawerUtils;

public class SelectPaymentModeActivity extends PreLoginBaseActivity {
    @BindView(R.id.rlBottomSignIn)
    RelativeLayout rlBottomSignIn;
    /**
     * Read once in onCreate and then forwarded unchanged by both payment-mode handlers.
     */
    private boolean isRenewMyAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.get_registered));
        setAppContentView(R.layout.activity_select_payment_mode);

        Intent intent = getIntent();
        // A missing extra is handled the same way as an explicit false, so the screen treats it as
        // a new registration.
        if (intent.hasExtra("isRenewMyAccount")) {
            isRenewMyAccount = intent.getBooleanExtra("isRenewMyAccount", false);
            if (isRenewMyAccount){
                disableMenu();
                // INVISIBLE rather than GONE keeps the strip's layout space, so the rest of the
                // screen does not shift when renewing.
                rlBottomSignIn.setVisibility(View.INVISIBLE);
            } else {
                rlBottomSignIn.setVisibility(View.VISIBLE);
            }
        } else {
            isRenewMyAccount = false;
            rlBottomSignIn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rlSms)
    public void smsModeClicked(View view){
        Intent intent = new Intent(this, SmsPaymentActivity.class);
        intent.putExtra("isRenewMyAccount", isRenewMyAccount);
        startActivityForIntent(intent);
    }

    @OnClick(R.id.rlCard)
    public void cardModeClicked(View view){
        Intent intent = new Intent(this, GetMobileNumberActivity.class);
        intent.putExtra("isRenewMyAccount", isRenewMyAccount);
        startActivityForIntent(intent);
    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view){
        super.signInClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the drawer selection is reset to this
        // screen's value even after other screens change it.
        DrawerUtils.currentSelectedPosition = 2002L;
    }
}
