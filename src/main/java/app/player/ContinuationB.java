/*
 * Saved state for a suspended loadStatSections run, including the list, iterator, category, index
 * and count of an iteration in progress. invokeSuspend records the resumed result, sets the top
 * bit of label and re-enters loadStatSections on the owner with null and this object.
 */
package app.player;

import app.settings.ScheduleTextFormatter;
import com.selterex.domain.model.player.details.PlayerStatsCategoryType;
import java.util.Iterator;
import java.util.List;

// continuation of PlayerDetailViewModel.loadStatSections
public final class ContinuationB extends ea.c_2 {
    public int label;
    public List list;
    public Iterator iterator;
    public List items;
    public PlayerStatsCategoryType category;
    public ScheduleTextFormatter status;
    public int index;
    public int count;
    public Object result;
    public final PlayerDetailViewModel owner;

    public ContinuationB(PlayerDetailViewModel playerDetailViewModel, ca.c_2 completion) {
        super(completion);
        this.owner = playerDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.loadStatSections(null, this);
    }
}
