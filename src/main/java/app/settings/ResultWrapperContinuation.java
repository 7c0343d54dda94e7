/*
 * Continuation that re-enters GameViewModel.fetchGame on resume, after storing the incoming result
 * and setting label's top bit.
 */
package app.settings;

public final class ResultWrapperContinuation extends ea.c_2 {
    public Object result;
    public int label;
    public final GameViewModel owner;

    public ResultWrapperContinuation(GameViewModel gameViewModel, ea.c_2 continuation) {
        super(continuation);
        this.owner = gameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        GameViewModel gameViewModel = this.owner;
        Object fetchGame = gameViewModel.fetchGame(this);
        // The suspension marker is passed straight back so the caller suspends too. Any other
        // value is wrapped in Y9.n_2 before it is returned.
        if (fetchGame == da.a_2.COROUTINE_SUSPENDED) {
            return fetchGame;
        }
        return new Y9.n_2(fetchGame);
    }
}
