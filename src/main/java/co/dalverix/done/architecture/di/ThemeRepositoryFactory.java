/*
 * Creates a PreferenceReader as a new SharedPreferenceReader bound to the given context on each
 * call.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.architecture.model.store.PreferenceReader;
import co.dalverix.done.architecture.model.store.SharedPreferenceReader;

public abstract class ThemeRepositoryFactory {

    public static PreferenceReader create(Context context) {
        return new SharedPreferenceReader(context);
    }
}
