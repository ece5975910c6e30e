/*
 * An empty type in the OTP bank-payment package, with no fields or methods.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.otp;

public class Subaccount {
}
