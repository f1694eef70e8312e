package co.dalverix.done.architecture.model.store;

/**
 * Logs failures on the single-item load chain.
 */
final class InsertErrorHandler implements a.a.d.d {

    private InsertErrorHandler() {
    }

    static final a.a.d.d INSTANCE = new InsertErrorHandler();

    @Override
    public void a(Object throwable) {
        ItemRepository.logInsertError((Throwable) throwable);
    }
}
