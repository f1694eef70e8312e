/*
 * Shared consumer for whole-list read failures; it casts the error to Throwable and logs it
 * through ItemRepository.logDeleteError.
 */
package co.dalverix.done.architecture.model.store;

final class QueryErrorHandler implements io.reactivex.functions.Consumer {

    private QueryErrorHandler() {
    }

    static final io.reactivex.functions.Consumer INSTANCE = new QueryErrorHandler();

    @Override
    public void accept(Object throwable) {
        ItemRepository.logDeleteError((Throwable) throwable);
    }
}
