// Stand-in for the Paystack Android SDK's model.Card (co.paystack.android, a billing service): a payment card and
// the checks made on it before a charge.
package co.paystack.android.model;

import java.util.Calendar;

/** A card number, expiry month and year (two or four digits) and CVC. */
public class Card {

    private final String number;
    private final Integer expiryMonth;
    private final Integer expiryYear;
    private final String cvc;

    public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
    }

    /** A number of 12 to 19 digits that passes the Luhn check, a CVC of 3 or 4 digits and an expiry not passed. */
    public boolean isValid() {
        return number != null && number.matches("\\d{12,19}") && luhn(number)
                && cvc != null && cvc.matches("\\d{3,4}") && validExpiry();
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private boolean validExpiry() {
        if (expiryMonth == null || expiryYear == null || expiryMonth < 1 || expiryMonth > 12) {
            return false;
        }
        int year = expiryYear < 100 ? 2000 + expiryYear : expiryYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR), thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && expiryMonth >= thisMonth);
    }
}
