package app.team;

import Y9.A_2;
import Y9.e_2;

import app.game.GameDetailViewModel;

import app.game.GameScreens;

import na.k_2;

import na.n_2;

/**
 * Callback that takes a composer and an int and re-invokes one of three screen functions with the
 * arguments it captured. invoke branches on kind: 0 calls TeamScreenKt.TeamScreen with a
 * TeamViewModel, 1 calls TeamScreenKt.TeamContent with a TeamState, and any other value calls
 * GameScreens.GameRoute with a GameDetailViewModel. Each branch passes X.b_2.B(1) as the flags
 * argument.
 */
public final class TeamScreenLambda implements n_2 {
    public final int kind;
    /**
     * Its real type depends on kind and is cast in invoke, so a mismatch throws ClassCastException
     * there.
     */
    public final Object target;
    public final k_2 callback;
    public final k_2 secondCallback;
    public final k_2 thirdCallback;
    public final k_2 fourthCallback;
    public final n_2 content;
    /**
     * Typed as Y9.e_2 so both constructors can store either k_2 or n_2; invoke casts it to k_2 for
     * kinds 0 and 1 and to n_2 otherwise.
     */
    public final e_2 extra;

    public TeamScreenLambda(Object obj, k_2 callback, k_2 secondCallback, k_2 thirdCallback, k_2 fourthCallback, k_2 extra, n_2 content, int changed, int kind) {
        this.kind = kind;
        this.target = obj;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.extra = extra;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        X.n_2 composer = (X.n_2) obj;
        ((Number) obj2).getClass();
        A_2 unit = A_2.a;
        switch (kind) {
            case 0:
                int flags = X.b_2.B(1);
                TeamViewModel teamViewModel = (TeamViewModel) this.target;
                k_2 callback = this.callback;
                n_2 content = this.content;
                TeamScreenKt.TeamScreen(teamViewModel, callback, this.secondCallback, this.thirdCallback, this.fourthCallback, (k_2) this.extra, content, composer, flags);
                return unit;
            case 1:
                int flags2 = X.b_2.B(1);
                TeamState teamState = (TeamState) this.target;
                k_2 callback2 = this.callback;
                n_2 content2 = this.content;
                TeamScreenKt.TeamContent(teamState, callback2, this.secondCallback, this.thirdCallback, this.fourthCallback, (k_2) this.extra, content2, composer, flags2);
                return unit;
            default:
                int flags3 = X.b_2.B(1);
                GameDetailViewModel gameDetailViewModel = (GameDetailViewModel) this.target;
                k_2 callback3 = this.callback;
                n_2 content3 = this.content;
                // GameRoute takes content before extra, the reverse of the TeamScreen and
                // TeamContent calls.
                GameScreens.GameRoute(gameDetailViewModel, callback3, this.secondCallback, this.thirdCallback, this.fourthCallback, content3, (n_2) this.extra, composer, flags3);
                return unit;
        }
    }

    /**
     * This constructor always yields kind 2, so invoke reaches the GameRoute branch.
     */
    public TeamScreenLambda(GameDetailViewModel gameDetailViewModel, k_2 callback, k_2 secondCallback, k_2 thirdCallback, k_2 fourthCallback, n_2 content, n_2 extra, int changed) {
        this.kind = 2;
        this.target = gameDetailViewModel;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.content = content;
        this.extra = extra;
    }
}
