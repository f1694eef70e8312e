/*
 * Shared stateless consumer that casts the received error to Throwable and logs it through
 * ItemRepository.logClearError.
 */
package co.dalverix.done.architecture.model.store;

final class ClearErrorHandler implements io.reactivex.functions.Consumer {

    private ClearErrorHandler() {
    }

    static final io.reactivex.functions.Consumer INSTANCE = new ClearErrorHandler();

    @Override
    public void accept(Object throwable) {
        ItemRepository.logClearError((Throwable) throwable);
    }
}
