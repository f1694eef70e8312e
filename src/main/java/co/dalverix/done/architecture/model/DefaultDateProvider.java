package co.dalverix.done.architecture.model;

import org.b.a.k;

public class DefaultDateProvider implements DateProvider {

    @Override
    public k today() {
        // Returns the current date.
        return k.a();
    }
}
