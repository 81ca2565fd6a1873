package com.google.firebase.auth;

import java.util.List;

/**
 * Stand-in for Firebase Authentication's OAuthProvider: the identity provider (e.g. "apple.com")
 * that a sign-in goes through.
 */
public class OAuthProvider {

    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static class Builder {

        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        /**
         * Scopes and custom parameters are asked of the provider's sign-in page, which is not here.
         */
        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public Builder addCustomParameter(String name, String value) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
