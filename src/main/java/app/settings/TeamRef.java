/*
 * Serializable team model that holds one teamId and is written under the name "team". Two TeamRef
 * values are equal exactly when their ids match, and the hash follows the id.
 */
package app.settings;


@kotlinx.serialization.SerialName("team")
@kotlinx.serialization.Serializable
public final class TeamRef implements TeamModel, Entity {
    public static final ConfigCompanion Companion = new ConfigCompanion();
    public final int teamId;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TeamRef)) {
            return false;
        }
        TeamRef team = (TeamRef) other;
        return this.teamId == team.teamId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.teamId);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Team(teamId=").append(this.teamId).append(")").toString();
    }

    public TeamRef(int seen1, int teamId) {
        // seen1 flags which fields were present in the serialized form
        if ((seen1 & 1) == 0) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 1, TeamSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.teamId = teamId;
    }
}
