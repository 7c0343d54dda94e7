package app.settings;

@Ub.h_2("favorites")
@Ub.i_2
public final class TeamFavorites implements TeamModel, Entity {
    public static final TeamFavorites INSTANCE = new TeamFavorites();
    /**
     * The serializer is built lazily, on the first call to serializer().
     */
    public static final Object lazySerializer$delegate = Z9.E_2.L(Y9.i_2.PUBLICATION, new ProviderFactory(1));

    /**
     * Singleton. Any TeamFavorites equals any other, so hashCode is a fixed constant to match.
     */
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

    public final Ub.c_2 serializer() {
        return (Ub.c_2) ((Y9.h_2) lazySerializer$delegate).getValue();
    }
}
