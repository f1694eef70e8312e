/*
 * Wires an ItemRepository from the shared task DAO, cache and preference source, plus freshly
 * built factories, notifiers and widget view. RxJava's io scheduler and the Android main-thread
 * scheduler go in last, for background work and delivery of results. AppContext must hold a
 * context before create runs.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.architecture.model.persistence.TaskDao;
import co.dalverix.done.architecture.model.store.ItemRepository;

public abstract class TaskUseCaseFactory {

    public static ItemRepository create() {

        Context context = AppContext.getContext();
        // The repository and the TimeSource built from it share this one DAO, so both read the
        // same database.
        TaskDao taskDao = DatabaseProvider.getDatabase(context).getTaskDao();

        return new ItemRepository(
            taskDao,
            ThemeStoreProvider.getThemeStore(),
            AppWidgetFactory.create(context),
            PreferenceSourceProvider.getPreferenceSource(),
            ReminderFactoryProvider.create(),
            PersistenceFactory.create(taskDao),
            ClockFactory.create(),
            NotificationControllerFactory.create(),
            ThemeRepositoryFactory.create(context),
            NotificationFactory.create(context),
            io.reactivex.schedulers.Schedulers.io(),
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        );
    }
}
