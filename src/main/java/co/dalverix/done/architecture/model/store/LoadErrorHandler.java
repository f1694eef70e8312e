package co.dalverix.done.architecture.model.store;

/**
 * Logs background write failures.
 */
final class LoadErrorHandler implements a.a.d.d {

    private LoadErrorHandler() {
    }

    static final a.a.d.d INSTANCE = new LoadErrorHandler();

    @Override
    public void a(Object throwable) {
        ItemRepository.logLoadError((Throwable) throwable);
    }
}
