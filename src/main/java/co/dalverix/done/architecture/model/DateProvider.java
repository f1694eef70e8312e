package co.dalverix.done.architecture.model;

import org.b.a.k;

public interface DateProvider {

    /**
     * The current date, used as the reference day for grouping.
     */
    k today();
}
