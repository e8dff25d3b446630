// Stand-in for Zendesk's com.zendesk.sdk.model.access.Identity (not served): who the support requests come from.
package com.zendesk.sdk.model.access;

public interface Identity {
}
