package com.google.android.ump;

/** Stand-in for the User Messaging Platform's com.google.android.ump.ConsentForm (its dismiss listener). */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
