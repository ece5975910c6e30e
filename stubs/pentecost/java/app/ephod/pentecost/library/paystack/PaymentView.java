// Stand-in for Pentecost's Paystack PaymentView (app.ephod.pentecost, a JitPack-only library that no registry here
// serves): the card / bank-account payment form.
package app.ephod.pentecost.library.paystack;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

/**
 * A form built in code: a Card / Bank account choice, the card fields (number, MM/YY, CVV) or the bank fields
 * (bank, account number, birthday) and a Pay button that calls the {@link ChargeListener} for the chosen mode.
 * Each field carries a tag (cardNumber, cardExpDate, cardCVV, bankMode, bankName, accountNumber, birthday, pay)
 * so that it can be found with findViewWithTag.
 */
public class PaymentView extends LinearLayout {

    /** Told which kind of charge the user asked for when Pay is clicked. */
    public interface ChargeListener {
        void onChargeCard();

        void onChargeBank();
    }

    private static final String SELECT_BANK = "Select Bank";

    private EditText etCardNumber;
    private EditText etExpiry;
    private EditText etCvv;
    private Spinner spBank;
    private EditText etAccountNumber;
    private EditText etBirthday;
    private RadioButton rbBank;
    private Button btnPay;
    private ProgressBar pbLoader;
    private ChargeListener chargeListener;

    public PaymentView(Context context) {
        super(context);
        init(context);
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        RadioGroup mode = new RadioGroup(context);
        mode.setOrientation(HORIZONTAL);
        RadioButton rbCard = new RadioButton(context);
        rbCard.setText("Card");
        rbBank = new RadioButton(context);
        rbBank.setText("Bank account");
        rbBank.setTag("bankMode");
        mode.addView(rbCard);
        mode.addView(rbBank);
        addView(mode);

        LinearLayout card = section(context);
        etCardNumber = field(card, "cardNumber", "Card number", InputType.TYPE_CLASS_NUMBER, 23);
        etExpiry = field(card, "cardExpDate", "MM/YY", InputType.TYPE_CLASS_DATETIME, 5);
        etExpiry.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The slash is added after the month while typing forwards.
                if (s.length() == 2 && before < 2 && s.toString().indexOf('/') < 0) {
                    s.append('/');
                }
            }
        });
        etCvv = field(card, "cardCVV", "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                4);

        LinearLayout bank = section(context);
        spBank = new Spinner(context);
        spBank.setTag("bankName");
        bank.addView(spBank);
        setBanksSpinner(new String[0]);
        etAccountNumber = field(bank, "accountNumber", "Account number", InputType.TYPE_CLASS_NUMBER, 10);
        etBirthday = field(bank, "birthday", "Date of birth (YYYY-MM-DD)", InputType.TYPE_CLASS_DATETIME, 10);
        bank.setVisibility(GONE);

        mode.setOnCheckedChangeListener((group, checkedId) -> {
            boolean isBank = rbBank.isChecked();
            bank.setVisibility(isBank ? VISIBLE : GONE);
            card.setVisibility(isBank ? GONE : VISIBLE);
        });
        rbCard.setChecked(true);

        btnPay = new Button(context);
        btnPay.setText("Pay");
        btnPay.setTag("pay");
        btnPay.setOnClickListener(v -> {
            if (chargeListener == null) {
                return;
            }
            if (rbBank.isChecked()) {
                chargeListener.onChargeBank();
            } else {
                chargeListener.onChargeCard();
            }
        });
        addView(btnPay);
        pbLoader = new ProgressBar(context);
        pbLoader.setVisibility(GONE);
        addView(pbLoader);
    }

    private LinearLayout section(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(VERTICAL);
        addView(section);
        return section;
    }

    private EditText field(LinearLayout parent, String tag, String hint, int inputType, int maxLength) {
        EditText et = new EditText(getContext());
        et.setTag(tag);
        et.setHint(hint);
        et.setInputType(inputType);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        parent.addView(et);
        return et;
    }

    public void setChargeListener(ChargeListener chargeListener) {
        this.chargeListener = chargeListener;
    }

    /** Fills the bank list; a "Select Bank" hint entry comes first. */
    public void setBanksSpinner(String[] banks) {
        String[] entries = new String[banks.length + 1];
        entries[0] = SELECT_BANK;
        System.arraycopy(banks, 0, entries, 1, banks.length);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBank.setAdapter(adapter);
    }

    public String getCardNumber() {
        return etCardNumber.getText().toString();
    }

    public String getCardExpDate() {
        return etExpiry.getText().toString();
    }

    public String getCardCVV() {
        return etCvv.getText().toString();
    }

    /** The chosen bank's name, or null while the hint entry is selected. */
    public String getBankName() {
        return spBank.getSelectedItemPosition() > 0 ? (String) spBank.getSelectedItem() : null;
    }

    public String getAccountNumber() {
        return etAccountNumber.getText().toString();
    }

    public String getAccountHolderBirthday() {
        return etBirthday.getText().toString();
    }

    /** Shows the spinner instead of the Pay button and locks the fields. */
    public void showLoader() {
        setBusy(true);
    }

    public void hideLoader() {
        setBusy(false);
    }

    private void setBusy(boolean busy) {
        pbLoader.setVisibility(busy ? VISIBLE : GONE);
        btnPay.setVisibility(busy ? INVISIBLE : VISIBLE);
        for (View v : new View[]{btnPay, etCardNumber, etExpiry, etCvv, spBank, etAccountNumber, etBirthday, rbBank}) {
            v.setEnabled(!busy);
        }
    }
}
