package co.dalverix.done.architecture.model;

import android.content.Intent;

import java.util.List;

/**
 * Represents a storage for intents, keyed by id.
 */
public interface IntentStore {

    /**
     * Adds an intent to the storage under the given id.
     *
     * @param id id for the intent
     * @param intent intent to store
     */
    void putIntent(long id, Intent intent);

    /**
     * Gets the intent stored under the given id.
     *
     * @param id id to find the intent
     */
    Intent getIntent(long id);

    /**
     * Removes an intent from the storage using the specified id.
     */
    void removeIntent(long id);

    /**
     * Gets all stored intents from the storage.
     */
    List<Intent> getAllIntents();
}
