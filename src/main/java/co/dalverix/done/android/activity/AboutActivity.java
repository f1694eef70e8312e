/*
 * About screen with a toolbar offering up navigation, an attribution view that opens a web page
 * through Navigator.openUrl, and a menu whose contact item starts an email chooser.
 */
package co.dalverix.done.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;

public final class AboutActivity extends ThemeRefreshActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((View) findViewById(R.id.dalveRixAttribution))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Navigator.instance.openUrl((Context) AboutActivity.this, "http://studio.example");
                    }
                }));
        // The toolbar becomes the support action bar, showing the up arrow but no title; each
        // getSupportActionBar result is null-checked because it may be null.
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        android.support.v7.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item may be null, so its id is boxed and a null id falls through to the superclass like
        // any unknown id.
        Integer id = item != null ? item.getItemId() : null;
        boolean handled;
        if (id == null || id != R.id.action_oss_license) {
            if (id == null || id != R.id.action_contact) {
                if (id == null || id != android.R.id.home) {
                    handled = super.onOptionsItemSelected(item);
                } else {
                    Navigator
                            .instance
                            .navigateUp((Activity) this);
                    handled = true;
                }
            } else {
                // Content is omitted through mask 16, so the email body is empty; subject and
                // chooser title come from string resources.
                Navigator
                        .sendEmail$default(Navigator.instance,
                                (Context) this,
                                "info@studio.example",
                                R.string.subject_contact,
                                R.string.contact,
                                (String) null,
                                16,
                                (Object) null);
                handled = true;
            }
        } else {
            // The license item is consumed here and never reaches the superclass.
            handled = true;
        }
        return handled;
    }
}
