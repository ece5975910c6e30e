/*
 * Holds the message, title, button labels and click listeners for an error dialog, and carries
 * them between Android components as a Parcel. The title and the two button labels default to
 * string resources that are read through the application context. Those lookups run each time an
 * instance is built, including during unparcelling, so the app context must exist first.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. A listener
 * survives parcelling only if it also implements Parcelable.
 */
package com.quadenix.macademy.api.models;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.BilyakApp;

public class ErrorMessage implements Parcelable {
    private String errorMsg = "";
    private boolean finishActivity = false;
    /**
     * Field initializers run before either constructor body, so every construction performs these
     * three resource lookups; the Parcel constructor then overwrites the results.
     */
    private String errorTitle = BilyakApp.getAppContext().getResources().getString(R.string.error);
    private String positiveText = BilyakApp.getAppContext().getResources().getString(R.string.label_ok);
    private String negativeText = BilyakApp.getAppContext().getResources().getString(R.string.cancel);
    /**
     * Boxed and written with writeValue, so a null value survives the parcel round trip.
     */
    private Boolean cancelable = false;
    /**
     * When this is null, getPositiveClickListener supplies a dismiss-only listener; the negative
     * listener has no such fallback and stays null until set.
     */
    private DialogInterface.OnClickListener positiveClickListener = null;
    private DialogInterface.OnClickListener negativeClickListener;


    /**
     * Each call while the field is null returns a new listener that only dismisses the dialog; the
     * field stays null, so a later setter call still takes effect.
     */
    public DialogInterface.OnClickListener getPositiveClickListener() {
        if (positiveClickListener == null)
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        return positiveClickListener;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public DialogInterface.OnClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public void setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isFinishActivity() {
        return finishActivity;
    }

    public void setFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // finishActivity goes out as one byte, 1 for true and 0 for false.
        dest.writeString(this.errorMsg);
        dest.writeByte(this.finishActivity ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorTitle);
        dest.writeString(this.positiveText);
        dest.writeString(this.negativeText);
        dest.writeValue(this.cancelable);
        // A listener that is not Parcelable is written as null, so after a round trip the positive
        // button falls back to dismiss and the negative listener reads back as null.
        dest.writeParcelable(this.positiveClickListener instanceof Parcelable ? (Parcelable) this.positiveClickListener : null, flags);
        dest.writeParcelable(this.negativeClickListener instanceof Parcelable ? (Parcelable) this.negativeClickListener : null, flags);
    }

    public ErrorMessage() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any nonzero byte becomes
     * finishActivity true.
     */
    protected ErrorMessage(Parcel in) {
        this.errorMsg = in.readString();
        this.finishActivity = in.readByte() != 0;
        this.errorTitle = in.readString();
        this.positiveText = in.readString();
        this.negativeText = in.readString();
        this.cancelable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.positiveClickListener = in.readParcelable(DialogInterface.OnClickListener.class.getClassLoader());
        this.negativeClickListener = in.readParcelable(DialogInterface.OnClickListener.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ErrorMessage> CREATOR = new Parcelable.Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel source) {
            return new ErrorMessage(source);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}
