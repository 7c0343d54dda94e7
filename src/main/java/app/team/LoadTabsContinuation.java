/*
 * Saved frame for TeamViewModel.loadTabs: the fields hold the header, scores, strings, item list,
 * state flow and TeamState that loadTabs needs again after it resumes.
 */
package app.team;

import Mb.r0_2;

import app.scores.data.ScoresModel;

import app.teamheader.TeamHeader;

// Continuation state for TeamViewModel.loadTabs(); invokeSuspend re-enters loadTabs() with the resume bit set on the label.
public final class LoadTabsContinuation extends ea.c_2 {
    public int label;
    public final TeamViewModel viewModel;
    public TeamHeader header;
    public ScoresModel scores;
    public String text;
    public Integer number;
    public String secondText;
    public Gb.b_2 items;
    public r0_2 stateFlow;
    public TeamState teamState;
    public Object result;

    public LoadTabsContinuation(TeamViewModel teamViewModel, ea.c_2 completion) {
        super(completion);
        this.viewModel = teamViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept here so loadTabs can read it on re-entry.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TeamViewModel.loadTabs(this.viewModel, this);
    }
}
