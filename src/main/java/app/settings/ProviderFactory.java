/*
 * Supplies one value per index on request: serializers for the "rankings" and "favorites" objects,
 * for two enums and for game data, or a thrown error for indices that stand for unset providers.
 * invoke switches on the index fixed at construction. Cases 0 to 4 build a new object on every
 * call, and the remaining returning cases hand back whatever shared getters and static fields
 * hold. Nothing is stored between calls.
 */
package app.settings;

import com.selterex.domain.model.game.Boxscore;
import com.selterex.domain.model.game.Game;
import com.selterex.domain.model.game.GameLines;
import com.selterex.domain.model.game.GamePlays;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;

import java.lang.annotation.Annotation;

public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.index) {
            case 0: {
                Poll poll = Poll.INSTANCE;
                // Both object cases attach a TypeDiscriminator of "type", the same key Entity
                // declares for polymorphic JSON.
                Annotation[] annotations = new Annotation[]{new TypeDiscriminator("type")};
                result = new Ub.a_2("rankings", poll, annotations);
                break;
            }
            case 1: {
                TeamFavorites favorites = TeamFavorites.INSTANCE;
                Annotation[] annotations = new Annotation[]{new TypeDiscriminator("type")};
                result = new Ub.a_2("favorites", favorites, annotations);
                break;
            }
            case 2:
                // The serial names array and the per-entry annotation array are both eleven long.
                // They are passed alongside ThemeColorLegacy.values() as parallel arrays, so edits
                // to one should keep all three matched in length.
                result = Yb.Z_2.e("com.selterex.app.provider.ThemeColorLegacy", ThemeColorLegacy.values(),
                        new String[]{"light-blue", "blue", "orange", "red", "green", "brown", "pink", "purple", "teal", "gold", "black"},
                        new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null});
                break;
            case 3:
                result = ThemeColorLegacy.Companion.serializer();
                break;
            case 4:
                // Uses a fixed qualified name and gives TeamEvent's constants three short serial
                // names, with one null annotation slot for each name.
                result = Yb.Z_2.e("com.selterex.app.provider.TipAction", TeamEvent.values(), new String[]{"m", "f", "t"},
                        new Annotation[][]{null, null, null});
                break;
            case 5: {
                KSerializer serializer = TeamEvent.Companion.serializer();
                result = new Yb.d_2(serializer, 2);
                break;
            }
            case 6:
                // Indices 6 to 11 never return a value. invoke throws IllegalStateException with a
                // message that names the unset provider.
                throw new IllegalStateException("LocalSafeUriHandler not found");
            case 7:
                throw new IllegalStateException("LocalAdControllerProvider not found");
            case 8:
                throw new IllegalStateException("LocalTrackProvider not found");
            case 9:
                throw new IllegalStateException("LocalTeamFavoritesProvider not found");
            case 10:
                throw new IllegalStateException("LocalInitialDialogProvider not found");
            case 11:
                throw new IllegalStateException("LocalGestureNavigationEnabled not found");
            case 12:
                // Indices 12 to 16 return the static field b of the matching holder rather than a
                // new object.
                result = Zb.v_2.b;
                break;
            case 13:
                result = Zb.s_2.b;
                break;
            case 14:
                result = Zb.q_2.b;
                break;
            case 15:
                result = Zb.u_2.b;
                break;
            case 16:
                result = Zb.e_2.b;
                break;
            case 17:
                // Indices 17 to 28 delegate to serializer getters on the game model classes.
                result = Boxscore.linescoreSerializer();
                break;
            case 18:
                result = Boxscore.teamStatsSerializer();
                break;
            case 19:
                result = Boxscore.playerStatsSerializer();
                break;
            case 20:
                result = Game.linesSerializer();
                break;
            case 21:
                result = Game.appLeagueSerializer();
                break;
            case 22:
                result = GameLines.childSerializers2();
                break;
            case 23:
                result = GamePlays.playsSerializer();
                break;
            case 24:
                result = GamePlays.scoresSerializer();
                break;
            case 25:
                result = GamePlays.penaltyPlaysSerializer();
                break;
            case 26:
                result = GamePlays.drivesSerializer();
                break;
            case 27:
                result = GamePlays.footballScoresSerializer();
                break;
            case 28:
                result = GamePlays.inningsSerializer();
                break;
            default:
                // The default covers every index above 28 and any negative index; for example, 29
                // or -1 both yield the baseball scores serializer.
                result = GamePlays.baseballScoresSerializer();
        }

        return result;
    }
}
