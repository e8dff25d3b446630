// Stand-in for Zendesk's contact screen (not served): a plain activity showing the request's subject and info.
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class ContactZendeskActivity extends Activity {
    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        Intent intent = new Intent(context, ContactZendeskActivity.class);
        if (configuration != null) {
            intent.putExtra("subject", configuration.getRequestSubject());
            intent.putExtra("info", configuration.getAdditionalInfo());
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Unlike Zendesk's form, nothing can be written or sent here; a missing extra shows as
        // "null".
        text.setText("Contact us\n" + getIntent().getStringExtra("subject") + "\n" + getIntent().getStringExtra("info"));
        setContentView(text);
    }
}
