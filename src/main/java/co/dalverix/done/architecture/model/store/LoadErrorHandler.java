/*
 * Shared consumer for runAsync failures; it casts each error to Throwable and logs it via
 * ItemRepository.logLoadError.
 */
package co.dalverix.done.architecture.model.store;

final class LoadErrorHandler implements io.reactivex.functions.Consumer {

    private LoadErrorHandler() {
    }

    static final io.reactivex.functions.Consumer INSTANCE = new LoadErrorHandler();

    @Override
    public void accept(Object throwable) {
        ItemRepository.logLoadError((Throwable) throwable);
    }
}
