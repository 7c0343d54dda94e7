/*
 * Exposes the lazily built serializer stored in Teams.lazySerializer$delegate.
 */
package app.settings;

public final class TeamsSerializerHolder {
    public final Ub.c_2 serializer() {
        return (Ub.c_2) ((Y9.h_2) Teams.lazySerializer$delegate).getValue();
    }
}
