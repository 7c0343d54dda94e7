/*
 * Singleton serializable TeamModel and Entity with no fields, written under the name "favorites".
 * Every TeamFavorites equals every other and all share one fixed hash code, so equals and hashCode
 * stay consistent even if a second instance exists.
 */
package app.settings;

@kotlinx.serialization.SerialName("favorites")
@kotlinx.serialization.Serializable
public final class TeamFavorites implements TeamModel, Entity {
    public static final TeamFavorites INSTANCE = new TeamFavorites();
    /**
     * The serializer is built on first use. PUBLICATION mode lets racing threads each build one,
     * but all callers get the value that was published first.
     */
    public static final Object lazySerializer$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ObjectSerializer<>("favorites", INSTANCE));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TeamFavorites) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1045792327;
    }

    @Override
    public final String toString() {
        return "TeamFavorites";
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) lazySerializer$delegate).getValue();
    }
}
