/*
 * Keeps reminders in step across a Cache, LiveData holders obtained from liveData, and TaskDao
 * storage. Writes change the cache and holders at once on the calling thread, then run the storage
 * call on ioScheduler through runAsync, whose success tells observer to refresh its lists. Reads
 * start a Single on ioScheduler, switch to mainScheduler, and reach the publish methods through
 * small consumer classes. Every value set on a holder is a new Reminder built from the source
 * item.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import co.dalverix.done.android.Logger;
import co.dalverix.done.architecture.model.Clock;
import co.dalverix.done.architecture.model.NotificationController;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.ReminderFactory;
import co.dalverix.done.architecture.model.ReminderScheduler;
import co.dalverix.done.architecture.model.TimeSource;
import co.dalverix.done.architecture.model.cache.Cache;
import co.dalverix.done.architecture.model.persistence.TaskDao;
import co.dalverix.done.architecture.ui.ReminderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class ItemRepository implements ItemSource {

    /**
     * Errors are already logged by doOnError before subscribe, so this consumer only absorbs them.
     */
    private static final io.reactivex.functions.Consumer<Object> EMPTY_ERROR_HANDLER = io.reactivex.internal.functions.Functions.emptyConsumer();

    /**
     * After each background write the observer is told to refresh the widget lists.
     */
    private final io.reactivex.functions.Consumer<Object> onCacheChanged = new io.reactivex.functions.Consumer<Object>() {
        @Override
        public void accept(Object unused) {
            // runAsync never switches schedulers, so this runs on an ioScheduler thread, and only
            // after the storage call succeeds.
            observer.refreshLists();
        }
    };

    private final TaskDao persistence;
    private final Cache cache;
    private final ReminderView observer;

    /**
     * Registry of LiveData holders: one for the whole list via getAll, and per-reminder ones via
     * getById, putById and createLiveData.
     */
    private final PreferenceSource liveData;
    private final ReminderFactory itemFactory;
    private final TimeSource idGenerator;
    private final Clock clock;

    private final NotificationController expiryTracker;
    private final PreferenceReader notifier;
    private final ReminderScheduler cacheKeeper;

    private final io.reactivex.Scheduler ioScheduler;
    private final io.reactivex.Scheduler mainScheduler;

    public ItemRepository(TaskDao persistence, Cache cache, ReminderView observer, PreferenceSource liveData,
                          ReminderFactory itemFactory, TimeSource idGenerator, Clock clock, NotificationController expiryTracker,
                          PreferenceReader notifier, ReminderScheduler cacheKeeper, io.reactivex.Scheduler ioScheduler,
                          io.reactivex.Scheduler mainScheduler) {
        this.persistence = persistence;
        this.cache = cache;
        this.observer = observer;
        this.liveData = liveData;
        this.itemFactory = itemFactory;
        this.idGenerator = idGenerator;
        this.clock = clock;
        this.expiryTracker = expiryTracker;
        this.notifier = notifier;
        this.cacheKeeper = cacheKeeper;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    private List<? extends Reminder> copyItems(Collection<? extends Reminder> items) {
        List<Reminder> results = new ArrayList<>(items.size());
        for (Reminder item : items) {
            results.add(copyItem(item));
        }
        return results;
    }

    private void notifyCacheChanged() {
        // MutableLiveData.setValue must run on the main thread, so the write methods that call
        // this must be called from it.
        liveData.getAll().setValue(copyItems(cache.getAll()));
    }

    private Reminder copyItem(Reminder item) {
        return item != null ? new Reminder(item) : item;
    }

    /**
     * Clears any scheduled and shown state first; a notification is shown again only for a
     * timed item not yet done whose time is still in the future.
     */
    private void markDirty(Reminder item) {
        cacheKeeper.cancel(item.getId());
        expiryTracker.dismiss(item.getId());
        // Example: a timed, not-done item due one minute from now is cancelled, dismissed, then
        // shown again; the same item if done or all-day stays dismissed.
        if (!item.isAllDay()
                && !item.isDone()
                && item.getTime() > clock.now()) {
            expiryTracker.show(item);
        }
    }

    private void runAsync(Callable<Object> dataOperation) {
        // Storage errors are logged through LoadErrorHandler and then dropped, so onCacheChanged
        // fires only on success and the in-memory changes already made stay in place.
        io.reactivex.Single.fromCallable(dataOperation)
            .doOnError(LoadErrorHandler.INSTANCE)
            .subscribeOn(ioScheduler)
            .subscribe(onCacheChanged, EMPTY_ERROR_HANDLER);
    }

    @Override
    public LiveData<Collection<? extends Reminder>> getAllItems() {
        MutableLiveData<Collection<? extends Reminder>> liveData = this.liveData.getAll();

        TaskDao taskDao = persistence;
        // The holder is returned at once; PublishAllConsumer fills it on mainScheduler after the
        // read. A failed read is logged via QueryErrorHandler and leaves the holder as it was.
        io.reactivex.Single.fromCallable(LoadAllTask.create(taskDao))
            .doOnError(QueryErrorHandler.INSTANCE)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(new PublishAllConsumer(this, liveData), EMPTY_ERROR_HANDLER);
        return liveData;
    }

    @Override
    public LiveData<Reminder> getItem(long id) {
        LiveData<Reminder> liveData;
        // Id zero asks for a new reminder instead of a stored one; its holder comes from
        // createLiveData rather than getById.
        if (id == 0) {
            liveData = createItem();
        } else {
            MutableLiveData<Reminder> itemData = this.liveData.getById(id);
            liveData = itemData;
            // In RxJava 2 a null from loadItem becomes an error, so an unknown id is only logged
            // and the holder keeps its value.
            io.reactivex.Single.fromCallable(new LoadItemTask(this, id))
                .subscribeOn(ioScheduler)
                .doOnError(InsertErrorHandler.INSTANCE)
                .observeOn(mainScheduler)
                .subscribe(new PublishInsertedConsumer(this, itemData), EMPTY_ERROR_HANDLER);
        }
        return liveData;
    }

    private LiveData<Reminder> createItem() {
        MutableLiveData<Reminder> liveData = this.liveData.createLiveData();
        // The reminder is built on ioScheduler; publishItem then registers this holder under the
        // new id via putById before setting its value.
        io.reactivex.Single.fromCallable(new NewItemTask(this))
            .subscribeOn(ioScheduler)
            .doOnError(ClearErrorHandler.INSTANCE)
            .observeOn(mainScheduler)
            .subscribe(new PublishItemConsumer(this, liveData), EMPTY_ERROR_HANDLER);
        return liveData;
    }

    /**
     * Runs on mainScheduler; the new item is not put into the cache here.
     */
    final void publishItem(MutableLiveData<Reminder> liveData, Reminder item) {
        this.liveData.putById(item.getId(), liveData);
        liveData.setValue(copyItem(item));
    }

    /**
     * Clearing before putting makes the cache match the loaded list exactly, dropping entries that
     * storage no longer has.
     */
    final void publishAll(MutableLiveData liveData, List<? extends Reminder> items) {
        cache.clear();
        cache.put(items.toArray(new Reminder[items.size()]));
        liveData.setValue(copyItems(items));
    }

    final Reminder newItem() {
        return itemFactory.create(idGenerator.getMillis());
    }

    @Override
    public void insertItems(Reminder... items) {
        // The cache is updated first so that notifyCacheChanged below already includes these
        // items.
        cache.put(items);
        for (Reminder item : items) {
            this.liveData.getById(item.getId()).setValue(copyItem(item));
            markDirty(item);
        }
        notifier.markTaskCreated();
        notifyCacheChanged();
        // Storage is written last, on ioScheduler; a failed insert leaves the items in the cache
        // and holders.
        runAsync(new InsertItemsTask(this, items));
    }

    final void publishInserted(MutableLiveData<Reminder> liveData, Reminder item) {
        // Unlike publishItem, a reminder loaded by id is also stored in the cache before its copy
        // is set.
        cache.put(item);
        liveData.setValue(copyItem(item));

    }

    @Override
    public int deleteItems(Reminder... items) {
        long[] ids = cache.remove(items);
        for (Reminder item : items) {
            long id = item.getId();
            liveData.getById(id).setValue(null);
            expiryTracker.dismiss(id);
        }
        notifyCacheChanged();
        runAsync(new DeleteItemsTask(this, items));
        // The count is the length of cache.remove's result, taken before storage runs, not the
        // number of rows deleteItemsRaw removes.
        return ids.length;
    }

    @Override
    public Collection<? extends Reminder> takeAllItems() {
        // Reads storage synchronously on the calling thread and replaces the cache, but sets no
        // LiveData holder.
        List<? extends Reminder> items = persistence.getAllTasks();
        cache.clear();
        cache.put(items.toArray(new Reminder[items.size()]));
        return copyItems(items);
    }

    @Override
    public int clearItems() {
        // Only done entries leave the cache, while storage runs deleteCompleted.
        long[] ids = cache.removeStale();
        for (long id : ids) {
            liveData.getById(id).setValue(null);
            expiryTracker.dismiss(id);
        }
        notifyCacheChanged();

        TaskDao taskDao = persistence;
        runAsync(ClearItemsTask.create(taskDao));
        // The count comes from the cache's done entries; the result of deleteCompleted is not
        // used.
        return ids.length;
    }

    final Reminder loadItem(long id) {
        return persistence.getTask(id);
    }

    final Object insertItemsRaw(Reminder[] items) {
        persistence.insert(items);
        return items.length;
    }

    final Object deleteItemsRaw(Reminder[] items) {
        return persistence.delete(items);
    }

    static final void logInsertError(Throwable throwable) {
        Logger.error("DONE_Default", throwable);
    }

    static final void logDeleteError(Throwable throwable) {
        Logger.error("DONE_Default", throwable);
    }

    static final void logClearError(Throwable throwable) {
        Logger.error("DONE_Default", throwable);
    }

    static final void logLoadError(Throwable throwable) {
        Logger.error("DONE_Default", throwable);
    }
}
