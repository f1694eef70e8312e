/*
 * Receives the add-task shortcut action, starts the new-task screen in response and then finishes,
 * so it never stays on screen; any other action just finishes.
 */
package co.dalverix.done.android.activity.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.android.Navigator;

public final class ShortcutClickHandlerActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (Intrinsics.areEqual(intent.getAction(), "co.dalverix.done.intent.action.SHORTCUT_ADD_TASK")) {
      Intent newTaskIntent = Navigator.IntentFactory.instance.newTaskIntent(false);
      // setFlags replaces, rather than adds to, any flags the factory already put on the returned
      // intent.
      newTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(newTaskIntent);
    }
    finish();
  }
}
