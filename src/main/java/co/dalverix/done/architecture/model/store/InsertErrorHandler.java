/*
 * Single shared consumer; it casts each error to Throwable and passes it to
 * ItemRepository.logInsertError.
 */
package co.dalverix.done.architecture.model.store;

final class InsertErrorHandler implements io.reactivex.functions.Consumer {

    private InsertErrorHandler() {
    }

    static final io.reactivex.functions.Consumer INSTANCE = new InsertErrorHandler();

    @Override
    public void accept(Object throwable) {
        ItemRepository.logInsertError((Throwable) throwable);
    }
}
