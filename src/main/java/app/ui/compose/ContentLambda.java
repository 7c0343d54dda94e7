/*
 * Callback that takes a composer and an int and calls one of four rendering functions, chosen by
 * kind, with a stored modifier, one content value and two ints. Kind 0 calls BasesAndOuts, 1 calls
 * renderSection, 2 calls ScoreRow and any other value calls renderLabel. Each call gets changed
 * with its low bit set, passed through X.b_2.B, and gets defaults unchanged as the last argument.
 */
package app.ui.compose;

import Y9.A_2;

import na.n_2;

import app.support.AppHelpers;

import app.teamheader.GameTimer;

import app.baseball.model.Drive2;

import app.scores.ui.ScheduleUiKt;

import app.ads.AppUiHelpers;

import j0.o_2;
import j0.r_2;

import f0.c_2;

public final class ContentLambda implements n_2 {
    public final int kind;
    public final int changed;
    public final r_2 modifier;
    /**
     * Its type follows kind: GameTimer for 0, f0.c_2 for 1, Drive2 for 2 and String otherwise.
     * invoke casts it without a check.
     */
    public final Object content;
    public final int defaults;

    public ContentLambda(r_2 modifier, Object content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).intValue();
        A_2 unit = A_2.a;
        switch (kind) {
            case 0:
                int flags = X.b_2.B(this.changed | 1);
                GameTimer gameTimer = (GameTimer) this.content;
                int mask = this.defaults;
                BaseballBasesKt.BasesAndOuts(this.modifier, gameTimer, composer, flags, mask);
                return unit;
            case 1:
                int flags2 = X.b_2.B(this.changed | 1);
                c_2 composableLambda = (c_2) this.content;
                int mask2 = this.defaults;
                AppHelpers.renderSection(this.modifier, composableLambda, composer, flags2, mask2);
                return unit;
            case 2:
                int flags3 = X.b_2.B(this.changed | 1);
                Drive2 drive2 = (Drive2) this.content;
                int mask3 = this.defaults;
                AppUiHelpers.ScoreRow(this.modifier, drive2, composer, flags3, mask3);
                return unit;
            default:
                int flags4 = X.b_2.B(this.changed | 1);
                String str = (String) this.content;
                int mask4 = this.defaults;
                // This branch also casts the modifier to j0.o_2, so the constructor must receive
                // one for this kind.
                ScheduleUiKt.renderLabel((o_2) this.modifier, str, composer, flags4, mask4);
                return unit;
        }
    }
}
