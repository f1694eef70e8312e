package co.dalverix.done.architecture.model.store;

/**
 * Logs failures from the load-all query.
 */
final class QueryErrorHandler implements a.a.d.d {

    private QueryErrorHandler() {
    }

    static final a.a.d.d INSTANCE = new QueryErrorHandler();

    @Override
    public void a(Object throwable) {
        ItemRepository.logDeleteError((Throwable) throwable);
    }
}
