// Stand-in for the Paystack Android SDK's ui.OtpSingleton (co.paystack.android, a billing service): the one-time
// code handed from the code screen to the code waiting for it.
package co.paystack.android.ui;

/**
 * The code and the message asking for it. A waiting thread holds the lock, starts {@link OtpActivity} and waits;
 * the screen sets the code and notifies.
 */
public final class OtpSingleton {

    private static final OtpSingleton INSTANCE = new OtpSingleton();

    private String otp = "";
    private String otpMessage = "";

    private OtpSingleton() {
    }

    public static OtpSingleton getInstance() {
        return INSTANCE;
    }

    public synchronized String getOtp() {
        return otp;
    }

    public synchronized OtpSingleton setOtp(String otp) {
        this.otp = otp;
        return this;
    }

    public synchronized String getOtpMessage() {
        return otpMessage;
    }

    public synchronized OtpSingleton setOtpMessage(String otpMessage) {
        this.otpMessage = otpMessage;
        return this;
    }
}
