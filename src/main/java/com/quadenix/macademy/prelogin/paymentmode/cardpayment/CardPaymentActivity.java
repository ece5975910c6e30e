/*
 * Runs the card payment. It reads the network code, mobile number and renewal flag from the
 * launching intent, sets the Paystack public key, and attaches LiveData observers on
 * CardPaymentViewModel before requesting the active bank list. When banks arrive, their names fill
 * the PaymentView spinner and the view model receives the view and contact details. Each Charge
 * the view model emits goes to PaystackSdk.chargeCard, and a successful transaction is handed back
 * for the customer lookup. A subscription type from the view model is sent to the server with the
 * stored details, and a true success flag opens the dashboard on a fresh task.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProviders;

import app.ephod.pentecost.library.paystack.PaymentView;

import butterknife.BindView;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Charge;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.Datum;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.ArrayList;

public class CardPaymentActivity extends PreLoginBaseActivity {
    @BindView(R.id.cardPaymentView)
    PaymentView cardPaymentView;
    private CardPaymentViewModel cardPaymentViewModel;
    /**
     * Filled from the extras, or set to empty strings when there are none. These values are
     * re-sent to the view model on each bank-list and subscription event.
     */
    String networkCode;
    String mobileNumber;
    /**
     * Stays false when there are no extras, so the screen is then titled as a registration.
     */
    private boolean isRenewAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppContentView(R.layout.activity_card_payment);
        disableMenu();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            networkCode = bundle.getString(getString(R.string.intent_network_code));
            mobileNumber = bundle.getString(getString(R.string.intent_mobile_number));
            // getBoolean yields false if the key is absent, which matches the default.
            isRenewAccount = bundle.getBoolean("isRenewMyAccount");
        } else {
            networkCode = "";
            mobileNumber = "";
        }
        // Set here in onCreate, before any observer can trigger makePayment, so the SDK has its
        // key before the first charge.
        PaystackSdk.setPublicKey(getString(R.string.public_key));

        if (isRenewAccount){
            setToolbarTitle(getString(R.string.label_account_renewal));
        } else {
            setToolbarTitle(getString(R.string.label_account_registration));
        }

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        cardPaymentViewModel = ViewModelProviders.of(this).get(CardPaymentViewModel.class);
        initViewModel(cardPaymentViewModel);
        CardPaymentActivity activity = this;
        // Every observer is attached before getActiveBankList is called at the end of onCreate, so
        // the bank-list result always has a listener.
        cardPaymentViewModel.getMakePayment().observe(this, charge -> activity.makePayment(charge));
        cardPaymentViewModel.getIsSuccess().observe(this, flag -> {
            if (flag) {
                Intent intent = new Intent(activity, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the pre-login screens, so pressing Back
                // from the dashboard does not return to payment.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivityForIntent(intent);
            }
        });
        cardPaymentViewModel.getTransactionForSubscription().observe(this, type ->
                activity.cardPaymentViewModel.sendDetailsToServer(type, activity.networkCode, activity.mobileNumber, activity.isRenewAccount));
        cardPaymentViewModel.getBankList().observe(this, dataList -> {
            ArrayList<String> list = new ArrayList<>();
            // An empty list leaves the spinner with no entries, but the view model is still called
            // below.
            if (dataList.size() > 0) {
                for (Datum d : dataList) {
                    list.add(d.getName());
                }
            }
            activity.cardPaymentView.setBanksSpinner(list.toArray(new String[]{}));
            // The view model receives the same list the spinner names were built from, in the same
            // order.
            activity.cardPaymentViewModel.setCardPaymentView(activity.cardPaymentView, activity.networkCode, activity.mobileNumber, dataList);
        });
        cardPaymentViewModel.getActiveBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so this screen's drawer position is restored after returning from
        // the payment flow.
        DrawerUtils.currentSelectedPosition = 20L;
    }

    /**
     * Invoked by the getMakePayment observer, once for each Charge the view model emits.
     */
    private void makePayment(Charge charge) {
        PaystackSdk.chargeCard(CardPaymentActivity.this, charge, new Paystack.TransactionCallback() {
            @Override
            public void onSuccess(Transaction transaction) {
                // The loader is hidden before the customer lookup starts, so the view is not left
                // busy while the view model works.
                cardPaymentView.hideLoader();
                cardPaymentViewModel.callGetCustomerDetailsFromPayStack(transaction);
                Log.d("Charged", "Card" + transaction.getReference());
            }

            @Override
            public void beforeValidate(Transaction transaction) {
                // Only logs; the UI is not changed before validation.
                Log.d("Charged", "Card " + transaction.getReference());
            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                // Some throwables carry no message, so toString is used instead to keep the shown
                // text non-null.
                if (error.getMessage() != null) {
                    errorMessage.setErrorMsg(error.getMessage());
                } else {
                    errorMessage.setErrorMsg(error.toString());
                }
                showErrMsg(errorMessage);
                Log.d("Charged", "Error " + error.toString() + transaction.getReference());
                cardPaymentView.hideLoader();
            }
        });
    }
}
