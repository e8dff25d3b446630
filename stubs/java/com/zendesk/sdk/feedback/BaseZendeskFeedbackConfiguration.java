// Stand-in for Zendesk's BaseZendeskFeedbackConfiguration (not served): base the app's configuration extends.
package com.zendesk.sdk.feedback;

public abstract class BaseZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {
}
