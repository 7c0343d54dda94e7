/*
 * Saved state for a suspended loadDetails run: its fields keep locals across suspension, and label
 * marks where to resume. invokeSuspend stores the resumed result, sets the top bit of label and
 * re-enters loadDetails with this object and a null argument.
 */
package app.player;

// continuation of PlayerDetailViewModel.loadDetails
public final class ContinuationA extends ea.c_2 {
    public Gb.b_2 secondList;
    public Gb.b_2 thirdList;
    public boolean flag;
    public Object result;
    public int label;
    public Mb.r0_2 flow;
    public String firstText;
    public String secondText;
    public Team2 team;
    public String thirdText;
    public String fourthText;
    public Headshot headshot;
    public String fifthText;
    public Gb.b_2 firstList;
    public final PlayerDetailViewModel owner;

    public ContinuationA(PlayerDetailViewModel playerDetailViewModel, ca.c_2 completion) {
        super(completion);
        this.owner = playerDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return PlayerDetailViewModel.loadDetails(this.owner, null, this);
    }
}
