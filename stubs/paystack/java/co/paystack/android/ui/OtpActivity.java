// Stand-in for the Paystack Android SDK's ui.OtpActivity (co.paystack.android, a billing service): the screen where
// the payer types the one-time code the bank sent.
package co.paystack.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the message of {@link OtpSingleton}, takes the code and wakes the waiting thread on submit or close. */
public class OtpActivity extends Activity {

    private final OtpSingleton otpSingleton = OtpSingleton.getInstance();
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(otpSingleton.getOtpMessage());
        EditText code = new EditText(this);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setTag("otp");
        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setOnClickListener(v -> {
            answer(code.getText().toString());
            finish();
        });
        layout.addView(message);
        layout.addView(code);
        layout.addView(submit);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        // Closing the screen without a code still wakes the waiting thread, with an empty code.
        answer("");
        super.onDestroy();
    }

    private void answer(String otp) {
        if (answered) {
            return;
        }
        answered = true;
        synchronized (otpSingleton) {
            otpSingleton.setOtp(otp);
            otpSingleton.notify();
        }
    }
}
