package co.dalverix.done.architecture.model.store;

/**
 * Logs failures when creating a new item.
 */
final class ClearErrorHandler implements a.a.d.d {

    private ClearErrorHandler() {
    }

    static final a.a.d.d INSTANCE = new ClearErrorHandler();

    @Override
    public void a(Object throwable) {
        ItemRepository.logClearError((Throwable) throwable);
    }
}
