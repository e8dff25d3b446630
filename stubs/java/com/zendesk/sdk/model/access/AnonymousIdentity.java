// Stand-in for Zendesk's AnonymousIdentity (not served): an identity made of an external id, a name and an e-mail.
package com.zendesk.sdk.model.access;

/**
 * Builder sets fields on one instance and build returns that same object, not a copy.
 */
public class AnonymousIdentity implements Identity {
    private String externalId;
    private String name;
    private String email;

    @Override
    public String toString() {
        return name + " <" + email + "> (" + externalId + ")";
    }

    public static class Builder {
        private final AnonymousIdentity identity = new AnonymousIdentity();

        public Builder withExternalIdentifier(String externalId) {
            identity.externalId = externalId;
            return this;
        }

        public Builder withNameIdentifier(String name) {
            identity.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            identity.email = email;
            return this;
        }

        public Identity build() {
            return identity;
        }
    }
}
