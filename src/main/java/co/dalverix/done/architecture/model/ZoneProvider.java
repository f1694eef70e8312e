package co.dalverix.done.architecture.model;

import org.b.a.e_2;

public interface ZoneProvider {

    /**
     * Zone used to convert dates to instants.
     */
    e_2 getZone();
}
