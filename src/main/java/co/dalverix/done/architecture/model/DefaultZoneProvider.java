package co.dalverix.done.architecture.model;

import org.b.a.e_2;

public class DefaultZoneProvider implements ZoneProvider {

    @Override
    public e_2 getZone() {
        // Returns the default zone.
        return e_2.a();
    }
}
