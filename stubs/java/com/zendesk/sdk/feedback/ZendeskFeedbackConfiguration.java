// Stand-in for Zendesk's ZendeskFeedbackConfiguration (not served): what a contact request carries.
package com.zendesk.sdk.feedback;

public interface ZendeskFeedbackConfiguration {
    String getAdditionalInfo();

    String getRequestSubject();
}
