package app.navigation.destinations;

public abstract class ConfigDefaults {
    public static final f0.c_2 OPTIONS;

    static {
        // Built once at class load and shared by every reader.
        OPTIONS = new f0.c_2(false, 597996967, BottomSheetDestination.INSTANCE);
    }
}
