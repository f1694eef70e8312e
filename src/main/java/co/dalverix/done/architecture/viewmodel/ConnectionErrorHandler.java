/*
 * A no-argument Kotlin function object that, when invoked, tells the given BillingView to show its
 * connection error and returns Unit.
 */
package co.dalverix.done.architecture.viewmodel;

import co.dalverix.done.architecture.ui.BillingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectionErrorHandler extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        this.toaster.showConnectionError();
    }

    private final BillingView toaster;

    ConnectionErrorHandler(BillingView billingView) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.toaster = billingView;
    }
}
