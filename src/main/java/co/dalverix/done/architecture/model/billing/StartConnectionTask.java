/*
 * Defers BillingManager.doStartConnection; unlike the other billing tasks it holds no manager
 * instance, because the call is static and needs only the callback.
 */
package co.dalverix.done.architecture.model.billing;

/**
 * Defers starting the connection until invoke() runs.
 */
final class StartConnectionTask implements kotlin.jvm.functions.Function0<Object> {

    private final kotlin.jvm.functions.Function0 callback;

    StartConnectionTask(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        return BillingManager.doStartConnection(callback);
    }
}
