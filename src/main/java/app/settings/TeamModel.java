package app.settings;

@Ub.i_2
@Zb.g_2
public interface TeamModel {
    ScheduleFilterLegacySerializers Companion = ScheduleFilterLegacySerializers.INSTANCE;
}
