// Stand-in for Zendesk's help-centre screen (not served): a plain activity showing a help title.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class SupportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Unlike Zendesk's help centre, no articles load; only a title and the subject show, or
        // "null" without one.
        text.setText("Help\n" + getIntent().getStringExtra("subject"));
        setContentView(text);
    }

    public static class Builder {
        private ZendeskFeedbackConfiguration configuration;

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (configuration != null) intent.putExtra("subject", configuration.getRequestSubject());
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
