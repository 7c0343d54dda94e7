/*
 * Maps ModeSetting ordinals to fixed case numbers: Night 1, Day 2, Auto 3. Any other constant
 * stays 0.
 */
package app.settings;

import com.selterex.domain.model.config.ModeSetting;

public abstract class ModeSettingMap {
    public static final int[] $SwitchMap$com$selterex$domain$model$config$ModeSetting;

    static {
        int[] mapping = new int[ModeSetting.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class load.
        try {
            mapping[ModeSetting.Night.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModeSetting.Day.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModeSetting.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$selterex$domain$model$config$ModeSetting = mapping;
    }
}
