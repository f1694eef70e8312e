/*
 * Answers the launcher's legacy create-shortcut request with a result intent. That intent holds
 * the shortcut's name, its icon resource and the intent the shortcut will fire, and the activity
 * then closes at once.
 */
package co.dalverix.done.android.activity.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;

public final class NewTaskShortcutActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Only the create-shortcut action gets RESULT_OK; any other action ends the activity with the
    // default canceled result and no data.
    if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
      Intent shortcutIntent = new Intent();
      Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this,
        R.mipmap.ic_shortcut_create_legacy);
      Intent launchIntent = Navigator.IntentFactory.instance.addTaskShortcutIntent();
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.cd_action_create));
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
      setResult(Activity.RESULT_OK, shortcutIntent);
    }
    finish();
  }
}
