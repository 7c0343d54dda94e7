package app.settings;

public final class ReadContinuation2 extends ea.c_2 {
    public Mb.r0_2 flow;
    public Object result;
    public int label;
    public final GameViewModel owner;

    public ReadContinuation2(GameViewModel gameViewModel, ea.c_2 continuation) {
        super(continuation);
        this.owner = gameViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so refreshGame can reuse this frame.
        this.label |= Integer.MIN_VALUE;
        GameViewModel gameViewModel = this.owner;
        // The result of refreshGame, including the suspension marker, is returned unwrapped.
        return gameViewModel.refreshGame(this);
    }
}
