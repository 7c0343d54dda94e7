package app.settings;

import kotlinx.serialization.Serializable;

@Serializable
@Zb.g_2
public interface Entity {
    /**
     * Interface field, so it is implicitly static and final.
     */
    final ScheduleFilterSerializers Companion = ScheduleFilterSerializers.INSTANCE;
}
