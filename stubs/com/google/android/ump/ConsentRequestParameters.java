package com.google.android.ump;

/** Stand-in for the User Messaging Platform's com.google.android.ump.ConsentRequestParameters. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        /**
         * Carries no settings, unlike the SDK's parameters.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
