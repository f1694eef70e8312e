package co.dalverix.done.architecture.model.billing;

/**
 * Defers starting the connection until a() runs.
 */
final class StartConnectionTask implements b.b.a.a_2<Object> {

    private final b.b.a.a_2 callback;

    StartConnectionTask(b.b.a.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public Object a() {
        return BillingManager.doStartConnection(callback);
    }
}
