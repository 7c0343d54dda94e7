/*
 * Function2 that, given a Composer, calls GameScreens.GameContent with the state, callbacks,
 * composable slots, nine modifiers and flags captured at construction. The same content can
 * therefore be invoked again with identical arguments. The flags value, with its lowest bit set,
 * goes through X.b_2.B to become the last argument.
 */
package app.game;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameScreenContent implements Function2 {
    public final Function2 bottomContent;
    public final Function1 onAdClick;
    public final Function1 onBackClick;
    public final Function1 onFavoriteClick;
    public final Function1 onRefresh;
    public final Function1 onShareClick;
    public final Function1 onTabSelect;
    public final GameState state;
    public final Function2 tabContent;
    public final D.m_2 footerModifier;

    /**
     * Each argument is stored in its own field and passed to GameContent in the same order in
     * invoke. Adding a parameter therefore needs a field, an assignment here and a slot in that
     * call.
     */
    public GameScreenContent(GameState state, Function1 onBackClick, Function1 onShareClick, Function1 onRefresh, Function2 tabContent, Function1 onTabSelect, Function2 bottomContent, Function1 onAdClick, Function1 onFavoriteClick, D.m_2 headerModifier, D.m_2 topBarModifier, D.m_2 tabModifier, D.m_2 contentModifier, D.m_2 footerModifier, D.m_2 adModifier, D.m_2 scoreModifier, D.m_2 playModifier, D.m_2 statsModifier, int flags) {
        this.state = state;
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onRefresh = onRefresh;
        this.tabContent = tabContent;
        this.onTabSelect = onTabSelect;
        this.bottomContent = bottomContent;
        this.onAdClick = onAdClick;
        this.onFavoriteClick = onFavoriteClick;
        this.headerModifier = headerModifier;
        this.topBarModifier = topBarModifier;
        this.tabModifier = tabModifier;
        this.contentModifier = contentModifier;
        this.footerModifier = footerModifier;
        this.adModifier = adModifier;
        this.scoreModifier = scoreModifier;
        this.playModifier = playModifier;
        this.statsModifier = statsModifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags | 1 sets bit 0: flags 6 becomes 7, and flags 7 stays 7.
        int changedFlags = X.b_2.B(this.flags | 1);
        GameScreens.GameContent(this.state, this.onBackClick, this.onShareClick, this.onRefresh, this.tabContent, this.onTabSelect, this.bottomContent, this.onAdClick, this.onFavoriteClick, this.headerModifier, this.topBarModifier, this.tabModifier, this.contentModifier, this.footerModifier, this.adModifier, this.scoreModifier, this.playModifier, this.statsModifier, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final D.m_2 scoreModifier;

    /**
     * Set once in the constructor and only read in invoke.
     */
    public final int flags;
    public final D.m_2 playModifier;
    public final D.m_2 adModifier;
    public final D.m_2 headerModifier;
    public final D.m_2 topBarModifier;
    public final D.m_2 tabModifier;
    public final D.m_2 contentModifier;
    public final D.m_2 statsModifier;
}
