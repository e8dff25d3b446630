/*
 * Supplies the user's global id to the Zendesk feedback screens, both as extra request info and
 * inside the ticket subject, e.g. id 42 gives "Ticket - User: 42".
 */
package com.galdezo.goldenmanager.support;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;

public final class CustomFeedbackConfiguration extends BaseZendeskFeedbackConfiguration {

    private long globalUserId;

    public CustomFeedbackConfiguration(long globalUserId) {
        this.globalUserId = globalUserId;
    }

    @Override
    public String getAdditionalInfo() {
        return "User: " + globalUserId;
    }

    @Override
    public String getRequestSubject() {
        return "Ticket - User: " + globalUserId;
    }
}
