/*
 * Continuation for GameViewModel.refreshGame that holds a MutableStateFlow and a label across
 * suspension. Resuming stores the result, sets label's top bit so refreshGame sees a resumption,
 * and re-enters refreshGame with this object.
 */
package app.settings;

public final class ReadContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.MutableStateFlow flow;
    public Object result;
    public int label;
    public final GameViewModel owner;

    public ReadContinuation2(GameViewModel gameViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = gameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        GameViewModel gameViewModel = this.owner;
        return gameViewModel.refreshGame(this);
    }
}
