/*
 * Builds the table entries for one player stats section and feeds them to a TableMeasurer: first a
 * header entry, then one data row for each stat row, in order. Keys embed sectionIndex and
 * tabIndex, so they differ between sections and tabs. The category type decides which leading
 * cells each row gets, and the view model supplies team lookups, badges, image cells and the row
 * objects. Missing labels, header lists and stat lists fall back to empty values instead of
 * failing.
 */
package app.player;

import app.chart.table.GameId;
import app.chart.table.Header;
import app.chart.table.TableMeasurer;
import app.chart.table.Value;
import app.ui2.ScoreUiSupport;
import com.selterex.domain.model.player.details.PlayerStatsCategoryType;
import com.selterex.domain.model.player.details.PlayerStatsRow;
import com.selterex.domain.model.player.details.PlayerStatsSection;
import com.selterex.domain.model.team.Team;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

public final class PlayerStatsRowBuilder implements Function0<Unit> {
    public final TableMeasurer sink;
    public final int sectionIndex;
    public final int tabIndex;
    public final PlayerStatsSection section;
    public final PlayerStatsCategoryType categoryType;
    public final PlayerDetailViewModel converter;

    public PlayerStatsRowBuilder(TableMeasurer tableMeasurer, int sectionIndex, int tabIndex, PlayerStatsSection playerStatsSection, PlayerStatsCategoryType playerStatsCategoryType, PlayerDetailViewModel playerDetailViewModel) {
        this.sink = tableMeasurer;
        this.sectionIndex = sectionIndex;
        this.tabIndex = tabIndex;
        this.section = playerStatsSection;
        this.categoryType = playerStatsCategoryType;
        this.converter = playerDetailViewModel;
    }

    @Override
    public final Unit invoke() {
        // Example: sectionIndex 2 and tabIndex 1 give the key header-2-1.
        String str = "header-" + this.sectionIndex + "-" + this.tabIndex;
        String headerLabel = this.section.getHeaderLabel();
        String str2 = headerLabel == null ? "" : headerLabel;
        String label = this.section.getLabel();
        Iterable headers = this.section.getHeaders();
        // One empty persistent list is reused for the header and for any row whose cells end up
        // null.
        ImmutableList emptyList = ExtensionsKt.persistentListOf();
        ImmutableList headerItems;
        // A null header list yields no header cells; otherwise each string becomes a Value, in
        // order.
        if (headers != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = headers.iterator();
            while (it.hasNext()) {
                arrayList.add(new Value((String) it.next()));
            }
            headerItems = ExtensionsKt.toImmutableList(arrayList);
            if (headerItems == null) {
                headerItems = emptyList;
            }
        } else {
            headerItems = emptyList;
        }
        // The header is measured before any row, so the rows follow it in the sink.
        this.sink.measureEntry(new Header(str, str2, null, label, headerItems));
        Iterable stats = this.section.getStats();
        if (stats != null) {
            int index = 0;
            for (Object item : stats) {
                int nextIndex = index + 1;
                // index turns negative only after int overflow, which the library call reports
                // before any more rows are built.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PlayerStatsRow playerStatsRow = (PlayerStatsRow) item;
                Iterable stats2 = playerStatsRow.getStats();
                List list;
                // A null stats list still gives a new mutable list, so the team cells below can be
                // prepended to it.
                if (stats2 != null) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = stats2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(new Value((String) it2.next()));
                    }
                    list = arrayList2;
                } else {
                    list = new ArrayList();
                }
                // Example: row 0 with sectionIndex 2 and tabIndex 1 gets the key row-2-1-0.
                String rowKey = new StringBuilder("row-").append(this.sectionIndex).append("-").append(this.tabIndex).append("-").append(index).toString();
                String rowLabel = playerStatsRow.getLabel();
                Value textValue = new Value(rowLabel == null ? "" : rowLabel);
                Number gameId = playerStatsRow.getGameId();
                GameId rowGameId;
                // A missing game id leaves the row with no GameId rather than using 0.
                if (gameId != null) {
                    rowGameId = new GameId(gameId.longValue());
                } else {
                    rowGameId = null;
                }
                PlayerDetailViewModel converter = this.converter;
                // Ordinal 0 prepends the team badge. Ordinal 1 prepends the opponent cell and then
                // the badge in front of it, giving badge, opponent, stats. Ordinal 2 drops all
                // cells, and any other ordinal throws.
                switch (this.categoryType.ordinal()) {
                    case 0:
                        list.add(0, converter.teamBadge(playerStatsRow));
                        break;
                    case 1: {
                        Integer opponentId = playerStatsRow.getOpponentId();
                        Team team = converter.getTeamRepository().findTeamById(opponentId);
                        Integer homeGame = playerStatsRow.getHomeGame();
                        String prefix;
                        // Only homeGame equal to 1 gives vs; null or any other value gives @.
                        if (homeGame == null || homeGame.intValue() != 1) {
                            prefix = "@ ";
                        } else {
                            prefix = "vs ";
                        }
                        Number logo;
                        Object opponentCell;
                        // Opponent cell fallback: a team with a logo resource becomes an image
                        // cell with its display name. Failing that, the prefix is joined to the
                        // team's short name, and failing that, the row's team label is used, or -
                        // when that is null.
                        if (team != null && (logo = ScoreUiSupport.logoResource(team, converter.getTeamResources(), false)) != null) {
                            opponentCell = converter.imageCell(logo.intValue(), prefix, ScoreUiSupport.getTeamDisplayNames(team, converter.getAppConfig()).displayName(false));
                        } else {
                            String shortName;
                            if (team != null && (shortName = team.getShortName()) != null) {
                                opponentCell = new Value(prefix.concat(shortName));
                            } else {
                                String teamLabel = playerStatsRow.getTeamLabel();
                                opponentCell = new Value(teamLabel == null ? "-" : teamLabel);
                            }
                        }
                        list.add(0, opponentCell);
                        list.add(0, converter.teamBadge(playerStatsRow));
                        break;
                    }
                    case 2:
                        // Rows of ordinal 2 carry no cells, so the shared empty list is used
                        // below.
                        list = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ImmutableList cells;
                if (list == null || (cells = ExtensionsKt.toImmutableList(list)) == null) {
                    cells = emptyList;
                }
                Integer secondary = playerStatsRow.getSecondary();
                boolean rowColor;
                // Only secondary equal to 1 sets the row flag; null and other values leave it
                // false.
                if (secondary == null || secondary.intValue() != 1) {
                    rowColor = false;
                } else {
                    rowColor = true;
                }
                // Each row goes to the sink as soon as it is built, so row order matches stats
                // order.
                this.sink.measureEntry(converter.dataRow(rowKey, rowGameId, textValue, cells, rowColor));
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
